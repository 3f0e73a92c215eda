/*
 * Provides static helpers that find and replace substrings, strip half-width and full-width
 * blanks, and pad or cut strings and integers to a fixed number of chars. replaceAll builds its
 * result from the non-overlapping positions that searchAll returns, and the string fixed-length
 * methods pad on the right through appendChar. Lengths are counted in Java chars, not display
 * columns. Null or otherwise rejected arguments raise IllegalArgumentException, while integers too
 * wide for their field raise NumberFormatException.
 */
package com.belnonex.jcc.util;

import java.util.Vector;

/**文字列操作クラス．<br>
 */
public class JCCStringHandler {

	//copyright
	static final String COPYRIGHT = "Copyright (c) EXAMPLE CORPORATION 1999";

	// Error message.
	private static final String ERROR_NULL_ARGUNMENT    = "Argunment is NULL.";
	private static final String ERROR_INVALID_ARGUNMENT = "Argunment is invalid.";

	private static final int CHARTYPE_NARROWONLY = 0;	// 半角のみで構成されている
	private static final int CHARTYPE_WIDEONLY = 1;		// 全角のみで構成されている

/** インスタンスオブジェクトを生成しない．
 */
  private JCCStringHandler() {
  }


/**
 * 文字列内に特定文字(列)が出現する位置を配列で返す。
 *
 * 配列の各要素は、出現する各特定文字の位置を表す。
 *
 * 前提：target,key は有効なStringオブジェクトでかつ長さ１以上であること。
 *
 * @param  target 対象バッファー
 * @param  key    キー文字列
 * @return 特定文字列キーが出現する位置を表す配列
 * @exception IllegalArgumentException 不正な引数が指定された場合．
 */
  public static int[] searchAll (String target, String key)
  					throws IllegalArgumentException {

	  	if (!(target != null && key != null)){
		    throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
		}

		if (target.length() == 0 || key.length() == 0){
		    throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
		}

		Vector vAryResult = new Vector();
		int targetLength = target.length();
		int keyLength = key.length();
		int index = 0;
		// Each search resumes at index + keyLength, so matches never overlap: "aaaa" with key "aa"
		// yields {0, 2}, not {0, 1, 2}. Positions come out ascending, and the array is empty when
		// key is absent.
		for (int i=0; i < targetLength; i = index + keyLength) {
			index = target.indexOf(key,i);
			if (index < 0){
				break;
			}
			vAryResult.addElement(new Integer(index));
		}
		int aryResult[] = new int[vAryResult.size()];
		for (int i=0; i< vAryResult.size(); i++) {
			aryResult[i] = ((Integer)vAryResult.elementAt(i)).intValue();
		}
		return aryResult;

  }   // searchAll


/**文字列置換．<br>
 * 指定されたターゲット文字列で最初に現われる置換対象文字列を置き換え後の文字列に置き換えた文字列をコンストラクトします。
 * 前提：target,key は有効なStringオブジェクトでかつ長さ１以上であること。<br>
 * @param  target バッファー
 * @param  key    対象文字列
 * @param  aft    置き換え後の文字列
 * @return 置換後の文字列
 * @exception IllegalArgumentException 不正な引数が指定された場合．
 */
  public static String replace(String target, String key, String aft)
  							throws IllegalArgumentException{
	if (!(target != null && key != null && aft != null)){
	    throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
	}

	if (target.length() == 0 || key.length() == 0){
	    throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
	}


	// Only the first occurrence is replaced, e.g. "abcabc", "b", "X" gives "aXcabc". An empty aft
	// deletes the occurrence, and no match returns a copy of target.
	int index = target.indexOf(key);
	if (index < 0){
		return new String(target);
	}
	StringBuffer sb = new StringBuffer(target.substring(0,index));
	sb.append(aft);
	sb.append(target.substring(index+key.length()));
	return sb.toString();

  }   // replace


/** 文字列置換．<br>
 * このメソッドは指定されたターゲット文字列の指定された位置以降で最初に現われる置換対象文字列を置き換え後の文字列に置き換えた文字列をコンストラクトします。
 * 戻り値は String オブジェクトです。
 * 前提：target,key は有効なStringオブジェクトでかつ長さ１以上であること。<br>
 * @param  target ターゲット文字列
 * @param  key 対象文字列
 * @param  aft 置き換え後の文字列
 * @param  start_pos 置き換え開始位置
 * @return 置換後の文字列
 * @exception IllegalArgumentException 不正な引数が指定された場合．
 */
  public static String replace(String target, String key, String aft, int start_pos)
  						throws IllegalArgumentException{
	if (!(target != null && key != null && aft != null)){
	    throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
	}

	if (target.length() == 0 || key.length() == 0){
	    throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
	}

	// A start_pos equal to the length passes this check and finds nothing; a negative start_pos
	// searches from 0, as String.indexOf does.
	if (start_pos > target.length()) {
		throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
	}

	int index = target.indexOf(key,start_pos);
	if (index < 0){
		return new String(target);
	}
	// Text before start_pos is kept as it is: "abcabc", "b", "X", 2 finds index 4 and returns
	// "abcaXc".
	StringBuffer sb = new StringBuffer(target.substring(0,index));
	sb.append(aft);
	sb.append(target.substring(index+key.length()));
	return sb.toString();

  }   // replace


/** 文字列置換．<br>
 * 指定されたターゲット文字列に含まれる置換対象文字列を、置き換え後の文字列で残らず置換した String オブジェクトをコンストラクトします。
 * 前提：target,key は有効なStringオブジェクトでかつ長さ１以上であること。<br>
 * @param  target ターゲット文字列
 * @param  key 対象文字列
 * @param  aft 置き換え後の文字列
 * @return 置換後の文字列
 * @exception IllegalArgumentException 不正な引数が指定された場合．
 */
  public static String replaceAll(String target, String key, String aft)
  						throws IllegalArgumentException{
	if (!(target != null && key != null && aft != null)){
	    throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
	}

	if (target.length() == 0 || key.length() == 0){
	    throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
	}


	// 検索文字列が出現する位置を特定する．
	int indexArray[] = JCCStringHandler.searchAll(target, key);


	if (indexArray.length == 0){
		return new String(target);
	}

	// Positions come from the original target, so an aft that contains key is not replaced again.
	StringBuffer sb = new StringBuffer();
	int befIndex = 0;
	int i = 0;
	// Every pass but the last appends aft and the text between this match and the next, then moves
	// befIndex to the next match, so the leading substring adds text only on the first pass. For
	// "a-b-c", "-", "+" the positions are {1, 3}: pass 0 adds "a", "+", "b" and sets befIndex to
	// 3; pass 1 adds "", "+", "c", giving "a+b+c". Non-overlapping matches keep indexArray[i] +
	// key.length() at or below indexArray[i + 1].
	for (i=0; i < indexArray.length; i++) {
		if (i >= indexArray.length -1){
			// レコード中，最後のindex値
			sb.append(target.substring(befIndex,indexArray[i]));
			sb.append(aft);
			sb.append(target.substring(indexArray[i]+key.length()));
			break;
		}
		sb.append(target.substring(befIndex,indexArray[i]));
		sb.append(aft);
		sb.append(target.substring(indexArray[i]+key.length(),indexArray[i+1]));
		befIndex = indexArray[i+1];
	}
	return sb.toString();

  }   // replaceAll


/**
 * このメソッドは文字列の後方にある空白を削除した文字列をコンストラクトします。
 * @param  target 文字列
 * @return 文字列の後方から空白を削除した文字列
 * @exception IllegalArgumentException 不正な引数が指定された場合．
 */
  public static String trimTail(String target)
  						throws IllegalArgumentException{

	if (target == null){
	    throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
	}

	if (target.length() == 0){
	    throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
	}

	char ch;
	// 半角・全角スペースも削除する
	int i;
	for (i=target.length()-1;i>=0;i--) {
		ch = target.charAt(i);
		if ((ch > ' ') && (ch != '　')) break;
	}
	return target.substring(0,i+1);

  }   // trimTail

/**
 * このメソッドは文字列の前方にある空白を削除した文字列をコンストラクトします。
 * @param  target 文字列
 * @return 文字列の前方から空白を削除した文字列
 * @exception IllegalArgumentException 不正な引数が指定された場合．
 */
  public static String trimHead(String target)
  						throws IllegalArgumentException{
	if (target == null){
	    throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
	}

	if (target.length() == 0){
	    throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
	}


	char ch;
	// 半角・全角スペースも削除する
	int i = 0;
	for(i=0;i<target.length();i++) {
		ch = target.charAt(i);
		if ((ch > ' ') && (ch != '　')) break;
	}
	// An all-blank string leaves i equal to the length, so substring(i) returns "".
	return target.substring(i);

  }   // trimHead


/**文字列を固定長に成形．<br>
 * 指定された文字列が引数で指定した文字数となるように成形します。
 * 不足分は，半角文字列なら半角空白，全角文字列なら全角空白で埋めます。
 * 前提：length >= 1, 半角文字と全角文字の混在は不可
 *
 * @param  target ターゲット文字列
 * @param  length 指定文字数
 * @return フォーマット文字列
 * @exception IllegalArgumentException 不正な引数が指定された場合．
 */
  public static String toFixedLengthString(String target, int length)
  						throws IllegalArgumentException{


	if (target == null){
	    throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
	}

	if (target.length() == 0 || length < 1){
	    throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
	}

	int nn = target.length();
	int target_conti_char = 0;
	// The character class is decided before lengths are compared. A string that JCCStringChecker
	// treats as neither narrow nor wide is therefore rejected even when it already has the
	// requested length, and the narrow test is tried first.
	if (JCCStringChecker.isNarrowChar(target)) {
		target_conti_char = CHARTYPE_NARROWONLY;
	} else
		if (JCCStringChecker.isWideChar(target)) {
			target_conti_char = CHARTYPE_WIDEONLY;
		} else
			throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
	String cf = new String("");
	if (nn > length)
		cf = target.substring(0, length);
	else
		if (nn < length) {
			int n0 = length - nn;
			char space;
			if (target_conti_char == CHARTYPE_NARROWONLY)
				space = ' ';
			else
				space = '　';
			// n0 is the shortfall: "abc" with length 5 gives n0 = 2 and "abc  ". A longer target
			// is cut to its first length chars.
			cf = appendChar(target,n0,space);
		} else
			if (nn == length)
				cf = target;
	return cf;
  }   // toFixedLengthString


