/*
 * Tests JCCDateUtil's string date arithmetic, which returns each result in the same digit pattern
 * as its input: eight, fourteen or seventeen digits. Also tested are its conversions to and from
 * epoch milliseconds and its range checks, with each refusal identified by its exact message.
 */
package com.belnonex.jcc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.TimeZone;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/** Runs with user.timezone=UTC (see pom.xml), so the epoch is 19700101 000000. */
class JCCDateUtilTest {

    @Test
    void addsAndSubtractsInTheInputPattern() {
        // 2000 is a leap year, so adding two days to 0228 passes 0229 and gives 0301, and a
        // fourteen-digit input keeps its time of day.
        assertEquals("20000301", JCCDateUtil.addDay("20000228", 2));
        assertEquals("20000301235959", JCCDateUtil.addDay("20000228235959", 2));
        // The boolean adds when true and subtracts when false. Adding 235959 to an eight-digit
        // date still gives the same date, since the result is cut back to eight digits and
        // 23:59:59 never reaches the next day.
        assertEquals("20000102000000", JCCDateUtil.addTime("20000101235959", "000001", true));
        assertEquals("20000101", JCCDateUtil.addTime("20000101", "235959", true));
        assertEquals("19991231235959999", JCCDateUtil.addTime("20000101000000000", "000000001", false));
        // The 12:30 in the second argument does not shorten the span: 0228 to 0301 in 2000 still
        // counts as 2 days.
        assertEquals(2, JCCDateUtil.subtractDay("20000301", "20000228123000"));
        assertEquals(86400000L, JCCDateUtil.toTimeMinute("19700102"));
        assertEquals("19700102", JCCDateUtil.toyyyyMMdd(86400000L));
        assertEquals("19700101000001", JCCDateUtil.toyyyyMMddHHmmss(1000L));
        assertEquals("19700101000000001", JCCDateUtil.toyyyyMMddHHmmssSSS(1L));
        // The default zone is swapped and restored in finally so that later tests keep UTC. The
        // expected 1 shows that a day of 82800000 ms still counts as a whole day.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // the spring-forward day lasts 23 hours
            assertEquals(1, JCCDateUtil.subtractDay("20260309", "20260308"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Checks the exact message as well as the exception type, because several refusals share
     * IllegalArgumentException.
     */
    private static void assertRefused(String message, Executable call) {
        assertEquals(message, assertThrows(IllegalArgumentException.class, call).getMessage());
    }

    @Test
    void refusesZeroDateWrongLengthSignAndResultBefore1970() {
        assertRefused("date = 0", () -> JCCDateUtil.addDay("00000000", 1));
        assertRefused("incompatible digits", () -> JCCDateUtil.addDay("200001011", 1));
        assertRefused("incompatible digits", () -> JCCDateUtil.addTime("20000101", "0000", true));
        assertRefused("incorrect characters", () -> JCCDateUtil.toTimeMinute("20000101000-00"));
        assertRefused("incorrect characters", () -> JCCDateUtil.subtractDay("20000101", "20000101.00000"));
        // Results before the epoch are refused, so 19700101 minus one day or one second fails.
        assertRefused("result < 0", () -> JCCDateUtil.addDay("19700101", -1));
        assertRefused("result < 0", () -> JCCDateUtil.addTime("19700101000000", "000001", false));
    }

    @Test
    void checksDateAndTimeRanges() {
        // check accepts eight-, fourteen- and seventeen-digit dates and six-digit times. It
        // refuses hour 24, minute 60, day 0, April 31, a February 29 outside a leap year, and any
        // non-digit.
        assertTrue(JCCDateUtil.check("20000229"));
        assertFalse(JCCDateUtil.check("19000229"));
        assertFalse(JCCDateUtil.check("20010229"));
        assertFalse(JCCDateUtil.check("20000431"));
        assertFalse(JCCDateUtil.check("20001301"));
        assertFalse(JCCDateUtil.check("20000100"));
        assertTrue(JCCDateUtil.check("20001231235959999"));
        assertFalse(JCCDateUtil.check("20001231240000"));
        assertTrue(JCCDateUtil.check("235959"));
        assertFalse(JCCDateUtil.check("236000"));
        assertFalse(JCCDateUtil.check("2000-1-01"));
        assertFalse(JCCDateUtil.check("2000ab01"));
    }
}
