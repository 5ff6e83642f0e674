/*
 * Parameter holder that pairs a java.sql.Time with the TYPE_TIME code from
 * PrepareStatementAdapter.
 */
package jp.co.welmenia.cvda.printpropdf.db;

import java.sql.Time;

/** java.sql.Timeを追加できるようにする*/
public class FwkTime extends FwkValue{

				private Time value;

	public FwkTime(Time value){
		type=PrepareStatementAdapter.TYPE_TIME;
		this.value=value;
	}
	
	public Time getValue(){
		return value;
	}
}
