/*
 * Checked exception carrying only a message; only this package constructs it.
 */
package com.belnonex.jcc.util;

public class JCCCalendarException extends Exception{
    static final String COPYRIGHT = "Copyright (c) Example Corp. 1999";

	JCCCalendarException(String msg){
		super(msg);
	}
}
