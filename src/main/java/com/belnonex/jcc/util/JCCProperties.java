/*
 * Keeps string key/value pairs in a Hashtable and moves them to and from a plain key=value text
 * format. The typed set methods turn each value into its String form and pass it to
 * set(String,String). The typed getters read back through getProperty, which throws on a null,
 * empty or missing key; the overloads taking a default fall back only when the stored text is
 * empty or, for booleans, not a boolean word. load reads lines with the charset in the encoding
 * field, skips lines starting with "#", decodes \n, \t and \\ escapes, splits at the first '=' and
 * replaces the whole table, while store writes every entry back with those escapes applied.
 * setEncoding takes effect only for load or store calls made after it.
 */
package com.belnonex.jcc.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

/******************************************************
 * クラス名    JCCProperties
 * 
 * 機能(   )  Propertiesクラスの使いやすい版,properties ファイルの読み込み、書き込み
 *            に使う。
 *
 * 備考：１．メソッドは 性質による defaultなし＆defaultあり　
 *                      取得方法による getString,getInt
 *
 ******************************************************/

public class JCCProperties {


///////////////////////Member//////////////////////////
    boolean cutTrim = true;
    String  filename = "";

/***********保存　propertiesファイルの一部分***********/

    Hashtable propList;

/*******************Constructor*********************/
    public JCCProperties (){
        // Starts with an empty table; everything stored in it is a String, because the getters
        // cast what they read back to String.
        propList = new Hashtable();
    }

    public JCCProperties (Properties property){
        // The given Properties object becomes the backing table itself, not a copy, so set, remove
        // and load (which clears it) change the caller's object, and the caller's own changes show
        // up here.
        propList = property;
    }

/*******************setMethod**********************/

//String型のセットメソッド
    public void set(String key,String value)throws NullPointerException{
       
        // A null key makes equals throw; that is caught and rethrown with a message, so a null key
        // and an empty key both surface as NullPointerException.
        boolean isEmpty;
        try{
            isEmpty = key.equals("");
        }
        catch(NullPointerException e){
            throw new NullPointerException("key is null");
        }
        if(isEmpty){
            throw new NullPointerException("key is empty");
        }
        // Trimming comes after the empty check, so " a " is stored as "a" and a key of only spaces
        // is stored as "".
        key = key.trim();
        try{
            // Hashtable.put rejects a null value with NullPointerException, which is rethrown here
            // with a clearer message.
            propList.put(key,value);
        }
        catch(NullPointerException e){
            throw new NullPointerException("value is null");
        }
    }
    public void set(String key,int value){
       // Each primitive overload stores String.valueOf of its value, e.g. 3.0 as "3.0" and true as
       // "true", which the matching getter parses back.
       String str = String.valueOf(value);
       set(key,str);
    }

    public void set(String key,boolean value){
       String str = String.valueOf(value);
       set(key,str);
    }


    public void set(String key,char value){
       String str = String.valueOf(value);
       set(key,str);
    }

    public void set(String key,long value){
       String str = String.valueOf(value);
       set(key,str);
    }

    public void set(String key,double value){
       String str = String.valueOf(value);
       set(key,str);
    }
    
//**************getMethod*****************

    public String getString(String key)throws
        NullPointerException{
        if(key == null){
           throw new NullPointerException("key is null");
        }
        if(key.equals("")){
            throw new NullPointerException("key is empty");
        }
        
       // Unlike getProperty, a missing key gives null here rather than an exception; containsKey
       // and getString(key, default) depend on that.
       return (String)propList.get(key);
    }


    public int getInt(String key)throws
        NullPointerException,NumberFormatException{

        // getProperty throws for a missing key, and text such as "12a" or an empty value makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(getProperty(key));
    }


    public boolean getBoolean(String key)throws
        NullPointerException,ClassCastException{
        
        if(key == null){
            throw new NullPointerException("key is null");
        }
        Object objVal = propList.get(key);

        if(objVal == null){
            throw new NullPointerException("key ["+key+"] is not found");
        }
        String value = (String)objVal;
         
        // Boolean.valueOf is true only for "true" in any letter case, so a false result is
        // accepted only when the text is exactly "false": "TRUE" gives true, while "False" and
        // "yes" throw ClassCastException.
        Boolean bool = Boolean.valueOf(value);
        
        if(!bool.booleanValue()){
            if(!value.equals("false")){
                throw new ClassCastException("value ["+value+"] is not boolean");
            }
        }

        return Boolean.valueOf(getProperty(key)).booleanValue();
    }



