/*
 * Builds static era tables once, when the class loads: a mark character, a kanji name and a
 * Western start date (yyyyMMdd) per era, plus an era-form start and end per era. The static block
 * calls read() to load JCCCompo.properties from the classpath. If the resource is missing, four
 * fixed eras are used. Otherwise there is one era per JCCCalendarCommon.start_<mark> key: the eras
 * are sorted by start date, each is paired with its kanji_<mark> key, and each end is derived from
 * the following era's start. The latest era becomes jaNewCalSymbol and jaNewCalChineseCharactor.
 * Instances only hold a year, month, day and standard string that callers set.
 */
package com.belnonex.jcc.util;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * JCCカレンダ（抽象クラス）。
 */

public abstract class JCCCalendarCommon {
    static final String COPYRIGHT = "Copyright (c) Example Corp. 2003";
    /**
     *日本語カレンダの半角文字・記号の配列です。
     */
    public static char JA_CAL_SYMBOL[];

    /**
     * 日本語カレンダの漢字配列です。
     */
    public static String JA_CAL_CHINESE_CHARACTOR[];

    /**
     *西暦の標準日付文字列の配列です。
     */
    public static String WE_CAL_STANDARD_DATE[];

    /**
     *和暦の標準日付文字列の配列です。
     */
    public static String JA_CAL_STANDARD_DATE[];

	
	
    /**
     * Both prefixes are 24 characters ending in '_', so index underscoreIndex+1 is the first
     * character after either prefix, read as the era mark; key JCCCalendarCommon.start_H gives 'H'.
     */
    private static final String KANJI = "JCCCalendarCommon.kanji_";
    private static final String START = "JCCCalendarCommon.start_";
    private static final String PROP_FILE = "JCCCompo.properties";
    /**
     * read() replaces this instance before the static block reads era entries from it.
     */
    private static JCCProperties prop = new JCCProperties();
    /**
     *現在の日本語記号をあらわすchar変数です。
     */
    public static char jaNewCalSymbol = ' ';
    /**
     *現在の日本語漢字をあらわすString 変数です。
     */
    public static String jaNewCalChineseCharactor = " ";

