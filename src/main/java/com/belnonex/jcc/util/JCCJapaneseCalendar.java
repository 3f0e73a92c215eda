/*
 * Holds one Japanese-calendar date as an upper-cased era symbol plus year, month and day, all kept
 * through the inherited setters together with a standard string made of the symbol and the three
 * two-digit fields. It converts that date to a western yyyyMMdd string by taking the era's western
 * start year from the inherited tables and adding the era year minus one. The conversion first
 * checks that the date exists. That check passes only if the yymmdd part falls inside the era's
 * begin/end pair and the resulting western date exists according to JCCWestCalendar.
 */
package com.belnonex.jcc.util;

public class JCCJapaneseCalendar extends JCCCalendarCommon {

    static final String COPYRIGHT = "Copyright (c) SAMPLE VENDOR 1999";

    //和暦の元号を表す記号（大文字で保持）
    private char jaSymbol;

    //***************************************************************
    ///////////////////////////////////////////////////////////////////
    //  private
    //////////////////////////////////////////////////////////////////
    //***************************************************************

    /**
    * 元号を表わす記号から西暦への変換メソッド。
    */
    private String toWestCalendar(char symbol,int year,int month,int day,String stdString)
    throws JCCCalendarException{
        // 変数の初期化
        int      calYear  = 0;


        // 存在する和暦かどうか
        if( !isExistDay() ){
            // The check uses the instance's own fields, not the parameters, so this method must
            // only be called with the values held by this object.
            throw new JCCCalendarException(
                "存在しない和暦を変換しようとしました :"+symbol+year+"/"+month+"/"+day);
        }

		// WE_CAL_STANDARD_DATE and JA_CAL_SYMBOL are read with the same index, so each era must
		// sit at the same position in both tables. Era year 1 is the start year itself: an entry
		// starting with 2000 and year 5 gives 2004. An unknown symbol never gets here, because the
		// existence check fails first.
		for( int i=0; i< WE_CAL_STANDARD_DATE.length;i++){
			if( symbol == JA_CAL_SYMBOL[i] ){
				calYear =  year  + (new Integer(WE_CAL_STANDARD_DATE[i].substring( 0, 4 ))).intValue() -1;
				break;
			}
		}

        // フォーマット合わせ 19990201 のように
        String yearString  = addZero(calYear);
        // The month and day are padded to two digits, so 1999, 2, 1 gives 19990201.
        String monthString = addZero(month);
        String dayString   = addZero(day);

        return (yearString + monthString + dayString );

    }

    //***************************************************************
    ///////////////////////////////////////////////////////////////////
    //  public
    //////////////////////////////////////////////////////////////////
    //***************************************************************

    /*****************************
     * コンストラクタ
     *****************************/
    public JCCJapaneseCalendar(char symbol, int year, int month, int day)
    throws JCCCalendarException{

        //メンバにセットする
        set(symbol,year,month, day);
    }

    /**
     * Expects the symbol followed by yymmdd, 7 characters in all. Shorter input throws
     * JCCCalendarException, as non-digits do.
     */
    public JCCJapaneseCalendar(String gyymmdd) throws JCCCalendarException{
        set(gyymmdd);
    }

    /**
     * Nothing is validated here. For example, 'h', 11, 2, 1 stores the symbol 'H' and the standard
     * string "H110201", which isExistDay later checks.
     */
    public void set(char symbol, int year, int month, int day){

        //大文字で保持する
        jaSymbol = Character.toUpperCase(symbol);

        setYear(year);
        setMonth(month);
        setDay(day);

        setStdString(jaSymbol + addZero(year) + addZero(month) + addZero(day));
    }

    public void set(String gyymmdd) throws JCCCalendarException{

        // The string is read as fixed positions: the symbol at 0, then yy, mm and dd at 1-3, 3-5
        // and 5-7. Characters after the seventh are ignored, and an empty string fails at charAt
        // and is reported the same way as a bad format.
        try{
            set( gyymmdd.charAt(0),
                 ( (new Integer( gyymmdd.substring(1,3))).intValue() ),
                ( (new Integer( gyymmdd.substring(3,5))).intValue() ),
                ( (new Integer( gyymmdd.substring(5,7))).intValue() )
            );
        }catch(NumberFormatException | StringIndexOutOfBoundsException e){
            throw new JCCCalendarException("和暦のFormatが違います:"+gyymmdd);
        }


    }

