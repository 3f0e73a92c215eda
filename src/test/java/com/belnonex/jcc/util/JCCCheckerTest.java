/*
 * Tests the static checks of JCCChecker. They cover the shared character-class rules, isChar,
 * comparisons of a number's integer and fraction digit counts against a format such as "2.1", and
 * phone number, postal code and date syntax.
 */
package com.belnonex.jcc.util;

import static com.belnonex.jcc.util.JCCChecker.ALPHABET;
import static com.belnonex.jcc.util.JCCChecker.NUMERIC;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class JCCCheckerTest {

    @Test
    void checksCharacterClasses() {
        // The method references must follow the row order of CharacterClassAssertions.
        CharacterClassAssertions.assertClasses(JCCChecker::isNarrowChar, JCCChecker::isWideChar,
                JCCChecker::isAlphabet, JCCChecker::isNumeric, JCCChecker::isHiragana,
                JCCChecker::isZenkakuKana, JCCChecker::isHankakuKana);
        // Unlike the class checks, isChar answers false rather than throwing for null, and accepts
        // exactly one character.
        assertTrue(JCCChecker.isChar("あ"));
        assertFalse(JCCChecker.isChar("ab"));
        assertFalse(JCCChecker.isChar(null));
    }

    @Test
    void comparesDigitCountsWithFormat() {
        // "2.1" means two integer digits and one fraction digit, so "12.5" matches. "12" also
        // matches "2" and "2.0", where no fraction digit is allowed, but fails "2.1".
        assertTrue(JCCChecker.isFigureEquals(NUMERIC, "12.5", "2.1"));
        assertTrue(JCCChecker.isFigureEquals(NUMERIC, "12", "2"));
        assertTrue(JCCChecker.isFigureEquals(NUMERIC, "12", "2.0"));
        assertFalse(JCCChecker.isFigureEquals(NUMERIC, "12", "2.1"));
        // With ALPHABET the format's two counts add up to a length limit, so "2.1" allows three
        // characters: "AAA" passes and "AAAA" fails.
        assertTrue(JCCChecker.isFigureEquals(ALPHABET, "AAA", "2.1"));
        assertFalse(JCCChecker.isFigureEquals(ALPHABET, "AAAA", "2.1"));
        assertTrue(JCCChecker.isFigureLessThan(NUMERIC, "1.5", "2.2"));
        assertFalse(JCCChecker.isFigureLessThan(NUMERIC, "12.5", "2.2"));
        assertTrue(JCCChecker.isFigureLessThan(ALPHABET, "AB", "3"));
        assertTrue(JCCChecker.isFigureLessEquals(NUMERIC, "12.5", "2.1"));
        assertFalse(JCCChecker.isFigureLessEquals(NUMERIC, "123", "3.1"));
        assertTrue(JCCChecker.isFigureLessEquals(ALPHABET, "ABC", "3"));
        // Both counts must satisfy the comparison. "123.456" has 3 > 2 integer digits and 3 > 2
        // fraction digits, but "123.4" has only 1 fraction digit against 2.
        assertTrue(JCCChecker.isFigureGreaterThan(NUMERIC, "123.456", "2.2"));
        assertFalse(JCCChecker.isFigureGreaterThan(NUMERIC, "123.4", "2.2"));
        assertTrue(JCCChecker.isFigureGreaterThan(NUMERIC, "1234", "3"));
        assertTrue(JCCChecker.isFigureGreaterEquals(NUMERIC, "12.34", "2.2"));
        assertFalse(JCCChecker.isFigureGreaterEquals(NUMERIC, "12.3", "2.2"));
        assertFalse(JCCChecker.isFigureGreaterEquals(ALPHABET, "AB", "3"));
    }

    @Test
    void refusesNonNumericValueAndMalformedFormat() {
        // Malformed formats such as ".2", "1.2.3" and "3." are refused, as are a non-digit value
        // under NUMERIC and a null value.
        assertThrows(IllegalArgumentException.class, () -> JCCChecker.isFigureEquals(NUMERIC, "1a", "2"));
        assertThrows(IllegalArgumentException.class, () -> JCCChecker.isFigureLessThan(NUMERIC, "12", ".2"));
        assertThrows(IllegalArgumentException.class, () -> JCCChecker.isFigureGreaterThan(NUMERIC, "12", "1.2.3"));
        assertThrows(IllegalArgumentException.class, () -> JCCChecker.isFigureLessEquals(ALPHABET, "12", "3."));
        assertThrows(IllegalArgumentException.class, () -> JCCChecker.isFigureGreaterEquals(NUMERIC, null, "3"));
    }

    @Test
    void checksPhoneNumberPostalCodeAndDate() {
        // Hyphens must separate non-empty digit groups, so doubled, leading or trailing hyphens
        // fail, and the postal code must split 3-4.
        assertTrue(JCCChecker.isTelNum("03-1234-5678"));
        assertFalse(JCCChecker.isTelNum("03--1234"));
        assertFalse(JCCChecker.isTelNum("-0312"));
        assertFalse(JCCChecker.isTelNum("0312-"));
        assertTrue(JCCChecker.isPostNum("123-4567"));
        assertFalse(JCCChecker.isPostNum("1234-567"));
        assertTrue(JCCChecker.isDate("20000229"));
        // 1900 is divisible by 100 but not by 400, so it has no February 29; 2000 does.
        assertFalse(JCCChecker.isDate("19000229"));
        assertFalse(JCCChecker.isDate("20010229"));
        assertFalse(JCCChecker.isDate("20001301"));
        assertFalse(JCCChecker.isDate("2000021"));
    }
}
