package com.belnonex.jcc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
* 例外的な日付Utility <br> <br>
*
* yyyy/MM/dd、yyyy.MM.dd等の形式は取り扱いません <br>
* yyyyMMdd または yyyyMMddHHmmss または yyyyMMddHHmmssSSSのフォーマットのみをサポートします <br> <br>
*
* 全てメソッドは static です <br> <br>
*/

public class JCCDateUtil {

	/**
 	* Creator
 	*/
	private JCCDateUtil() {
	}

	private static String errMsgDigits = new String("incompatible digits");
	private static String errMsgChars = new String("incorrect characters");
	private static String errMsgNegative = new String("result < 0");
	private static String errMsgZero = new String("date = 0");

	// Public Methods
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	* 引数で渡ってきた（日時形式）日時に、引数で渡ってきた（整数）日数を加算し、3つのパターンのいずれかで日時形式を返す
	* @param date、引数（String）、日時をString型で受ける、フォーマットは、yyyyMMdd, yyyyMMddHHmmss, yyyyMMddHHmmssSSSの3パターンを扱う
	* @param day、引数（int）、日数
	* @return 引数で渡ってきた日時に、引数で渡ってきた日数分の日を加算した結果をString型で返す
	* 引数で渡ってきた日時が0の場合及び結果がマイナスの値になる場合IllegalArgumentException
	* を投げる
	* 入力フォーマットは、yyyyMMdd, yyyyMMddHHmmss, yyyyMMddHHmmssSSSの3パターンを扱うこのうち、どの種類が渡ってきたかは、渡ってきた引数の文字数でチェックされる（実装時の制限）
	* 加算結果が有効範囲内の日時となった場合の出力フォーマットは、引数 date のフォーマットと同じものになる
	*/
	public static String addDay(String date, int days ){
		// The zero check runs before the format checks. A value shorter than 8 characters throws
		// StringIndexOutOfBoundsException and non-digits throw NumberFormatException, not the
		// messages below.
		if( Integer.parseInt( date.substring(0,8) ) == 0 ){ throw new IllegalArgumentException(errMsgZero); }

		// Integer.parseInt accepts a leading minus sign, so '-' and '.' are refused before any
		// parsing by format.
		if( date.indexOf('-') != -1 || date.indexOf('.') != -1 ){ throw new IllegalArgumentException(errMsgChars); }

		// Only the length picks the format: 8 is yyyyMMdd, 14 is yyyyMMddHHmmss, and 17 is
		// yyyyMMddHHmmssSSS. The result is written in the same pattern.
		int len = date.length();
		//フォーマットチェック
		if( len != 8 && len != 14 && len != 17 ){ throw new IllegalArgumentException(errMsgDigits); }


		Calendar cal 	= transCalendar( date, len );
		SimpleDateFormat sdf = transFormat( len );

		// マイナス判定
		if( (toTimeMinute( date ) + (long) days * 1000 * 60 * 60 * 24) < 0 ){
			// The sum is in milliseconds since the epoch. days is widened to long first: 25 days
			// is 2,160,000,000 ms, which is already past Integer.MAX_VALUE.
			throw new IllegalArgumentException(errMsgNegative);
		}

		// Calendar.add carries into month and year, e.g. 20000228 plus 2 days gives 20000301.
		cal.add( Calendar.DAY_OF_MONTH , days );
		return sdf.format( cal.getTime() );
	}

