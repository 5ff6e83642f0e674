/*
 * Parameter holder that pairs a java.sql.Date with the TYPE_DATE code from
 * PrepareStatementAdapter.
 */
package jp.co.welmenia.cvda.printpropdf.db;

import java.sql.Date;

/** java.sql.Dateを追加できるようにする*/
public class FwkDate extends FwkValue{

				private Date value;

	public FwkDate(Date value){
		type=PrepareStatementAdapter.TYPE_DATE;
		this.value=value;
	}
	
	public Date getValue(){
		return value;
	}
}
