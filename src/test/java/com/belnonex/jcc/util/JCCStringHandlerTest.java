/*
 * Checks searching, replacing and trimming in JCCStringHandler, plus padding or truncating text
 * and integers to a fixed character width, including the argument errors each method raises.
 */
package com.belnonex.jcc.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class JCCStringHandlerTest {

    @Test
    void searchesReplacesAndTrims() {
        // Matches do not overlap: after a hit the scan resumes past it, so "aa" in "aaaa" is found
        // at 0 and 2, not at 1.
        assertArrayEquals(new int[] {0, 2}, JCCStringHandler.searchAll("aaaa", "aa"));
        assertArrayEquals(new int[0], JCCStringHandler.searchAll("abc", "x"));
        assertEquals("a+b-c", JCCStringHandler.replace("a-b-c", "-", "+"));
        // The count picks which occurrence to replace, here the second one only.
        assertEquals("a-b+c", JCCStringHandler.replace("a-b-c", "-", "+", 2));
        assertEquals("a+b+c", JCCStringHandler.replaceAll("a-b-c", "-", "+"));
        assertEquals("bbb", JCCStringHandler.replaceAll("aaa", "a", "b"));
        // Both ASCII and full-width spaces are stripped, and only from the side the method names.
        assertEquals("x 　", JCCStringHandler.trimHead(" 　x 　"));
        assertEquals(" 　x", JCCStringHandler.trimTail(" 　x 　"));
    }

    @Test
    void refusesEmptyOrMissingKey() {
        assertThrows(IllegalArgumentException.class, () -> JCCStringHandler.searchAll("abc", ""));
        assertThrows(IllegalArgumentException.class, () -> JCCStringHandler.replace("abc", "", "x"));
        // Asking for the fourth occurrence when "a" appears once is an error, not a no-op.
        assertThrows(IllegalArgumentException.class, () -> JCCStringHandler.replace("abc", "a", "x", 4));
        assertThrows(IllegalArgumentException.class, () -> JCCStringHandler.replaceAll("abc", null, "x"));
        assertThrows(IllegalArgumentException.class, () -> JCCStringHandler.trimHead(""));
    }

    @Test
    void formatsToFixedLength() {
        assertEquals("ab  ", JCCStringHandler.toFixedLengthString("ab", 4));
        // Length is counted in characters, and full-width text is padded with a full-width space.
        assertEquals("ＡＢ　", JCCStringHandler.toFixedLengthString("ＡＢ", 3));
        // Text longer than the width is cut, not rejected.
        assertEquals("abc", JCCStringHandler.toFixedLengthString("abcdef", 3));
        assertEquals("ab**", JCCStringHandler.toFixedLengthString("ab", 4, '*'));
        assertEquals("ab ", JCCStringHandler.toFixedLengthNarrow("ab", 3));
        assertEquals("Ａ　", JCCStringHandler.toFixedLengthWide("Ａ", 2));
        // The sign is dropped: -42 becomes 00042.
        assertEquals("00042", JCCStringHandler.toFixedLengthInt(-42, 5));
        // The sign takes one of the width positions, leaving four digits for 42.
        assertEquals("+0042", JCCStringHandler.toFixedLengthIntSign(42, 5));
        assertEquals("-07", JCCStringHandler.toFixedLengthIntSign(-7, 3));
    }

    @Test
    void refusesMixedTextAndTooLongNumber() {
        // Text mixing half- and full-width characters is refused, since no single pad width fits.
        assertThrows(IllegalArgumentException.class, () -> JCCStringHandler.toFixedLengthString("aＡ", 4));
        assertThrows(IllegalArgumentException.class, () -> JCCStringHandler.toFixedLengthNarrow("Ａ", 4));
        assertThrows(IllegalArgumentException.class, () -> JCCStringHandler.toFixedLengthWide("a", 4));
        assertThrows(IllegalArgumentException.class, () -> JCCStringHandler.toFixedLengthString("a", 0, '*'));
        // Five digits cannot fit in three positions; with a sign, 123 needs four.
        assertThrows(NumberFormatException.class, () -> JCCStringHandler.toFixedLengthInt(12345, 3));
        assertThrows(NumberFormatException.class, () -> JCCStringHandler.toFixedLengthIntSign(123, 3));
    }
}
