/*
 * Static predicates that validate input strings, mainly Japanese form text: per-character class
 * checks (half-width, full-width, Latin letters, digits, hiragana, katakana), digit-count checks
 * against an "x.y" format, and phone-number, postal-code and yyyyMMdd date checks. Each character
 * check turns the string into a char array and tests every UTF-16 unit against the fixed char
 * ranges in the constants, stopping at the first unit that decides the result. The isFigure*
 * family shares getLength to split the format and getIntegralLength/getDecimalLength to measure
 * the value, with the ALPHABET and NUMERIC kinds choosing between whole-length and per-part
 * comparison. No state is shared beyond the constants, so calls need no particular order.
 */
package com.belnonex.jcc.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * All members are static and the constructor is private, so the class is used only through its
 * static methods and is never instantiated.
 */
public class JCCChecker {
	///////////////////////////////////////////
    // メッセージ                                 //
    ///////////////////////////////////////////
    private static final String ERROR_NULL_ARGUNMENT  = "Argunment is NULL.";
    /**
     * Message for the IllegalArgumentException raised on an empty string, on a value that Double
     * cannot parse, or on a format with a leading '.' or a second '.'.
     */
    private static final String ERROR_INVALID_ARGUNMENT  = "Argunment is invalid.";

    ///////////////////////////////////////////
    // 文字関連                                //
    ///////////////////////////////////////////
    // 半角数字+半角英字
    private static final char HALF_DIGIT_AND_ALPHABET_START = '!';
    /**
     * Covers U+0021 to U+007E, every printable ASCII character except the space, so digits,
     * letters and symbols are one range; the space is tested separately through HALF_SPACE.
     */
    private static final char HALF_DIGIT_AND_ALPHABET_END   = '~';

    // 半角数字
    private static final char HALF_DIGIT_START = '0';
    private static final char HALF_DIGIT_END   = '9';

    // 全角数字
    private static final char FULL_DIGIT_START = '０';
    /**
     * Full-width digits U+FF10 to U+FF19; only isNumeric uses this range, and the narrow and wide
     * checks treat these digits as wide because they fall outside the half-width ranges.
     */
    private static final char FULL_DIGIT_END   = '９';

    // 半角英字
    private static final char HALF_ALPHABET_1_START = 'A';
    private static final char HALF_ALPHABET_1_END   = 'Z';
    private static final char HALF_ALPHABET_2_START = 'a';
    /**
     * Two ranges are needed because the upper- and lower-case blocks are not adjacent; the units
     * between 'Z' and 'a' are symbols that must not pass as letters.
     */
    private static final char HALF_ALPHABET_2_END   = 'z';

    // 全角英字
    private static final char FULL_ALPHABET_1_START = 'Ａ';
    private static final char FULL_ALPHABET_1_END   = 'Ｚ';
    private static final char FULL_ALPHABET_2_START = 'ａ';
    /**
     * Full-width letters sit at U+FF21 to U+FF3A and U+FF41 to U+FF5A, again split by symbols, so
     * they need two ranges as well.
     */
    private static final char FULL_ALPHABET_2_END   = 'ｚ';


    // 半角句読点
    private static final char HALF_PERIOD = '.';
    // 全角句読点
    private static final char FULL_PERIOD = '．';

    // 半角ハイフン
    private static final char HALF_HYPHEN = '-';
    // 全角ハイフン
    private static final char FULL_HYPHEN = '－';

    // ひらがな
    private static final char HIRAGANA_1_START = 'ぁ';
    /**
     * First hiragana range, U+3041 to U+3094.
     */
    private static final char HIRAGANA_1_END   = 'ゔ';
    /**
     * Second range, U+3099 to U+309E, with its start written as an escape because it is a
     * combining sound mark; it also contains the standalone ゛ and ゜ and the marks ゝ and ゞ, so
     * isHiragana accepts sound marks without using the FULL_DAKUTEN constants.
     */
    private static final char HIRAGANA_2_START = '\u3099';
    private static final char HIRAGANA_2_END   = 'ゞ';

    // カタカナ
    private static final char KATAKANA_START = 'ァ';
    /**
     * U+30A1 to U+30FE; this range already contains the middle dot and long-vowel mark (U+30FB,
     * U+30FC), so isZenkakuKana accepts them without the FULL_YOKOSEN constants.
     */
    private static final char KATAKANA_END   = 'ヾ';

    // 読点
    private static final char FULL_KUTOUTEN_START = '、';
    /**
     * U+3001 to U+3002, the ideographic comma and full stop.
     */
    private static final char FULL_KUTOUTEN_END   = '。';

    // 横線・長音
    private static final char FULL_YOKOSEN_AND_TEN_START = '・';
    /**
     * U+30FB to U+30FC, the middle dot and the long-vowel mark.
     */
    private static final char FULL_YOKOSEN_AND_TEN_END   = 'ー';