	/**
	* 引数で渡ってきた（日時形式）日時に、引数で渡ってきた（時刻形式）時間を加算もしくは減算を行い、日時形式で返す
	* @param date、引数（String）、日時をString型で受ける、フォーマットは、yyyyMMdd, yyyyMMddHHmmss, yyyyMMddHHmmssSSSの
	*				3パターンを扱う
	* @param time、引数（String）、時刻をString型で受ける、フォーマットは、HHmmss, HHmmssSSSの2つのパターンを扱う
	* @param add、引数（boolean）、true の場合は渡ってきた時間を加算、false の場合は、渡ってきた時間を減算を行う
	* @return 引数で渡ってきた日時に、添付の時間分を加算または減算した後の日時
	* 引数で渡ってきた日時が0の場合及び減算結果がマイナスの値になる場合IllegalArgumentExceptionを投げる
	* yyyyMMddHHmmssSSS形式の引数を返す場合、さらにそのHHmmssSSSが 24hを越えた場合、他の単位へ繰り上がる
	* 入力フォーマットは、yyyyMMdd, yyyyMMddHHmmss, yyyyMMddHHmmssSSSの3パターンを扱うこのうち、
	* これはどの種類が渡ってきたかは、渡ってきた引数の文字数でチェックされる（実装時の制限）
	* 返す形式は日付と同じ形式
	*/
	public static String addTime(String date, String time, boolean add){

		if( Integer.parseInt( date.substring(0,8)) == 0 ){ throw new IllegalArgumentException(errMsgZero); }

		if( date.indexOf('-') != -1 || time.indexOf('-') != -1 || date.indexOf('.') != -1 || time.indexOf('.') != -1 ){ throw new IllegalArgumentException(errMsgChars); }

		int len = date.length();
		int len2 = time.length();
		//フォーマットチェック
		if( len != 8 && len != 14 && len != 17 ){ throw new IllegalArgumentException(errMsgDigits); }
		// The time must be HHmmss or HHmmssSSS. The fields are not range checked here, so "250000"
		// adds 25 hours.
		if( len2 != 6 && len2 != 9 ){ throw new IllegalArgumentException(errMsgDigits); }

		// date をミリ秒数分に変換(timeと足し算出来るように)
		long dateMillis = toTimeMinute( date );
		// Example: "013005" gives 3,600,000 + 1,800,000 + 5,000 = 5,405,000 ms. Even 99 hours
		// stays within int.
		long timeMillis = Integer.parseInt(time.substring(0,2)) * 1000 * 60 * 60 + Integer.parseInt(time.substring(2,4)) * 1000 * 60 + Integer.parseInt(time.substring(4,6)) * 1000;
		// The SSS part is added as plain milliseconds.
		if( len2 == 9 ){ timeMillis += Integer.parseInt(time.substring(6,9)); }

		// The result keeps the pattern of date. For an 8-digit date the time of day is cut off, so
		// 20000101 plus 235959 still gives 20000101.
		if( add == true ){
			// 加算処理
			if( len == 8 ){
				// 少数以下切捨て
				return toyyyyMMdd(timeMillis + dateMillis);
			} else if( len == 14 ){
				// 少数以下切捨て
				return toyyyyMMddHHmmss(timeMillis + dateMillis);
			}else{
				return toyyyyMMddHHmmssSSS(timeMillis + dateMillis);
			}
		}

		// 減算処理
		// 値が 0 未満になる場合
		if( (dateMillis - timeMillis) < 0 ){
			// A subtraction result before the epoch is refused.
			throw new IllegalArgumentException(errMsgNegative);
		}
		// 少数以下切捨て
		if( len == 8 ){
			return toyyyyMMdd(dateMillis - timeMillis );
		} else if( len == 14 ){
			return toyyyyMMddHHmmss(dateMillis - timeMillis );
		}else{
			return toyyyyMMddHHmmssSSS(dateMillis - timeMillis );
		}
	}

	/**
	* 引数で渡ってきた（日時形式）２つの日時の、日数の差分を返す
	* @param date1、引数（String）、日時をString型で受ける、フォーマットは、yyyyMMdd, yyyyMMddHHmmss, yyyyMMddHHmmssSSSの
	*				3パターンを扱う
	* @param date2、同上
	* @return 引数で渡ってきた日時date1からdate2を減算した場合の日数、分秒の値に関係なく１日づつの差分で返す
	* 		数値はマイナスになる場合もあり
	* 引数で渡ってきた日時が0の場合 IllegalArgumentException を投げる
	* 入力フォーマットは、yyyyMMdd, yyyyMMddHHmmss, yyyyMMddHHmmssSSSの3パターンを扱う
	* 渡ってきたフォーマットの種別をチェックします
	* 先頭8桁(yyyyMMdd)のみを使うので、２つの値のフォーマットが違っても
	* 大丈夫になっている
	*/
	public static int subtractDay(String date1, String date2){
		if( Integer.parseInt( date1.substring(0,8)) == 0){ throw new IllegalArgumentException(errMsgZero); }
		if( Integer.parseInt( date2.substring(0,8)) == 0){ throw new IllegalArgumentException(errMsgZero); }

		if( date1.indexOf('-') != -1 || date2.indexOf('-') != -1 || date1.indexOf('.') != -1 || date2.indexOf('.') != -1 ){ throw new IllegalArgumentException(errMsgChars); }

		int len1 = date1.length();
		int len2 = date2.length();
		//フォーマットチェック

		if( len1 != 8 && len1 != 14 && len1 != 17 ){ throw new IllegalArgumentException(errMsgDigits); }
		if( len2 != 8 && len2 != 14 && len2 != 17 ){ throw new IllegalArgumentException(errMsgDigits); }

		// Only yyyyMMdd is used, so the two arguments may have different lengths.
		String s1 = date1.substring(0,8); // yyyyMMdd
		String s2 = date2.substring(0,8); // yyyyMMdd

		Calendar cal1 	= transCalendar(s1, 8);
		Calendar cal2 	= transCalendar(s2, 8);

		// Both values are parsed at midnight in the default time zone. The difference is divided
		// by 86,400,000 and rounded, so a 23- or 25-hour daylight-saving day still counts as one,
		// e.g. 20000301 minus 20000228 gives 2.
		return (int)Math.round( (double)(cal1.getTime().getTime() - cal2.getTime().getTime()) / (1000*60*60*24) );
	}