    /**
     * Declared before the static block so its initializer runs first; read() then sets it, whereas
     * a field initializer placed after the block would reset it to false.
     */
    private static boolean defaultFlag = false;
    static {
        // Must run before the branch below: it sets defaultFlag when the resource is missing and
        // fills prop otherwise.
        read();
    //property からのロードが失敗した場合、デフォルト値を設定する。
    if(defaultFlag==true){
    		//明法などの数を配列で取る
    		JA_CAL_SYMBOL = new char[4];
    		// Fallback tables, used only when JCCCompo.properties is not found on the classpath.
    		JA_CAL_SYMBOL[0]='M';
    		JA_CAL_SYMBOL[1]='T';
    		JA_CAL_SYMBOL[2]='S';
    		JA_CAL_SYMBOL[3]='H';
    		//CHINESE_CHARACTORの数を配列で取る
    		JA_CAL_CHINESE_CHARACTOR = new String[4];
    		JA_CAL_CHINESE_CHARACTOR[0]= new String("明治");
    		JA_CAL_CHINESE_CHARACTOR[1]= new String("大正");
    		JA_CAL_CHINESE_CHARACTOR[2]= new String("昭和");
    		JA_CAL_CHINESE_CHARACTOR[3]= new String("平成");

    		//日付はカレンダ毎の文字量　＋　それぞれの始まりと終わり	
		
    		//始まりの比較で使うため、終わりは定数を使う。
    		//カレンダタイプの数
    		WE_CAL_STANDARD_DATE = new String[4];
    		WE_CAL_STANDARD_DATE[0] = new String("18680827");
    		WE_CAL_STANDARD_DATE[1] = new String("19120730");
    		WE_CAL_STANDARD_DATE[2] = new String("19261225");
    		WE_CAL_STANDARD_DATE[3] = new String("19890108");

    		// Two slots per era: the start at 2i and the end at 2i+1, each a two-digit era year
    		// plus MMdd; the same layout is derived in the property branch.
    		JA_CAL_STANDARD_DATE = new String[8];
    		JA_CAL_STANDARD_DATE[0]= new String("010827");
    		JA_CAL_STANDARD_DATE[1]= new String("450729");
    		JA_CAL_STANDARD_DATE[2]= new String("010730");
    		JA_CAL_STANDARD_DATE[3]= new String("151224");
    		JA_CAL_STANDARD_DATE[4]= new String("011225");
    		JA_CAL_STANDARD_DATE[5]= new String("640107");
    		JA_CAL_STANDARD_DATE[6]= new String("010108");
    		JA_CAL_STANDARD_DATE[7]= new String("991231");
    		
            //現在の参照カレンダ情報
            jaNewCalSymbol = 'H';
            jaNewCalChineseCharactor ="平成";

    	
    	//propertyからのロードが成功した場合、property情報からカレンダ情報を得る。
    	//終了日はpropertyの開始日を元に生成する。
    	}else{
    		//ハッシュテーブルにプロパティを登録
    		Hashtable h = new Hashtable(prop.getMap());
    		//キー取得用の変数
    		String temp = "";
    		int underscoreIndex = KANJI.indexOf("_");
			//1.マークと漢字を取得する(漢字とmarkを取得する)  
			//2.プロパティの件数を取得する　件数はスタートの件数である。
    		int markKanjiCount = 0;//マークと漢字カウンタ
    		int startCount = 0;//スタートカウンタ
    		// The first pass only counts the two key families and re-reads their values through
    		// prop.getString; keys with any other prefix are ignored.
    		for(Enumeration en = h.keys(); en.hasMoreElements();){
    			temp=((String)en.nextElement());
    			if(temp.startsWith(KANJI)){
				h.put(temp, prop.getString(temp, ""));
    				markKanjiCount++;
    			}
    			if(temp.startsWith(START)){
				h.put(temp, prop.getString(temp, ""));
    				startCount++;
    			}
    		}
    		//3.Hashtable ⇒　配列に切り換える
    		int i = 0;
    		int j = 0;
    		String k = "";
    		// kanjiTable is sized by the start count, so kanji keys must not outnumber start keys; a
    		// mark without a kanji key leaves its name null.
    		String startTable[][] = new String[2][startCount];
    		String kanjiTable[][] = new String[2][startCount];
    		// Row 0 gets keys and row 1 values; Hashtable key order is unspecified, hence the sort
    		// below.
    		for (final Enumeration en = h.keys();en.hasMoreElements();) {
    			k = ((String)en.nextElement());
    			if(k.startsWith(START)){
    				startTable[0][i] = k;
    				startTable[1][i] = ((String)h.get(k));
    				i++;
    			}
    			if(k.startsWith(KANJI)){
    				kanjiTable[0][j] = k;
    				kanjiTable[1][j] = ((String)h.get(k));
    				j++;
    			}
    		}
 			//4.startTableを開始日でソートし、最後を現在のカレンダにする
            for (i=1; i< startCount;i++) {
                for (j=0;j< startCount;j++) {
                    if (startTable[1][i].compareTo(startTable[1][j]) < 0) {
                        k = startTable[1][j];
                        startTable[1][j] = startTable[1][i];
                        startTable[1][i] = k;
                        //キー値値も移す
                        k = startTable[0][j];
                        startTable[0][j] = startTable[0][i];
                        startTable[0][i] = k;
                    }
                }
            }
            //5.カレンダ情報をstartTableから取得、配列にセット
            GregorianCalendar kcal = new GregorianCalendar();
            //「マーク＋漢字」の数	
            JA_CAL_SYMBOL= new char[startCount];
            // JA_CAL_SYMBOL, JA_CAL_CHINESE_CHARACTOR and WE_CAL_STANDARD_DATE are parallel: index
            // i describes the same era, in ascending start order.
            WE_CAL_STANDARD_DATE= new String[startCount];
            JA_CAL_CHINESE_CHARACTOR= new String[startCount];
            for(i=0; i< startCount; i++){
			//和暦マーク取得
			JA_CAL_SYMBOL[i] = (startTable[0][i].charAt(underscoreIndex+1));
			if(i== startCount-1)jaNewCalSymbol = JA_CAL_SYMBOL[i];
		    // Linear match on the mark character; if two kanji keys share a mark, the one later in
		    // kanjiTable wins.
		    for(j=0; j< markKanjiCount; j++){
				if(JA_CAL_SYMBOL[i] == (kanjiTable[0][j].charAt(underscoreIndex+1))) JA_CAL_CHINESE_CHARACTOR[i]=kanjiTable[1][j];
		    }
			if(i== startCount-1)jaNewCalChineseCharactor = JA_CAL_CHINESE_CHARACTOR[i];
            WE_CAL_STANDARD_DATE[i]=new String();
            WE_CAL_STANDARD_DATE[i]= startTable[1][i];
        }
    // Holds, for each era, the era year in which it ends; the latest era has no successor and gets
    // 0.
    int[] st_en_minus = new int[startCount];//開始日と終了日の差を得るための配列
    for(i=0; i< startCount; i++){
    		if(i<startCount-1){
    			// Era year of the last year of era i: for starts 18680827 and 19120730, 1912 -
    			// 1868 + 1 = 45. A next start on 0101 ends era i in the year before, so no +1.
    			st_en_minus[i] = (new Integer(WE_CAL_STANDARD_DATE[i+1].substring(0,4))).intValue()-(new Integer(WE_CAL_STANDARD_DATE[i].substring(0,4))).intValue();
    			st_en_minus[i] = st_en_minus[i]+(WE_CAL_STANDARD_DATE[i+1].endsWith("0101") ? 0 : 1);
    		}else if(i== startCount-1){
    			st_en_minus[i] = 0;
    		}
    }	
    //JA_CAL_STANDARD_DATEを規定数でインスタンス化
    //規定数は「カレンダの個数*2」（開始日と終了日）
    int maxDateCount = startCount*2;
    JA_CAL_STANDARD_DATE= new String[maxDateCount];
    for(i=0; i<JA_CAL_STANDARD_DATE.length; i++){
    		JA_CAL_STANDARD_DATE[i]=new String();
    		// The last era's end keeps this value.
    		JA_CAL_STANDARD_DATE[i]= "991231";//終了日の既定値
    }

    for(i=0; i< startCount; i++){
    		//開始日、終了日のセットをマークの日付部分(四桁＋「1231」も含む)の分	
    		if(WE_CAL_STANDARD_DATE.length==1){
    			// With a single era there is no successor, so it runs from era year 01 to 991231
    			// and the day-before step is skipped.
    			JA_CAL_STANDARD_DATE[i*2]=new String();
    			JA_CAL_STANDARD_DATE[i*2]= "01"+(WE_CAL_STANDARD_DATE[i].substring(4));
    			JA_CAL_STANDARD_DATE[(i*2)+1]=new String();
    			JA_CAL_STANDARD_DATE[(i*2)+1]= "991231";
    			continue;
    		}

		//最初のループはカレンダの先頭なので、始まりのみをセットする。
		//2回目以降は「var-1」で終わりをセットし、そのあとにカレンダの始まりをセットする。
		//各カレンダの開始日の前日を、前のカレンダの終わりの標準日付とする。
		//01は型の桁合わせ（＝和暦の先頭）
		JA_CAL_STANDARD_DATE[i*2]=new String();
    		// The start in era form is year 01 with the start's MMdd, so 19120730 gives 010730.
    		JA_CAL_STANDARD_DATE[i*2]= "01"+(WE_CAL_STANDARD_DATE[i].substring(4));

		// Calendar months are zero-based, hence the -1. Stepping back one day gives the previous
		// era's last day, and add also rolls month and year, so 19260101 becomes 19251231.
		kcal.set((new Integer(WE_CAL_STANDARD_DATE[i].substring(0,4))).intValue(),(new Integer(WE_CAL_STANDARD_DATE[i].substring(4,6))).intValue()-1,(new Integer(WE_CAL_STANDARD_DATE[i].substring(6,8))).intValue());
		kcal.add(Calendar.DAY_OF_YEAR,-1);
    		java.text.SimpleDateFormat sdf =
    			new java.text.SimpleDateFormat("yyyyMMdd");
    		if(i==0){
    			JA_CAL_STANDARD_DATE[1]=new String();
    			JA_CAL_STANDARD_DATE[1]= sdf.format(kcal.getTime());
    		}else{
    			JA_CAL_STANDARD_DATE[(i*2)-1]=new String();
    			JA_CAL_STANDARD_DATE[(i*2)-1]= sdf.format(kcal.getTime());
    			//終了年は前のカレンダの和暦年数を2桁で表す。
    			JA_CAL_STANDARD_DATE[(i*2)-1]=(st_en_minus[i-1] < 10 ? "0" : "")+st_en_minus[i-1]+JA_CAL_STANDARD_DATE[(i*2)-1].substring(4);
    		}
	}
    }
    
    }
	
