/*
 * Extends the log row with detail fields, so one object holds both the inherited DL_ header values
 * and the DI_ detail values. The detail values are timestamps, a status code and label, redo and
 * flag counters, data and file strings, destination parameters and error text. Every field uses a
 * plain getter and setter pair without validation. The DI_ fields sit beside the similarly named
 * DL_ fields and do not replace them; for example, setDI_STATUS_CD leaves getDL_STATUS_CD
 * unchanged.
 */
package jp.co.welmenia.cvda.printpro.db.container;

import java.sql.Timestamp;

/**
 * ステーションMES detail テーブルコンテナ
 */
public class C_ST_DD_LOG_ITEM extends C_ST_DD_LOG{
	/**
	 * 処理日時 ---(データ型：timestamp)
	 */
	private Timestamp DI_STMP;
	/**
	 * ---(データ型：timestamp)
	 */
	private Timestamp DI_ETMP;
	/**
	 * クラスID ---(データ型：varchar(32))
	 */
	private String DI_ID;
	/**
	 * 状態コード(0.Wait,1.Act,.2:Comp,3.Err,4:Skip) ---(データ型：varchar(8))
	 */
	private String DI_STATUS_CD;
	/**
	 * ---(データ型：varchar(32))
	 */
	private String DI_STATUS;
	/**
	 * 種類（明細の（自動）登録元）---(データ型：varchar(32))
	 */
	private String DI_TYPE;
	/**
	 * Item単位のReDo数 ---(データ型：int)
	 */
	private int DI_ITEM_REDO;
	/**
	 * ReDo可能フラグ ---(データ型：int)
	 */
	private int DI_DELETABLE;
	/**
	 * XMLデータ ---(データ型：varchar(32))
	 */
	private String DI_DATA;
	/**
	 * その他ファイル１ ---(データ型：varchar(32))
	 */
	private String DI_OTHER_FILE1;
	/**
	 * その他ファイル２ ---(データ型：varchar(32))
	 */
	private String DI_OTHER_FILE2;
	/**
	 * その他ファイル３ ---(データ型：varchar(32))
	 */
	private String DI_OTHER_FILE3;
	/**
	 * 目的ステーションのServer参照キー ---(データ型：int)
	 */
	private int DI_PARAM1;
	/**
	 * 目的ステーションのServer名 ---(データ型：varchar(32))
	 */
	private String DI_PARAM2;
	/**
	 * 目的ステーションのsubScription参照キー ---(データ型：int)
	 */
	private int DI_PARAM3;
	/**
	 * 目的ステーションのsubScription名 ---(データ型：varchar(32))
	 */
	private String DI_PARAM4;
	/**
	 * 目的ステーション名 ---(データ型：varchar(32))
	 */
	private String DI_PARAM5;
	/**
	 * エラーコード ---(データ型：varchar(32))
	 */
	private String DI_ERROR;
	/**
	 * リトライエラーメッセージ ---(データ型：varchar(16))
	 */
	private String DI_ERRMSG;

