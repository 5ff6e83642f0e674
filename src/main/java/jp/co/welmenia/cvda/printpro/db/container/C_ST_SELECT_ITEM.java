/*
 * Carries the attributes of one select-tag list entry as eight String fields, added to the
 * inherited log item data; each getter and setter only reads or writes its field, with no checks.
 */
package jp.co.welmenia.cvda.printpro.db.container;

public class C_ST_SELECT_ITEM extends C_ST_DD_LOG_ITEM {
	private String SI_SL_CD; //selectタグCD
	private String SI_TEXT; //selectタグTEXT
	private String SI_VALUE; //selectタグVALUE
	private String SI_DESC; //selectタグDESC
	private String SI_ORDER; //取得順序
	private String SI_FLG; //選択リスト属性
	private String SI_STYLE; //selectタグstyle属性
	private String SI_PS_TYPE; //プロセス種別

	/**
	 * Every field starts null, so a getter returns null for anything not yet set.
	 */
	public C_ST_SELECT_ITEM() {
	}

	public String getSI_DESC() {
		return SI_DESC;
	}
	public void setSI_DESC(String SI_DESC) {
		this.SI_DESC = SI_DESC;
	}
	public String getSI_FLG() {
		return SI_FLG;
	}
	public void setSI_FLG(String SI_FLG) {
		this.SI_FLG = SI_FLG;
	}
	public String getSI_ORDER() {
		return SI_ORDER;
	}
	/**
	 * The order is stored as a String and is not parsed or range-checked here.
	 */
	public void setSI_ORDER(String SI_ORDER) {
		this.SI_ORDER = SI_ORDER;
	}
	public String getSI_PS_TYPE() {
		return SI_PS_TYPE;
	}
	public void setSI_PS_TYPE(String SI_PS_TYPE) {
		this.SI_PS_TYPE = SI_PS_TYPE;
	}
	public String getSI_SL_CD() {
		return SI_SL_CD;
	}
	public void setSI_SL_CD(String SI_SL_CD) {
		this.SI_SL_CD = SI_SL_CD;
	}
	public String getSI_STYLE() {
		return SI_STYLE;
	}
	public void setSI_STYLE(String SI_STYLE) {
		this.SI_STYLE = SI_STYLE;
	}
	public String getSI_TEXT() {
		return SI_TEXT;
	}
	public void setSI_TEXT(String SI_TEXT) {
		this.SI_TEXT = SI_TEXT;
	}
	public String getSI_VALUE() {
		return SI_VALUE;
	}
	/**
	 * Any string, including null or empty, is accepted as the option value.
	 */
	public void setSI_VALUE(String SI_VALUE) {
		this.SI_VALUE = SI_VALUE;
	}
}
