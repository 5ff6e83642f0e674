/*
 * Base parameter holder; each subclass constructor sets type, and getType reads it back.
 */
package jp.co.welmenia.cvda.printpropdf.db;

/**
 * 検索又はSQL文にパラメータを対応させる為に使用する。 <BR>
 * 抽象クラスであるので、使用する場合は、継承して使用する。<BR>
 */
public abstract class FwkValue {

	int type;

	public int getType(){
		return type;
	}
	
}
