/*
 * Checks the character-class predicates of JCCStringChecker by passing all seven to a shared
 * assertion helper, and checks that its byte count for the same text depends on the charset name
 * given.
 */
package com.belnonex.jcc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.UnsupportedEncodingException;

import org.junit.jupiter.api.Test;

class JCCStringCheckerTest {

    @Test
    void checksCharacterClasses() {
        CharacterClassAssertions.assertClasses(JCCStringChecker::isNarrowChar, JCCStringChecker::isWideChar,
                JCCStringChecker::isAlphabet, JCCStringChecker::isNumeric, JCCStringChecker::isHiragana,
                JCCStringChecker::isZenkakuKana, JCCStringChecker::isHankakuKana);
    }

    @Test
    void countsBytesInCharset() throws Exception {
        // Each full-width letter takes two bytes in Shift_JIS and three in UTF-8, so three letters
        // count as 6 and 9.
        assertEquals(6, JCCStringChecker.getStringLengthByByte("ＡＢＣ", "Shift_JIS"));
        assertEquals(9, JCCStringChecker.getStringLengthByByte("ＡＢＣ", "UTF-8"));
        // An unknown charset name surfaces as the checked UnsupportedEncodingException rather than
        // a runtime error.
        assertThrows(UnsupportedEncodingException.class, () -> JCCStringChecker.getStringLengthByByte("a", "no-such-charset"));
    }
}