	/**
	* 現在の年を返します。
	* @return 年
	*/
	public int getYear() {
		// Plain accessors over per-instance fields; the static era tables are not consulted.
		return	calYear;
	}

	/**
	* 現在の月を返します。
	* @return 月
	*/
	public int getMonth() {
		return	calMonth;
	}

	/**
	* 現在の日を返します。
	* @return 日
	*/
	public int getDay() {
		return	calDay;
	}

	/**
	* 現在の標準日付の文字列を返します。
	* @return String
	*/
	public String getStdString() {
		return	stdStr;
	}

	/**
	* 現在の年をセットします。
	* @param int yyyy
	*/
	public void setYear(int yyyy) {
		// Stored as given, with no range check; the same holds for the other setters.
		calYear = yyyy;
	}
	
	/**
	* 現在の月をセットします。
	* @param int mm
	*/
	public void setMonth(int mm) {
		calMonth = mm;
	}

	/**
	* 現在の日をセットします。
	* @param int dd
	*/
	public void setDay(int dd) {
		calDay = dd; 
	}

	/**
	* 現在の年月日をセットします。
	* @param String
	*/
	public void setStdString(String s) {
		stdStr = s;
	}

    /**
     *現在の年をあらわすint変数です。
     */
    private int calYear;
    
    /**
     *現在の月をあらわすint変数です。
     */
    private int calMonth;

