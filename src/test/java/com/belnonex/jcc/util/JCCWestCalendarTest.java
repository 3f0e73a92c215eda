/*
 * Checks conversion of western dates to era-letter dates, the earliest date accepted, and
 * rejection of impossible dates or malformed date strings.
 */
package com.belnonex.jcc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class JCCWestCalendarTest {

    @Test
    void convertsWesternDateToEraDate() throws Exception {
        // 1989-01-08 is Heisei year 1, while the day before is still Showa 64.
        assertEquals("H010108", new JCCWestCalendar(1989, 1, 8).toJapaneseCalendar());
        assertEquals("S640107", new JCCWestCalendar("19890107").toJapaneseCalendar());
        assertEquals("2003/3/1", new JCCWestCalendar(2003, 3, 1).toString("/", "/", ""));
        JCCWestCalendar today = new JCCWestCalendar();
        assertTrue(today.isExistDay());
        assertEquals('H', today.toJapaneseCalendar().charAt(0));
    }

    @Test
    void refusesDateBeforeMeijiOrNotInCalendar() throws Exception {
        assertEquals("M010827", new JCCWestCalendar(1868, 8, 27).toJapaneseCalendar());
        // One day before 1868-08-27 falls outside every era and fails.
        assertThrows(JCCCalendarException.class, () -> new JCCWestCalendar(1868, 8, 26).toJapaneseCalendar());
        // Construction accepts February 30; only isExistDay and conversion reject it.
        JCCWestCalendar february30 = new JCCWestCalendar(2001, 2, 30);
        assertFalse(february30.isExistDay());
        assertThrows(JCCCalendarException.class, february30::toJapaneseCalendar);
        // A non-digit date string fails already in the constructor.
        assertThrows(JCCCalendarException.class, () -> new JCCWestCalendar("2001ab01"));
    }
}
