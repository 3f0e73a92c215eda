/*
 * Converts text between half-width and full-width forms and between katakana and hiragana, using
 * static methods on a class that cannot be instantiated. The width conversions shift printable
 * ASCII by a fixed offset and look kana up in parallel tables, where the same row and column of
 * HANKAKU_KATAKANA, ZENKAKU_KATAKANA and HIRAGANA hold matching characters. The kana conversions
 * add or subtract 0x60 over contiguous Unicode ranges. Every method rejects null with
 * IllegalArgumentException and returns a new empty string for empty input.
 */
package com.belnonex.jcc.util;

/** 文字列変換クラス．<br>
 * 
 * このクラスは，Stringオブジェクトの文字列(半角文字，全角文字)の変換機能を提供します．<br>
 * Webブラウザに，文字の変換を頼るのではなく，開発者の責任において文字の変換(全角，半角,かな)を行える機能が有ってもよい．<br>
 * 例:半角かな でユーザが入力したデータを，全角カナにして出力する．<br>
 * (Java 1.0や一部の OS で，無い機能を補うことになる．)<br>
 */
public class JCCStringConverter {

	//copyright
	static final String COPYRIGHT = "Copyright (c) EXAMPLE CORPORATION 1999";

	// Error message.
	private static final String ERROR_NULL_ARGUNMENT = "Argunment is NULL.";
	
	//半角カナ文字配列
	private static final String[][] HANKAKU_KATAKANA = {
		{"ｧ", "ｨ", "ｩ", "ｪ", "ｫ"}, {"ｬ", "ｭ", "ｮ", "ｯ", "ｰ"}, {"ｱ", "ｵ"},
		{"ﾅ", "ﾆ", "ﾇ", "ﾈ", "ﾉ"}, {"ﾗ", "ﾘ", "ﾙ", "ﾚ", "ﾛ"}, {"ﾏ", "ﾐ", "ﾑ", "ﾒ", "ﾓ"},
		{"ﾔ", "ﾕ", "ﾖ", "ﾝ", "ﾞ", "ﾟ"}, {"ｶ", "ｷ", "ｸ", "ｹ", "ｺ"}, {"ｻ", "ｼ", "ｽ", "ｾ", "ｿ"},
		{"ﾀ", "ﾁ", "ﾂ", "ﾃ", "ﾄ"}, {"ﾊ", "ﾋ", "ﾌ", "ﾍ", "ﾎ"}, {"ｳ", "ﾜ", "ｦ", "ｲ", "ｴ"},
		{"ｶﾞ", "ｷﾞ", "ｸﾞ", "ｹﾞ", "ｺﾞ"}, {"ｻﾞ", "ｼﾞ", "ｽﾞ", "ｾﾞ", "ｿﾞ"}, {"ﾀﾞ", "ﾁﾞ", "ﾂﾞ", "ﾃﾞ", "ﾄﾞ"},
		{"ﾊﾞ", "ﾋﾞ", "ﾌﾞ", "ﾍﾞ", "ﾎﾞ"}, {"ｳﾞ", "ﾜﾞ", "ｦﾞ", "ｲﾞ", "ｴﾞ"}, {"ﾊﾟ", "ﾋﾟ", "ﾌﾟ", "ﾍﾟ", "ﾎﾟ"}, 
		{"｡", "｢", "｣", "､", "･"}
   
	};

