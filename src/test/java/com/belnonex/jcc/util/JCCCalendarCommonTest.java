/*
 * Tests the era tables that JCCCalendarCommon exposes as static fields. The first test reads the
 * built-in table, used when no JCCCompo.properties is found. The other tests read tables built
 * from a properties file, through a fresh class loader per test, so each file gets its own copy of
 * the statics. A start_X key gives era X's Western start date and a kanji_X key gives its name.
 */
package com.belnonex.jcc.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JCCCalendarCommonTest {

    @TempDir
    Path dir;

    /**
     * Reads the static field from the class as loaded by the given loader, which is a different
     * class from the one this test compiles against.
     */
    private static Object table(ClassLoader loader, String field) throws Exception {
        return loader.loadClass("com.belnonex.jcc.util.JCCCalendarCommon").getField(field).get(null);
    }

    @Test
    void buildsBuiltInTableWithoutPropertiesFile() {
        assertArrayEquals(new char[] {'M', 'T', 'S', 'H'}, JCCCalendarCommon.JA_CAL_SYMBOL);
        assertArrayEquals(new String[] {"明治", "大正", "昭和", "平成"}, JCCCalendarCommon.JA_CAL_CHINESE_CHARACTOR);
        assertArrayEquals(new String[] {"18680827", "19120730", "19261225", "19890108"}, JCCCalendarCommon.WE_CAL_STANDARD_DATE);
        assertEquals('H', JCCCalendarCommon.jaNewCalSymbol);
        assertEquals("平成", JCCCalendarCommon.jaNewCalChineseCharactor);
    }

    @Test
    void buildsSortedTableFromPropertiesFile() throws Exception {
        // The keys are written out of date order, and the expected arrays show the tables sorted
        // by start date, with R last.
        ClassLoader loader = CompoClassLoader.with(dir,
                "JCCCalendarCommon.start_H=19890108\nJCCCalendarCommon.kanji_R=令和\n"
                + "JCCCalendarCommon.start_M=18680827\nJCCCalendarCommon.kanji_H=平成\n"
                + "JCCCalendarCommon.start_R=20190501\nJCCCalendarCommon.kanji_M=明治\n"
                + "JCCCalendarCommon.start_T=19120730\nJCCCalendarCommon.kanji_T=大正\n"
                + "JCCCalendarCommon.start_S=19261225\nJCCCalendarCommon.kanji_S=昭和\n");
        // Each era's YY values count from 1, so Meiji's end year is 1912 - 1868 + 1 = 45. That
        // gives the pair 010827 and 450729 for Meiji, while R, with no successor, runs to 991231.
        assertArrayEquals(new char[] {'M', 'T', 'S', 'H', 'R'}, (char[]) table(loader, "JA_CAL_SYMBOL"));
        assertArrayEquals(new String[] {"明治", "大正", "昭和", "平成", "令和"}, (String[]) table(loader, "JA_CAL_CHINESE_CHARACTOR"));
        // each era ends the day before the next one starts; the last one is open
        assertArrayEquals(new String[] {"010827", "450729", "010730", "151224", "011225", "640107", "010108", "310430", "010501", "991231"},
                (String[]) table(loader, "JA_CAL_STANDARD_DATE"));
        // The "new" era symbol and name follow the latest start date, here R, and not the last key
        // in the file.
        assertEquals('R', table(loader, "jaNewCalSymbol"));
        assertEquals("令和", table(loader, "jaNewCalChineseCharactor"));
    }

    @Test
    void leavesNameOfEraWithoutKanjiKeyNull() throws Exception {
        // S has a start date but no kanji key. S640107 still converts to 19890107, because 1926 +
        // 64 - 1 = 1989 and the day falls before H's start, while S's name slot stays null.
        ClassLoader loader = CompoClassLoader.with(dir,
                "JCCCalendarCommon.start_S=19261225\nJCCCalendarCommon.start_H=19890108\nJCCCalendarCommon.kanji_H=平成\n");
        Object calendar = loader.loadClass("com.belnonex.jcc.util.JCCJapaneseCalendar").getConstructor(String.class).newInstance("S640107");
        assertEquals("19890107", CompoClassLoader.call(calendar, "toWestCalendar", new Class<?>[0]));
        String[] names = (String[]) table(loader, "JA_CAL_CHINESE_CHARACTOR");
        assertNull(names[0]);
        assertEquals("平成", names[1]);
    }

    @Test
    void padsEndYearOfEraShorterThanTenYears() throws Exception {
        // H runs from 19890108 to 19950430, its year 7, which is written as 07 so that every entry
        // keeps six digits.
        ClassLoader loader = CompoClassLoader.with(dir,
                "JCCCalendarCommon.start_H=19890108\nJCCCalendarCommon.start_R=19950501\n");
        assertArrayEquals(new String[] {"010108", "070430", "010501", "991231"}, (String[]) table(loader, "JA_CAL_STANDARD_DATE"));
    }
}
