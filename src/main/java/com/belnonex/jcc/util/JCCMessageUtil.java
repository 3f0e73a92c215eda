/*
 * Looks up a message template by ID in the map and fills in its placeholders: "&1" to "&9" take
 * the matching parameter and "&&" becomes "&". The check mode flag decides whether a missing ID or
 * a malformed placeholder throws IllegalArgumentException or is passed through into the output.
 * The two shorter getMessage overloads only wrap their argument and delegate to the array version.
 */
package com.belnonex.jcc.util;

import java.util.Map;

/**
 * 
 * メッセージ変換機能を提供するクラス。<br>
 * メッセージ変換機能<br>
 * 1.メッセージIDのメッセージ変換<br>
 * 2.パラメータ置換<br>
 * メッセージ中の「&1」「&2」…は置換パラメータの1番目、2番目…に置き換えられ、<br>
 * 「&&」は「&」に置き換えられる。<br>
 */
public class JCCMessageUtil {
	/**
	 * シングルトンインスタンス
	 */
	private static JCCMessageUtil messageUtil;
	
	
	/**
	 * 変換したいメッセージに対するMap<br>
	 * K:メッセージID<br>
	 * V:対応するメッセージ
	 */
	public Map map;
	
	
	/**
	 * チェックオプション<br>
	 * true:メッセージ生成時書式チェック実施など
	 */
	private boolean checkMode;
	
	
	/**
	 * チェックモード設定処理。<br>
	 * @param mode チェックオプション
	 */
	public void setCheckMode (boolean mode) {
		checkMode = mode;
	}
	
	
	/**
	 * コンストラクタ
	 */
	public JCCMessageUtil() {
		
	}
	
	
	/**
	 * コンストラクタ<br>
	 * @param inMap メッセージテンプレート マップ
	 */
	public JCCMessageUtil(Map inMap) {
		map = inMap;
	}

	
	/**
	 * メッセージ取得処理（引数なし）。<br>
	 * @param msgID メッセージID
	 * @return メッセージ文字列
	 */
	public String getMessage(String msgID) {
		// With a null parameter array, every numbered placeholder counts as missing, so it is
		// either kept as written or, in check mode, rejected.
		return getMessage(msgID, (String[])null);
	}

	
	/**
	 * メッセージ取得処理（引数あり）。<br>
	 * @param msgID メッセージID
	 * @param param 置換パラメータ
	 * @return 置換されたメッセージ文字列
	 */
	public String getMessage(String msgID, String param) {
		return getMessage(msgID, new String[]{param});
	}

	
	/**
	 * メッセージ取得処理。<br>
	 * @param msgID メッセージID
	 * @param param 置換パラメータ
	 * @return 置換されたメッセージ文字列
	 * @throws IllegalArgumentException チェックモードがtrueのとき書式不正などで例外が発生
	 */
	public String getMessage(String msgID, String param[]) throws IllegalArgumentException {
		// The map must be assigned, by the constructor or the public field, before any lookup.
		String text = (String)map.get(msgID);

		if (text == null) {
			if (checkMode == true) {
				throw new IllegalArgumentException("msgID not found. msgID：" + msgID);
			} else {
				// An unknown ID is returned as the message itself, with no substitution applied.
				text = msgID;
			}
			
		} else {
			StringBuffer sb = new StringBuffer();
			
			// sidx marks the first character not yet copied to the output, and aidx marks where
			// the next '&' search starts.
			int sidx = 0;	// ループスタートindex
			int aidx = 0;	// 検索開始index
			int cidx = 0;	// ＆の位置index
			
			while (sidx < text.length()) {
				cidx = text.indexOf('&', aidx);
				if (cidx < 0) {
					// 置換するパラメータなし
					sb.append(text.substring(sidx));
					break;
					
				} else {
					sb.append(text.substring(sidx, cidx));
					if (cidx + 1 < text.length()) {
						char cc = text.charAt(cidx + 1);
						if (cc == '&') {
							// 「&&」＝「&」に置き換え
							sb.append('&');
							sidx = cidx + 2;
							aidx = sidx;
							continue;
						}
						// Only one character after '&' is read, so with params {"x"} the text
						// "&10" gives "x0". Character.getNumericValue returns -1 for non-numeric
						// characters, which the next test treats as malformed.
						int number = Character.getNumericValue(cc);
						
						if (number - 1 < 0) {
							if (checkMode == true) {
								throw new IllegalArgumentException(" message format illegal. msgID： " + msgID);
							} else {
								// パラメータフォーマット不正
								// &を追加
								sb.append('&');
								// A placeholder such as "&0" or "& " keeps the '&', and scanning
								// resumes at the character after it, so that character is copied
								// normally.
								aidx = cidx + 1;
								sidx = cidx + 1;
								continue;
							}
							
						} else {
							if ((param != null) && (number - 1 < param.length)) {
								// For example, "&2" selects param[1].
								sb.append(param[number - 1]);
								sidx = cidx + 2;
								aidx = sidx;
								continue;
								
							} else {
								if (checkMode == true) {
									throw new IllegalArgumentException(" detail index short. msgID： " + msgID);
								} else {
									// パラメータなし（そのまま出力）
									sb.append(text.substring(cidx, cidx + 2));
									sidx = cidx + 2;
									aidx = sidx;
									continue;
								}
							}
						}
						
					} else {
						// &だけで終わっているのでそのまま追加
						if (checkMode == true) {
							throw new IllegalArgumentException(" message format illegal. msgID： " + msgID);
						} else {
							// A trailing lone '&' is copied unchanged.
							sb.append(text.substring(cidx));
							break;
						}
					}
				}
			}
			
			// StringBuffer→String型へ変換
			text = new String(sb);
		}
		return text;
    }
	
	
}
