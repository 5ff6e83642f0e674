/*
 * Parameter holder for a Reader bound as a character stream; it records the TYPE_CHARACTERSTREAM
 * code, the reader and a length supplied by the caller.
 */
package jp.co.welmenia.cvda.printpropdf.db;

import java.io.Reader;

/**
 * 検索又はSQL文にパラメータを対応させる為に使用する。 <BR>
 * java.io.Readerオブジェクトをバインドする為に使用する
 *
 */
public class FwkCharacterStream  extends FwkValue {

				private Reader value;
	protected 	int 	   length;
	
	public FwkCharacterStream(Reader value,int length){
		type=PrepareStatementAdapter.TYPE_CHARACTERSTREAM;
		this.value=value;
		this.length=length;
	}

	public int getLength(){
		return length;
	}

	public Reader getValue(){
		return value;
	}	
}
