/*
 * Appends timestamped messages and stack traces to a text file. It has two modes. With autoFlush
 * on, each call first renames the file to a numbered backup once it passes a size limit, then
 * opens the file again, retrying while it is not found, and closes it after writing. With
 * autoFlush off, a single writer opened in the constructor is reused and no backups are made. The
 * constructor loads JCCCompo.properties from the classpath, and that decides whether multi-line
 * messages are joined into one line. The output methods are synchronized on the instance.
 */
package com.belnonex.jcc.util;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class JCCLog
{
	/**
	 * With autoFlush on, a count of zero or less means no open is attempted, and the call fails
	 * with a runtime exception.
	 */
	private int retryCount = 3;
	/**
	 * Milliseconds slept after each failed open.
	 */
	private static final int RETRY_INTERVAL = 300;
	private SimpleDateFormat logTimeStamp = new SimpleDateFormat("[yyyy/MM/dd HH:mm:ss:SSS] ");
	private boolean writeTimeStamp = true;
	private String path = null;
	private PrintWriter writer = null;
	/**
	 * Size in bytes (1 MiB) above which the file is backed up.
	 */
	private long logFileSize = 1024*1024 ;
	private boolean autoFlush = true;

	// プロパティファイル //
	private static final String PROP_FILE = "JCCCompo.properties";
	private Hashtable hash = new Hashtable();
	private JCCProperties prop = new JCCProperties();
	private static final String CHANGE_BLANK = "JCCLog.change_blank";
	// プロパティファイルが見つからない場合 true //
	private boolean defaultFlag = false;

	public JCCLog(String path) throws IOException {
		this(path, true);
	}

	/**
	 * @param path         output path of this log
	 * @param autoFlush    Decide if printWrite autoFlush or not
	 * @throws IOException
	 */
	public JCCLog(String path, boolean autoFlush) throws IOException {
		// The properties are read first, so the line-joining rule is settled before anything can
		// be written.
		read();

		this.path = path;
		this.autoFlush = autoFlush;
		// In this mode the file is opened once, in append mode. An IOException here is thrown out
		// of the constructor.
		if(autoFlush == false){
			writer = getWriter();
		}
	}

	public int getRetryCount( ){	return retryCount;	}
	public void setRetryCount( int retryCount )	{ this.retryCount=retryCount; }
	public boolean isWritingTimeStamp(){ return writeTimeStamp; }
	public void setTimeStamp( boolean writeTimeStamp ){ this.writeTimeStamp=writeTimeStamp; }

	public void setLogFileSize( long logFileSize ){
		this.logFileSize = logFileSize;
	}
	public long getLogFileSize(){
		return this.logFileSize;
	}
	/**
	 * When the file is larger than logFileSize, it is renamed to the first unused name ending in
	 * .N and an empty file is created. For example, if app.log.1 and app.log.2 exist, app.log
	 * becomes app.log.3.
	 */
	private void backupLog(String path) {
		// If logFileSize <= 0 ,no backup.
		if(logFileSize <= 0){
			return;
		}
		if(autoFlush == false){
			return;
		}
		File file = null;
		int no = 1 ;

		file = new File(path);
		// File.length returns 0 for a file that does not exist, so the first write never triggers
		// a backup.
		if(file.length() > logFileSize)
		{
			File bkupFile = null;
			while(true){
				// find an unused backup file name
				bkupFile = new File(file+"."+no);
				if(bkupFile.exists() == false){
					break;
				}
				no++;
			}
			// A failed rename is only reported on stderr. createNewFile then returns false without
			// an exception because the file is still there, and logging continues in it.
			if( !file.renameTo(bkupFile)){
				System.err.println( "Can't rename file "+file.getName()+" to "+bkupFile.getName());
				System.err.println( "Another process might already back up "+ file.getName());
			}
			try{
				file.createNewFile();
			}catch(IOException ioe){
				throw new RuntimeException( "Can't create new Backup File : " + file.getName() );
			}
		}
	}

	private PrintWriter getWriter() throws IOException
	{
		// The file is opened in append mode, and the PrintWriter flushes on each println.
		return new PrintWriter( new BufferedWriter( new FileWriter( path, true )), true );
	}

	private String getMessage(String msg){

		// 変数定義
		StringTokenizer st = null;
		String str = "";
		// StringTokenizer treats each character of the separator as a delimiter and collapses runs
		// of them, so "a\r\n\r\nb" becomes "a b".
		String sep = System.getProperty("line.separator");

		// メッセージが複数行の場合スペースで区切る
		st = new StringTokenizer( msg, sep );

		while( st.hasMoreTokens()) { str += st.nextToken() + " "; }

		return str.trim();
	}

	// 書き込みエラーがあれば IOException を投げる
	private void checkError( PrintWriter pw ) throws IOException{
		// PrintWriter does not throw IOExceptions itself; checkError flushes the writer and turns
		// its error flag into an exception.
		if( pw.checkError() )
			throw new IOException( "IOException occurred while writing to "+path );
	}

	/**
	 * 逐次のログ出力
	 * @param msg      Log message
	 */
	public synchronized void printLog(String msg){
		if(autoFlush){
			backupLog(path);
		}

		PrintWriter pw = null;
		FileNotFoundException fnfe = null;
		String changed_blank = "";

		// Lines are joined when the defaults are in use, when the key is absent, or when
		// getBoolean with a default of true returns true.
		if(defaultFlag == true || !prop.containsKey( CHANGE_BLANK ) || prop.getBoolean( CHANGE_BLANK, true )){
			changed_blank = getMessage( msg );
		}
		else{
			changed_blank = msg;
		}

		try{
			// Only FileNotFoundException is retried. Any other IOException goes to the outer
			// catch. In non-autoFlush mode the loop ends on its first pass.
			for( int i = 0; i < retryCount; i++ ){
				try{
					if(autoFlush){
						pw = new PrintWriter( new BufferedWriter( new FileWriter( path, true )), true );
					}
					break;
				}catch( FileNotFoundException exc ){
					fnfe = exc;
				}
				// The sleep also runs after the last failed attempt.
				Thread.sleep( RETRY_INTERVAL );
			}

			if( autoFlush && (pw==null) ){
				throw new RuntimeException( fnfe.toString() );
			}

			try{
				String timeStamp = "";
				if( writeTimeStamp )
					timeStamp = logTimeStamp.format( new Date( System.currentTimeMillis() ));
				if(autoFlush){
						pw.println( timeStamp + changed_blank );
						checkError(pw );
				}else{
						writer.println(timeStamp + changed_blank);
						checkError(writer);
				}

			}finally{
				// Only the writer opened for this call is closed; the shared writer stays open.
				if(autoFlush){
					pw.close();
				}
			}
		}catch( IOException ie ){
			// Both checked exceptions are rethrown as RuntimeException, keeping only their
			// toString text.
			throw new RuntimeException( ie.toString() );
		}catch( InterruptedException e ){
			throw new RuntimeException( e.toString() );
		}
	}

	/**
	 * @param th      Log object
	 */
	public synchronized void printLog(Throwable th) {
		// Only toString is logged, with no stack trace.
		printLog( th.toString());
	}

	/**
	 * @param th  Throwable object
	 */
	public synchronized void printStackTrace(Throwable th) {
		if(autoFlush){
			backupLog(path);
		}

		PrintWriter pw = null;
		FileNotFoundException fnfe = null;

		try{
			for( int i = 0; i < retryCount; i++ ){
				try{
					if(autoFlush){
						pw = new PrintWriter( new BufferedWriter( new FileWriter( path, true )), true );
					}
					break;
				}catch( FileNotFoundException exc ){
					fnfe = exc;
				}
				Thread.sleep( RETRY_INTERVAL );
			}

			if(autoFlush && (pw==null)){
				throw new RuntimeException( fnfe.toString() );
			}

			try{
				if(autoFlush){
					// The timestamp is printed without a line break, so it starts the first line
					// of the trace.
					if( writeTimeStamp )
						pw.print(logTimeStamp.format( new Date( System.currentTimeMillis() )));
					th.printStackTrace( pw );
					pw.println();
					checkError( pw );
				}else{
					if( writeTimeStamp)
						writer.print(logTimeStamp.format(new Date(System.currentTimeMillis())));
					th.printStackTrace(writer);
					writer.println();
					checkError( writer );
				}

			}finally{
				if(autoFlush){
					pw.close();
				}
			}
		}catch( IOException ie ){
			throw new RuntimeException( ie.toString() );
		}catch( InterruptedException e ){
			throw new RuntimeException( e.toString() );
		}
	}

	/**
	 * プロパティファイルのチェックを行う
	 * 存在しない場合はデフォルト値で実行する
	 */
	private void read(){
	// 変数定義 //
		InputStream ifs = null;

		prop = new JCCProperties();

		try{
			// クラスパスからプロパティファイルを取得する InputStream を作る
			ifs = JCCLog.class.getClassLoader().getResourceAsStream( PROP_FILE );

			// 取得できなかったらデフォルト値で実行する
			if( ifs == null ){
				// With no properties file, printLog always joins the lines of a message.
				defaultFlag = true;
				return;
			}

			try{
				// バッファしてファイルロード
				prop.load( new BufferedInputStream( ifs ), true );
			}catch( IOException ie1 ){
				// If loading fails, defaultFlag stays false, so the key lookup in printLog
				// decides.
				ie1.printStackTrace();
			}
		}catch( NullPointerException npe ){
			npe.printStackTrace();
		}
	}
}