	/**
	* 引数で受け取ったミリ秒数分の時間を、yyyyMMdd形式に変換して返す
	* @param timeMillis、引数（long）、ミリ秒単位の時間
	* @return 引数で渡ってきたミリ秒単位の時間を、yyyyMMddのフォーマットで時刻表現した形式で返す
	*/
	public static String toyyyyMMdd(long timeMillis ){
		// フォーマット変換
		SimpleDateFormat sdf = transFormat( 8 );
		// Date型に時間をセット
		Date date = new Date( timeMillis );
		// フォーマット編集後、返り値としてそのまま返す
		return sdf.format( date );
	}
	/**
	* 引数で受け取ったミリ秒数分の時間を、yyyyMMddHHmmss形式に変換して返す
	* @param timeMillis、引数（long）、ミリ秒単位の時間
	* @return 引数で渡ってきたミリ秒単位の時間を、yyyyMMddHHmmssのフォーマットで時刻表現した形式で返す
	*/
	public static String toyyyyMMddHHmmss(long timeMillis ){
		// フォーマット変換
		SimpleDateFormat sdf = transFormat( 14 );
		// Date型に時間をセット
		Date date = new Date( timeMillis );
		// フォーマット編集後、返り値としてそのまま返す
		return sdf.format( date );
	}
	/**
	* 引数で受け取ったミリ秒数分の時間を、yyyyMMddHHmmssSSSの形式に変換して返す
	* @param timeMillis、引数（long）、ミリ秒単位の時間
	* @return 引数で渡ってきたミリ秒単位の時間を、yyyyMMddHHmmssSSSのフォーマットで時刻表現した形式で返す
	*/
	public static String toyyyyMMddHHmmssSSS(long timeMillis ){
		// フォーマット変換
		SimpleDateFormat sdf = transFormat( 17 );
		// Date型に時間をセット
		Date date = new Date( timeMillis );
		// フォーマット編集後、返り値としてそのまま返す
		return sdf.format( date );
	}

	/**
	* 日時を、「ミリ秒表記の時間」に変換して返す
	* @param date、String型の日時、フォーマットは、yyyyMMdd, yyyyMMddHHmmss, yyyyMMddHHmmssSSSの3パターンに
	*			対応 ( フォーマットの検出は、渡ってきた文字列の長さで判断する）
	* @return フォーマット変換した結果、ミリ秒表記の時間
	* 引数で渡ってきた日時が"0"の場合 IllegalArgumentException を投げる
	* 扱う形式は先記の３つのどれかで渡ってくることが条件、渡ってきたフォーマットの種別をチェックする
	*/
	public static long toTimeMinute(String date ){

		if( Integer.parseInt( date.substring(0,8)) == 0 ){ throw new IllegalArgumentException(errMsgZero); }

		if( date.indexOf('-') != -1 || date.indexOf('.') != -1 ){ throw new IllegalArgumentException(errMsgChars); }

		int len = date.length();
		//フォーマットチェック
		if( len != 8 && len != 14 && len != 17 ){ throw new IllegalArgumentException(errMsgDigits); }

		// Returns milliseconds since the epoch, read in the default time zone.
		return transCalendar( date, len ).getTime().getTime();
	}