  /**
   * Appends n0 copies of ch to the end of target. Every caller passes a positive n0; zero or less
   * would add nothing.
   */
  private static String appendChar(String target,int n0,char ch){
	StringBuffer sb = new StringBuffer(target);
	for (int i=0; i < n0; i++)
		sb.append(ch);
	return sb.toString();
  }

/**
 * このメソッドは文字列を固定長に成形します。不足分は指定文字で埋めます。
 * @param target ターゲット文字列
 * @param length 指定文字数
 * @param base_char 埋める文字
 * @return 指定された文字列（固定長に成形されたもの）
 * @exception IllegalArgumentException 不正な引数が指定された場合．
 */
  public static String toFixedLengthString(String target, int length, char base_char)
  							throws IllegalArgumentException{

	  if (target == null){
		    throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
		}

	  if (target.length() == 0 || length < 1){
		    throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
		}


	  String cf = new String("");
	  int nn = target.length();
	  if (nn > length)
			cf = target.substring(0, length);
	  else
			if (nn < length) {
				int n0 = length - nn;
				// This overload does no character-class check, and padding goes on the right:
				// "12", 5, '0' gives "12000", not "00012".
				cf = appendChar(target,n0,base_char);
			} else
				if (nn == length)
					cf = target;

	  return cf;
  }


/**文字列を半角文字固定長に成形．<br>
 * 指定された文字列が半角文字のみからなる場合，引数で指定した文字数に成形します。
 * 不足分は半角空白で埋め，超過分は切り捨てます。
 * 前提：length >= 1, 半角文字だけで構成されていること
 *
 * @param target ターゲット文字列
 * @param length 文字数
 * @return 文字列（指定した文字数に成形されているもの）
 * @exception IllegalArgumentException 不正な引数が指定された場合．
 */
  public static String toFixedLengthNarrow(String target, int length)
  						throws IllegalArgumentException{
	if (target == null){
	    throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
	}

	if (target.length() == 0 || length < 1){
	    throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
	}

	if (! JCCStringChecker.isNarrowChar(target)) {
		throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
	}
	String cf = new String("");
	int nn = target.length();
	if (nn > length)
		cf = target.substring(0, length);
	else
		if (nn < length) {
			int n0 = length - nn;
			cf = appendChar(target,n0,' ');
		} else
			if (nn == length)
				cf = target;

	return cf;
  }


/**文字列を全角文字固定長に成形．<br>
 * 指定された文字列が全角文字のみからなる場合，引数で指定した文字数に成形します。 <br>
 * 不足分は全角空白で埋め，超過分は切り捨てます。<br>
 * 前提：length >= 1, 全角文字だけで構成されていること<br>
 * @param  target ターゲット文字列
 * @param  length 文字数
 * @return 所望した長さの全角文字列
 * @exception IllegalArgumentException 不正な引数が指定された場合．
 */
  public static String toFixedLengthWide(String target, int length)
  					throws IllegalArgumentException{

	  if (target == null){
		    throw new IllegalArgumentException(ERROR_NULL_ARGUNMENT);
		}

	  if (target.length() == 0 || length < 1){
		    throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
		}


	  if (! JCCStringChecker.isWideChar(target)) {
			throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
		}
		String cf = new String("");
		int nn = target.length();
		if (nn > length)
			cf = target.substring(0, length);
		else
			if (nn < length) {
				int n0 = length - nn;
				cf = appendChar(target,n0,'　');
			} else
				if (nn == length)
					cf = target;
		return cf;
  }   // toFixedLengthWide


/**数値を固定長の文字列に成形．<br>
 * 数値の絶対値を，指定した桁数になるよう先頭を0で埋めた文字列にします。符号は付加しません。
 *
 * @param  num 対象数値
 * @param  siz 整数部のサイズ
 * @return 文字列
 * @exception NumberFormatException 数値が指定桁数に収まらない場合．
 * @exception IllegalArgumentException 不正な引数が指定された場合．
 */
  public static String toFixedLengthInt(int num, int siz)
  				throws NumberFormatException, IllegalArgumentException{

	  if (siz < 1){
		    throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
	  }
	  boolean plus = true;
		if (num < 0)
			plus = false;

		// Stripping the '-' from the text, instead of using Math.abs, keeps Integer.MIN_VALUE
		// working: its digits "2147483648" are still produced.
		String ptn = Integer.toString(num);
		if (! plus ) {
			ptn = ptn.substring(1);
		}

		// Only digits count toward siz: (-42, 5) gives "00042" with no sign, while (12345, 3)
		// throws.
		if (ptn.length() > siz) {
			throw new NumberFormatException(ERROR_INVALID_ARGUNMENT);
		}

		int nPat = siz - ptn.length();
		if (nPat > 0) {
			StringBuffer sb = new StringBuffer("");
			for (int i =0 ; i < nPat; i++) {
				sb.append('0');
			}
			ptn = sb.toString() + ptn;
		}
		return ptn;

  }   // toFixedLengthInt


/**数値文字列整形．<br>
 * このメソッドは引数num をinteger として、符号付きでフォーマットした文字列を得ます。
 *
 * @param  num 対象数値
 * @param  siz 整数部のサイズ
 * @return 数値文字列
 * @exception NumberFormatException 数値フォーマット関連例外
 * @exception IllegalArgumentException 不正な引数が指定された場合．
 */
  public static String toFixedLengthIntSign(int num, int siz)
  		throws NumberFormatException, IllegalArgumentException{
	  if (siz < 1){
		    throw new IllegalArgumentException(ERROR_INVALID_ARGUNMENT);
	  }

	  String ptn = Integer.toString(num);
	  int nchr = ptn.length();
	  if (num >= 0) {
			// nchr reserves one place for the sign, either the '-' already in the text or a '+'
			// added later. (42, 5) gives nchr 3 and passes; (123, 3) gives 4 and throws.
			nchr += 1;
		}
	  if (nchr > siz) {
			throw new NumberFormatException(ERROR_INVALID_ARGUNMENT);
		}


		boolean plus = true;
		if (num < 0) {
			plus = false;
		}
		if (!plus) {
			ptn = ptn.substring(1);
		}
		int nPat = siz - ptn.length();
		if (nPat > 0) {
			StringBuffer sb = new StringBuffer("");
			if (!plus)
				sb.append("-");
			else
				sb.append("+");

			// Once the check passes, nPat is at least 1, so the sign always leads, and i starts at
			// 1 to leave its place. (42, 5) gives "+" plus "00" plus "42", i.e. "+0042"; (-7, 3)
			// gives "-07"; zero is signed '+'.
			for (int i = 1; i < nPat; i++) {
				sb.append('0');
			}
			ptn = sb.toString() + ptn;
		}

		return ptn;

  }   // toFixedLengthIntSign

}
