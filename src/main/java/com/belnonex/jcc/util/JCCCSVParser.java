/*
 * Splits one line into fields, one per nextToken call, using a cursor (linePos) that each call
 * moves past the field and its delimiter. A field that starts with the quote character is read up
 * to its closing quote: a doubled quote yields one quote, and text between the closing quote and
 * the next delimiter is dropped. Other fields run to the next delimiter. With removeTrim set,
 * leading whitespace is skipped and trailing spaces of unquoted fields are cut by actTriming. Once
 * the cursor reaches the end, nextToken returns null, so an empty field after a final delimiter is
 * never returned.
 */
package com.belnonex.jcc.util;

public class JCCCSVParser {
    static final String COPYRIGHT = "Copyright (c) Example Corp. 1999";
    private String strLine; //文字列  
    private int linePos; //現在のライン上の文字位置 
    private char delimChar; //区切り文字 
    private char quoteChar; //クォーテーションマーク
    private boolean removeTrim; //空白トリムの指定(true:する)
    /**
     * Set on every nextToken call before it is read: true when the field began with a quote.
     */
    private boolean addQuote; //クォーテーションマークを保持(true:追加する)
    /**
     * JCCCSVParser コンストラクタです。
     * @param strLine 文字列
     * @param delimChar 区切り文字
     * @param quoteChar クォーテーション文字
     * @param removeTrim 空白寄せ
     */
    public JCCCSVParser(String strLine, char delimChar,char quoteChar,boolean removeTrim) {
        this.strLine= strLine;
        this.delimChar = delimChar;
        this.quoteChar = quoteChar;
        this.removeTrim = removeTrim;
        this.linePos = 0;
    }
    /**
     * 次のトークンを返します。
     * @return String 文字列
     */
    public String nextToken() {
        char ch;
        char ch1;
        char ch2;
        String quoteStr=new Character(quoteChar).toString();
        int quoteCount = 0; 
        String token = new String();
        try{
        	// Reaching the end while skipping whitespace means no field remains.
        	if(removeTrim)
    			while(Character.isWhitespace(strLine.charAt(linePos)))linePos++;
        }catch(StringIndexOutOfBoundsException eOutOfBound){
	        //空白文字列を取ったら終了にする。
        	return null;
        }	
        try{
         	// A cursor at or past the end makes every later call return null as well.
         	ch = strLine.charAt(linePos);
        }catch(StringIndexOutOfBoundsException eOutOfBound){
	        //空白文字列を取ったら終了にする。
        	return null;
        }	
        //ライン文字列中の 現在位置が区切り文字なら空を返す
        if(ch == delimChar) {
            // Consuming the delimiter makes the next call start on the following field.
            linePos++;
            return "";
        } 
        //ライン文字列中の 現在位置がクォーテーションマークなら
        if(ch == quoteChar) {
        	// ch is the quote here, so the first pass counts it, steps past it and breaks with
        	// quoteCount 1; the field text starts right after the opening quote.
        	while(true){
            ch1 = strLine.charAt(linePos);
            //現在位置がクォーテーションマークの限りループ
            if(ch1 == quoteChar){
              quoteCount ++;
              linePos++;
              //初回のクォーテーションならループ終了
              if(quoteCount < 2 ) break; 
            } else {break;}
        	}
	        //クォーテーションマークが偶数の場合はフィールドを出力文字列に加えずに取り飛ばす。
	        if((quoteCount %2) == 0){
		        if(quoteCount != 2){
		            for(int i=1; i<=((quoteCount-2)/2); i++) token = token.concat(quoteStr);
		        }
	            try{
		        	do{ch2 = strLine.charAt(linePos++);}
		        	while(ch2 != delimChar);
	            }	
		        catch(StringIndexOutOfBoundsException eOutOfBound){
	            	linePos++;
	            }
	            return token;//値なし終了
	        } 
	    	//クォーテーションマークが奇数の場合はフィールドを出力文字列に加える。	        
	        else {
		        if(quoteCount != 1){
		            for(int i=1; i<=((quoteCount-1)/2); i++) token = token.concat(quoteStr);
		        }
		        addQuote=true;//フィールド追加
	        }          
        } else {
	        addQuote=false;//フィールド追加なし
        }  
        //フィールドにクォーテーションマークを追加する場合
        if(addQuote==true){//フィールドにクォーテーションマークを追加する場合
        	while(true){
        		try{
		        	ch1 = strLine.charAt(linePos);
	            }	
		        catch(StringIndexOutOfBoundsException eOutOfBound){
		        	// No closing quote before the end of the line: the text read so far is the
		        	// field.
		        	linePos++;
		        	break;
	            }
                //クォーテーションマークでなければ出力文字列に加える
                if(ch1 != quoteChar){
                    token = token.concat(new Character(ch1).toString());
                } 
                else{//クォーテーションマークであれば、クォーテーションマークが続くか、
	                 //または区切り文字がくるかを調べ、前者ならクォーテーションマークを
	                 //出力文字列に加える。後者なら該当フィールドの出力を終了する。
        			try{
		        		// Peeks one past the quote to tell an escaped quote from the closing one;
		        		// a closing quote that is the last character ends the field here.
		        		ch2 = strLine.charAt(linePos+1);
			        }	
	        		catch(StringIndexOutOfBoundsException eOutOfBound){
		        		linePos++;
		        		break;
        			}  
                    // Example: for "a""b",c the pair after a appends one quote and, with the
                    // increment at the loop end, skips both, giving a"b; the next call returns c.
                    if( ch2 == quoteChar ) {
                    	token = token.concat(quoteStr);
                    	linePos++;
                    } else {
			        	try{
			            	do {
			               		// Scans from the closing quote through the next delimiter, so
			               		// anything between them is dropped and linePos lands on the next
			               		// field.
			               		ch2 = strLine.charAt(linePos++);
	                    	} while(ch2 != delimChar);                    
	                    }	
		        	    catch(StringIndexOutOfBoundsException eOutOfBound){
		            	    linePos++;
		        	    }
		        	    return token;//クォーテーションマーク入りで終了
		        	}	
		        }
				linePos++;
			}
			return token;//クォーテーションマーク入りで終了
          }else{//フィールドにクォーテーションマークを追加しない場合
			//区切り記号がくるまでループ
	    	try{
	    		while(true){
        			// linePos++ runs before charAt fails, so at the end the cursor is past the
        			// line and the next call returns null.
        			ch1 = strLine.charAt(linePos++);
					if (ch1==delimChar) break;
        			token = token.concat(new Character(ch1).toString());
		    	}		        
	        }catch(StringIndexOutOfBoundsException eOutOfBound){
				if(removeTrim) token = actTriming(token);
				return token;
	        }
			if(removeTrim) token = actTriming(token);
        	return token;
       } 
    }
    /**
     * 引数の文字列中の最後尾に連続するスペースをとって返します。
     * @param str 文字列
     * @return String 文字列
     */
    private String actTriming( String str ) {
    	// Counts down over trailing ' ' characters only (tabs stay) and keeps the prefix, so "ab
    	// " gives "ab". str needs a non-space character or charAt(-1) throws; nextToken ensures
    	// one, because a trimmed field starts with a non-whitespace, non-delimiter character.
    	int ln;
    	ln = str.length();
	   	while(true){  
			if (str.charAt(ln-1) == ' ') ln--; 
			else break;
		}
       	return str.substring(0,ln);
    }
}
