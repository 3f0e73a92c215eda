package com.belnonex.jcc.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * JAVAで提供されるクラスとの差異吸収のためのラッパ。
 * 合理的日付計算ができないなど、不便な点が多い。
 * やり方がいまいちの感じが。。。
 * 和暦-西暦、西暦-和暦変換などの機能が付いている。
 *
 * @see                 JCCJapaneseCalendar
 *
 */
public class JCCWestCalendar extends JCCCalendarCommon
{
    static final String COPYRIGHT =
    "Copyright (c) Sample Corp 1999";

    /**
    * 現在日付を現す、JCCWestCalendarオブジェクトを構築する。
    *
    */
    public JCCWestCalendar()
    {
        // The current date is read in the JST time zone. Calendar months are 0-based, so 1 is
        // added to keep month in the 1 to 12 range.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("JST"),Locale.JAPAN);
        set(c.get(Calendar.YEAR),c.get(Calendar.MONTH)+1,c.get(Calendar.DAY_OF_MONTH));
    }

    /**
    * 西暦（年、月、日）を指定して、JCCWestCalendarオブジェクトを構築する。
    * @param year int : 対象年  例：1998
    * @param  month int : 対象月
    * @param  day int : 対象日
    *
    */
    public JCCWestCalendar(int year, int month, int day)
    {
        set(year,month,day);
    }

    /**
    * 文字列によって指定された西暦を現すJCCWestCalendarオブジェクトを構築する。
    * 文字形式は、"yyyymmdd"を想定している。
    * @param dateString String
    * @exception JCCCalendarException
    *
    */
    public JCCWestCalendar(String dateString) throws JCCCalendarException
    {
        set(dateString);
    }

    /**
    * JCCWestCalendarオブジェクトとして構築された西暦オブジェクト内容を (年、月、日)形式で設定する。
    * @param year int
    * @param month int
    * @param day int
    *
    */
    public void set(int year, int month, int day)
    {
        setYear(year);
        setMonth(month);
        setDay(day);
        // The standard string is yyyymmdd only for four-digit years. Eras are compared against
        // this string, so set() must always keep it in step with the fields.
        setStdString(addZero(year) + addZero(month) + addZero(day));
    }

    /**
    * JCCWestCalendarオブジェクトとして構築された西暦オブジェクト内容を 文字列で設定する。
    * 文字形式は、"yyyymmdd"を想定している。
    * @param dateString String
    * @exception JCCCalendarException
    *
    */
    public void set(String dateString) throws JCCCalendarException
    {
        try
        {
            set( (new Integer(dateString.substring(0,4))).intValue(), (new Integer(dateString.substring(4,6))).intValue(),(new Integer(dateString.substring(6,8))).intValue());
        }
        catch (NumberFormatException | StringIndexOutOfBoundsException e)
        {
            throw new JCCCalendarException("西暦のFormatが違います:" + dateString);
        }
    }

    /**
    * オブジェクト内容を、和暦で書き出す。
    * 和暦文字に続く年は2ケタ表記となる。
    * The year on after the Japanese calendar letter becomes the 2 character display at all times.
    * 
    * @return String 
    * @exception JCCCalendarException
    *
    */
    public String toJapaneseCalendar() throws JCCCalendarException
    {
        return this.toJapaneseCalendar(this.getYear(), this.getMonth(), this.getDay(), this.getStdString());
    }
    
    /**
     * オブジェクト内容を、和暦で書き出す。
     * 和暦文字に続く年は2ケタ表記となる。
     * The year on after the Japanese calendar letter becomes the 2 character display at all times.
     * 
     * @param y int
     * @param m int
     * @param d int
     * @param std String
     * @return String 
     * @exception JCCCalendarException
     *
     */
    private String toJapaneseCalendar(int y, int m, int d, String std) throws JCCCalendarException 
    {
        char eraSymbol;
        String year = null;
        String month = null;
        String day = null;
        if(!(this.isExistDay(y, m, d)))
        {
            throw new JCCCalendarException("存在しない西暦を変換しようとしました :" + y + "/" + m + "/" + d);
        }
        int i = 0;
        // 指定日より後に始まる最初の元号を探し、その直前の元号を採用する
        for (; i < JA_CAL_SYMBOL.length; i++)
        {
            // A plain string comparison orders dates correctly here because both sides are
            // zero-padded yyyymmdd digits.
            if ((JCCCalendarCommon.WE_CAL_STANDARD_DATE[i].compareTo(std)) > 0)
            {
                if (i == 0)
                {
                    throw new JCCCalendarException("明治以前の西暦は変換できません :" + y + "/" +m + "/" +d);
                }
                else
                {
                    break;
                }
            }
        }
        // If no era starts after the date, the loop ends with i equal to the array length, so the
        // last era is used.
        eraSymbol = JA_CAL_SYMBOL[i-1];
        // The era year is counted from 1. An era starting in 2000 gives year 04 for 2003.
        year = this.addZero(y - (new Integer(JCCCalendarCommon.WE_CAL_STANDARD_DATE[i-1].substring(0,4))).intValue() + 1);
        month = this.addZero(m);
        day = this.addZero(d);
        return eraSymbol + year + month + day;
    }

    /**
    * オブジェクト内容を、指定された区切り文字により設定する。
    *
    * @param yearDelim : 年の後に付加される文字
    * @param  monthDelim : 月の後に付加される文字
    * @param  dayDelim : 日の後に付加される文字
    * @return String
    *
    */
    public String toString(String yearDelim, String monthDelim, String dayDelim)
    {
        // Fields are not zero-padded here, so March prints as 3.
        return (getYear() + yearDelim + getMonth() + monthDelim + getDay() + dayDelim);
    }

    /**
    * JCCWestCalendarオブジェクトとして構築された西暦オブジェクトが西暦に存在する日付かどうか判定する。
    *
    * @return boolean
    *
    */
    public boolean isExistDay()
    {
        return this.isExistDay(getYear(), getMonth(), getDay());
    }

    /**
    * 指定された西暦が西暦に存在する日付かどうか判定する。
    *
    * @param year int
    * @param month int
    * @param day int
    * @return boolean
    *
    */
    public boolean isExistDay(int year, int month, int day)
    {
        // GregorianCalendar is lenient, so 2001/2/30 rolls over to 2001/3/2. Reading the fields
        // back and comparing them detects any date that does not exist.
        GregorianCalendar c = new GregorianCalendar(year, month-1, day);
        if ( (c.get(Calendar.YEAR) != year) | (c.get(Calendar.MONTH) != month-1) | (c.get(Calendar.DAY_OF_MONTH) != day) )
        {
            return false;
        }
        return true;
    }

    /**
    * 年、月、日の表記の際、1桁の数値の時は、10との比較の関係から、その数値の前にゼロを挿入する。
    * @param val int
    * @return String
    *
    */
    private String addZero(int val)
    {
        Integer iWork = null;
        iWork = new Integer(val);
        if (val < 10)
        {
            return ('0' + iWork.toString());
        }
        return iWork.toString();
    }

}
