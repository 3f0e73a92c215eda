/*
 * Tests JCCJapaneseCalendar built either from an era letter and year, month and day, or from a
 * letter followed by YYMMDD. It checks the conversion to a Western yyyyMMdd string, the letter and
 * kanji forms of output, and the rejection of days outside an era or the calendar.
 */
package com.belnonex.jcc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class JCCJapaneseCalendarTest {

    @Test
    void convertsEraDateToWesternDate() throws Exception {
        // The Western year is the era's start year plus the era year minus one: 1989 + 15 - 1 =
        // 2003.
        JCCJapaneseCalendar calendar = new JCCJapaneseCalendar('H', 15, 3, 1);
        assertTrue(calendar.isExistDay());
        assertEquals("20030301", calendar.toWestCalendar());
        // The four arguments are placed before the year, after the year, after the month and after
        // the day, and the numbers are not zero-padded.
        assertEquals("H15/3/1", calendar.toString("", "/", "/", ""));
        assertEquals("平成15年3月1日", calendar.toCcString("", "年", "月", "日"));
        assertEquals('H', calendar.getJaCalSymbol());
        assertEquals("平成", calendar.getJaNewCalChineseCharactor());
        assertEquals("19890108", new JCCJapaneseCalendar("H010108").toWestCalendar());
    }

    @Test
    void acceptsFirstAndLastDayOfEraOnly() throws Exception {
        // Each era's first and last days convert. The day after S's last day and the day before
        // H's first day throw JCCCalendarException.
        assertEquals("18680827", new JCCJapaneseCalendar("M010827").toWestCalendar());
        assertEquals("19120729", new JCCJapaneseCalendar("M450729").toWestCalendar());
        assertEquals("19890107", new JCCJapaneseCalendar("S640107").toWestCalendar());
        assertThrows(JCCCalendarException.class, () -> new JCCJapaneseCalendar("S640108").toWestCalendar());
        assertThrows(JCCCalendarException.class, () -> new JCCJapaneseCalendar("H010107").toWestCalendar());
        // A day missing from the calendar constructs but reports false and throws on conversion,
        // while a non-digit in the date throws already in the constructor.
        JCCJapaneseCalendar february30 = new JCCJapaneseCalendar("H130230");
        assertFalse(february30.isExistDay());
        assertThrows(JCCCalendarException.class, february30::toWestCalendar);
        assertThrows(JCCCalendarException.class, () -> new JCCJapaneseCalendar("H1x0101"));
    }

    @Test
    void acceptsLowerCaseEraLetter() throws Exception {
        assertEquals("20030301", new JCCJapaneseCalendar('h', 15, 3, 1).toWestCalendar());
        assertEquals("20030301", new JCCJapaneseCalendar("h150301").toWestCalendar());
    }
}