    // 西暦のyyyymmddを返す
    public String toWestCalendar() throws JCCCalendarException{
        return toWestCalendar(jaSymbol, getYear(), getMonth(), getDay(),getStdString() );
    }


    // 「和」の記号、年、月、日から、spをはさんだ文字列を返す
    public String toString(String ys, String ss, String ms, String ds){

        // The numbers are not padded, so symbol H, 11, 2, 1 with separators "", "/", "/", "" gives
        // "H11/2/1". ys goes between the symbol and the year.
        return  jaSymbol + ys+getYear() + ss+getMonth() + ms+ getDay() + ds;
    }
    // 漢字「和」の記号、年、月、日から、spをはさんだ文字列を返す
    public String toCcString(String ys, String ss, String ms, String ds){

        // If no era matches the symbol, ccStr stays null and the concatenation starts with the
        // text "null".
        String ccStr = null;
        for(int i=0;i<JA_CAL_SYMBOL.length;i++){
            if(jaSymbol==JA_CAL_SYMBOL[i]){
                ccStr=JA_CAL_CHINESE_CHARACTOR[i];
                break;
            }
        }
        return  ccStr + ys+getYear() + ss+getMonth() + ms+ getDay() + ds;
    }

    // 和暦記号を返す
    public char getSymbol(){
        return jaSymbol;
    }


    public boolean isExistDay(){
        return isExistDay(jaSymbol,getYear(),getMonth(),getDay(),getStdString());
    }

    /**
     * The year parameter is overwritten with the western year before the day check.
     */
    private boolean isExistDay(char symbol, int year, int month, int day, String stdString){
        // 和暦（元号）が元号テーブルで存在しない日を指定されたかどうかの判定
        if( !isExistJaCal( stdString) ) return false;

		for( int i=0; i< WE_CAL_STANDARD_DATE.length;i++){
			if( symbol == JA_CAL_SYMBOL[i] ){
				year =  year  + (new Integer(WE_CAL_STANDARD_DATE[i].substring( 0, 4 ))).intValue() -1;
				break;
			}
		}

        // 西暦を作って、その存在判定
        JCCWestCalendar we = new JCCWestCalendar();


        // Month lengths and leap years are checked by JCCWestCalendar against the western year
        // just computed.
        if( !we.isExistDay(year,month,day) ){
            return false;
        }
        return true;

    }

    // 和暦（元号）が元号テーブルで存在する日を指定されたかどうか
    private boolean isExistJaCal(String gyymmdd){
        // Both values start at -1, so a symbol missing from JA_CAL_SYMBOL makes the method return
        // false.
        int beginCmp = -1;
        int endCmp =   -1;
        String key = gyymmdd.substring(1);
        // JA_CAL_STANDARD_DATE holds one begin/end pair per era, so the pair at i and i+1 belongs
        // to symbol i/2. The yymmdd key is compared as a string, and both ends are included. There
        // is no break, so if a symbol appears more than once, the last match wins.
        for(int i=0;i<JA_CAL_STANDARD_DATE.length;i=i+2){
            if( gyymmdd.charAt(0) == JA_CAL_SYMBOL[i/2] ){
                beginCmp=key.compareTo( JA_CAL_STANDARD_DATE[i]   );
                endCmp  = key.compareTo( JA_CAL_STANDARD_DATE[i+1] );
            }
        }
        if( beginCmp >= 0 && endCmp <= 0 ) return true; else return false;
    }

    // 10未満の数値の先頭に'0'を付けて2桁にする
    private String addZero(int no)
    {
        // Only values below 10 get a leading '0'. For example, 7 gives "07", while 11 and 1999
        // stay as they are.
        Integer i = null;
        String	str = null;
        i = new Integer(no);
        if( no < 10 )
        {
            StringBuffer sb = new StringBuffer();
            sb.append('0');
            sb.append(i.toString());
            str = sb.toString();
        }
        else
        {
            str = i.toString();
        }
        return str;
    }

    /**
     * This returns the inherited jaNewCalSymbol, not the symbol held by this object; getSymbol
     * returns that one.
     */
    public char getJaCalSymbol(){
        return jaNewCalSymbol;
    }

    public String getJaNewCalChineseCharactor(){
        return jaNewCalChineseCharactor;
    }

}