	//全角カナ文字配列
	private static final String[][] ZENKAKU_KATAKANA = {
		{"ァ", "ィ", "ゥ", "ェ", "ォ"}, {"ャ", "ュ", "ョ", "ッ", "ー"}, {"ア", "オ"},
		{"ナ", "ニ", "ヌ", "ネ", "ノ"}, {"ラ", "リ", "ル", "レ", "ロ"}, {"マ", "ミ", "ム", "メ", "モ"},
		{"ヤ", "ユ", "ヨ", "ン", "゛", "゜"}, {"カ", "キ", "ク", "ケ", "コ"}, {"サ", "シ", "ス", "セ", "ソ"},
		{"タ", "チ", "ツ", "テ", "ト"}, {"ハ", "ヒ", "フ", "ヘ", "ホ"}, {"ウ", "ワ", "ヲ", "イ", "エ"},
		{"ガ", "ギ", "グ", "ゲ", "ゴ"}, {"ザ", "ジ", "ズ", "ゼ", "ゾ"}, {"ダ", "ヂ", "ヅ", "デ", "ド"},
		{"バ", "ビ", "ブ", "ベ", "ボ"}, {"ヴ", "ヷ", "ヺ", "ヸ", "ヹ"}, {"パ", "ピ", "プ", "ペ", "ポ"}, 
		{"。", "「", "」", "、", "・"}
   
	};

	//ひらがな文字列
	private static final String[][] HIRAGANA = {
		{"ぁ", "ぃ", "ぅ", "ぇ", "ぉ"}, {"ゃ", "ゅ", "ょ", "っ"}, {"あ", "お"},
		{"な", "に", "ぬ", "ね", "の"}, {"ら", "り", "る", "れ", "ろ"}, {"ま", "み", "む", "め", "も"},
		{"や", "ゆ", "よ", "ん"}, {"か", "き", "く", "け", "こ"}, {"さ", "し", "す", "せ", "そ"},
		{"た", "ち", "つ", "て", "と"}, {"は", "ひ", "ふ", "へ", "ほ"}, {"う", "わ", "を", "い", "え"},
		{"が", "ぎ", "ぐ", "げ", "ご"}, {"ざ", "じ", "ず", "ぜ", "ぞ"}, {"だ", "ぢ", "づ", "で", "ど"},
		{"ば", "び", "ぶ", "べ", "ぼ"},{"ゔ"}, {"ぱ", "ぴ", "ぷ", "ぺ", "ぽ"}
	};

	//例外コード全角と半角文字列変換用文字配列
	//ヰ・ヱ(ゐ・ゑ)は半角の"ｲ","ｴ"に置換する
	private static final String[] HANKAKU_KATAKANA2 = {"ｲ","ｴ"};
	/**
	 * Only toNarrow reads these three arrays, and it matches them by index against
	 * HANKAKU_KATAKANA2.
	 */
	private static final String[] ZENKAKU_KATAKANA2 = {"ヰ","ヱ"};
	private static final String[] HIRAGANA2 = {"ゐ","ゑ"};


	/** インスタンスオブジェクトを生成しない．
	 */
	private JCCStringConverter(){
	}