	public Timestamp getDI_STMP() {
		return DI_STMP;
	}
	public void setDI_STMP(Timestamp dI_STMP) {
		DI_STMP = dI_STMP;
	}
	public Timestamp getDI_ETMP() {
		return DI_ETMP;
	}
	/**
	 * Keeps the caller's Timestamp reference, so changing that object later also changes what
	 * getDI_ETMP returns.
	 */
	public void setDI_ETMP(Timestamp dI_ETMP) {
		DI_ETMP = dI_ETMP;
	}
	public String getDI_ID() {
		return DI_ID;
	}
	public void setDI_ID(String dI_ID) {
		DI_ID = dI_ID;
	}
	public String getDI_STATUS_CD() {
		return DI_STATUS_CD;
	}
	/**
	 * Independent of DI_STATUS and of the inherited DL_STATUS_CD. Each of the three must be set on
	 * its own.
	 */
	public void setDI_STATUS_CD(String dI_STATUS_CD) {
		DI_STATUS_CD = dI_STATUS_CD;
	}
	public String getDI_STATUS() {
		return DI_STATUS;
	}
	public void setDI_STATUS(String dI_STATUS) {
		DI_STATUS = dI_STATUS;
	}
	public String getDI_TYPE() {
		return DI_TYPE;
	}
	public void setDI_TYPE(String dI_TYPE) {
		DI_TYPE = dI_TYPE;
	}
	public int getDI_ITEM_REDO() {
		return DI_ITEM_REDO;
	}
	/**
	 * Counts for this item only. It does not change the inherited DL_ITEM_REDO or DL_REDO.
	 */
	public void setDI_ITEM_REDO(int dI_ITEM_REDO) {
		DI_ITEM_REDO = dI_ITEM_REDO;
	}
	public int getDI_DELETABLE() {
		return DI_DELETABLE;
	}
	/**
	 * Stored as an int that defaults to 0. No value is checked or interpreted here.
	 */
	public void setDI_DELETABLE(int dI_DELETABLE) {
		DI_DELETABLE = dI_DELETABLE;
	}
	public String getDI_DATA() {
		return DI_DATA;
	}
	public void setDI_DATA(String dI_DATA) {
		DI_DATA = dI_DATA;
	}
	public String getDI_OTHER_FILE1() {
		return DI_OTHER_FILE1;
	}
	public void setDI_OTHER_FILE1(String dI_OTHER_FILE1) {
		DI_OTHER_FILE1 = dI_OTHER_FILE1;
	}
	public String getDI_OTHER_FILE2() {
		return DI_OTHER_FILE2;
	}
	public void setDI_OTHER_FILE2(String dI_OTHER_FILE2) {
		DI_OTHER_FILE2 = dI_OTHER_FILE2;
	}
	public String getDI_OTHER_FILE3() {
		return DI_OTHER_FILE3;
	}
	public void setDI_OTHER_FILE3(String dI_OTHER_FILE3) {
		DI_OTHER_FILE3 = dI_OTHER_FILE3;
	}
	public int getDI_PARAM1() {
		return DI_PARAM1;
	}
	/**
	 * The key and the name of the same server are kept apart. Setting DI_PARAM1 neither looks up
	 * nor changes DI_PARAM2.
	 */
	public void setDI_PARAM1(int dI_PARAM1) {
		DI_PARAM1 = dI_PARAM1;
	}
	public String getDI_PARAM2() {
		return DI_PARAM2;
	}
	public void setDI_PARAM2(String dI_PARAM2) {
		DI_PARAM2 = dI_PARAM2;
	}
	public int getDI_PARAM3() {
		return DI_PARAM3;
	}
	/**
	 * Works the same way for the subscription. DI_PARAM3 holds the int key and DI_PARAM4 the name,
	 * and neither updates the other.
	 */
	public void setDI_PARAM3(int dI_PARAM3) {
		DI_PARAM3 = dI_PARAM3;
	}
	public String getDI_PARAM4() {
		return DI_PARAM4;
	}
	public void setDI_PARAM4(String dI_PARAM4) {
		DI_PARAM4 = dI_PARAM4;
	}
	public String getDI_PARAM5() {
		return DI_PARAM5;
	}
	/**
	 * Stored separately from DI_PARAM2 and DI_PARAM4. No combined destination value is built from
	 * the parameters.
	 */
	public void setDI_PARAM5(String dI_PARAM5) {
		DI_PARAM5 = dI_PARAM5;
	}
	public String getDI_ERROR() {
		return DI_ERROR;
	}
	/**
	 * The error code and DI_ERRMSG are set separately. One may be null while the other holds a
	 * value.
	 */
	public void setDI_ERROR(String dI_ERROR) {
		DI_ERROR = dI_ERROR;
	}
	public String getDI_ERRMSG() {
		return DI_ERRMSG;
	}
	public void setDI_ERRMSG(String dI_ERRMSG) {
		DI_ERRMSG = dI_ERRMSG;
	}

}
