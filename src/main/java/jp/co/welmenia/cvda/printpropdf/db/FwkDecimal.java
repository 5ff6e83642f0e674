/*
 * Parameter holder that pairs a BigDecimal with the TYPE_DECIMAL code from
 * PrepareStatementAdapter; a null value is stored as given.
 */
package jp.co.welmenia.cvda.printpropdf.db;

import java.math.BigDecimal;

/** java.math.BigDecimalを追加できるようにする*/
public class FwkDecimal extends FwkValue{

				private BigDecimal value;

	public FwkDecimal(BigDecimal value){
		type=PrepareStatementAdapter.TYPE_DECIMAL;
		this.value=value;
	}
	
	public BigDecimal getValue(){
		return value;
	}

}
