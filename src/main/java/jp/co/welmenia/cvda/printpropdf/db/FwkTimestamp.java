/*
 * Parameter holder that pairs a java.sql.Timestamp with the TYPE_TIMESTAMP code from
 * PrepareStatementAdapter; getValue returns it unchanged.
 */
package jp.co.welmenia.cvda.printpropdf.db;

import java.sql.Timestamp;

/** java.sql.Timestampを追加できるようにする*/
public class FwkTimestamp extends FwkValue {

				private Timestamp value;
	
	public FwkTimestamp(Timestamp value){
		type=PrepareStatementAdapter.TYPE_TIMESTAMP;
		this.value=value;
	}
	
	public Timestamp getValue(){
		return value;
	}
}
