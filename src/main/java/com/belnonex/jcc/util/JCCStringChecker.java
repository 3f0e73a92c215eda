/*
 * Static checks that test every char of a string against fixed Unicode ranges for ASCII,
 * half-width katakana, full-width Latin letters and digits, hiragana and katakana, plus a helper
 * that counts encoded bytes. Each is* method rejects null and empty input with
 * IllegalArgumentException, then scans the chars in order and returns false at the first one
 * outside its accepted set, true if none is found. Each is* method also lets ISO control
 * characters through, so a tab or newline never makes a check fail. The class holds no state and
 * has a private constructor, so it is used only through its static methods.
 */
package com.belnonex.jcc.util;

import java.io.UnsupportedEncodingException;

/**
 * JCCStringChecker
 *
 *
 * 文字列チェックを提供する。
 *<br><br>
 * 例:
 * <pre>
 * (使用例)
 * 文字列チェックさせたい場所で次のようにして
 * チェックを行う:
 * if(JCCStringChecker.isNarrowChar(チェックしたい文字列)){
 *      method();
 * }
 * </pre>
 * 
 */

public class JCCStringChecker {

    final static String COPYRIGHT =
        "Copyright (c) Sample Systems 1999";

    /** Message */
    final static private String ERROR_INVALID_ARGUNMENT
        = "Argunment is invalid.";
    /** Message */
    final static private String ERROR_NULL_ARGUNMENT
        = "Argunment is NULL.";
    /** 半角数字及び半角英数記号開始 */
    final static private char HALF_DIGIT_AND_ALPHABET_START = '!';
    /** 半角数字及び半角英数記号終了 */
    final static private char HALF_DIGIT_AND_ALPHABET_END = '~';
    /** 半角数字開始 */
    final static private char HALF_DIGIT_START = '0';
    /** 半角数字終了 */
    final static private char HALF_DIGIT_END = '9';
    /** 全角数字開始 */
    final static private char FULL_DIGIT_START = '０';
    /** 全角数字終了 */
    final static private char FULL_DIGIT_END = '９';
    /** 半角英字一文字目開始(AAa判定) */
    final static private char HALF_ALPHABET_1_START = 'A';
    /** 半角英字一文字目終了(AAa判定) */
    final static private char HALF_ALPHABET_1_END = 'Z';
    /** 半角英字二文字目開始(AAa判定) */
    final static private char HALF_ALPHABET_2_START = 'a';
    /** 半角英字二文字目終了(AAa判定) */
    final static private char HALF_ALPHABET_2_END = 'z';
    /** 全角英字一文字目開始(AAa判定) */
    final static private char FULL_ALPHABET_1_START = 'Ａ';
    /** 全角英字一文字目終了(AAa判定) */
    final static private char FULL_ALPHABET_1_END = 'Ｚ';
    /** 全角英字二文字目開始(AAa判定) */
    final static private char FULL_ALPHABET_2_START = 'ａ';
    /** 全角英字二文字目終了(AAa判定) */
    final static private char FULL_ALPHABET_2_END = 'ｚ';
    /** 半角ピリオド */
    final static private char HALF_PERIOD = '.';
    /** 全角ピリオド */
    final static private char FULL_PERIOD = '．';
    /** 半角ハイフン */
    final static private char HALF_HYPHEN = '-';
    /** 全角ハイフン */
    final static private char FULL_HYPHEN = '－';
    /** ひらがな一文字目開始(AAa判定) */
    final static private char HIRAGANA_1_START = 'ぁ';
    /** ひらがな一文字目終了(AAa判定) */
    final static private char HIRAGANA_1_END = 'ゔ';
    /** ひらがな二文字目開始(AAa判定) */
    final static private char HIRAGANA_2_START = '\u3099';
    /** ひらがな二文字目終了(AAa判定) */
    final static private char HIRAGANA_2_END = 'ゞ';
    /** カタカナ開始(AAa判定) */
    final static private char KATAKANA_START = 'ァ';
    /** カタカナ終了(AAa判定) */
    final static private char KATAKANA_END = 'ヾ';
    /** 全角句読点マーク開始(AAa判定) */
    final static private char FULL_KUTOUTEN_START = '、';
    /** 全角句読点マーク終了(AAa判定) */
    final static private char FULL_KUTOUTEN_END = '。';
    /** 全角横線と中点マーク開始(AAa判定) */
    final static private char FULL_YOKOSEN_AND_TEN_START = '・';
    /** 全角横線と中点マーク終了(AAa判定) */
    final static private char FULL_YOKOSEN_AND_TEN_END = 'ー';
    /** 全角濁点半濁点マーク開始(AAa判定) */
    final static private char FULL_DAKUTEN_HANDAKUTEN_START = '゛';
    /** 全角濁点半濁点マーク終了(AAa判定) */
    final static private char FULL_DAKUTEN_HANDAKUTEN_END = '゜';
    /** 半角カタカナ開始(AAa判定) */
    final static private char HALF_KATAKANA_START = '｡';
    /** 半角カタカナ終了(AAa判定) */
    final static private char HALF_KATAKANA_END = 'ﾟ';
    /** 半角スペース */
    final static private char HALF_SPACE = ' ';
    /** 全角スペース */
    final static private char FULL_SPACE = '　';
    /**
     * Default constructor
     */
    private JCCStringChecker() {
    }
    
