package jp.co.welmenia.cvda.printpropdf.db.table;

/**
 * DBクエリ定数用のインタフェース
 */
public interface SQL_Constant {

	/** 変換マスタ -- ST_SELECT_ITEM select Query  */
	public String ST_SELECT_S = "SELECT SI_TEXT,SI_VALUE FROM ST_SELECT_ITEM WHERE SI_SL_CD=?";
	/** 変換マスタ -- ST_SELECT_ITEM select Query（複数の検索用） */
	public String ST_SELECT_S2 = "SELECT SI_VALUE FROM ST_SELECT_ITEM WHERE SI_SL_CD=? AND SI_TEXT=?";
	/** 変換マスタ -- ST_SELECT_ITEM select Query（複数の検索用（逆変換）） */
	public String ST_SELECT_S3 = "SELECT SI_TEXT FROM ST_SELECT_ITEM WHERE SI_SL_CD=? AND SI_VALUE=?";
	/** ログ -- ログヘッダ(ST_DD_LOG) select Query */
	public String ST_DD_LOG_S = "SELECT * FROM ST_DD_LOG@ WHERE DL_EXECID=?";
	/** ログ -- ログヘッダ(ST_DD_LOG) insert Query */
	public String ST_DD_LOG_I = "INSERT INTO ST_DD_LOG@(DL_STMP,DL_ETMP,DL_EXECID,DL_ENVID,DL_TRIGGER,DL_TYPE,DL_TRIGGERID," +
			"DL_SCRIPT,DL_PROJECT,DL_DS_TYPECD,DL_DS_TYPE,DL_EXEC,DL_STATUS_CD,DL_STATUS," +
			"DL_REDO,DL_ITEM_REDO,DL_DELETABLE,DL_ALL_CNT,DL_ERROR_CNT,DL_LAST_ERRMSG ) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/** ログ -- ログヘッダ update Query */
	public String ST_DD_LOG_U = "UPDATE ST_DD_LOG@ SET DL_ALL_CNT=?,DL_ERROR_CNT=?,DL_LAST_ERRMSG=? WHERE DL_EXECID=?";
	/** ログ -- ログヘッダ最終更新(ST_DD_LOG) update Query */
	public String ST_DD_LOG_U1 = "UPDATE ST_DD_LOG@ SET DL_STMP=?,DL_ETMP=?,DL_DS_TYPECD=?,DL_DS_TYPE=?,DL_STATUS_CD=?,DL_STATUS=?,"+
			"DL_ALL_CNT=?,DL_ERROR_CNT=?,DL_LAST_ERRMSG=? WHERE DL_EXECID=?";
	/** ログ -- ログヘッダ最終更新(ST_DD_LOG) update Query */
	public String ST_DD_LOG_U2 = "UPDATE ST_DD_LOG@ SET DL_REDO=?,DL_ITEM_REDO=?,DL_DELETABLE=? WHERE DL_EXECID=?";
	/** ログ -- ログ明細データ(ST_DD_LOG_ITEM) select Query */
	public String ST_DD_LOG_ITEM_S = "SELECT * FROM ST_DD_LOG_ITEM@ WHERE DI_DL_EXECID=? AND DI_ID=?";
	/** ログ -- ログ明細データ(ST_DD_LOG_ITEM) select Query */
	public String ST_DD_LOG_ITEM_S1 = "SELECT DI_STATUS_CD,DI_DELETABLE FROM ST_DD_LOG_ITEM@ WHERE DI_DL_EXECID=? AND DI_ID=?";
	/** ログ -- ログ明細データ(ST_DD_LOG_ITEM) select Query */
	public String ST_DD_LOG_ITEM_S2 = "SELECT DI_STATUS_CD,DI_DELETABLE,DI_ID FROM ST_DD_LOG_ITEM@ WHERE DI_DL_EXECID=?";
	/** ログ -- ログ明細データ(ST_DD_LOG_ITEM) insert Query */
	public String ST_DD_LOG_ITEM_I = "INSERT INTO ST_DD_LOG_ITEM@(DI_STMP,DI_ETMP,DI_DL_EXECID,DI_ID,DI_STATUS_CD,DI_STATUS,DI_DS_TYPECD," +
			"DI_DS_TYPE,DI_ITEM_REDO,DI_DELETABLE,DI_PARAM1,DI_PARAM5,DI_ERROR,DI_ERRMSG ) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/** ログ -- ログ明細データ最終更新(ST_DD_LOG_ITEM) update Query  */
	public String ST_DD_LOG_ITEM_U = "UPDATE ST_DD_LOG_ITEM@ SET DI_STMP=?,DI_ETMP=?,DI_STATUS_CD=?,DI_STATUS=?,"+
			"DI_ITEM_REDO=?,DI_DELETABLE=?,DI_ERROR=?,DI_ERRMSG=? WHERE DI_DL_EXECID=? AND DI_ID=?";
	/** ログ -- ログ明細データ最終更新(ST_DD_LOG_ITEM) update Query  */
	public String ST_DD_LOG_ITEM_U2 = "UPDATE ST_DD_LOG_ITEM@ SET DI_DELETABLE=? WHERE DI_DL_EXECID=? AND DI_ID=?";
	/** ログ -- ログ明細データ最終更新(ST_DD_LOG_ITEM) update Query  */
	public String ST_DD_LOG_ITEM_U3 = "UPDATE ST_DD_LOG_ITEM@ SET DI_ITEM_REDO=? WHERE DI_DL_EXECID=? AND DI_ID=?";
	/** ログ -- ログREDOデータ情報（ST_DD_REDO_DATAS）select Query  */
	public String ST_DD_REDO_DATAS_S = "SELECT DR_DI_ID FROM ST_DD_REDO_DATAS@ WHERE DR_DL_EXECID=? AND DR_DI_ID=? AND DR_ID=?";
	/** ログ -- ログREDOデータ情報（ST_DD_REDO_DATAS）select Query  */
	public String ST_DD_REDO_DATAS_S1 = "SELECT DR_DEL FROM ST_DD_REDO_DATAS@ WHERE DR_DL_EXECID=? AND DR_DI_ID=?";
	/** ログ -- ログREDOデータ情報（ST_DD_REDO_DATAS）insert Query  */
	public String ST_DD_REDO_DATAS_I = "INSERT INTO ST_DD_REDO_DATAS@(DR_DL_EXECID,DR_DI_ID,DR_ID,DR_NAME,DR_CLOB_VALUE ) VALUES(?,?,?,?,?)";
	/** ログ -- ログREDOデータ情報（ST_DD_REDO_DATAS）insert Query  */
	public String ST_DD_REDO_DATAS_I_2 = "INSERT INTO ST_DD_REDO_DATAS@(DR_DL_EXECID,DR_DI_ID,DR_ID,DR_NAME,DR_CLOB_VALUE ) VALUES(?,?,?,?,?)";
	/** ログ -- ログREDOデータ情報（ST_DD_REDO_DATAS）insert Query  */
	public String ST_DD_REDO_DATAS_I_3 = "INSERT INTO ST_DD_REDO_DATAS@(DR_DL_EXECID,DR_DI_ID,DR_ID,DR_NAME,DR_BLOB_VALUE ) VALUES(?,?,?,?,?)";
	/** ログ -- ログREDOデータ情報（ST_DD_REDO_DATAS）delete Query  */
	public String ST_DD_REDO_DATAS_D = "DELETE FROM ST_DD_REDO_DATAS@ WHERE DR_DL_EXECID=? AND DR_DI_ID=?";
	/** ログ -- ログREDOデータ情報（ST_DD_REDO_DATAS）delete Query  */
	public String ST_DD_REDO_DATAS_D2 = "DELETE FROM ST_DD_REDO_DATAS@ WHERE DR_DL_EXECID=?";
	/** ログ -- ログKEYデータ(ST_LOG_SEARCH_KEY) insert Query */
	public String ST_LOG_SEARCH_KEY_I = "INSERT INTO ST_LOG_SEARCH_KEY@(DK_DL_EXECID,DK_DI_ID,DK_KEYCD,DK_KEYNAME,DK_KEY) VALUES(?,?,?,?,?)";
	/** ログ -- ログKEYデータ情報(ST_LOG_SEARCH_KEY) select Query  */
	public String ST_LOG_SEARCH_KEY_S = "SELECT * FROM ST_LOG_SEARCH_KEY@ WHERE DK_DL_EXECID=? AND DK_DI_ID=? AND DK_KEYCD=?";
	/** ログ -- ログKEYデータ情報(ST_LOG_SEARCH_KEY) update Query  */
	public String ST_LOG_SEARCH_KEY_U = "UPDATE ST_LOG_SEARCH_KEY@ SET DK_KEYNAME=?,DK_KEY=? WHERE DK_DL_EXECID=? AND DK_DI_ID=? AND DK_KEYCD=?";
	/** ST_LOG_HISTORY select Query  */
	public String DH_REFNUM_S = "SELECT DH_REFNUM FROM ST_LOG_HISTORY where DH_STMP <= CURRENT TIMESTAMP and DH_ETMP > CURRENT TIMESTAMP";
	/** ST_SELECT_ITEM_EX select Query  */
	public String ST_SELECT_ITEM_EX_S = "select SX_TEXT,SX_ORDER from ST_SELECT_ITEM_EX WHERE SX_SI_VALUE=?";

	/**
	 * クエリ作成
	 * @param query SQLメソッド名
	 * @return String
	 * @throws Exception 
	 */
	public String createSQL(String query) throws Exception;
}
