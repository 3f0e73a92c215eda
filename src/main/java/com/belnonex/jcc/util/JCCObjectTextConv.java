/*
 * Converts an object graph into indented "name=value" lines, in which "class{" opens a nested
 * object, list, map or array and "}" closes it, and then rebuilds objects from that text. Writing
 * walks the object by reflection into a flat list of InnerText records, which formatText renders.
 * Reading parses the lines back into the same kind of record list, and createInstance then
 * consumes the list recursively through the shared cursor indexPos. Byte arrays are written to
 * separate files, and their absolute path is recorded as the value. Nesting deeper than MAX_NEST
 * writes the container's start and end lines but none of its contents.
 */
package com.belnonex.jcc.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.UndeclaredThrowableException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * オブジェクトの値をテキスト化する<br>
 * テキストからオブジェクトを構築する<br>
 * <br>
 * 変数および空引数コンストラクタのみに対応。<br>
 * バイト配列はバイナリデータとして別ファイルに出力される。<br>
 * バイト配列以外の配列は要素数付きで出力される。<br>
 * リスト、マップも対応。表形式のデータはリストにしたほうが手軽。<br>
 */
public class JCCObjectTextConv {
	//ネスト数上限
	static final int MAX_NEST = 5;
	//日付書式
	final SimpleDateFormat formDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
	
	//内部データ
	ArrayList textList;
	//現在のネスト数
	int nestCount;
	//リスト作成時のインデックス位置
	int indexPos;
	
	
	/**
	 * コマンドラインから起動用<br>
	 * 引数は変換したいクラスのフルパスクラス名<br>
	 * 複数指定可能<br>
	 * @param args クラス名
	 * @throws Exception すべて
	 */
	public static void main(String args[])
	throws Exception {
		// Exits with status -1 when no class name is given.
		if (args.length < 1) {
			System.err.println("Usage: argument is Class full name.");
			System.exit(-1);
		}
		
		for (int i = 0; i < args.length; i++) {
			Class cls = Class.forName(args[i]);
			// Each class needs a public no-argument constructor, and its freshly built default
			// state is what gets printed.
			Object obj = cls.newInstance();
			System.out.print(toString(obj));
		}
	}


	/**
	 * オブジェクトをテキスト化する<br>
	 * 内容のすべてがテキスト化されるわけではない<br>
	 * 指定オブジェクト内の非static変数の値が出力される<br>
	 * @param obj クラスインスタンス
	 * @return テキスト
	 */
	public static String toString(Object obj) {
		try {
			JCCObjectTextConv oc = new JCCObjectTextConv(obj);
			return oc.formatText();
		} catch (Exception e) {
			// Checked exceptions from reflection are wrapped so callers need not declare them.
			throw new UndeclaredThrowableException(e);
		}
	}