    //*************************************************************************
    //
    // JCCNarrowCharChecker
    //
    //*************************************************************************
    /**
     * 入力文字列が半角英数記号で記述されているかを調べる。
     *
     * 入力された文字列がISOControl,及び半角英数記号のみで記述されている場合は<code>true</code>、
     * そうでない場合は<code>false</code>を返す。<br>
     *
     * <pre>
     * isNarrowChar("@1234");		// -> true
     * isNarrowChar("/a[bc");		// -> true
     * isNarrowChar(":_.");		// -> true
     *
     * isNarrowChar("àîü¹„");		// -> false
     * isNarrowChar("ァナ");		// -> false
     * </pre>
     *
     * 
     * @param	src チェック対象文字列
     * @return	true:半角英数記号のみで構成されている場合|
     *          false：半角英数記号のみで構成されていない場合
     * @exception	IllegalArgumentException 入力引数が<code>null</code>又は空文字列の場合
     */
    static public boolean isNarrowChar(
        String src) 
        throws IllegalArgumentException
    {
        // Null and empty input are rejected before the scan with different messages; every is*
        // method opens with these same two checks.
        if(src==null){
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        }
        if(src.equals("")){
            throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
        }
        // toCharArray yields UTF-16 units, so a character outside the Basic Multilingual Plane is
        // tested as two surrogate chars, and neither falls in any accepted range here.
        char[] chars = src.toCharArray();
        for(int i=0,l=chars.length;i<l;i++)
        {
            // Accepts printable ASCII from '!' (U+0021) to '~' (U+007E), half-width katakana with
            // its marks (U+FF61 to U+FF9F), the ASCII space and control chars; "ab c" passes,
            // while the full-width 'ａ' (U+FF41) fails. Accepted chars just continue the loop
            // through the empty statement.
            if((HALF_DIGIT_AND_ALPHABET_START <= chars[i] && chars[i] <= HALF_DIGIT_AND_ALPHABET_END)
                    || ( HALF_KATAKANA_START <= chars[i] && chars[i] <= HALF_KATAKANA_END )
                    || chars[i]==HALF_SPACE
                    || Character.isISOControl(chars[i])){
                ;
            }
            else {
                return false;
            }
        }
        return true;
    }
    /**
     * 入力文字列が半角英数記号以外で記述されているかを調べる。
     * 
     * 入力された文字列が半角英数記号以外のみで記述されている場合は<code>true</code>、
     * そうでない場合<code>false</code>を返す。<br>
     *
     * 
     * <pre>
     * isWideChar("ァナ");		// -> true
     * isWideChar("_１０");		// -> false 
     * isWideChar("_10");		// -> false 
     * isWideChar("ﾟﾞﾞ");		// -> false 
     * isWideChar("_.");		// -> false 
     * </pre>
     * 
     * @param	src チェック対象文字列
     * @return	true:半角英数記号以外のみの場合|
     *		false：半角英数記号を含む場合
     * @exception IllegalArgumentException 入力引数が<code>null</code>又は空文字列の場合
     */
    static public boolean isWideChar(
        String src) 
        throws IllegalArgumentException
    {
        if (src == null) {
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        }
        if (src.equals("")) {
            throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
        }
        char[] chars = src.toCharArray();
        for (int i = 0, l = chars.length; i < l; i++) {
            // Reverses only the printable part of isNarrowChar: any char in its ASCII or
            // half-width katakana ranges, or an ASCII space, fails the string, and every other
            // char, control chars and surrogates included, passes. So "ア\n" gives true, "ア " gives
            // false, and a string such as "\t" counts as both narrow and wide.
            if ((HALF_DIGIT_AND_ALPHABET_START <= chars[i]
                    && chars[i] <= HALF_DIGIT_AND_ALPHABET_END) || (HALF_KATAKANA_START <= chars[i]
                    && chars[i] <= HALF_KATAKANA_END) || chars[i] == HALF_SPACE) {
                return false;
                }
        }
        return true;
    }
    //*************************************************************************
    //
    // JCCEngAlphaChecker
    //
    //*************************************************************************
    /**
     * 入力文字列が英字or空白で記述されているかを調べる。
     *
     * 入力された文字列が、半角又は全角の英字及び空白のみで構成された文字列の場合は
     * <code>true</code>を、そうでない場合は<code>false</code>を返す。
     * 
     * 
     * <pre>
     * 
     * isAlphabet("Abd");		// -> true
     * isAlphabet("Abd ");		// -> true
     * isAlphabet("Ａｂｄ");		// -> true
     * isAlphabet("　");		// -> true
     * isAlphabet("#abd");		// -> false
     * isAlphabet("@12.");		// -> false
     * isAlphabet("a_b");		// -> false
     * </pre>
     * 
     * 
     * @param	src チェック対象文字列
     * @return	true:すべて英字の場合|
     *		false：すべて英字ではない場合
     * @exception IllegalArgumentException 入力引数が<code>null</code>又は空文字列の場合
     */
    static public boolean isAlphabet(
        String src) 
        throws IllegalArgumentException
    {
        if (src == null) {
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        }
        if (src.equals("")) {
            throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
        }
        char[] chars = src.toCharArray();
        for (int i = 0, l = chars.length; i < l; i++) {
            // Accepts ASCII A-Z and a-z, full-width Ａ-Ｚ (U+FF21 to U+FF3A) and ａ-ｚ (U+FF41 to
            // U+FF5A), both space widths and control chars. Upper and lower case are separate
            // ranges because symbols such as '[' and '_' lie between them, and those must fail,
            // e.g. "a_b" gives false.
            if ((HALF_ALPHABET_1_START <= chars[i] && chars[i] <= HALF_ALPHABET_1_END)
                    || (HALF_ALPHABET_2_START <= chars[i] && chars[i] <= HALF_ALPHABET_2_END)
                    || (FULL_ALPHABET_1_START <= chars[i] && chars[i] <= FULL_ALPHABET_1_END)
                    || (FULL_ALPHABET_2_START <= chars[i] && chars[i] <= FULL_ALPHABET_2_END)
                    || chars[i] == HALF_SPACE
                    || chars[i] == FULL_SPACE
                    || Character.isISOControl(chars[i])) {
                ;
            }
            else {
                return false;
            }
        }
        return true;
    }
    //*************************************************************************
    //
    // JCCNumericChecker
    //
    //*************************************************************************
    /**
     * 入力文字列が数字or空白で構成されているかを調べる。
     *
     * 入力された文字列が、全角または半角の数字(ピリオドとハイフンも許可)
     * 、及び空白のみで構成された文字列の場合は<code>true</code>を、そうでない場合は
     * <code>false</code>を返す。
     * <pre>
     * 
     * isNumeric("９_");		// -> false
     * isNumeric("９－");		// -> true
     * isNumeric("９.");		// -> true
     * isNumeric("@12.");		// -> false
     * isNumeric("1234");		// -> true
     * isNumeric("123.4");		// -> true
     * isNumeric("１２３．４");	// -> true
     * isNumeric("　");		// -> true
     * </pre>
     * 
     * @param	src チェック対象文字列
     * @return	true:すべて数字の場合|
     *		false：すべて数字ではない場合
     * @exception IllegalArgumentException 入力引数が<code>null</code>又は空文字列の場合
     */
    static public boolean isNumeric(
        String src) 
        throws IllegalArgumentException
    {
        if (src == null) {
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        }
        if (src.equals("")) {
            throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
        }
        char[] chars = src.toCharArray();
        for (int i = 0, l = chars.length; i < l; i++) {
            // Single chars are tested, not number syntax: ASCII and full-width digits (U+FF10 to
            // U+FF19), '.', '．', '-', '－' and both space widths may appear in any order and
            // number, so "1-.-2" and "--" both return true.
            if ((HALF_DIGIT_START <= chars[i] && chars[i] <= HALF_DIGIT_END)
                    || (FULL_DIGIT_START <= chars[i] && chars[i] <= FULL_DIGIT_END)
                    || chars[i] == FULL_PERIOD
                    || chars[i] == HALF_PERIOD
                    || chars[i] == FULL_HYPHEN
                    || chars[i] == HALF_HYPHEN
                    || chars[i] == HALF_SPACE
                    || chars[i] == FULL_SPACE
                    || Character.isISOControl(chars[i])) {
                ;
            }
            else {
                return false;
            }
        }
        return true;
    }
    //*************************************************************************
    //
    // JCCHiraganaChecker
    //
    //*************************************************************************
    /**
     * 文字列がひらがなで構成されているかを調べる。
     * 
     * 入力された文字列がひらがな(全角)のみで構成されている場合は<code>true</code>
     * を、そうでない場合は<code>false</code>を返す。
     * 
     * <pre>
     * isHiragana("アあ");	// -> false
     * isHiragana("あア");	// -> false
     * isHiragana("あ。");	// -> true
     * isHiragana("ん");		// -> true
     * isHiragana("やまモト");	// -> false
     * isHiragana("どう");	// -> true
     * isHiragana("します");	// -> true
     * isHiragana("あ。");	// -> true
     * isHiragana("１");   		// -> returns false 
     * </pre>
     *
     * @param	src チェック対象文字列
     * @return	true:すべてひらがなの場合|
     *		false：すべてひらがなではない場合
     * @exception IllegalArgumentException 入力引数が<code>null</code>又は空文字列の場合
     */
    static public boolean isHiragana(
        String src) 
        throws IllegalArgumentException
    {
        if (src == null) {
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        }
        if (src.equals("")) {
            throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
        }
        char[] chars = src.toCharArray();
        for (int i = 0, l = chars.length; i < l; i++) {
            if ((HIRAGANA_1_START <= chars[i] && chars[i] <= HIRAGANA_1_END)
                    || (HIRAGANA_2_START <= chars[i] && chars[i] <= HIRAGANA_2_END)
                    || (FULL_KUTOUTEN_START <= chars[i] && chars[i] <= FULL_KUTOUTEN_END)
                    || (FULL_YOKOSEN_AND_TEN_START <= chars[i] && chars[i] <= FULL_YOKOSEN_AND_TEN_END)
                    || chars[i] == FULL_SPACE
                    || Character.isISOControl(chars[i])) {
                ;
            }
            else {
                return false;
            }
        }
        return true;
    }
    //*************************************************************************
    //
    // JCCZenkakuKanaChecker
    //
    //*************************************************************************
    /**
     * 文字列が全角カナ(カタカナ)で構成されているかを調べる。
     * 
     * 入力された文字列が全角カナのみで構成されている場合は<code>true</code>、
     * そうでない場合は<code>false</code>を返す。
     * <br>
     * <pre>
     * isZenkakuKana("アあ")	// -> false
     * isZenkakuKana("あア")	// -> false
     * isZenkakuKana("あ。")	// -> false
     * isZenkakuKana("ン")	// -> true
     * isZenkakuKana("ヤマモト")	// -> true
     * isZenkakuKana("ドウ")	// -> true
     * isZenkakuKana("します")	// -> false
     * isZenkakuKana("ｼﾏｽ")	// -> false
     * 
     * 
     *</pre>     
     * 
     * @param	src チェック対象文字列
     * @return	true:すべて全角カナの場合|
     *		false：すべて全角カナではない場合
     * @exception IllegalArgumentException 入力引数が<code>null</code>又は空文字列の場合
     */
    static public boolean isZenkakuKana(
        String src) 
        throws IllegalArgumentException
    {
        if (src == null) {
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        }
        if (src.equals("")) {
            throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
        }
        char[] chars = src.toCharArray();
        for (int i = 0, l = chars.length; i < l; i++) {
            // Accepts katakana U+30A1 to U+30FE, a range that also holds '・', 'ー' and the
            // iteration marks, plus '、', '。', the stand-alone sound marks '゛' and '゜', the
            // full-width space and control chars; hiragana, half-width kana such as "ｼﾏｽ" and the
            // ASCII space all fail.
            if ((KATAKANA_START <= chars[i] && chars[i] <= KATAKANA_END)
                    || (FULL_KUTOUTEN_START <= chars[i] && chars[i] <= FULL_KUTOUTEN_END)
                    || (FULL_DAKUTEN_HANDAKUTEN_START <= chars[i] && chars[i] <= FULL_DAKUTEN_HANDAKUTEN_END)
                    || chars[i] == FULL_SPACE
                    || Character.isISOControl(chars[i])) {
                ;
            }
            else {
                return false;
            }
        }
        return true;
    }
    //*************************************************************************
    //
    // JCCHankakuKanaChecker
    //
    //*************************************************************************
    /**
     * 文字列が半角カナ(カタカナ)で構成されているかを調べる。
     * 
     *
     * 入力された文字列が半角カナのみで構成されている場合は<code>true</code>
     * そうでない場合は<code>false</code>
     * を返す。
     *
     * 
     * <pre>
     * 
     * isHankakuKana("納豆") 	// -> false
     * isHankakuKana("ｱ")	// -> true
     * isHankakuKana("ﾑ")	// -> true
     * isHankakuKana("ﾋ ﾄ")        // -> true
     * isHankakuKana("ﾑ ﾂ")	// -> true
     * </pre>
     * 
     * 
     * @param	src チェック対象文字列
     * @return	true:すべて半角カナの場合|
     *		false：すべて半角カナではない場合
     * @exception IllegalArgumentException 入力引数が<code>null</code>又は空文字列の場合
     */
    static public boolean isHankakuKana(
        String src) 
        throws IllegalArgumentException
    {
        if(src==null){
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        }
        if(src.equals("")){
            throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
        }
        char[] chars = src.toCharArray();
        for(int i=0,l=chars.length;i<l;i++)
        {
            if((HALF_KATAKANA_START <= chars[i] && chars[i] <= HALF_KATAKANA_END )
                    || chars[i]==HALF_SPACE
                    || Character.isISOControl(chars[i])){
                ;
            }
            else {
                return false;
            }
        }
        return true;
    }
    /**
     * 指定の文字列のバイト数を返す。
     * 
     * 例<br>
     * 
     * <pre>
     * try{
     *      int count = JCCStringChecker.getStringLengthByByte("abc","shift-jis");
     *      // count = 3
     *      count = JCCStringChecker.getStringLengthByByte("ＡＢＣ", "shift-jis");
     *      // count = 6
     * }
     * catch(IllegalArgumentException iae){
     *      iae.printStackTrace();
     * }
     * catch(UnsupportedEncodingException uee){
     *      uee.printStackTrace();
     * }
     * 
     * 
     * </pre>
     * 
     * @param	src チェック対象文字列
     * @param charset 文字列の文字コード系
     * @return	指定の文字列のバイト数
     * @exception IllegalArgumentException 入力引数が<code>null</code>の場合
     * @exception UnsupportedEncodingException 文字コード系の指定が正しくない場合
     */
    static public int getStringLengthByByte(
        String src,String charset)
        throws IllegalArgumentException,UnsupportedEncodingException
    {
        // Unlike the is* methods, an empty string is allowed here and gives 0; a null charset name
        // makes getBytes throw NullPointerException rather than IllegalArgumentException.
        if(src==null){
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        }
        // The count is the length of the encoded byte array, so it depends on the charset: "ＡＢＣ"
        // takes 6 bytes in Shift_JIS and 9 in UTF-8, and an unknown charset name throws
        // UnsupportedEncodingException.
        return src.getBytes(charset).length;
    }
}
