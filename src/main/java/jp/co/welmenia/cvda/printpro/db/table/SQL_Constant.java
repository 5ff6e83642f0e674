/*
 * Holds the SQL text, as string constants, for tables of servers, printer defaults, select items,
 * run logs, item logs, redo data, search keys and log history. Each statement is parameterised
 * with '?' markers, which are bound in the order they appear: column-list order for inserts, and
 * SET values before WHERE keys for updates. Implementers also supply createSQL, which returns SQL
 * text for a given name.
 */
package jp.co.welmenia.cvda.printpro.db.table;

/**
 * SQL文のＰＦ管理インタフェース<br>
 */
public interface SQL_Constant
{
	/* ST_DD_SERVERS表*/
	public static final String ST_DD_SERVERS_S = "SELECT DS_ADDRESS,DS_PORT,DS_ID,DS_PSWD" +
													" FROM ST_DD_SERVERS WHERE DS_TYPE=?";
	/* ST_DD_PRINTER_DEF表*/
	public static final String ST_DD_PRINTER_DEF_S = "SELECT DP_NAME,DP_PORTRATE,DP_PORTRATENAME" +
														",DP_TRAY,DP_TRAYNAME,DP_SIZE,DP_SIZENAME" +
														",DP_WIDTH,DP_HEIGHT,DP_SCALE" +
														   " FROM ST_DD_PRINTER_DEF WHERE DP_CD=?";
	/* ST_SELECT_ITEM表*/
	public static final String ST_SELECT_S = "SELECT SI_TEXT,SI_VALUE FROM ST_SELECT_ITEM WHERE SI_SL_CD=?";	//セレクト項目の取得
	/**
	 * Maps a display text to its value within one select list, taking the list code and then the
	 * text.
	 */
	public static final String ST_SELECT_S2 = "SELECT SI_VALUE FROM ST_SELECT_ITEM WHERE SI_SL_CD=? AND SI_TEXT=?";	//セレクト項目の取得（テキスト指定）
	/**
	 * Reverse of the previous lookup: takes the list code and then the value, and returns the
	 * text.
	 */
	public static final String ST_SELECT_S3 = "SELECT SI_TEXT FROM ST_SELECT_ITEM WHERE SI_SL_CD=? AND SI_VALUE=?";	//セレクト項目の取得（値指定）

	/* ST_DD_LOG@表*/
	public static final String ST_DD_LOG_S = "SELECT * FROM ST_DD_LOG@ WHERE DL_EXECID=?";
	/**
	 * Twenty columns and twenty markers, grouped 4+4+6+6, so the value for DL_STMP is bound first
	 * and the one for DL_LAST_ERRMSG twentieth.
	 */
	public static final String ST_DD_LOG_I = "INSERT INTO ST_DD_LOG@(DL_STMP,DL_ETMP,DL_EXECID,DL_ENVID," +
																	"DL_TRIGGER,DL_TYPE,DL_TRIGGERID," +
																	"DL_SCRIPT,DL_PROJECT,DL_DS_TYPECD,DL_DS_TYPE,DL_EXEC,DL_STATUS_CD,DL_STATUS" +
																	",DL_REDO,DL_ITEM_REDO,DL_DELETABLE,DL_ALL_CNT,DL_ERROR_CNT,DL_LAST_ERRMSG" +
																	" ) VALUES("+
																				"?,?,?,?," +
																				"?,?,?,?," +
																				"?,?,?,?,?,?," +
																				"?,?,?,?,?,?)";
	/**
	 * Binds the total count, error count and last message as markers one to three, and the
	 * execution id as marker four.
	 */
	public static final String ST_DD_LOG_U = "UPDATE ST_DD_LOG@ SET DL_ALL_CNT=?,DL_ERROR_CNT=?,DL_LAST_ERRMSG=?" +
												" WHERE DL_EXECID=?";
	/**
	 * Updates only the redo and deletable flags of one run, leaving its counts untouched.
	 */
	public static final String ST_DD_LOG_U2= "UPDATE ST_DD_LOG@ SET DL_REDO=?,DL_ITEM_REDO=?,DL_DELETABLE=?" +
												" WHERE DL_EXECID=?";
	/* ST_DD_LOG_ITEM@表*/
	public static final String ST_DD_LOG_ITEM_S = "SELECT * FROM ST_DD_LOG_ITEM@ WHERE DI_DL_EXECID=? AND DI_ID=?";	//アイテム状態
	/**
	 * Same key as ST_DD_LOG_ITEM_S, but returns only the status code and the deletable flag.
	 */
	public static final String ST_DD_LOG_ITEM_S1 = "SELECT DI_STATUS_CD,DI_DELETABLE FROM ST_DD_LOG_ITEM@ WHERE DI_DL_EXECID=? AND DI_ID=?";	//アイテム状態
	/**
	 * Fourteen columns match fourteen markers, grouped 4+4+4+2, so DI_PARAM1 and DI_PARAM5 are
	 * markers eleven and twelve.
	 */
	public static final String ST_DD_LOG_ITEM_I = "INSERT INTO ST_DD_LOG_ITEM@(DI_STMP,DI_ETMP,DI_DL_EXECID,DI_ID," +
																			"DI_STATUS_CD,DI_STATUS,DI_DS_TYPECD,DI_DS_TYPE," +
																			 "DI_ITEM_REDO,DI_DELETABLE" +
																			",DI_PARAM1,DI_PARAM5" +
																			",DI_ERROR,DI_ERRMSG" +
																			" ) VALUES("+
																						"?,?,?,?,"+
																						"?,?,?,?,"+
																						"?,?,?,?,"+
																						"?,?)";
	/**
	 * Seven markers: the five SET values come first, then the execution id and the item id.
	 */
	public static final String ST_DD_LOG_ITEM_U = "UPDATE ST_DD_LOG_ITEM@ SET DI_STATUS_CD=?,DI_STATUS=?,DI_DELETABLE=?"+
																			",DI_ERROR=?,DI_ERRMSG=?" +
																			" WHERE DI_DL_EXECID=? AND DI_ID=?";