	/**
	 * テキスト化したものからオブジェクトを構築する<br>
	 * テキストの複数行にも対応する<br>
	 * @param text テキスト
	 * @return クラスインスタンス
	 */
	public static Object fromString(String text) {
		try {
			JCCObjectTextConv oc = new JCCObjectTextConv();
			oc.parseText(text);
			// The cursor starts at the first record, and a null class means the top-level type
			// comes from the text itself.
			oc.indexPos = 0;
			return oc.createInstance(null);
		} catch (Exception e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	
	/**
	 * オブジェクトをテキスト化したものをファイルに出力する<br>
	 * テキスト化した改行ごとにファイルに出力し、テキストの途中で区切らない<br>
	 * 出力される改行はOSの改行コードとなる<br>
	 * @param obj クラスインスタンス
	 * @param fileName ファイル名
	 */
	public static void toFile(Object obj, String fileName) {
		String text = toString(obj);
		try {
			//BufferedWriterの作成
			BufferedWriter bw = new BufferedWriter(new FileWriter(fileName));
			//改行で分割する
			StringTokenizer st = new StringTokenizer(text, "\n", false);
			//すべて出力する
			while (st.hasMoreTokens()) {
				// StringTokenizer skips empty tokens, and newLine writes the platform line
				// separator, which readLine strips again when the file is read back.
				bw.write(st.nextToken());
				bw.newLine();
			}
			bw.close();
		} catch (IOException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	/**
	 * テキストファイルからオブジェクトを構築する<br>
	 * 読み込んだ各行は"\n"で連結される<br>
	 * テキストとしては適正でも、正常に構築できないものがある<br>
	 * @param fileName ファイル名
	 * @return クラスインスタンス
	 */
	public static Object fromFile(String fileName) {
		try {
			StringBuffer sb = new StringBuffer();
			
			//BufferedReaderを生成する
			BufferedReader br = new BufferedReader(new FileReader(fileName));
			//最後にnull値が入るので繰り返す
			while (true) {
				String nx = br.readLine();
				if (nx == null) {
					break;
				}
				// Lines are rejoined with "\n" so parseText splits them the same way whatever line
				// ending the file used.
				sb.append(nx + "\n");
			}
			br.close();
			
			//文字列に直してから、型式をなおしてオブジェクトに変換する
			return fromString(sb.toString());
		} catch (IOException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	
	/**
	 * コンストラクタ<br>
	 * テキストからリストを構築する場合に利用する<br>
	 */
	JCCObjectTextConv()
	{
	}

	/**
	 * コンストラクタ<br>
	 * オブジェクトインスタンスからリストを作成する<br>
	 * @throws IllegalAccessException オブジェクトの変数がアクセスできない
	 */
	JCCObjectTextConv(Object obj)
	throws IllegalAccessException {
		// The whole record list is built here, so formatText can be called right after
		// construction.
		textList = new ArrayList();
		nestCount = 0;
		parseObjectNest(null, obj);
	}

	
	/**
	 * オブジェクトインスタンスからリストを作成する<br>
	 * nameとobjをセットし、末端（プリミティブ型で終わり）までの処理を行う<br>
	 * nest再帰処理<br>
	 * @param name 変数名
	 * @param obj インスタンスオブジェクト
	 * @throws IllegalAccessException オブジェクトの変数がアクセスできない
	 */
	void parseObjectNest(String name, Object obj)
	throws IllegalAccessException{
		//オブジェクトがnullの場合は"null"として登録する
		if (obj == null) {
			// A null value is stored as the unquoted word null, which createPrimitive maps back to
			// null, while a String holding "null" is quoted and stays a String.
			InnerText it = new InnerText();
			it.name = name;
			it.value = "null";
			textList.add(it);
			return;
		}
		
		//対象オブジェクトのクラス
		Class cls = obj.getClass();

		//配列の場合
		//Class#isArrayで配列かどうかチェックする
		if (cls.isArray()) {
			//バイナリーの場合、ファイルに出力しパスを追記する
			if (obj instanceof byte[]) {
				try {
					//同名の変数でも上書きしないよう、リスト位置をファイル名に付ける
					File file = new File(name + "." + textList.size() + ".binary");
					BufferedOutputStream fo = new BufferedOutputStream(new FileOutputStream(file));
					byte wb[] = (byte[])obj;
					fo.write(wb);
					fo.close();
					//テキストリストにセットする
					InnerText it = new InnerText();
					it.name = name;
					it.value = file.getAbsolutePath();
					textList.add(it);
				} catch (IOException e) {
					throw new UndeclaredThrowableException(e);
				}
				return;
			}
			
			//配列として処理する
			InnerText it = new InnerText();
			it.name = name;
			// The component type name is written, for example "int" for int[], which convClass
			// maps back, or "java.lang.String" for String[].
			it.value = cls.getComponentType().getName();
			it.nest = true;
			it.array = true;
			// The length is written even when contents are skipped for depth, so reading allocates
			// the full array and leaves missing slots at their default.
			it.arrayCount = Array.getLength(obj);
			//カレントのnestをセット
			textList.add(it);
			//ネスト処理
			if (addNest()) {
				for (int i = 0; i < Array.getLength(obj); i++) {
					parseObjectNest(null, Array.get(obj, i));
				}
			}
			//カレントのネストを抜ける
			subNest();
			//ネストの終端をセットする
			InnerText nit = new InnerText();
			nit.nestEnd = true;
			textList.add(nit);
			return;
		}
		
		//リストの場合
		if (obj instanceof List) {
			InnerText it = new InnerText();
			it.name = name;
			// The concrete class name is recorded because reading creates the list through its
			// no-argument constructor.
			it.value = cls.getName();
			it.nest = true;
			//カレントのnestをセット
			textList.add(it);
			//ネスト処理
			List list = (List)obj;
			if (addNest()) {
				for (int i = 0; i < list.size(); i++) {
					parseObjectNest(null, list.get(i));
				}
			}
			//カレントのネストを抜ける
			subNest();
			//ネストの終端をセットする
			InnerText nit = new InnerText();
			nit.nestEnd = true;
			textList.add(nit);
			return;
		}

		//マップの場合
		if (obj instanceof Map) {
			InnerText it = new InnerText();
			it.name = name;
			it.value = cls.getName();
			it.nest = true;
			//カレントのnestをセット
			textList.add(it);
			//ネスト処理
			if (addNest()) {
				Map map = (Map)obj;
				// String keys are quoted, while other keys are written by String.valueOf, so an
				// Integer key 5 is written as 5 and read back as an Integer.
				Object keys[] = map.keySet().toArray();
				for (int i = 0; i < keys.length; i++) {
					//String以外のキーはリストの要素と同じくクオートなしで出力する
					parseObjectNest(keys[i] instanceof String ? setQuot((String)keys[i]) : String.valueOf(keys[i]), map.get(keys[i]));
				}
			}
			//カレントのネストを抜ける
			subNest();
			//ネストの終端をセットする
			InnerText nit = new InnerText();
			nit.nestEnd = true;
			textList.add(nit);
			return;
		}

		//オブジェクト（java系以外）の場合
		if (! (cls.getName().startsWith("java") == true)) {
			//カレントのnestをセット
			InnerText it = new InnerText();
			it.name = name;
			it.value = cls.getName();
			it.nest = true;
			//カレントのnestをセット
			textList.add(it);
			//classの個数分（superclass分）繰り返す
			if (addNest()) {
				parseObjectClass(obj, cls);
			}
			//カレントのネストを抜ける
			subNest();
			//ネストの終端をセットする
			InnerText nit = new InnerText();
			nit.nestEnd = true;
			textList.add(nit);
			return;
		}
		
		//プリミティブ型とString系の場合
		parsePrimitive(name, obj);
	}

	/**
	 * nest数のインクリメント<br>
	 * 最大数を超える場合、falseを返す<br>
	 * parseObjectNestからのみ利用<br>
	 * @return true:上限数超えていない
	 */
	boolean addNest() {
		// The count is raised before the test, so with MAX_NEST 5 the sixth level of nested
		// containers is written as an empty shell and a warning is printed.
		if (++nestCount > MAX_NEST) {
			printWarning("nest over.");
			return false;
		}
		return true;
	}

	
	/**
	 * nest数のデクリメント<br>
	 * parseObjectNestからのみ利用<br>
	 * このメソッドだけデクリメントされるとエラー<br>
	 */
	void subNest() {
		// Must be paired with exactly one preceding addNest call.
		nestCount--;
	}


	/**
	 * オブジェクトインスタンスの内容をリスト化する<br>
	 * 非static変数を元にprimitive型になるまで繰り返す<br>
	 * 上位classがある場合も繰り返す<br>
	 * parseObjectNestからのみ利用<br>
	 * @param obj 対象となる元のオブジェクト
	 * @param cls 対象となるクラス
	 * @throws IllegalAccessException オブジェクトの変数がアクセスできない
	 */
	void parseObjectClass(Object obj, Class cls)
	throws IllegalAccessException {
		//宣言されたすべての変数
		Field fields[] = cls.getDeclaredFields();
		
		//非public変数もアクセス可にし、fields[i].get(obj) で取得できるようにする
		AccessibleObject.setAccessible(fields, true);
		
		// setAccessible lets private fields be read, and static fields are skipped; the subclass's
		// fields are written before those of its superclasses.
		for (int i = 0; i < fields.length; i++) {
			if (! (Modifier.isStatic(fields[i].getModifiers()) == true)) {
				//名前、オブジェクトを渡す
				parseObjectNest(fields[i].getName(), fields[i].get(obj));
			}
		}

		//上位classがある場合
		Class sup = cls.getSuperclass();
		// The walk up the hierarchy stops at the first superclass whose name starts with "java",
		// such as Object.
		if (! (sup.getName().startsWith("java") == true)) {
			parseObjectClass(obj, sup);
		}
	}

	
	/**
	 * プリミティブ型とjavaでの主要オブジェクトを文字列に変換する
	 * parseObjectNestからのみ利用<br>
	 * @param name 変数が所属する元のオブジェクトの変数名
	 * @param obj 対象となるオブジェクト
	 */
	void parsePrimitive(String name, Object obj) {
		//アイテムをセットする
		InnerText it = new InnerText();
		it.name = name;
		// obj is never null here because parseObjectNest handles null first.
		Class cls = obj.getClass();
		
		//プリミティブ型とオブジェクトラッパーの場合そのまま
		if ((cls == Boolean.class)
		||  (cls == Character.class)
		||  (cls == Double.class)
		||  (cls == Float.class)
		||  (cls == Integer.class)
		||  (cls == Long.class)
		||  (cls == Short.class)) {
			//そのまま登録
			it.value = obj.toString();
		}
		
		//文字列の場合
		else if ((cls == String.class)
		||  (cls == StringBuffer.class)) {
			// Quoting keeps the text on one line, and a StringBuffer is only rebuilt as one if the
			// target field is typed StringBuffer.
			it.value = setQuot(obj.toString());
		}
		
		//Dateの場合
		else if (cls == Date.class) {
			//日付文法で変換
			it.value = formDate.format(obj);
		}
		
		//BigDecimalの場合
		else if (cls == BigDecimal.class) {
			//toString()メソッドで文字列化
			it.value = obj.toString();
		}
		
		else {
			//指定なし
			printWarning("not supported type. name:" + name + " type:" + cls.getName());
			// An unsupported type, such as Byte, produces no record at all, so when the object is
			// read back that field keeps its constructor value.
			return;
		}
		
		textList.add(it);
	}

	
	/**
	 * テキストリストからオブジェクトインスタンスを構築する<br>
	 * java系であるか、primitive型であれば値が直接挿入される<br>
	 * java系以外であれば、nestをたどって再帰処理をする<br>
	 * @param cls クラス
	 * @return オブジェクト構築シーケンスごとの戻り値（java系か、primitive型であれば値が直接挿入される）
	 */
	Object createInstance(Class cls)
	throws Exception
	{
		//現在の位置のオブジェクトを参照する
		InnerText cit = (InnerText)textList.get(indexPos);
		
		//nestの場合
		if (cit.nest == true) {
			// Each createInstance call leaves indexPos on the last record it consumed, which is
			// either the value record or the closing "}". The loops here advance past it before
			// reading the next entry.
			Class scls = convClass(cit.value);
			
			//配列の場合
			if (cit.array == true) {
				//byte配列の場合は、nestではない
				Object nobj = Array.newInstance(scls, cit.arrayCount);
				// Elements are placed at index 0, 1 and so on until "}", so an array written
				// without contents keeps default elements.
				InnerText lit1 = (InnerText)textList.get(++indexPos);
				for (int i = 0; lit1.nestEnd != true; i++) {
					Array.set(nobj, i, createInstance(scls));
					lit1 = (InnerText)textList.get(++indexPos);
				}
				return nobj;
				
			} else {
				//オブジェクトの場合
				Object nobj = scls.newInstance();
				
				//リストの場合
				if (nobj instanceof List) {
					//ネストの最初の項目へ進む
					InnerText lit1 = (InnerText)textList.get(++indexPos);
					for (; lit1.nestEnd != true;) {
						//nameには値は入っていない
						((List)nobj).add(createInstance(null));
						lit1 = (InnerText)textList.get(++indexPos);
					}
					return nobj;
				}
				
				//マップの場合
				else if (nobj instanceof Map) {
					//ネストの最初の項目へ進む
					InnerText lit1 = (InnerText)textList.get(++indexPos);
					for (; lit1.nestEnd != true;) {
						// keyをセットして、要素を参照する
						((Map)nobj).put(createPrimitive(lit1.name, null), createInstance(null));
						lit1 = (InnerText)textList.get(++indexPos);
					}
					return nobj;
					
				} else {
					//ネストの最初の項目へ進む
					InnerText lit = (InnerText)textList.get(++indexPos);
					for (; lit.nestEnd != true;) {
						//パブリック変数の場合
						Field field = null;
						try {
							// getField finds public fields, including inherited ones; otherwise
							// declared fields are searched up the hierarchy until a "java" class.
							field = scls.getField(lit.name);
						} catch (NoSuchFieldException e) {
							//プライベート変数の場合
							Class cs = scls;
							while (! (cs.getName().startsWith("java") == true)) {
								try {
									field = cs.getDeclaredField(lit.name);
									break;
								} catch (NoSuchFieldException e1) {
									cs = cs.getSuperclass();
								}
							}
						}
						if (field == null) {
							throw new NoSuchFieldException("field:" + scls.getName() + "#" + lit.name + " index:" + indexPos);
						}
						
						//フィールドに直接はアクセスできないので
						//setAccessibleメソッドでアクセス可能にアクセサを設定する
						field.setAccessible(true);
						// The declared field type steers conversion, so the text 5 becomes a Long
						// for a long field where untyped reading would give an Integer.
						Object cinstance = createInstance(field.getType());	//構築
						// A null written for a primitive field is not set, so the field keeps its
						// default.
						if (! (cinstance == null && field.getType().isPrimitive() == true)) {
							//プリミティブ型のフィールドにnullを書き込むとエラーとなるため
							//その場合は更新しない
							field.set(nobj, cinstance);
						}
						lit = (InnerText)textList.get(++indexPos);
					}
					return nobj;
				}
			}
			
		} else {
			//primitiveやString、Dateの場合
			return createPrimitive(cit.value, cls);
		}
	}


	/**
	 * 指定文字列がプリミティブ型であればClassに変換する<br>
	 * 該当しない場合、Class.forName()メソッドに任せる<br>
	 * createInstanceメソッドから利用する<br>
	 * @param cname クラス名
	 * @return クラス
	 */
	static Class convClass(String cname) throws ClassNotFoundException
	{
		// Class.forName cannot resolve primitive names, so those names are mapped here.
		if (cname.equals("int")) {
			return Integer.TYPE;
		} else if (cname.equals("boolean")) {
			return Boolean.TYPE;
		} else if (cname.equals("char")) {
			return Character.TYPE;
		} else if (cname.equals("double")) {
			return Double.TYPE;
		} else if (cname.equals("float")) {
			return Float.TYPE;
		} else if (cname.equals("short")) {
			return Short.TYPE;
		} else if (cname.equals("long")) {
			return Long.TYPE;
		}
		
		return Class.forName(cname);
	}
	

	/**
	 * テキストリストからオブジェクト構築シーケンスごと呼び出される<br>
	 * primitiveやDateなど、オブジェクトの値を文字列として持っているものをオブジェクトに変換する<br>
	 * java系の種類によってオブジェクトに変換するメソッドが異なる<br>
	 * クラス指定がない場合（ObjectとNumberも同じ）、テキストからBoolean、Integer、Long、Double、BigDecimal、Stringの順に型を判定する<br>
	 * @param str テキスト
	 * @param cls クラス
	 * @return オブジェクト構築シーケンスごとの戻り値
	 */
	Object createPrimitive(String str, Class cls) {
		//null指定の場合
		if (str.equals("null")) {
			// Only the unquoted word null means null.
			return null;
		}
		
		//引数ありの場合、クオートで囲まれているかチェックする
		String qstr = trimQuot(str);
		// A quoted value is always a String, or a StringBuffer when that is the target, whatever
		// the class asked for.
		if (qstr != null) {
			//StringBufferの場合
			if (cls == StringBuffer.class) {
				return new StringBuffer(qstr);
			}
			//Stringの場合そのまま
			return qstr;
		}
		
		//クオーテーションがない場合で、クラス指定がない（ObjectかNumberの）場合、順に当てはめる
		if (cls == null || cls == Object.class || cls == Number.class) {
			//booleanか判定する
			if (str.equals("true") || str.equals("false")) {
				// Unquoted, untyped text is typed in order: "true" gives Boolean, "5" gives
				// Integer, "3000000000" gives Long and "1.5" gives Double. Text that fits none of
				// these, such as "abc", is returned as a String.
				cls = Boolean.class;
			} else {
				//int型か判定する
				try {
					Integer.parseInt(str);
					cls = Integer.class;
					//long型か判定する
				} catch (NumberFormatException e) {
					try {
						Long.parseLong(str);
						cls = Long.class;
						//Double型か判定する
					} catch (NumberFormatException e2) {
						try {
							Double.parseDouble(str);
							cls = Double.class;
							//Double型か判定する
						} catch (NumberFormatException e3) {
							try {
								Double.parseDouble(str);
								cls = BigDecimal.class;
								//それ以外であればStringとみなす
							} catch (NumberFormatException e4) {
								return str;
							}
						}
					}
				}
			}
		}
		
		//クオーテーションなしの場合、クラスに応じて変換する
		if (cls == Boolean.class
		||  cls == Boolean.TYPE) {
			return Boolean.valueOf(str);
		}
		if (cls == Character.class
		||  cls == Character.TYPE) {
			// An empty value, for example from the line "c=", gives the char 0.
			if (str.length() < 1) {
				return new Character((char)0);
			}
			return new Character(str.charAt(0));
		}
		if (cls == Double.class
		||  cls == Double.TYPE) {
			return Double.valueOf(str);
		}
		if (cls == Float.class
		||  cls == Float.TYPE) {
			return Float.valueOf(str);
		}
		if (cls == Integer.class
		||  cls == Integer.TYPE) {
			return Integer.valueOf(str);
		}
		if (cls == Short.class
		||  cls == Short.TYPE) {
			return Short.valueOf(str);
		}
		if (cls == Long.class
		||  cls == Long.TYPE) {
			return Long.valueOf(str);
		}
		
		//Dateの場合
		if (cls == Date.class) {
			//日付文法で変換
			ParsePosition pp = new ParsePosition(0);
			// On parse failure this returns null instead of throwing, so the field ends up null.
			return formDate.parse(str, pp);
		}
		
		//BigDecimalの場合
		if (cls == BigDecimal.class) {
			return new BigDecimal(str);
		}
		
		//byte[]の場合、指定ファイルを読み込んでbyte[]型にしてセットする
		if (cls.isArray() && cls.getComponentType() == Byte.TYPE) {
			try {
				File file = new File(str);
				// The buffer is sized from the file length, and the value is the path written by
				// parseObjectNest.
				byte wb[] = new byte[(int)file.length()];
				BufferedInputStream fo = new BufferedInputStream(new FileInputStream(str));
				fo.read(wb);
				fo.close();
				return wb;
			} catch (IOException e) {
				throw new UndeclaredThrowableException(e);
			}
		}
		
		// Any other target class is rejected; a String field whose value is unquoted also ends up
		// here.
		throw new UnsupportedOperationException(cls.toString());
	}
	
	/**
	 * テキストをリストにする<br>
	 * @param text テキスト
	 * @throws ParseException テキストのフォーマットが不正
	 */
	void parseText(String text)
	throws ParseException {
		textList = new ArrayList();
		// This local counter only checks brace balance while parsing, and the field of the same
		// name is not touched.
		int nestCount = 0;
		
		int lineCount = 0;
		//改行で分割する
		StringTokenizer st = new StringTokenizer(text, "\n", false);
		//すべての行を処理する
		while (st.hasMoreTokens()) {
			//行を取得する
			String nx = st.nextToken();
			lineCount++;
			//空行、または#か;で始まる行は無視する
			char keyc = '\0';
			if (nx.length() > 0) {
				keyc = nx.charAt(0);
			}
			// Comment markers count only in the first column, so an indented "#" line is not
			// skipped.
			if (!((keyc == '\0')
			||    (keyc == '#')
			||    (keyc == ';'))) {
				//インデックス変数を宣言する
				int idx;
				//アイテムをセットする
				InnerText it = new InnerText();
				
				//オブジェクトの値の場合
				if ((idx = nx.indexOf('=')) >= 0) {
					//変数名
					it.name = nx.substring(0, idx).trim();
					//値を取得する
					String ns = nx.substring(idx + 1).trim();
					
					//オブジェクト構築の場合
					if (ns.endsWith("{") == true) {
						//nestが深くなることを宣言する
						it.nest = true;
						// The split is at the first '=', so names cannot contain '='. A value
						// ending in "{" opens a nest, for example "items=java.lang.String[2]{".
						nestCount++;
						//値を再取得する
						String ns2 = ns.substring(0, ns.length() - 1).trim();
						
						//配列の場合
						if (ns2.endsWith("]")) {
							//配列の数を取得する
							int sx;
							// For that example, value becomes "java.lang.String" and arrayCount
							// becomes 2.
							if ((sx = ns2.lastIndexOf('[')) < 0) {
								//添え字開始がない場合エラー
								throw new ParseException("Illegal array Line: " + lineCount, lineCount);
							}
							//クラス名のみ取得して値としてセットする
							it.value = ns2.substring(0, sx).trim();
							//配列であることをセットする
							it.array = true;
							//配列数をセットする
							try {
								it.arrayCount = Integer.parseInt(ns2.substring(sx + 1, ns2.length() - 1));
							} catch (NumberFormatException e) {
								throw new ParseException("Illegal array count. Line: " + lineCount, lineCount);
							}
							//配列以外はこれ
						} else {
							//クラス名のみ取得して値としてセットする
							it.value = ns2;
						}
						
						//基本データ型の場合
					} else {
						//値を再セットする
						it.value = ns;
					}
					
					//ツリーオブジェクトの終端の場合
				} else if (nx.trim().equals("}") == true) {
					// A "}" must close an open nest, otherwise the text is rejected.
					if (nestCount > 0) {
						nestCount--;
						it.nestEnd = true;
					} else {
						throw new ParseException("Illegal nest Line: " + lineCount, lineCount);
					}
					
					//それ以外は不正とする
				} else {
					// Any non-comment line with neither '=' nor a lone "}" is a format error.
					throw new ParseException("Illegal Line: " + lineCount, lineCount);
				}
				
				//テキスト内容をリストにセットする
				textList.add(it);
			}
		}
		
		//nestが不正な場合
		if (nestCount > 0) {
			// Reached when some "{" was never closed.
			throw new ParseException("Illegal nest end. Line: " + lineCount, lineCount);
		}
	}
	
	/**
	 * テキストを出力する<br>
	 * @return テキスト化
	 */
	String formatText() {
		StringBuffer sb = new StringBuffer();
		
		int ncount = 0;
		for (int i = 0; i < textList.size(); i++) {
			InnerText nx = (InnerText)textList.get(i);
			
			//nestEndの処理を先に入れる
			if (nx.nestEnd == true) {
				// Lowering the level before indenting aligns each "}" with the line that opened
				// it.
				ncount--;
			}
			
			//ネストレベル分、TABを出力する
			for (int ii = 0; ii < ncount; ii++) {
				sb.append('\t');
			}
			
			if (nx.nestEnd == true) {
				//nestEndの場合}
				sb.append('}');
			} else {
				//変数
				if (nx.name != null && !nx.name.equals("")) {
					// Array and list elements have no name, so their lines start with "=", such as
					// "=5".
					sb.append(nx.name);
				}
				
				//イコール
				sb.append('=');
				
				//値
				if (nx.value != null && !nx.value.equals("")) {
					sb.append(nx.value);
				}
				
				//配列の場合[*]
				if (nx.array == true) {
					// For example, "=int[3]{" for an int[3] array.
					sb.append("[" + nx.arrayCount + "]");
				}
				
				//{
				if (nx.nest == true) {
					sb.append('{');
					//ネストレベルを上げる
					ncount++;
				}
			}
			
			//改行
			sb.append('\n');
		}
		return sb.toString();
	}
	
	/**
	 * 指定文字列の両方にクオートがある場合、それを外して返す
	 * @param str 文字列
	 * @return クオート除いた文字列、クオートがない場合、null
	 */
	static String trimQuot(String str) {
		int len = str.length();
		
		//引数ありの場合
		if ((len > 1) && (str.charAt(0) == '\"') && (str.charAt(len - 1) == '\"')) {
			//クオーテーションを除き、\\、\n、\rを戻す
			StringBuffer sb = new StringBuffer();
			for (int i = 1; i < len - 1; i++) {
				char c = str.charAt(i);
				// The index test ensures the closing quote is never consumed as an escaped
				// character; escapes other than \\, \n and \r keep both characters.
				if (c == '\\' && i < len - 2) {
					char n = str.charAt(i + 1);
					if (n == '\\' || n == 'n' || n == 'r') {
						c = n == 'n' ? '\n' : n == 'r' ? '\r' : '\\';
						i++;
					}
				}
				sb.append(c);
			}
			return sb.toString();
		}
		return null;
	}
	
	
	/**
	 * 指定文字列の両方にクオートを足して返す<br>
	 * 1行に収めるため、\と改行は\\、\n、\rとして書く<br>
	 * @param str 文字列
	 * @return クオートをセットした文字列
	 */
	static String setQuot(String str) {
		// Backslashes are doubled first so the escapes added afterwards are not doubled again.
		// Inner quotes are left as they are, which works because trimQuot only checks the two
		// ends.
		return "\"" + str.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r") + "\"";
	}
	
	/**
	 * 警告文を出力する<br>
	 * @param str メッセージ
	 */
	void printWarning(String str) {
		// Warnings go to standard error and do not stop the conversion.
		System.err.println("JCCObjectTextConv->" + str);
	}

	
	/**
	 * リストを管理する構造体<br>
	 */
	private static class InnerText {
		//変数名
		String name;
		//値
		String value;
		//配列フラグ
		boolean array;
		//配列個数
		int arrayCount;
		//ネスト開始フラグ
		boolean nest;
		//ネスト終了フラグ
		boolean nestEnd;
	}
}