    // 全角濁点・半濁点
    private static final char FULL_DAKUTEN_HANDAKUTEN_START = '゛';
    /**
     * U+309B to U+309C, the standalone voiced and semi-voiced sound marks.
     */
    private static final char FULL_DAKUTEN_HANDAKUTEN_END   = '゜';

    // 半角カタカナ
    private static final char HALF_KATAKANA_START = '｡';
    /**
     * U+FF61 to U+FF9F, which takes in the half-width punctuation ｡｢｣､･ ahead of the half-width
     * katakana and ends with the half-width sound marks.
     */
    private static final char HALF_KATAKANA_END   = 'ﾟ';

    // 半角スペース
    private static final char HALF_SPACE = ' ';
    // 全角スペース
    private static final char FULL_SPACE = '　';


    /**
     * コンストラクタ
     */
    private JCCChecker() {
    }

    /**
     * 引数で指定した文字列が半角文字からのみ構成されているか否か判定する。<br/>
     * @param attr 判定したい文字列
     * @return true 構成されている場合
     *         false 構成されていない場合
     */
    public static boolean isNarrowChar(String attr) throws IllegalArgumentException {
        // Every character-class check throws on null or empty input rather than returning false,
        // so callers must handle the exception or guard the call.
        if (attr == null) {
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        } else if (attr.equals("")) {
            throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
        }

        // Stringから、char配列へ変換
        char[] attrCharArray = attr.toCharArray();

        // 指定された文字列が半角文字からのみ構成されているか否か判定
        for (int i = 0, length = attrCharArray.length; i < length; i++) {
            // A unit passes if it is printable ASCII, half-width kana, a space or an ISO control
            // character (U+0000–U+001F, U+007F–U+009F). The empty then-branch lets passing units
            // continue the loop. Example: "ab ｶ" returns true, while "aあ" returns false at the
            // second unit.
            if ( (HALF_DIGIT_AND_ALPHABET_START <= attrCharArray[i] && attrCharArray[i] <= HALF_DIGIT_AND_ALPHABET_END)
                    || (HALF_KATAKANA_START <= attrCharArray[i] && attrCharArray[i] <= HALF_KATAKANA_END)
                    || (attrCharArray[i] == HALF_SPACE)
                    || (Character.isISOControl(attrCharArray[i])) ){
            } else {
                return false;
            }
        }
        // Reached only after every unit has passed.
        return true;
    }


    /**
     * 引数で指定した文字列が全角文字からのみ構成されているか否か判定する。<br/>
     * @param attr 判定したい文字列
     * @return true 構成されている場合
     *         false 構成されていない場合
     */
    public static boolean isWideChar(String attr) throws IllegalArgumentException {
        if (attr == null) {
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        } else if (attr.equals("")) {
            throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
        }

        // Stringから、char配列へ変換
        char[] attrCharArray = attr.toCharArray();

        // 指定された文字列が全角文字からのみ構成されているか否か判定
        for (int i = 0, length = attrCharArray.length; i < length; i++) {
            if ( (HALF_DIGIT_AND_ALPHABET_START <= attrCharArray[i] && attrCharArray[i] <= HALF_DIGIT_AND_ALPHABET_END)
                    || (HALF_KATAKANA_START <= attrCharArray[i] && attrCharArray[i] <= HALF_KATAKANA_END)
                    || (attrCharArray[i] == HALF_SPACE) ) {
                return false;
            }
        }
        return true;
    }