    public char getCharacter(String key)throws
        NullPointerException ,StringIndexOutOfBoundsException{
        
        String value = getProperty(key);

        // An empty value, as read from a line "key=" or a bare "key", throws instead of yielding a
        // char; otherwise only the first character is returned, so "abc" gives 'a'.
        if(value.length() == 0){
            throw new StringIndexOutOfBoundsException("value is empty");
        }

        return getProperty(key).charAt(0);
    }


    public long getLong(String key)throws
        NullPointerException,NumberFormatException{

        return Long.parseLong(getProperty(key));
    }

 
    public double getDouble(String key)throws
        NullPointerException,NumberFormatException{
        
        return Double.parseDouble(getProperty(key));
    }
  

    public String getString(String key,String defaultStr)throws
        NullPointerException{
        
        // getString throws for a null or empty key but returns null for a missing one, so a
        // missing key and an empty value both fall back to defaultStr.
        String myVal = getString(key);
        
         if(myVal == null){
              myVal = defaultStr;
          }
         else{
             if(myVal.equals("")){
                 myVal = defaultStr;
             }
         }   
        
        return myVal;
        
    }

 
    public int getInt(String key,int myInt)throws
        NullPointerException,NumberFormatException{
        
        // Only an empty value falls back to the default; a missing key still throws from
        // getProperty and non-numeric text still throws NumberFormatException.
        String myStr =  getProperty(key);
        
        if (! myStr.equals("")){
            myInt = Integer.parseInt(myStr);
        }
        
        
        return myInt;
    
    }


    public  boolean getBoolean(String key,boolean myBool)throws
        NullPointerException{

        // Unlike the other getters taking a default, a missing key throws here; myBool is returned
        // only when the text is neither "true" in any case nor exactly "false", so "yes" gives
        // myBool.
        Object objVal = propList.get(key);

        if(objVal == null){
            throw new NullPointerException("key ["+key+"] is not found");
        }
           
        String value =(String)objVal;
        
        Boolean bool = Boolean.valueOf(value);
        
        if(! bool.booleanValue()){
            
          if(value.equals("false")){
          
              bool = Boolean.valueOf(false);
          }
          else{
              bool =Boolean.valueOf(myBool);
          }
       }

        return bool.booleanValue();
    }


    public char getCharacter(String key,char myChar)throws
        NullPointerException{
        String value = getProperty(key);
        // An empty value keeps the default char; a missing key still throws from getProperty.
        if(value.length()!=0){
            myChar = getProperty(key).charAt(0);
        }
            
        return myChar;
    }



     public long getLong(String key,long myLong)throws
         NullPointerException,NumberFormatException {
        
        // Same rule as getInt(key, default): an empty value gives the default, a missing key or
        // non-numeric text throws.
        String myStr = getProperty(key);
        if(!myStr.equals("")){
            myLong = Long.parseLong(myStr);
        }

        return myLong;
     }

  
    public double getDouble(String key,double myDouble)throws
        NullPointerException,NumberFormatException{
        String myStr = getProperty(key);
        if(!myStr.equals("")){
            myDouble= Double.parseDouble(myStr);
        }

        return myDouble;
    }
  

/*********ロードメソッド (前回読み込んだ値は消す)****************/


    public void load(InputStream in)
        throws IOException,NullPointerException, FileNotFoundException{
        // Values are trimmed unless the caller asks otherwise.
        load(in,true);
    }

