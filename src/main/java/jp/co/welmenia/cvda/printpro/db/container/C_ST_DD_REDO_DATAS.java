/*
 * Extends C_ST_SELECT_ITEM with redo payload fields: an id and a name, a text value, and two
 * binary payloads. Each payload is held as an InputStream together with an int length and a path
 * string. The accessors store and return the stream objects themselves, so reading a stream
 * through one holder moves it forward for every holder of that reference. This class does not
 * open, read or close the streams.
 */
package jp.co.welmenia.cvda.printpro.db.container;

import java.io.InputStream;

/**
 * ステーションREDO用テーブルステーションコンテナ
 */
public class C_ST_DD_REDO_DATAS extends C_ST_SELECT_ITEM {
	/**
	 * クラスID---(データ型：varchar(32))
	 */
	private String DR_ID;
	/**
	 * 名前---(データ型：varchar(48))
	 */
	private String DR_NAME;
	/**
	 * CLOB値
	 */
	private String DR_CLOB_VALUE;
	/**
	 * BLOB値
	 */
	private InputStream DR_BLOB_VALUE;
	/**
	 * blob型の長さ
	 */
	private int BLOB_LENGTH;
	/**
	 * blob型のファイルパス
	 */
	private String BLOB_PATH;
	/**
	 * CNFファイル
	 */
	private InputStream CNF_FILE;
	/**
	 * CNFファイルの長さ
	 */
	private int CNF_FILE_LENGTH;
	/**
	 * CNFファイルのパス
	 */
	private String CNF_PATH;
	/**
	 * param
	 */
	private String param;
	/**
	 * text
	 */
	private String text_data;


	public InputStream getDR_BLOB_VALUE() {
		return DR_BLOB_VALUE;
	}
	/**
	 * Stores the stream only. BLOB_LENGTH and BLOB_PATH must be set to match, because nothing here
	 * measures or records them.
	 */
	public void setDR_BLOB_VALUE(InputStream dR_BLOB_VALUE) {
		DR_BLOB_VALUE = dR_BLOB_VALUE;
	}
	public String getDR_CLOB_VALUE() {
		return DR_CLOB_VALUE;
	}
	public void setDR_CLOB_VALUE(String dR_CLOB_VALUE) {
		DR_CLOB_VALUE = dR_CLOB_VALUE;
	}
	public String getDR_ID() {
		return DR_ID;
	}
	public void setDR_ID(String dR_ID) {
		DR_ID = dR_ID;
	}
	public String getDR_NAME() {
		return DR_NAME;
	}
	public void setDR_NAME(String dR_NAME) {
		DR_NAME = dR_NAME;
	}


	public String getParam() {
		return param;
	}
	/**
	 * A free-form string that this class does not parse.
	 */
	public void setParam(String param) {
		this.param = param;
	}
	public String getText_data() {
		return text_data;
	}
	public void setText_data(String text_data) {
		this.text_data = text_data;
	}
	public int getBLOB_LENGTH() {
		return BLOB_LENGTH;
	}
	/**
	 * Because the length is an int, it cannot exceed Integer.MAX_VALUE bytes. It is not checked
	 * against the stream contents.
	 */
	public void setBLOB_LENGTH(int BLOB_LENGTH) {
		this.BLOB_LENGTH = BLOB_LENGTH;
	}
	public String getBLOB_PATH() {
		return BLOB_PATH;
	}
	public void setBLOB_PATH(String BLOB_PATH) {
		this.BLOB_PATH = BLOB_PATH;
	}
	public InputStream getCNF_FILE() {
		return CNF_FILE;
	}
	/**
	 * Follows the same pattern as the BLOB triple: the stream, CNF_FILE_LENGTH and CNF_PATH are
	 * set independently of one another.
	 */
	public void setCNF_FILE(InputStream CNF_FILE) {
		this.CNF_FILE = CNF_FILE;
	}
	public int getCNF_FILE_LENGTH() {
		return CNF_FILE_LENGTH;
	}
	public void setCNF_FILE_LENGTH(int CNF_FILE_LENGTH) {
		this.CNF_FILE_LENGTH = CNF_FILE_LENGTH;
	}
	public String getCNF_PATH() {
		return CNF_PATH;
	}
	public void setCNF_PATH(String CNF_PATH) {
		this.CNF_PATH = CNF_PATH;
	}

}
