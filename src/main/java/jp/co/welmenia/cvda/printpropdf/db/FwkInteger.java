/*
 * Parameter holder that pairs a primitive int with the TYPE_INTEGER code from
 * PrepareStatementAdapter.
 */
package jp.co.welmenia.cvda.printpropdf.db;

/** intを追加できるようにする*/
public class FwkInteger extends FwkValue{

				private int value;
	
	public FwkInteger(int value){
		type=PrepareStatementAdapter.TYPE_INTEGER;
		this.value=value;
	}
	
	public int getValue(){
		return value;
	}
	
}
