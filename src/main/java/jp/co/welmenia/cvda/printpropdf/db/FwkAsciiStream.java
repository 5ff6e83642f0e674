/*
 * Parameter holder for an InputStream bound as an ASCII stream; it records the TYPE_ASCIISTREAM
 * code, the stream and a length supplied by the caller.
 */
package jp.co.welmenia.cvda.printpropdf.db;

import java.io.InputStream;

/**
 * 検索又はSQL文にパラメータを対応させる為に使用する。 <BR>
 * java.io.InputStreamオブジェクトをバインドする為に使用する
 *
 */
public class FwkAsciiStream  extends FwkValue {

				private InputStream		value;
	protected 	int 					length;
	
	public FwkAsciiStream(InputStream value,int length){
		type=PrepareStatementAdapter.TYPE_ASCIISTREAM;
		this.value=value;
		this.length=length;
	}
	
	public int getLength(){
		return length;
	}
	
	public InputStream getValue(){
		return value;
	}	

}