	//半角文字列を全角文字列に変換する
	/**半角文字列を全角文字列に変換する．<br>
	 *
	 * @param target 半角文字列
	 * @return 全角文字列
	 * @exception IllegalArgumentException 不正な引数が指定された場合．
	 */
	public static String toWide(
			String target)
		throws IllegalArgumentException{

		if (target == null) {
			throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
		}
		if (target.equals("")) {
			return new String(target);
		}

		char target_charlist[] = target.toCharArray();
		int len = target_charlist.length;
		StringBuffer buf = new StringBuffer();
		// flag is reset for each character and set when a table lookup appended output, so only
		// unmatched characters reach the copy at the end.
		int flag = 0;
		for (int i = 0; i < len; i++) {
			flag = 0;

			// Chek control charctor.
			if (Character.isISOControl(target_charlist[i])) {
				// Append control.
				buf.append(target_charlist[i]);
			// 半角が0x21〜0x7eのコード配列に有る場合
			} else if (('!' <= target_charlist[i]) && (target_charlist[i] <= '~')) {
				// Adding 0xFEE0 moves '!'..'~' into the Halfwidth and Fullwidth Forms block, e.g.
				// 'A' (0x41) becomes 'Ａ' (0xFF21). The control test runs first, and the space
				// needs its own branch because its full-width form is U+3000.
				buf.append((char) (target_charlist[i] + 0xFEE0));
			} else if (' ' == target_charlist[i]) {
				buf.append('　');
			} else {
				String target_char = String.valueOf(target_charlist[i]);

				// 半角文字配列と全角文字配列の対の文字を検索して置換
				for (int var_i=0; var_i < HANKAKU_KATAKANA.length; var_i++) {
					// Rows 12 to 17 hold two-character strings, which never equal the
					// one-character target_char, so only rows 0 to 11 and 18 can match here;
					// voiced forms come from the row offsets below.
					for (int var_j=0; var_j < HANKAKU_KATAKANA[var_i].length; var_j++) {
						if (target_char.equals(HANKAKU_KATAKANA[var_i][var_j])) {
							// カ行〜ワ行は後続の濁点・半濁点と合わせて1文字にする
							if (var_i >= 7 && var_i <= 11 && i != (len - 1)) {
								// Rows 7 to 11 have their voiced forms five rows down: 'ｶ' at
								// [7][0] followed by 'ﾞ' yields ZENKAKU_KATAKANA[12][0] 'ガ', and
								// i++ skips the mark. The i != len - 1 test above keeps i + 1 in
								// bounds.
								if (target_charlist[i + 1] == 'ﾞ') {
									buf.append(ZENKAKU_KATAKANA[var_i + 5][var_j]);
									i++;
								}else if (target_charlist[i + 1] == 'ﾟ' && var_i == 10) {
									// Only row 10 has semi-voiced forms, seven rows down, so 'ﾊ'
									// then 'ﾟ' gives 'パ'. A 'ﾟ' after any other row is left for
									// the next pass, where row 6 turns it into '゜'.
									buf.append(ZENKAKU_KATAKANA[var_i + 7][var_j]);
									i++;
								}else {
									buf.append(ZENKAKU_KATAKANA[var_i][var_j]);
								}
							}else {
								buf.append(ZENKAKU_KATAKANA[var_i][var_j]);
							}
							flag = 1;
							// break leaves only the inner loop. Later rows are still scanned but
							// append nothing, since each half-width character appears in one row
							// only.
							break;
						}
					}
				}
				// 置換できない文字はそのまま表示
				if (flag == 0) {
					buf.append(target_charlist[i]);
				}
			}
		}

		return buf.toString();
	}

	//全角文字列を半角文字列に変換する
	/**全角文字列を半角文字列に変換する．<br>
	 *
	 * @param target 全角文字列
	 * @return 半角文字列
	 * @exception IllegalArgumentException 不正な引数が指定された場合．
	 */
	public static String toNarrow(
			String target)
		throws IllegalArgumentException{

		if (target == null) {
			throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
		}
		if (target.equals("")) {
			return new String(target);
		}

		char target_charlist[] = target.toCharArray();
		int len = target_charlist.length;
		StringBuffer buf = new StringBuffer();
		int flag = 0;
		for (int i = 0; i < len; i++) {
			flag = 0;
			// Chek control charctor.
			if (Character.isISOControl(target_charlist[i])) {
				// Append control.
				buf.append(target_charlist[i]);
			// 全角が0x21〜0x7eのコード配列に有る場合
			} else if (('！' <= target_charlist[i]) && (target_charlist[i] <= '～')) {
				// Inverse of the shift in toWide: 'Ａ' (0xFF21) minus 0xFEE0 gives 'A' (0x41).
				buf.append((char) (target_charlist[i] - 0xFEE0));
			} else if ('　' == target_charlist[i]) {
				buf.append(' ');
			} else {
				String target_char = String.valueOf(target_charlist[i]);

				// 全角カナ文字配列と半角文字配列の対の文字を検索して置換
				// 全角カナ例外文字を置換
				for (int var_i=0; var_i < ZENKAKU_KATAKANA2.length; var_i++) {
					if (target_char.equals(ZENKAKU_KATAKANA2[var_i])) {
						buf.append(HANKAKU_KATAKANA2[var_i]);
						flag = 1;
						break;
					}
				}
				//ひらがな例外文字を置換
				for (int var_i=0; var_i < HIRAGANA2.length; var_i++) {
					if (target_char.equals(HIRAGANA2[var_i])) {
						buf.append(HANKAKU_KATAKANA2[var_i]);
						flag = 1;
						break;
					}
				}
				//全角カナ文字配列を置換
				for (int var_i=0; var_i < ZENKAKU_KATAKANA.length; var_i++) {
					for (int var_j=0; var_j < ZENKAKU_KATAKANA [var_i].length; var_j++) {
						if (target_char.equals(ZENKAKU_KATAKANA [var_i][var_j])) {
							// Rows 12 to 17 turn one character into two, e.g. 'ガ' at [12][0]
							// becomes "ｶﾞ", so the result can be longer than the input.
							buf.append(HANKAKU_KATAKANA[var_i][var_j]);
							flag = 1;
							break;
						}
					}
				}
				// A katakana hit or an exception hit skips the hiragana search.
				if (flag != 0) continue;
				//ひらがな配列を置換
				for (int var_i=0; var_i < HIRAGANA.length; var_i++) {
					for (int var_j=0; var_j < HIRAGANA[var_i].length; var_j++) {
						if (target_char.equals(HIRAGANA[var_i][var_j])) {
							// HIRAGANA rows share row numbers and column order with the katakana
							// tables but are never longer, so this index is always in range.
							// Hiragana therefore come out as half-width katakana, and 'ゔ' at
							// [16][0] becomes "ｳﾞ".
							buf.append(HANKAKU_KATAKANA[var_i][var_j]);
							flag = 1;
							break;
						}
					}
				}
				// 置換できない文字はそのまま表示
				if (flag == 0) {
					buf.append(target_charlist[i]);
				}
			}
		}

		return buf.toString();
	}