    /**
     * 引数で指定した文字列がアルファベットのみから構成されているか否か判定する。<br/>
     * @param attr 判定したい文字列
     * @return true 構成されている場合
     *         false 構成されていない場合
     */
    public static boolean isAlphabet(String attr) throws IllegalArgumentException {
        if (attr == null) {
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        } else if (attr.equals("")) {
            throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
        }

        // Stringから、char配列へ変換
        char[] attrCharArray = attr.toCharArray();

        // 指定された文字列がアルファベットからのみ構成されているか否か判定
        for (int i = 0, length = attrCharArray.length; i < length; i++) {
            // Half- and full-width Latin letters, both spaces and control characters pass; digits,
            // punctuation and kana fail. Example: "Ａbc Ｄ" is true, and "abc1" is false at the '1'.
            if ( (HALF_ALPHABET_1_START <= attrCharArray[i] && attrCharArray[i] <= HALF_ALPHABET_1_END)
                 || (HALF_ALPHABET_2_START <= attrCharArray[i] && attrCharArray[i] <= HALF_ALPHABET_2_END)
                 || (FULL_ALPHABET_1_START <= attrCharArray[i] && attrCharArray[i] <= FULL_ALPHABET_1_END)
                 || (FULL_ALPHABET_2_START <= attrCharArray[i] && attrCharArray[i] <= FULL_ALPHABET_2_END)
                 || (attrCharArray[i] == HALF_SPACE)
                 || (attrCharArray[i] == FULL_SPACE)
                 || (Character.isISOControl(attrCharArray[i]) ) ){
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 引数で指定した文字列が数字のみから構成されているか否か判定する。<br/>
     * @param attr 判定したい文字列
     * @return true 構成されている場合
     *         false 構成されていない場合
     */
    public static boolean isNumeric(String attr) throws IllegalArgumentException {
        if (attr == null) {
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        } else if (attr.equals("")) {
            throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
        }

        // Stringから、char配列へ変換
        char[] attrCharArray = attr.toCharArray();

        // 指定された文字列が数字からのみ構成されているか否か判定
        for (int i = 0, length = attrCharArray.length; i < length; i++) {
            // Only the set of characters is checked, not their order, so "1-2.3", "--" or "．" all
            // pass; this is not a test that the text parses as a number, which is what
            // isNumericValue does.
            if ( (HALF_DIGIT_START <= attrCharArray[i] && attrCharArray[i] <= HALF_DIGIT_END)
                 || (FULL_DIGIT_START <= attrCharArray[i] && attrCharArray[i] <= FULL_DIGIT_END)
                 || (attrCharArray[i] == FULL_PERIOD)
                 || (attrCharArray[i] == HALF_PERIOD)
                 || (attrCharArray[i] == FULL_HYPHEN)
                 || (attrCharArray[i] == HALF_HYPHEN)
                 || (attrCharArray[i] == HALF_SPACE)
                 || (attrCharArray[i] == FULL_SPACE)
                 || (Character.isISOControl(attrCharArray[i]) )) {
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 引数で指定した文字列が全角ひらがなのみから構成されているか否か判定する。<br/>
     * また、読点、横線・長音、全角濁音・半濁音、
     * 全角スペースも許容する。
     * @param attr 判定したい文字列
     * @return true 構成されている場合
     *         false 構成されていない場合
     */
    public static boolean isHiragana(String attr) throws IllegalArgumentException {
        if (attr == null) {
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        } else if (attr.equals("")) {
            throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
        }

        // Stringから、char配列へ変換
        char[] attrCharArray = attr.toCharArray();

        // 指定された文字列がひらがなからのみ構成されているか否か判定
        for (int i = 0, length = attrCharArray.length; i < length; i++) {
            // The negated disjunction returns false on the first unit outside the allowed set. The
            // long-vowel mark ー lies in the YOKOSEN range and is allowed, while katakana is not.
            // Example: "らーめん。" is true and "ラーメン" is false.
            if ( !(   (HIRAGANA_1_START <= attrCharArray[i] && attrCharArray[i] <= HIRAGANA_1_END)
                   || (HIRAGANA_2_START <= attrCharArray[i] && attrCharArray[i] <= HIRAGANA_2_END)
                   || (FULL_KUTOUTEN_START <= attrCharArray[i] && attrCharArray[i] <= FULL_KUTOUTEN_END)
                   || (FULL_YOKOSEN_AND_TEN_START <= attrCharArray[i] && attrCharArray[i] <= FULL_YOKOSEN_AND_TEN_END)
                   || (attrCharArray[i] == FULL_SPACE)
                   || (Character.isISOControl(attrCharArray[i]))
                  )) {
                return false;
            }
        }
        return true;
    }

    /**
     * 引数で指定した文字列が全角のカナ文字のみから構成されているか否か判定する。<br/>
     * ただし、句読点、横線・長音、全角濁音・半濁音、及び 全角スペースも許容する。
     * @param attr 判定したい文字列
     * @return true 構成されている場合
     *         false 構成されていない場合
     */
    public static boolean isZenkakuKana(String attr) throws IllegalArgumentException {
        if (attr == null) {
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        } else if (attr.equals("")) {
            throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
        }

        // Stringから、char配列へ変換
        char[] attrCharArray = attr.toCharArray();

        // 指定された文字列が全角カナからのみ構成されているか否か判定
        for (int i = 0, length = attrCharArray.length; i < length; i++) {
            // The katakana block, the ideographic comma and full stop, the standalone sound marks,
            // the full-width space and control characters pass; hiragana and half-width kana fail.
            // Example: "カタカナ・テスト" is true through the katakana range alone.
            if ( !(   (KATAKANA_START <= attrCharArray[i] && attrCharArray[i] <= KATAKANA_END)
                      || (FULL_KUTOUTEN_START <= attrCharArray[i] && attrCharArray[i] <= FULL_KUTOUTEN_END)
                      || (FULL_DAKUTEN_HANDAKUTEN_START <= attrCharArray[i] && attrCharArray[i] <= FULL_DAKUTEN_HANDAKUTEN_END)
                      || (attrCharArray[i] == FULL_SPACE)
                      || (Character.isISOControl(attrCharArray[i]))
                  )) {
                return false;
            }
        }
        return true;
    }

    /**
     * 引数で指定した文字列が半角のカナ文字のみから構成されているか否か判定する。<br/>
     * 半角スペースも許容する。
     * @param attr 判定したい文字列
     * @return true 構成されている場合
     *         false 構成されていない場合
     */
    public static boolean isHankakuKana(String attr) throws IllegalArgumentException {
        if (attr == null) {
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        } else if (attr.equals("")) {
            throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
        }

        // Stringから、char配列へ変換
        char[] attrCharArray = attr.toCharArray();

        // 指定された文字列が半角カナからのみ構成されているか否か判定
        for (int i = 0, length = attrCharArray.length; i < length; i++) {
            if ( !(    (HALF_KATAKANA_START <= attrCharArray[i] && attrCharArray[i] <= HALF_KATAKANA_END)
                  || (attrCharArray[i] == HALF_SPACE)
                  || (Character.isISOControl(attrCharArray[i]))
                  )) {
                return false;
            }
        }
        return true;
    }

    /**
     * 指定した値が１文字であるかどうかを判定します。
     *
     * @param value チェック対象文字列
     * @return 対象が１文字の場合はtrue、それ以外はfalse
     */
    public static boolean isChar(String value) {
        // Unlike the character-class checks, null gives false instead of an exception.
        if (value == null) {
            return false;
        }

        // length() counts UTF-16 units, so the empty string is false and a character stored as a
        // surrogate pair has length 2 and is also false.
        if (value.length() == 1) {
            return true;
        }
        return false;
    }

    /**
     * Private selectors telling getLength which count to return; they are compared by value, so
     * they must stay distinct.
     */
    private static int INTEGRAL = 1;
    private static int DECIMAL = 2;
    private static int TOTAL = 3;

    /**
     * Values callers pass as kind to the isFigure* methods. Any other kind makes those methods
     * return false after the null check, without parsing the value or the format.
     */
    public static final int ALPHABET = 1;
    public static final int NUMERIC = 2;

    // フォーマットから各桁数を取得する
    private static int getLength(int kind, String format) {
        // Splits the format at its first '.' and returns the count that kind names. Example: "3.2"
        // gives 3 for INTEGRAL, 2 for DECIMAL and 5 for TOTAL. "3" gives 3 for INTEGRAL and TOTAL
        // and -1 for DECIMAL, and callers read that -1 as a format without a decimal part.
        int separatedPoint = format.indexOf('.');
        int separatedPoint1 = format.indexOf('.', separatedPoint + 1);

        // A second '.' or a leading '.' is rejected here. A part that is not an integer, including
        // the empty part after a trailing '.', makes Integer.parseInt throw NumberFormatException,
        // which is itself an IllegalArgumentException.
        if (separatedPoint1 != -1 || separatedPoint == 0) {
            // エラー処理
            throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
        } else {
            if (separatedPoint != -1) {
                // フォーマットがxx.yyの場合
                if (kind == INTEGRAL) {
                    // xx
                    return Integer.parseInt(format.substring(0, separatedPoint));
                }else if (kind == DECIMAL) {
                    // yy
                    return Integer.parseInt(format.substring(separatedPoint + 1, format.length()));
                }else {
                    // xx+yy
                    return Integer.parseInt(format.substring(0, separatedPoint)) + Integer.parseInt(format.substring(separatedPoint + 1, format.length()));
                }
            } else {
                // フォーマットがxxの場合
                if (kind == INTEGRAL || kind == TOTAL) {
                    // xx
                    return Integer.parseInt(format);
                }else if (kind == DECIMAL) {
                    // yy
                    return -1;
                }else {
                    // 入力は 整数部の桁数 だけのはずなので、ここの処理はない
                    return -1;
                }
            }
        }
    }
    
    /**
     * Numeric-ness is decided by Double.parseDouble, so signs, exponent forms such as "1e3" and
     * surrounding whitespace are accepted. The character counts taken later include those sign and
     * exponent characters. Every caller in this class checks for null before calling this.
     */
    private static boolean isNumericValue(String value) {
    	try {
    		Double.parseDouble(value);
    		return true;
    	} catch (NumberFormatException e) {
    		return false;
    	}
    }


    /**
     * 文字列が指定されたフォーマットと一致(指定された桁数に達しているかどうか)するかを判定します。<br/>
     * expample:1, "AAA",       "2.1" isFigureEquals->true<br/>
     * expample:1, "AAAA",      "2.1" isFigureEquals->false<br/>
     * expample:1, "000",       "2.1" isFigureEquals->true<br/>
     * expample:1, "0000",      "2.1" isFigureEquals->false<br/>
     * expample:2, "0000",      "2.1" isFigureEquals->false<br/>
     * expample:2, "00000",     "2"   isFigureEquals->false<br/>
     * expample:1, "0123.999",  "2.1" isFigureEquals->false<br/>
     * expample:2, "0",         "1"   isFigureEquals->true<br/>
     *
     * @param kind ALPHABETかNUMERICか指定
     * @param value 文字列
     * @param format フォーマット<br/>
     *        整数のみの場合は、整数の桁数を指定する。((ALPHABETの場合は|桁数|がフォーマットになる。))<br/>
     *        $e.g.<br/>
     *            3.2<br/>
     *            3<br/>
     * @return <code>true</code> フォーマットと一致する場合、 <br/>
     *         <code>false</code> フォーマットと一致しない場合。
     */
    public static boolean isFigureEquals(int kind, String value, String format) {

        // Null arguments throw. For NUMERIC, a value that Double cannot parse also throws.
        if (value == null || format == null) {
            // エラー処理
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        }

        boolean integral = false;
        boolean has_decimal = true;

        if(kind == NUMERIC) {

            // 指定された文字列が数字かどうかを判定
            if (!isNumericValue(value)) {
                throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);

            }

            // integral is true when the value contains no '.'; the shape of the value, not of the
            // format, chooses which counts are compared.
            integral = (value.indexOf('.') < 0) ? true: false;
            // Both counts are taken before branching, so a malformed format throws even when the
            // chosen branch would not use the decimal count.
            int integralLength = getLength(INTEGRAL, format);
            int decimalLength = getLength(DECIMAL, format);

            // A -1 decimal count marks a format without '.', so "3" takes the lower branch and
            // "3.0" the upper one.
            has_decimal = (decimalLength == -1)?  false:  true;

            // With an "x.y" format, an integer value matches only when its length is x and y is 0:
            // "123" against "3.0" is true, but against "3.2" it is false. A decimal value must
            // match both parts: "12.5" against "2.1" is true.
            if (has_decimal) {
                // 小数点があり場合

                if (integral) {
                    // numericだが整数の場合

                    if (getIntegralLength(value)==integralLength && decimalLength==0) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    // numericで、かつ小数の場合

                    if (integralLength == getIntegralLength(value) && decimalLength == getDecimalLength(value)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }else {
                // 小数点がない場合
                if (integral) {
                    // 整数の場合
                    if (getIntegralLength(value) == integralLength) {
                        return true;
                    }
                } else {
                    // 小数の場合 (ex. "1.234")たまたま文字列で(ALPAHBET)比較する
                    if (value.length() - 1 == integralLength) {
                        return true;
                    }
                }
            }
        }else if(kind == ALPHABET) {
            // ALPHABETの場合は全体の桁数で判定する

            if ( getLength(TOTAL, format) == value.length()) {
                // For ALPHABET, the format's total (x+y for "x.y") is compared with the raw
                // length, and the content of the value is never checked: "AAA" against "2.1" gives
                // 3 = 3, true.
                return true;
            } else {
                return false;
            }
        } else {
            // 整形不能な場合エラーとして返却
            return false;
        }
        // Reached when a NUMERIC comparison against a format without '.' fails, because those
        // inner branches have no else.
        return false;
    }

    /**
     * 文字列が指定されたフォーマット未満かどうかを判定します。<br/>
     * <br/>
     * @param kind ALPHABETかNUMERICか指定
     * @param value 文字列
     * @param format フォーマット<br/>
     *        整数のみの場合は、整数の桁数を指定する。<br/>
     *        $e.g.<br/>
     *            3.2<br/>
     *            3<br/>
     * @return <code>true</code> フォーマット未満の場合 <br/>
     *         <code>false</code> フォーマット未満でない場合。
     */
    public static boolean isFigureLessThan(int kind, String value, String format) {

        // Same branch structure and exceptions as isFigureEquals, with strict less-than in place
        // of equality.
        if (value == null || format == null) {
            // エラー処理
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        }

        boolean integral = false;
        boolean has_decimal = true;

        if (kind == NUMERIC) {
            // 指定された文字列が数字かどうかを判定
            if (!isNumericValue(value)) {
                throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);

            }

            integral = (value.indexOf('.') < 0)? true: false;
            int integralLength = getLength(INTEGRAL, format);
            int decimalLength = getLength(DECIMAL, format);

            has_decimal = (decimalLength == -1)?  false: true;

            // A decimal value needs both parts strictly shorter: "1.5" against "3.2" is true (1 <
            // 3, 1 < 2), but "1.55" is false. An integer value passes only when the format's
            // decimal part is 0 and its length is below x.
            if (has_decimal) {
                // 小数点もある場合

                if (integral) {
                    // numericだが整数の場合

                    if (getIntegralLength(value) < integralLength && decimalLength == 0) {
                        return true;

                    } else {
                        return false;
                    }
                } else {
                    // 小数の場合

                    if (getIntegralLength(value) < integralLength && getDecimalLength(value) < decimalLength) {
                        return true;

                    } else {
                        return false;
                    }
                }

            } else {
                // 小数点がない場合
                if (integral) {
                    // 整数の場合(mantissaなし)

                    if (getIntegralLength(value) < integralLength) {
                        return true;
                    }
                } else {
                    // 小数の場合 (ex. "1.234")たまたま文字列で比較する
                    if (value.length() - 1 < integralLength) {
                        return true;
                    }
                }
            }
        }else if(kind == ALPHABET) {
            // ALPHABETの場合は全体の桁数で判定する

            if ( getLength(TOTAL, format) > value.length()) {
                // True when the value is strictly shorter than the format total: "AB" against
                // "2.1" gives 2 < 3.
                return true;
            } else {
                return false;
            }
        } else {
            // 整形不能な場合エラーとして返却
            return false;
        }
        return false;
    }

    /**
     * 文字列が指定されたフォーマット以下かどうかを判定します。<br/>
     * <br/>
     * @param kind ALPHABETかNUMERICか指定
     * @param value 文字列
     * @param format フォーマット<br/>
     *        整数のみの場合は、整数の桁数を指定する。<br/>
     *        $e.g.<br/>
     *            3.2<br/>
     *            3<br/>
     * @return <code>true</code> フォーマット以下の場合 <br/>
     *         <code>false</code> フォーマットを超えている場合。
     */
    public static boolean isFigureLessEquals(int kind, String value, String format) {

        if (value == null || format == null) {
            // エラー処理
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        }

        boolean integral = false;
        boolean has_decimal = true;

        if(kind == NUMERIC) {
            if (!isNumericValue(value)) {
                throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);

            }

            integral = (value.indexOf('.') < 0)? true: false;
            int integralLength = getLength(INTEGRAL, format);
            int decimalLength = getLength(DECIMAL, format);

            has_decimal = (decimalLength == -1)?  false: true;

            // This is the inclusive form of the isFigureLessThan branches. "12.5" against "2.1" is
            // true because 2 ≤ 2 and 1 ≤ 1, and "123.5" is false because 3 > 2.
            if (has_decimal) {
                // 小数点が含まれる場合
                if (integral) {
                    // numericだが整数の場合

                    if (getIntegralLength(value) <= integralLength && decimalLength == 0) {
                        return true;

                    } else {
                        return false;
                    }
                } else {
                    // numericで、かつ小数の場合

                    if (getIntegralLength(value) <= integralLength && getDecimalLength(value) <= decimalLength) {
                        return true;

                    } else {
                        return false;
                    }
                }

            } else {
                // 小数点がない場合
                if (integral) {
                    // 整数の場合
                    if (getIntegralLength(value) <= integralLength) {
                        return true;
                    }
                } else {
                    // 小数の場合 (ex. "1.234")たまたま文字列で比較する
                    if (value.length() - 1 <= integralLength) {
                        return true;
                    }
                }
            }
        } else if (kind == ALPHABET){
            // ALPHABETの場合は全体の桁数で判定する
            if ( value.length() <= getLength(TOTAL, format) ) {
                return true;
            } else {
                return false;
            }
        } else {
            // 整形不能な場合エラーとして返却のみ行う
            return false;
        }
        return false;
    }

    /**
     * 文字列が指定されたフォーマットを超過しているかどうかを判定します。<br/>
     * <br/>
     * @param kind ALPHABETかNUMERICか指定
     * @param value 文字列
     * @param format フォーマット<br/>
     *        整数のみの場合は、整数の桁数を指定する。<br/>
     *        $e.g.<br/>
     *            3.2<br/>
     *            3<br/>
     * @return <code>true</code> フォーマットを超過している場合 <br/>
     *         <code>false</code> フォーマットを超過していない場合。
     */
    public static boolean isFigureGreaterThan(int kind, String value, String format) {

        if (value == null || format == null) {
            // エラー処理
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        }

        boolean integral = false;
        boolean has_decimal = true;

        if(kind == NUMERIC) {
            if (!isNumericValue(value)) {
                throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);

            }

            integral = (value.indexOf('.') < 0) ? true: false;
            int integralLength = getLength(INTEGRAL, format);
            int decimalLength = getLength(DECIMAL, format);

            has_decimal = (decimalLength == -1) ?  false:  true;

            // A decimal value needs both parts above the format: "123.456" against "2.1" is true
            // (3 > 2, 3 > 1), but "123.4" is false because its decimal part 1 is not above 1. An
            // integer value is true only when the format's decimal part is 0 and its length
            // exceeds x.
            if (has_decimal) {
                // 小数点が含まれる場合

                if (integral) {
                    // numericだが整数の場合

                    if (getIntegralLength(value) > integralLength && decimalLength == 0) {
                        return true;
                    } else {
                        return false;
                    }

                } else {
                    // numericで、小数の場合

                    if (getIntegralLength(value) > integralLength && getDecimalLength(value) > decimalLength) {
                        return true;
                    } else {
                        return false;
                    }
                }

            } else {
                // 小数点がない場合
                if (integral) {
                    // 整数の場合
                    if (getIntegralLength(value) > integralLength) {
                        return true;
                    }
                } else {
                    // 小数の場合 (ex. "1.234")たまたま文字列で比較する
                    if (value.length() - 1 > integralLength) {
                        return true;
                    }
                }
            }
        } else if (kind == ALPHABET) {
            // ALPHABETの場合は全体の桁数で判定する
            if ( value.length() > getLength(TOTAL, format) ) {
                return true;
            } else {
                return false;
            }
        } else {
            // 整形できない場合はfalseを返却する
            return false;
        }

        // エラー処理
        return false;
    }

    /**
     * 文字列が指定されたフォーマット以上かどうかを判定します。<br/>
     * <br/>
     * @param kind ALPHABETかNUMERICか指定
     * @param value 文字列
     * @param format フォーマット<br/>
     *        整数のみの場合は、整数の桁数を指定する。<br/>
     *        $e.g.<br/>
     *            3.2<br/>
     *            3<br/>
     * @return <code>true</code> フォーマット以上の場合 <br/>
     *         <code>false</code> フォーマット未満の場合。
     */
    public static boolean isFigureGreaterEquals(int kind, String value, String format) {

        if (value == null || format == null) {
            // エラー処理
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        }

        boolean integral = false;
        boolean has_decimal = true;

        if(kind == NUMERIC) {

            // 指定された文字列が数字かどうかを判定
            if (!isNumericValue(value)) {
                throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);

            }

            integral = (value.indexOf('.') < 0) ? true: false;
            int integralLength = getLength(INTEGRAL, format);
            int decimalLength = getLength(DECIMAL, format);

            has_decimal = (decimalLength == -1) ?  false:  true;

            // This is the inclusive form of isFigureGreaterThan. "12.5" against "2.1" is true
            // because both parts are equal, and "100" against "2.0" is true (3 ≥ 2, decimal part
            // 0).
            if (has_decimal) {
                // 小数点が含まれる場合

                if (integral) {
                    // numericだが整数の場合

                    if (getIntegralLength(value) >= integralLength && decimalLength == 0) {
                        return true;
                    } else {
                        return false;
                    }

                } else {
                    // numericで小数の場合

                    if (getIntegralLength(value) >= integralLength && getDecimalLength(value) >= decimalLength) {
                        return true;
                    } else {
                        return false;
                    }
                }

            } else {
                // 小数点がない場合

                if (integral) {
                    // 整数の場合
                    if (getIntegralLength(value) >= integralLength) {
                        return true;
                    }
                } else {
                    // 小数の場合 (ex. "1.234")たまたま文字列で比較する
                    if (value.length() - 1 >= integralLength) {
                        return true;
                    }
                }

            }

        } else if(kind == ALPHABET) {
            // ALPHABETの場合は全体の桁数で判定する

            if ( value.length() >= getLength(TOTAL, format) ) {
                return true;
            } else {
                return false;
            }

        } else {
            // 整形エラーとして処理を抜ける
            return false;
        }

        // エラー時
        return false;
    }

    /**
     * 渡された文字列から整数部の桁数を取得する<br/>
     * @param value 文字列(ex. 1, -1, 1.111, 0.1 ...etc )
     * @return int 整数部の桁数 (ex. value:1 -> 1, value:-1 -> 2)
     * @throws IllegalArgumentException
     */
    private static int getIntegralLength(String value) {

        if (value == null) {
            // エラー処理
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        }

        // 指定された文字列が数字かどうかを判定
        if (!isNumericValue(value)) {
            throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);

        }

        // Counts the characters before the first '.', or the whole string when there is none, so
        // signs and exponent characters are included: "-1" gives 2, "1.111" gives 1, ".5" gives 0.
        if (value.indexOf('.') < 0){
            return value.length();
        } else {
            String str = value.substring(0, value.indexOf('.'));
            return str.length();
        }
    }

    /**
     * 渡された文字列から小数部を取得する<br/>
     * @param value 文字列(ex. 1, -1, 1.111, 0.1 ...etc)
     * @return int 小数点の位の値 (ex. value:1.111 -> 3, value:0.1 -> 1)
     * @throws IllegalArgumentException
     */
    private static int getDecimalLength(String value) {

        if (value == null) {
            // エラー処理
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        }

        // 指定された文字列が数字かどうかを判定
        if (!isNumericValue(value)) {
            throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
        }

        // Counts the characters after the first '.', and 0 when there is none: "1.111" gives 3,
        // "0.1" gives 1, "5." gives 0.
        if (value.indexOf('.') < 0){
            return 0;
        } else {
            String str = value.substring(value.indexOf('.') + 1, value.length());
            return str.length();
        }
    }

    /**
     *
     * 引数で指定した文字列が、電話番号ならばtrueを返します。<br/>
     *
     * @param attr チェック対象の文字列
     * @return true =>  電話番号チェックOK<br/>
     *         false => 電話番号チェックOK以外の時<br/>
     */
    public static boolean isTelNum(String attr) throws IllegalArgumentException {
        if (attr == null) {
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        } else if (attr.equals("")) {
            throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
        }

        // Records whether the previous unit was '-', which is the only state needed to detect two
        // hyphens in a row.
        boolean previousChar = false;

        // 指定された文字列が数字と'-'からのみ構成されているか否か判定
        for (int i = 0; i < attr.length(); i++) {
            // Only ASCII digits and '-' pass, and any full-width digit or space returns false at
            // once. Example: "12-34-56" passes every step, and "12--34" fails at the second '-'.
            if (('0' <= attr.charAt(i) && attr.charAt(i) <= '9') || (attr.charAt(i) == '-')){
                // 連続した'-'は使えない
                if (previousChar == true && attr.charAt(i) == '-'){
                    return false;
                }else if (attr.charAt(i) == '-'){
                    previousChar = true;
                } else  {
                    previousChar = false;
                }
            }else {
                return false;
            }
        }

        // 先頭、もしくは、最後に'-'が来る場合、使用不可
        if ((attr.charAt(0) == '-') || (attr.charAt(attr.length() - 1) == '-')) {
            // A leading or trailing '-' is rejected after the loop, so a lone "-" fails here.
            // charAt(0) cannot go out of range because empty input was rejected earlier.
            return false;
        }

        // No length or grouping rule applies, so a single digit such as "1" is accepted.
        return true;
    }


    /**
     *
     * 引数で指定した文字列が郵便番号ならばtrueを返します。<br/>
     *
     * @param attr チェック対象の文字列
     * @return true => 郵便番号チェックOK<br/>
     *         false =>  郵便番号チェックOK以外の時<br/>
     */
    public static boolean isPostNum(String attr) throws IllegalArgumentException {
        if (attr == null) {
            throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
        } else if (attr.equals("")) {
            throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
        }

        // Exactly eight characters are required before any character is examined.
        if (!(attr.length() == 8 )) {
            return false;
        }

        // 指定された文字列が数字と'-'からのみ構成されているか否か判定
        for (int i = 0; i < attr.length(); i++) {
            if ((('0' <= attr.charAt(i) && attr.charAt(i) <= '9')) || (attr.charAt(i) == '-')) {
                // A '-' is allowed only at index 3, and index 3 must be '-'. With the length fixed
                // at 8, the only accepted shape is three digits, '-', four digits: "123-4567" is
                // true, and "12-34567" is false at index 2.
                if (attr.charAt(i) == '-') {
                    if (!(i == 3)) {
                        return false;
                    }
                }else {
                    if (i == 3) {
                        // 4文字目が"-"以外の文字の場合はfalseを返す
                        return false;
                    }
                }
            }else {
                return false;
            }
        }

        return true;

    }

    /*
     * 日付Validteチェック
     * 日付妥当性を判定する
     * 引数の日付（String）をSimpleDateFomatを利用してDate型オブジェクトに変換する
     * ※変換の際にFormat指定箇所のパーズを利用する
     */
    public static boolean isDate(String value) throws IllegalArgumentException{

        //引数の時点で8桁のチェックを行う
        if(value.length() != 8){
            return false;
        }

        // SimpleDateFormat is lenient by default and rolls an out-of-range month or day into the
        // next unit, so parse only rejects text it cannot read. The range checks below decide
        // whether the date is valid.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        int year;
        int month;
        int date;

        // Any exception raised in this block, including ParseException and the
        // IllegalArgumentException thrown just below, is caught and turned into false.
        try {
            if(dateFormat.parse(value) == null){
                throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
            }

            // The fields are read again from fixed positions, not from the parsed Date, so that
            // lenient rollover cannot hide an invalid month or day.
            year = Integer.parseInt(value.substring(0, 4));
            month = Integer.parseInt(value.substring(4, 6));
            date = Integer.parseInt(value.substring(6, 8));

        } catch(Exception e) {
            return false;
        }

        // Month 00 or 13 is rejected here even though the lenient parser accepted it.
        if(month < 1 || month > 12) {
            return false;
        }

        // Setting the day to 1 keeps the calendar in the requested month (month-1 because Calendar
        // months count from 0), so getActualMaximum gives that month's length. February gives 29
        // in a leap year and 28 otherwise, and day 31 in a 30-day month returns false.
        Calendar cal = Calendar.getInstance();
        cal.set(year, month-1, 1);
        if(date < 1 || date > cal.getActualMaximum(Calendar.DATE)){
            return false;
        }

        // true means an eight-character yyyyMMdd string with a month from 1 to 12 and a day within
        // that month.
        return true;
    }

}
