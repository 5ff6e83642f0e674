/*
 * Parameter holder for an InputStream bound as a binary stream; it records the TYPE_BINARYSTREAM
 * code, the stream and a length supplied by the caller.
 */
package jp.co.welmenia.cvda.printpropdf.db;

import java.io.InputStream;

/**
 * 検索又はSQL文にパラメータを対応させる為に使用する。 <BR>
 * java.io.InputStreamオブジェクトをバインドする為に使用する
 *
 */
public class FwkBinaryStream  extends FwkValue {

				private InputStream		value;
	protected 	int 					length;
	
	public FwkBinaryStream(InputStream value,int length){
		type=PrepareStatementAdapter.TYPE_BINARYSTREAM;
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