	//カタカナをひらがなに変換する
	/**カタカナをひらがなに変換する．<br>
	 *
	 * @param target カタカナ文字列
	 * @return ひらがな文字列
	 * @exception IllegalArgumentException 不正な引数が指定された場合．
	 */
	public static String toHiragana(
			String target){

		if (target == null) {
			throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
		}
		if (target.equals("")) {
			return new String(target);
		}

		char target_charlist[] = target.toCharArray();
		int len = target_charlist.length;
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < len; i++) {
			// ァからンの範囲を変換
			if (('ァ' <= target_charlist[i]) && (target_charlist[i] <= 'ン') ||
				('ヽ' <= target_charlist[i]) && (target_charlist[i] <= 'ヾ')) {
				// ァ (U+30A1) to ン (U+30F3), and ヽ ヾ, sit 0x60 above their hiragana, e.g. 'ア'
				// U+30A2 becomes 'あ' U+3042. ヴ, ヵ, ヶ, ー and half-width kana fall outside both
				// ranges and are copied unchanged.
				buf.append((char) (target_charlist[i] - 0x60));
			} else {
				buf.append(target_charlist[i]);
			}
		}
		return buf.toString();
	}

	//ひらがなをカタカナに変換する
	/**ひらがなをカタカナに変換する．<br>
	 *
	 * @param target ひらがな文字列
	 * @return カタカナ文字列
	 * @exception IllegalArgumentException 不正な引数が指定された場合．
	 */
	public static String toKatakana(
			String target){

		if (target == null) {
			throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
		}
		if (target.equals("")) {
			return new String(target);
		}

		char target_charlist[] = target.toCharArray();
		int len = target_charlist.length;
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < len; i++) {
			// ぁからんの範囲を変換
			if ((('ぁ' <= target_charlist[i]) && (target_charlist[i] <= 'ん')) ||
				(('ゝ' <= target_charlist[i]) && (target_charlist[i] <= 'ゞ'))) {
				// Reverse of toHiragana: 'あ' U+3042 plus 0x60 gives 'ア' U+30A2. ゔ (U+3094) lies
				// outside the range and stays hiragana.
				buf.append((char) (target_charlist[i] + 0x60));
			} else {
				buf.append(target_charlist[i]);
			}
		}
		return buf.toString();
	}

}