	/* ST_DD_REDO_DATAS@表*/
	public static final String ST_DD_REDO_DATAS_S = "SELECT DR_DI_ID FROM ST_DD_REDO_DATAS@ " +
														"WHERE DR_DL_EXECID=? AND DR_DI_ID=? AND DR_ID=?";
	/**
	 * No DR_ID condition here, so one row comes back for each redo entry of the item.
	 */
	public static final String ST_DD_REDO_DATAS_S1 = "SELECT DR_DEL FROM ST_DD_REDO_DATAS@ WHERE DR_DL_EXECID=? AND DR_DI_ID=?";

																			/* Clob登録 */
	public static final String ST_DD_REDO_DATAS_I = "INSERT INTO ST_DD_REDO_DATAS@(DR_DL_EXECID,DR_DI_ID,DR_ID" +
														",DR_NAME,DR_CLOB_VALUE" +
														" ) VALUES("+
																	"?,?," +
																	"?,?,?" +
																	")";
	/**
	 * Same text and bind order as ST_DD_REDO_DATAS_I: execution id, item id, data id, name, then
	 * the character value.
	 */
	public static final String ST_DD_REDO_DATAS_I_2 = "INSERT INTO ST_DD_REDO_DATAS@(DR_DL_EXECID,DR_DI_ID,DR_ID" +
			",DR_NAME,DR_CLOB_VALUE" +
			" ) VALUES("+
						"?,?," +
						"?,?,?" +
						")";
																			/* Blob登録 */
	public static final String ST_DD_REDO_DATAS_I_3 = "INSERT INTO ST_DD_REDO_DATAS@(DR_DL_EXECID,DR_DI_ID,DR_ID" +
														",DR_NAME,DR_BLOB_VALUE" +
														" ) VALUES("+
																	"?,?,"+
																	"?,?,?"+
																	")";
	/**
	 * Removes every redo row of one item, whatever its DR_ID.
	 */
	public static final String ST_DD_REDO_DATAS_D = "DELETE FROM ST_DD_REDO_DATAS@ WHERE DR_DL_EXECID=? AND DR_DI_ID=?";	//アイテム削除


	/* ST_LOG_SEARCH_KEY@表*/
	public static final String ST_LOG_SEARCH_KEY_I = "INSERT INTO ST_LOG_SEARCH_KEY@(DK_DL_EXECID,DK_DI_ID,DK_KEYCD,DK_KEYNAME,DK_KEY) " +
														"VALUES(?,?,?,?,?)";
	/**
	 * Finds a single search key by execution id, item id and key code, the same three columns the
	 * update below matches on.
	 */
	public static final String ST_LOG_SEARCH_KEY_S = "SELECT * FROM ST_LOG_SEARCH_KEY@ " +
														"WHERE DK_DL_EXECID=? AND DK_DI_ID=? AND DK_KEYCD=?";
	/**
	 * Name and key value are bound first, followed by the three matching columns.
	 */
	public static final String ST_LOG_SEARCH_KEY_U = "UPDATE ST_LOG_SEARCH_KEY@ SET DK_KEYNAME=?,DK_KEY=?" +
														" WHERE DK_DL_EXECID=? AND DK_DI_ID=? AND DK_KEYCD=?";

	/* ST_LOG_HISTORY表*/
	public static final String DH_REFNUM_S = "SELECT DH_REFNUM FROM ST_LOG_HISTORY " +
			"where DH_STMP <= CURRENT TIMESTAMP and DH_ETMP > CURRENT TIMESTAMP";	//リファレンス番号の取得

	/* ST_SELECT_ITEM_EX表*/
	public static final String ST_SELECT_ITEM_EX_S = "select SX_TEXT,SX_ORDER from ST_SELECT_ITEM_EX WHERE SX_SI_VALUE=?";	//テキストと順の取得

	/**
	 *  SQLを生成するメソッド<br>
	 * @param	name	名前
	 * @return	String
	 * @exception	Exception
	 */
	public String createSQL(String name) throws Exception;

}
