/*
 * Holds one log row as plain fields: two timestamps, identifying strings, a status code with a
 * separate status label, integer counters and the last error message. Each field has a getter and
 * setter pair with no validation or conversion, so fields can be set in any order. Until they are
 * set, int fields read as 0 and String or Timestamp fields read as null. C_ST_DD_LOG_ITEM extends
 * this class, so a detail object also carries these header fields.
 */
package jp.co.welmenia.cvda.printpro.db.container;

import java.sql.Timestamp;

public class C_ST_DD_LOG {
	/**
	 * 処理日時---(データ型：timestamp)
	 */
	private Timestamp DL_STMP;
	/**
	 * ---(データ型：timestamp)
	 */
	private Timestamp DL_ETMP;
	/**
	 * 実行ID---(データ型：varchar(32))
	 */
	private String DL_EXECID;
	/**
	 * 環境識別用ID---(データ型：varchar(32))
	 */
	private String DL_ENVID;
	/**
	 * トリガー(InvokeName相当)---(データ型：varchar(48))
	 */
	private String DL_TRIGGER;
	/**
	 * 種類---(データ型：varchar(32))
	 */
	private String DL_TYPE;
	/**
	 * 外部システムのトリガーID---(データ型：varchar(32))
	 */
	private String DL_TRIG_ID;
	/**
	 * スクリプトID---(データ型：varchar(48))
	 */
	private String DL_SCRIPT;
	/**
	 * プロジェクト---(データ型：varchar(32))
	 */
	private String DL_PROJECT;
	/**
	 * 製品処理区分---(データ型：varchar(32))
	 */
	private String DL_DS_TYPECD;
	/**
	 * 製品処理区分名---(データ型：varchar(32))
	 */
	private String DL_DS_TYPE;
	/**
	 * 実行プログラム---(データ型：varchar(48))
	 */
	private String DL_EXEC;
	/**
	 * リクエスタ--- (データ型：varchar(48))
	 */
	private String DL_REQUESTOR;
	/**
	 * 状態コード(0.Wait,1.Act,.2:Comp,3.Err,4:Skip)---(データ型：varchar(8))
	 */
	private String DL_STATUS_CD;
	/**
	 * ---(データ型：varchar(32))
	 */
	private String DL_STATUS;
	/**
	 * 全体REDO数---(データ型：int)
	 */
	private int DL_REDO;
	/**
	 * 1明細あたりの個別REDO数 ---(データ型：int)
	 */
	private int DL_ITEM_REDO;
	/**
	 * ReDo可能フラグ ---(データ型：int)
	 */
	private int DL_DELETABLE;
	/**
	 * 全明細数 ---(データ型：int)
	 */
	private int DL_ALL_CNT;
	/**
	 * エラー数---(データ型：int)
	 */
	private int DL_ERROR_CNT;
	/**
	 * 最終エラーメッセージ
	 */
	private String DL_LAST_ERRMSG;
	public int getDL_ALL_CNT() {
		return DL_ALL_CNT;
	}
	/**
	 * Stores the total as given. No check ties it to DL_ERROR_CNT, so an error count larger than
	 * the total is accepted.
	 */
	public void setDL_ALL_CNT(int dL_ALL_CNT) {
		DL_ALL_CNT = dL_ALL_CNT;
	}
	public int getDL_DELETABLE() {
		return DL_DELETABLE;
	}
	/**
	 * The flag is an int, not a boolean. This class gives no meaning to particular values, and an
	 * unset flag reads as 0.
	 */
	public void setDL_DELETABLE(int dL_DELETABLE) {
		DL_DELETABLE = dL_DELETABLE;
	}
	public String getDL_DS_TYPE() {
		return DL_DS_TYPE;
	}
	public void setDL_DS_TYPE(String dL_DS_TYPE) {
		DL_DS_TYPE = dL_DS_TYPE;
	}
	public String getDL_DS_TYPECD() {
		return DL_DS_TYPECD;
	}
	public void setDL_DS_TYPECD(String dL_DS_TYPECD) {
		DL_DS_TYPECD = dL_DS_TYPECD;
	}
	public String getDL_ENVID() {
		return DL_ENVID;
	}
	public void setDL_ENVID(String dL_ENVID) {
		DL_ENVID = dL_ENVID;
	}
	public int getDL_ERROR_CNT() {
		return DL_ERROR_CNT;
	}
	/**
	 * Set independently of DL_ALL_CNT and DL_LAST_ERRMSG. Raising this count does not record a
	 * message.
	 */
	public void setDL_ERROR_CNT(int dL_ERROR_CNT) {
		DL_ERROR_CNT = dL_ERROR_CNT;
	}
	public Timestamp getDL_ETMP() {
		return DL_ETMP;
	}
	/**
	 * Keeps the passed Timestamp reference, not a copy. Timestamp is mutable, so later changes to
	 * that object show through getDL_ETMP.
	 */
	public void setDL_ETMP(Timestamp dL_ETMP) {
		DL_ETMP = dL_ETMP;
	}
	public String getDL_EXEC() {
		return DL_EXEC;
	}
	public void setDL_EXEC(String dL_EXEC) {
		DL_EXEC = dL_EXEC;
	}
	public String getDL_EXECID() {
		return DL_EXECID;
	}
	public void setDL_EXECID(String dL_EXECID) {
		DL_EXECID = dL_EXECID;
	}
	public int getDL_ITEM_REDO() {
		return DL_ITEM_REDO;
	}
	/**
	 * Held apart from DL_REDO. Changing one count leaves the other as it was.
	 */
	public void setDL_ITEM_REDO(int dL_ITEM_REDO) {
		DL_ITEM_REDO = dL_ITEM_REDO;
	}
	public String getDL_LAST_ERRMSG() {
		return DL_LAST_ERRMSG;
	}
	/**
	 * Replaces any earlier message rather than appending to it, so only the latest value survives.
	 */
	public void setDL_LAST_ERRMSG(String dL_LAST_ERRMSG) {
		DL_LAST_ERRMSG = dL_LAST_ERRMSG;
	}
	public String getDL_PROJECT() {
		return DL_PROJECT;
	}
	public void setDL_PROJECT(String dL_PROJECT) {
		DL_PROJECT = dL_PROJECT;
	}
	public int getDL_REDO() {
		return DL_REDO;
	}
	public void setDL_REDO(int dL_REDO) {
		DL_REDO = dL_REDO;
	}
	public String getDL_REQUESTOR() {
		return DL_REQUESTOR;
	}
	public void setDL_REQUESTOR(String dL_REQUESTOR) {
		DL_REQUESTOR = dL_REQUESTOR;
	}
	public String getDL_SCRIPT() {
		return DL_SCRIPT;
	}
	public void setDL_SCRIPT(String dL_SCRIPT) {
		DL_SCRIPT = dL_SCRIPT;
	}
	public String getDL_STATUS() {
		return DL_STATUS;
	}
	public void setDL_STATUS(String dL_STATUS) {
		DL_STATUS = dL_STATUS;
	}
	public String getDL_STATUS_CD() {
		return DL_STATUS_CD;
	}
	/**
	 * The code is a String, so callers compare it with equals rather than as a number. Setting it
	 * does not update DL_STATUS, so the code and the label must each be set to stay in step.
	 */
	public void setDL_STATUS_CD(String dL_STATUS_CD) {
		DL_STATUS_CD = dL_STATUS_CD;
	}
	public Timestamp getDL_STMP() {
		return DL_STMP;
	}
	/**
	 * Stores the reference as given, like setDL_ETMP. Nothing checks that the start time comes
	 * before DL_ETMP.
	 */
	public void setDL_STMP(Timestamp dL_STMP) {
		DL_STMP = dL_STMP;
	}
	public String getDL_TRIGGER() {
		return DL_TRIGGER;
	}
	public void setDL_TRIGGER(String dL_TRIGGER) {
		DL_TRIGGER = dL_TRIGGER;
	}
	public String getDL_TYPE() {
		return DL_TYPE;
	}
	public void setDL_TYPE(String dL_TYPE) {
		DL_TYPE = dL_TYPE;
	}
	public String getDL_TRIG_ID() {
		return DL_TRIG_ID;
	}
	public void setDL_TRIG_ID(String dL_TRIG_ID) {
		DL_TRIG_ID = dL_TRIG_ID;
	}

}
