/*
 * Each predicate passed in is checked against one row of a fixed table. It must return true for
 * the row's first string and false for the second, and throw IllegalArgumentException for null and
 * for the empty string. Position i selects row i, so callers must pass the predicates in the row
 * order of the class comment.
 */
package com.belnonex.jcc.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Predicate;

/**
 * The character-class rules that JCCChecker and JCCStringChecker both hold, in the order
 * narrow, wide, alphabet, numeric, hiragana, zenkaku kana, hankaku kana.
 */
final class CharacterClassAssertions {

    private CharacterClassAssertions() {
    }

    @SafeVarargs
    static void assertClasses(Predicate<String>... checks) {
        // Row three, for example, expects the alphabet check to accept a space and fullwidth
        // letters in "Ab Ｃｚ" and to reject "a1" for its digit.
        String[][] trueAndFalse = {
            {"a1 !ｱ~", "aＡ"},
            {"ＡあＡ", "Ａa"},
            {"Ab Ｃｚ", "a1"},
            {"１2.-3 ", "1a"},
            {"ひらがなー。", "ひカ"},
            {"カタカナ゛", "カか"},
            {"ｶﾀ ｶﾅﾞ", "ｶカ"},
        };
        // The table has seven rows, so an eighth predicate would index past it and throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < checks.length; i++) {
            Predicate<String> check = checks[i];
            assertTrue(check.test(trueAndFalse[i][0]), trueAndFalse[i][0]);
            assertFalse(check.test(trueAndFalse[i][1]), trueAndFalse[i][1]);
            assertThrows(IllegalArgumentException.class, () -> check.test(null));
            assertThrows(IllegalArgumentException.class, () -> check.test(""));
        }
    }
}
