/*
 * Checks width conversion between half- and full-width text, conversion between hiragana and
 * katakana, and how sound marks are joined or split along the way.
 */
package com.belnonex.jcc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class JCCStringConverterTest {

    @Test
    void convertsWidthAndKana() {
        assertEquals("ＡＢＣ　１", JCCStringConverter.toWide("ABC 1"));
        assertEquals("AB 1", JCCStringConverter.toNarrow("ＡＢ　１"));
        // ヴ stays katakana while the rest become hiragana.
        assertEquals("かたかなヴ", JCCStringConverter.toHiragana("カタカナヴ"));
        assertEquals("ヒラガナ", JCCStringConverter.toKatakana("ひらがな"));
        assertThrows(IllegalArgumentException.class, () -> JCCStringConverter.toWide(null));
    }

    @Test
    void joinsAndSplitsSoundMarks() {
        // A half-width kana plus its mark merges into one full-width letter only where one exists
        // (ｶﾞ→ガ, ﾊﾟ→パ, ｳﾞ→ヴ); ｶﾟ and ｱﾞ keep the mark as a separate character.
        assertEquals("ガパヴカ゜ア゛", JCCStringConverter.toWide("ｶﾞﾊﾟｳﾞｶﾟｱﾞ"));
        assertEquals("ｶﾞﾊﾟｳﾞｶ", JCCStringConverter.toNarrow("ガパヴカ"));
        // toNarrow also accepts hiragana and emits half-width katakana, with ゐ becoming ｲ.
        assertEquals("ｶﾞﾊﾟｲ", JCCStringConverter.toNarrow("がぱゐ"));
    }
}