    /**
     *現在の日をあらわすint変数です。   
     */
    private int calDay;    

    /**
     *現在の標準日付をあらわすString 変数です。
     */
    private String stdStr;

    /**
     *propertyからロードします。
     */
    private static void read(){
        // Each load starts from a new instance.
        prop = new JCCProperties();
        try {
    		//ﾌﾟﾛﾊﾟﾃｨﾌｧｲﾙを読み込む  
    		//クラスパス上にJCCCompo.propertiesファイルがあるならそれを読み込む
    		//ファイルが無い場合はnullがかえってくる
            java.io.InputStream is = JCCCalendarCommon.class.getClassLoader().getResourceAsStream(PROP_FILE);
            if (is == null){//もしnullが返ってきたら、デフォルトを使うフラグを立てる。
                defaultFlag = true;
    	    	}else{
            	try {
                	// An IOException here, or a NullPointerException caught below, is only
                	// printed; defaultFlag stays false, so the static block builds its tables from
                	// whatever prop holds.
                	prop.load(new java.io.BufferedInputStream(is), true);
            		}catch(java.io.IOException ex){
                	//例外処理
    			ex.printStackTrace();
            		}
                }
            }catch (NullPointerException ex){
    		//例外処理
            	ex.printStackTrace();
        }
    }
}
