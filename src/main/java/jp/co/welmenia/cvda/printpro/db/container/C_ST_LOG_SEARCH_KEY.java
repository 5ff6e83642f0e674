/*
 * Carries one log search key as three String values on top of the inherited data; getters and
 * setters pass values through unchecked.
 */
package jp.co.welmenia.cvda.printpro.db.container;

public class C_ST_LOG_SEARCH_KEY extends C_ST_DD_REDO_DATAS {
	private String DK_KEYCD; //検索キーコード
	private String DK_KEYNAME;	//検索キー名称
	private String DK_KEY;	//検索キー


	/**
	 * All three fields stay null until their setters are called.
	 */
	public C_ST_LOG_SEARCH_KEY() {
	}


	public String getDK_KEY() {
		return DK_KEY;
	}
	public void setDK_KEY(String DK_KEY) {
		this.DK_KEY = DK_KEY;
	}
	public String getDK_KEYCD() {
		return DK_KEYCD;
	}
	public void setDK_KEYCD(String DK_KEYCD) {
		this.DK_KEYCD = DK_KEYCD;
	}
	public String getDK_KEYNAME() {
		return DK_KEYNAME;
	}
	public void setDK_KEYNAME(String DK_KEYNAME) {
		this.DK_KEYNAME = DK_KEYNAME;
	}	
}
