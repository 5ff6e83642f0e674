/*
 * Parameter holder that pairs a primitive long with the TYPE_LONG code from
 * PrepareStatementAdapter.
 */
package jp.co.welmenia.cvda.printpropdf.db;

/** longを追加できるようにする*/
public class FwkLong extends FwkValue{

				private long value;
				
	public FwkLong(long value){
		type=PrepareStatementAdapter.TYPE_LONG;
		this.value=value;
	}
	
	public long getValue(){
		return value;
	}

}