    public void load(InputStream in,boolean isTrim)
        throws IOException,NullPointerException, FileNotFoundException{

        InputStreamReader  inStreamReader;       
        BufferedReader inFile;

        try{
            // A null encoding means the platform default charset, for store as well.
            if(encoding == null){
                inStreamReader = new InputStreamReader(in);
            }
            else{
                inStreamReader = new InputStreamReader(in,encoding);
            }
            
            inFile = new BufferedReader(inStreamReader);
        }
        catch(NullPointerException e){
            // A null stream makes the reader constructor throw NullPointerException, which is
            // rethrown here with a message.
            throw new NullPointerException("File may not found");
        }
        catch(UnsupportedEncodingException e){
            // No reader owns the stream yet, so it is closed here by hand; once the BufferedReader
            // exists, the finally block below closes it and the stream with it.
            in.close();
            throw e;
        }
        String[] DatSet;
        
        String line;
        // Clearing first means a load replaces all earlier entries, including ones added with set;
        // if reading fails partway, the table keeps only the lines read so far.
        propList.clear();

        try{  
            while((line = inFile.readLine()) !=null){
                // Only a '#' as the very first character marks a comment, so "  #x" is read as a
                // key; a blank line yields an empty key that setFromFile drops.
                if(line.startsWith("#")){
                    continue;
                }
       
                line = enableEscapeSeq(line);
                DatSet = getDataSet(line);
                // Values are trimmed only when isTrim is true, whereas keys are always trimmed in
                // setFromFile.
                if(isTrim){
                    DatSet[1]  = DatSet[1].trim();
                }
                setFromFile(DatSet[0],DatSet[1]);
            }
        }
        catch(IOException e){
            // The caught exception's own message is replaced by a fixed one.
            throw new IOException("cannot read file");
        }
        finally{
            inFile.close();
        }
    }

    
    public void load(String  url)
        throws IOException,NullPointerException{
        load(url,true);
    }
    public void  load(String url,boolean isTrim)
        throws IOException,NullPointerException{
        
        if(url.equals("") || url.equals(null)){
            throw new NullPointerException("String url is empty or null");
        }
        
        InputStream in;     
        in = JCCProperties.class.getClassLoader().getResourceAsStream(url);

        if(in == null)
            throw new RuntimeException("url not found.");
        
        load(in,isTrim);
   
    }


    public void loadFile(String filename)
        throws IOException,FileNotFoundException{
        loadFile(filename,true);
    }
    public void loadFile(String filename,boolean isTrim)
        throws IOException,FileNotFoundException{ 
           
        FileInputStream filein;
        try{
          filein = new FileInputStream(filename);
        }
        catch(FileNotFoundException e){
            throw new FileNotFoundException("cannot find the file in this path");
        }
        // The stream opened here is closed by load through its reader.
        load(filein,isTrim);
    }
//***************Map クローン取得

    public Map getMap(){
        // Hashtable.clone copies the table but shares its String keys and values, so adding to or
        // removing from the returned map leaves this object unchanged.
        return (Map)propList.clone();
    }

    
/**********セーブメソッド****************/
    public void store(OutputStream out) throws IOException{
        OutputStreamWriter outStreamWriter;
        BufferedWriter        outFile;
        String                key;
        String                value;

        // Uses the same encoding field as load, so text stored and loaded under the same
        // setEncoding value reads back unchanged.
        outStreamWriter = encoding == null ? new OutputStreamWriter(out) : new OutputStreamWriter(out,encoding);
        outFile = new BufferedWriter(outStreamWriter);
        value = null;
        
        Enumeration e = propList.keys();

        while(e.hasMoreElements()){
           key = e.nextElement().toString();
           // Entries are written in Hashtable enumeration order, not in the order they were set or
           // loaded.
           value = getString(key);
           
           // Newlines, tabs and backslashes become \n, \t and \\ so each entry stays on one line
           // and enableEscapeSeq restores it on load; '=' and a leading '#' are written as they
           // are.
           key = disableEscapeSeq(key);
           value = disableEscapeSeq(value);
            
           outFile.write(key+"="+value); 
       
           outFile.newLine();
        }
        // Closing the BufferedWriter also closes the stream passed in.
        outFile.close();
    }


    public void store(String filename)throws IOException,NullPointerException{

        if(filename.equals("") || filename == null){
            throw new NullPointerException("String filename is empty or null");
        }

        FileOutputStream fileOut = new FileOutputStream(filename);

        try{
            store(fileOut);
        }
        finally{
            // The finally block closes the file even when store throws before reaching its own
            // close.
            fileOut.close();
        }
    }

/***********外部クラス用メソッド****************/
    public boolean containsKey(String key){
        
        // Goes through getString, so a null or empty key throws rather than returning false.
        String myVal = getString(key);
        
        if(myVal == null){
            return false;
        }
        return true;
    }
    
    public String remove(String key){
        // Returns the removed value, or null when the key was absent.
        return (String)propList.remove(key);
    }

