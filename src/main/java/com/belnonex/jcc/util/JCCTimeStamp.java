/*
 * Measures elapsed wall-clock time in milliseconds like a stopwatch that can be started and
 * stopped repeatedly, summing each finished interval into timer. startTime is zero while stopped
 * and otherwise holds the current interval's start, and firstTime keeps the moment of the first
 * start() through later stops and resets. getTimeStamp formats that first start time as
 * HH:mm:ss.SSS next to the grouped total from getTimer, which includes any interval still running.
 */
package com.belnonex.jcc.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/** 現在の時間取得クラス．<br>
 * 
このクラスは開発時に処理時間を測る場合に、スタート/ストップ/リセット などの機能と共に、トータル時間を取得する機能を提供します。<br>
繰り返し処理の内部処理時間を測定したい場合に使用できます。<br>
 *
*/
public class JCCTimeStamp {

	static final String COPYRIGHT = "Copyright (c) EXAMPLE CORPORATION 1999-2000";

	long firstTime = 0;	// 最初にスタートした時間
	long startTime = 0;	// スタートした時間
	long timer = 0;		// 累積計測時間
	private static final String SPACE = "       ";	/// 表示用

	/** 引数のない，コンストラクタ
	 */
	public JCCTimeStamp(){
		// startTimeも一緒にセットする
		this(true);
	}

	/** 引数のあるコンストラクタ
	 * @param flg trueの場合は計測を開始する
	 */
	public JCCTimeStamp(boolean flg){
		if( flg) {
			start();
		}
	}

	/**
	 * <P>	start() && stop() で、時間計測管理を行う。</P>
	 * 
現在のTimerの値。(通算ミリ秒単位)<br>
元から入っていたTimer + int(これまでの処理経過時間)<br>
	 * @return 現在のtimerの値
	 */
	public long getTimer() {
		if( startTime > 0) {
			// While running, the open interval is added on the fly without changing timer, so
			// repeated calls keep growing.
			return timer + (System.currentTimeMillis() - startTime);
		} else {
			return timer;
		}
	}

	/** 時間計測開始
	 */
	public void start() {
		// A second start() while running is ignored, so the current interval is not restarted.
		if( startTime == 0) {
			startTime = System.currentTimeMillis();
			if (firstTime == 0) {
				firstTime = startTime;
			}
		}
	}

	/** 時間計測終了
	 * 
このtimerの終了(stop()) で、timerはリセットされない。<br>
このtimerを初期化するには、reset() を呼び出す必要がある。<br>
	 */
	public void stop() {
		if( startTime > 0) {
			timer += System.currentTimeMillis() - startTime;
			startTime = 0;
		}
	}

	/** 最初にstart()した時刻を返す
	 */
	public long getFirstStartTime() {
		return firstTime;
	}

	/**
	 * 時間を文字列で、表示する。<br>
	 * 例: 00:00:00.000  12,345 <br>
ミリ秒は削らないので、可変になる。<br>
	 * @return 最初のスタート時刻と通算の計測時間(ms)の文字列。
	 */
	public String getTimeStamp() {
		long timer = getTimer();

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
		DecimalFormat df = new DecimalFormat("###,##0");
		String timerStr = df.format(timer);
		StringBuffer sb = new StringBuffer(sdf.format( new Date( firstTime)));
		// Left-pads the total to 8 chars, e.g. "12,345" gets two spaces; wider totals get no
		// padding and are not cut.
		sb.append( SPACE.substring( 0, Math.max( 0, 8 - timerStr.length())));
		sb.append( timerStr);
		return sb.toString();
	}

	/**
	 * 時間を標準出力に出力する。
	 * @param str 付加する文字列
	 */
	public void printTimeStamp( String str) {
		System.out.println("$$ " + getTimeStamp() + " :" + str);
	}

	/**
	 * 時間を標準出力に出力する。
	 */
	public void printTimeStamp() {
		printTimeStamp("");
	}

	/**
	 * リセットする。
	 */
	public void reset(){
		// firstTime is kept and the watch is left stopped, so start() must be called again before
		// anything more is measured.
		timer = 0;
		startTime = 0;
	}

}
