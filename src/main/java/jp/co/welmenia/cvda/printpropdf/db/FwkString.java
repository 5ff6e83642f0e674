/*
 * Parameter holder that pairs a String, which may be null, with the TYPE_STRING code from
 * PrepareStatementAdapter.
 */
package jp.co.welmenia.cvda.printpropdf.db;

/** StringFwkを追加できるようにする*/
public class FwkString extends FwkValue {

				private String value;
				
	public FwkString(String value){
		type=PrepareStatementAdapter.TYPE_STRING;
		this.value=value;
	}

	public String getValue(){
		return value;
	}
	
}