    public void setEncoding(String encoding){
        // A null name means the platform default charset; an unknown name fails only at the next
        // load or store, with UnsupportedEncodingException.
        this.encoding = encoding;
    }


//////////////// PrivateMethod //////////////////////


//文字取得

    private String getProperty(String key) throws NullPointerException{
        
        String value;
        
        if(key == null){
            throw new NullPointerException("key is null");
        }
        if(key.equals("")){
            throw new NullPointerException("key is empty");
        }

        // The stored object is cast to String, so a non-String value left in a table passed to the
        // Properties constructor would throw ClassCastException here.
        Object objVal = propList.get(key);
      
        if(objVal == null){
            throw new NullPointerException("key ["+key+"] is not found");
        }
        value = (String)objVal;

        
        return value;
    }

    private String[] getDataSet(String line){
    
        String[] DatSet = new String[2];
        DatSet[0] = null;
        DatSet[1] = null;
        int temp;

        // Splits at the first '=' only, so "a=b=c" gives key "a" and value "b=c"; a line without
        // '=' becomes a key with an empty value, e.g. "flag" gives "flag" and "".
        temp = line.indexOf('=');
        if(temp == -1){//"key=value"ではなく key だけの場合
            DatSet[0] = line;
            DatSet[1] = "";
        }
        else{
            DatSet[0] = line.substring(0,temp);
            DatSet[1] = line.substring(temp+1);
        }
        return DatSet;
    }

    private String disableEscapeSeq(String str)    {

        StringBuffer out;
        out = new StringBuffer(32);

        char seq;

        // Undoes enableEscapeSeq for its three escapes; every other character, '\r' and '='
        // included, passes through unchanged.
        for (int i = 0; i < str.length(); i++){
            seq = str.charAt(i);
            switch(seq)
                {
                case '\n':
                    out.append('\\');
                    out.append('n');
                    break;
                case '\\':
                    out.append('\\');
                    out.append('\\');
                    break;
                case '\t':
                    out.append('\\');
                    out.append('t');
                    break;
                default:
                    out.append(seq);
                    break;
                }
        }
        return new String(out);
    }

    private String enableEscapeSeq(String str) {
       
        StringBuffer out;
        out = new StringBuffer(32);

        char seq;
    
        // i advances inside the body, by one for a plain character and by two for a backslash
        // pair.
        for(int i = 0;i< str.length();){
            seq = str.charAt(i++);

            if(seq == '\\'){
          
                // A backslash that ends the line is kept as a single backslash.
                if(i == str.length()){
                    seq = '\\';
                }
                else{
                    seq = str.charAt(i++);
                
                    switch(seq)
                        {
                        case 'n':
                            seq = '\n';
                            break;
                        case '\\':
                            seq = '\\';
                            break;
                        case 't':
                            seq = '\t';
                            break;
                        default:
                            // An unknown escape keeps both characters: the backslash is appended
                            // here and the following character below, so "\x" stays "\x".
                            out.append('\\');
                            break;
                        }
                }
            }
            out.append(seq);
        }
        return new String(out);
    }


    private void setFromFile(String key,String value){
        
        String Key;

        // Keys are trimmed, e.g. " port " becomes "port"; a key that trims to empty, from a blank
        // line or a line starting with '=', is not stored.
        if(key != ""){//////////////////////////////////key 空じゃない場合
            Key = key.trim();
        }
        else{
            Key = key;
        }
        
        if(! Key.equals("")){
            propList.put(Key,value);
        }
    }

    //Check用
    void printKeys(){
        // Prints each key on its own line, in enumeration order, between two marker lines.
        Enumeration e = propList.keys();
        
        System.out.println("#------Key List------#");
       
        while(e.hasMoreElements()){
            
            Object key = e.nextElement();
           
            
            System.out.println(key);
        }
        System.out.println("#--------------------#");
    }


    void printAll(){
        Enumeration e = propList.keys();
 
        String key;
        String value;
        
        System.out.println("#--------Properties List-----------#");
  
        while(e.hasMoreElements()){
              
            key = e.nextElement().toString();

            // Values are read back from the table, so the output shows stored text without
            // escapes.
            value = getString(key);
            System.out.println(key+"="+value);
        }
        System.out.println("#----------------------------------#");
    }

    /**
     * Read on each load and store call; null means the platform default charset.
     */
    private String encoding = null;


}
