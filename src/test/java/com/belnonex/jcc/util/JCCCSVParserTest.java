/*
 * Tests JCCCSVParser by draining nextToken into a list, with a comma separator and a double-quote
 * quoting character.
 */
package com.belnonex.jcc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class JCCCSVParserTest {

    /**
     * A null from nextToken ends the loop, so an empty field arrives as "" and is kept rather than
     * ending the line.
     */
    private static List<String> split(String line, boolean trim) {
        JCCCSVParser parser = new JCCCSVParser(line, ',', '"', trim);
        List<String> fields = new ArrayList<String>();
        for (String field = parser.nextToken(); field != null; field = parser.nextToken()) {
            fields.add(field);
        }
        return fields;
    }

    @Test
    void splitsLineWithQuotedFieldAndDoubledQuote() {
        // A doubled quote inside quotes yields one quote character, and with trim on the blanks
        // around the quoted field are dropped.
        assertEquals(Arrays.asList("a", "x\"y", "b"), split("a, \"x\"\"y\" ,b", true));
    }

    @Test
    void keepsEmptyFieldAndTrimsTrailingBlanksOnlyWhenAsked() {
        assertEquals(Arrays.asList("a", "", "b"), split("a,,b", true));
        assertEquals(Arrays.asList("a", "b"), split("a  ,b  ", true));
        assertEquals(Arrays.asList("a  ", "b  "), split("a  ,b  ", false));
    }
}
