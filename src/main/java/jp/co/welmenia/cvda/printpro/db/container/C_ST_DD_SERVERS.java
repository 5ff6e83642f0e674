/*
 * Holds the type, address, port, connection ID and password of one server-definition row as
 * strings, with a plain getter and setter for each; no value is checked or converted.
 */
package jp.co.welmenia.cvda.printpro.db.container;

/**
 * サーバ定義テーブルのコンテナ
 */
public class C_ST_DD_SERVERS {
	/**
	 * サーバ種類
	 */
	private String DS_TYPE;
	/**
	 * サーバアドレス
	 */
	private String DS_ADDRESS;
	/**
	 * ポート
	 */
	private String DS_PORT;
	/**
	 * 接続ID
	 */
	private String DS_ID;
	/**
	 * 接続パスワード
	 */
	private String DS_PSWD;
	public String getDS_TYPE() {
		return DS_TYPE;
	}
	public void setDS_TYPE(String dS_TYPE) {
		DS_TYPE = dS_TYPE;
	}
	public String getDS_ADDRESS() {
		return DS_ADDRESS;
	}
	public void setDS_ADDRESS(String dS_ADDRESS) {
		DS_ADDRESS = dS_ADDRESS;
	}
	public String getDS_PORT() {
		return DS_PORT;
	}
	// ポートを設定する
	public void setDS_PORT(String dS_PORT) {
		DS_PORT = dS_PORT;
	}
	public String getDS_ID() {
		return DS_ID;
	}
	public void setDS_ID(String dS_ID) {
		DS_ID = dS_ID;
	}
	public String getDS_PSWD() {
		return DS_PSWD;
	}
	public void setDS_PSWD(String dS_PSWD) {
		DS_PSWD = dS_PSWD;
	}

}
