/*
 * Parameter holder that pairs a primitive double with the TYPE_DOUBLE code from
 * PrepareStatementAdapter.
 */
package jp.co.welmenia.cvda.printpropdf.db;

/** doubleを追加できるようにする*/
public class FwkDouble extends FwkValue{

				private double value;
	
	public FwkDouble(double value){
		type=PrepareStatementAdapter.TYPE_DOUBLE;
		this.value=value;
	}
	
	public double getValue(){
		return value;
	}
	
}