	/**
	* 引数として渡ってきた日時をチェックする。
	* 渡ってきた文字列が、yyyyMMdd, yyyyMMddHHmmss, yyyyMMddHHmmssSSS, HHmmss, HHmmssSSS のどれか
	* の形式になっているかと、
	* 中身が妥当であるかをチェックする(例 : 99月88日 はエラーを返す)
	* @param date yyyyMMdd, yyyyMMddHHmmss, yyyyMMddHHmmssSSS, HHmmss, HHmmssSSSのいずれか
	* @return
	*  true      妥当な日時
	*  false     フォーマットが不正、または有効値でない
	*/
	public static boolean check(String date ){
		// Unlike the other methods, check reports a bad value by returning false instead of
		// throwing.
		if( date.indexOf('-') != -1 || date.indexOf('.') != -1 ){
			// 不正な形式の場合
			return false;
		}

		int len = date.length();
		// Lengths 6 and 9 are time-only forms, so they are accepted here but not by the arithmetic
		// methods.
		if( len != 8 && len != 14 && len != 17 && len != 6 && len != 9 ){
			// 不正な形式の場合
			return false;
		}

		// For 14 and 17 digits, the date fields are checked, then everything from character 8
		// (HHmmss or HHmmssSSS) through the time route.
		try {
			if( len == 6 || len == 9 ){
				// 時刻形式用のチェックルートを使う

				// チェック処理
				if( len == 9 && Integer.parseInt( date.substring(6,9) ) < 0 ) return false;
				if( Integer.parseInt( date.substring(4,6) ) > 59 || Integer.parseInt( date.substring(4,6) ) < 0 ) return false;
				if( Integer.parseInt( date.substring(2,4) ) > 59 || Integer.parseInt( date.substring(2,4) ) < 0 ) return false;
				if( Integer.parseInt( date.substring(0,2) ) > 23 || Integer.parseInt( date.substring(0,2) ) < 0 ) return false;

				return true; // 問題なし
			}

			// 日付形式以外は不正
			if( len != 8 && len != 14 && len != 17 ) return false;

			// 年月日チェック用に int値生成
			int cYear  = Integer.parseInt( date.substring(0,4) );
			int cMonth = Integer.parseInt( date.substring(4,6) );
			int cDate  = Integer.parseInt( date.substring(6,8) );

			// 年チェック
			if( cYear < 0 ) return false;

			if( cMonth > 12 || cMonth < 1 ) return false;
			if( cDate > 31  || cDate < 1 ) return false;

			// Months with 30 days reject day 31.
			if( cMonth == 4 && cDate == 31 )  return false;
			if( cMonth == 6 && cDate == 31 )  return false;
			if( cMonth == 9 && cDate == 31 )  return false;
			if( cMonth == 11 && cDate == 31 ) return false;

			// 以下２月判定 or 閏年判定
			if( cMonth == 2 && cDate > 29 ) return false;
			// Gregorian leap rule: 1900 has no Feb 29, but 2000 does.
			if( cMonth == 2 && cDate == 29 && cYear % 4 != 0 ) return false;
			if( cMonth == 2 && cDate == 29 && cYear % 100 == 0 && cYear % 400 != 0 ) return false;

			// 8ケタのみの場合はそのままtrue
			if( date.length() == 8 ) return true;
			// 8ケタより多い場合は、yyyyMMdd以降のHHmmss(SSS)をチェックする(再帰で自分自身呼び出し)
			return check( date.substring( 8 ));

		} catch ( NumberFormatException e){
			// Non-digit text, e.g. "2000ab01", ends up here.
			return false;
		} catch (StringIndexOutOfBoundsException e){
			return false;
		}
	}

	// Private Methods
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	//**********************************************************************
	// transCalendar() : transformCalendar
	//		各形式の日付をCalendar型に詰めて返す
	//*********************************************************************
	private static Calendar transCalendar(String date, int dateLength ){
		// フォーマット変換
		SimpleDateFormat sdf = transFormat( dateLength );
		// The calendar uses the default time zone and locale.
		Calendar cal 	= Calendar.getInstance();
		try{
			// SimpleDateFormat is lenient by default, so "20001301" parses as 20010101 instead of
			// failing. Use check() to reject such values.
			cal.setTime(sdf.parse(date));
			return cal;
		}catch(ParseException e){
			throw new IllegalArgumentException(errMsgChars);
		}
	}

	//**********************************************************************
	// transFormat() : transformFormat
	//		日付の桁数に応じたSimpleDateFormatを返す
	//*********************************************************************
	private static SimpleDateFormat transFormat(int dateLength ){
		// A new instance is made on every call, so the static methods never share a
		// SimpleDateFormat, which is not thread-safe. Any length other than 8 or 14 gets the
		// 17-digit pattern.
		SimpleDateFormat sdf = null;
		if( dateLength == 8 ){
			// 8ケタ => yyyyMMdd形式
			sdf = new SimpleDateFormat("yyyyMMdd");
		}else if( dateLength == 14 ){
			// 14ケタ => yyyyMMddHHmmss形式
			sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		}else {
			// その他の形式はyyyyMMddHHmmssSSS形式のみ
			sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		}
		return sdf;
	}

}
