/*
 * Fills one shared C_DD_Contener with the values for the DD run log, the item log and the
 * search-key log. Most values come from the operation configuration; status and type codes are
 * looked up through ST_SELECT_ITEM on the stored connection, and the trigger ID comes from the
 * trigger manager reached through the context. setLOGContner must run before setLOGITEMContener,
 * because the latter copies DL_REDO, DL_DELETABLE and DL_LAST_ERRMSG out of the container. Most
 * lookup failures are caught and replaced by empty strings or a default, so the container is still
 * filled when a query fails. getContner then hands the filled container to the caller.
 */
package jp.co.welmenia.cvda.printpro.db.container;

import com.appresso.ds.dp.spi.OperationConfiguration;
import com.appresso.ds.dp.spi.OperationContext;
import com.appresso.ds.trigger.ITriggerManager;
import com.appresso.ds.trigger.Task;
import com.appresso.ds.trigger.Trigger;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

import jp.co.welmenia.cvda.printpro.adapter.Constants;
import jp.co.welmenia.cvda.printpro.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpro.db.table.ST_SELECT_ITEM;
import jp.co.welmenia.cvda.printpro.util.ConvertTimestamp;
import jp.co.welmenia.cvda.printpro.util.LogFileOutput;

/**
 * DDログDBへのデータ書き込み用のコンテナセット。
 * 
 * 概要
 * コンストラクタで設定情報・DB接続・コンテキストを受け取り、setLOGContner , setLOGITEMContener, setST_LOG_SEARCH_KEY の呼び出しにより
 * DDログDBへ書き込む値をC_DD_Contenerに格納する。
 */
public class SetContener implements Constants {
	
	/**
	 * Kept only so that each lookup method can build a fresh ST_SELECT_ITEM on this connection.
	 */
	ConnectionAdapter con_;	//ST_SELECT_ITEMのコンストラクタ引数として使用
	OperationConfiguration conf; //自作プロパティの設定情報
	OperationContext context;
	/**
	 * Shared state written by every set method and passed to each ST_SELECT_ITEM; setContner can
	 * swap it for another instance.
	 */
	C_DD_Contener contner = new C_DD_Contener();//DDログ用のコンテナ

	/**
	 * Reassigned by getServerName, getsta and gets_type on each call, so it always holds the
	 * container current at that call.
	 */
	ST_SELECT_ITEM st_select; //ST_SELECT_ITEMテーブルへのアクセスクラス
	/**
	 * Starts as null; closeInputdata closes it only when it is non-null.
	 */
	FileInputStream blob_data = null;
	LogFileOutput lo;	//ログの出力先

	/**
	 * コンストラクター。
	 * @param conf 設定情報、自作プロパティより設定、出力された情報ファイル。
	 * @param con_ データベースコネクション
	 * @param context  DSクライアントとのインタフェースコンテキスト
	 * @throws Exception
	 */
	public SetContener(OperationConfiguration conf,ConnectionAdapter con_,OperationContext context) throws Exception {
		// The log is created before the fields are assigned, so conf must already be non-null here
		// and must hold EXECUTE_ID.
		lo =new LogFileOutput(conf.getValue("EXECUTE_ID").toString());//ログファイル名の生成
		this.conf=conf;
		this.con_=con_;	
		this.context=context;
	}

	/**
	 * DDログ用ログテーブルのコンテナセット<br>
	 * @param mode 処理モード（ステータス判定に使用）
	 * @param errMsg ステータス判定に使用するエラーメッセージ
	 * @throws Exception
	 */
	public void setLOGContner (int mode,String errMsg)throws Exception{
		// Each field below is read from conf in a fixed order, and DL_TRIG_ID needs DL_TRIGGER set
		// first because it is resolved from that name.
		lo.debug("SetContener.setLOGContner : 開始");
		//DL_STMP	開始日時
		contner.setDL_STMP(ConvertTimestamp.convertW3Cformat(conf.getValue("EXELOG_BIGIN_TIME").toString()));
		//DL_ETMP	終了日時
		contner.setDL_ETMP(ConvertTimestamp.convertW3Cformat(conf.getValue("EXELOG_END_TIME").toString()));
		
		//DL_EXECID	自作プロパティから
		contner.setDL_EXECID(conf.getValue("EXECUTE_ID").toString());
		
		//DL_ENVID	自作プロパティから
		contner.setDL_ENVID(conf.getValue("EXECUTE_INI_ID").toString());
		
		//トリガー名
		//DL_TRIGGER	自作プロパティから
		contner.setDL_TRIGGER(conf.getValue("TRIGGER_NAME").toString());
		
		//DL_TYPE	自作プロパティから
		contner.setDL_TYPE(conf.getValue("TRIGGER_TYPE").toString());	
		
		//DL_TRIG_ID	トリガー名からDSクライアントのトリガーIDを取得
		contner.setDL_TRIG_ID(get_triggID(contner.getDL_TRIGGER()));
		
		//DL_SCRIPTNAME	自作プロパティから
		contner.setDL_SCRIPT(conf.getValue("SCRIPT_NAME").toString());

		//DL_PROJECT	自作プロパティから
		contner.setDL_PROJECT(conf.getValue("PROJECT_NAME").toString());

		//DL_DS_TYPE_CD	STATUSに対応するDDタイプのコード
		contner.setDL_DS_TYPECD(gets_type(conf.getValue("STATUS").toString()));
		
		//DDログに書き込む際のDDタイプの文字列名
		//DL_DS_TYPE	自作プロパティ STATUSから
		contner.setDL_DS_TYPE(conf.getValue("STATUS").toString());
		
		//DL_EXEC	自作プロパティ USERから
		contner.setDL_EXEC(conf.getValue("USER").toString());

		//処理ステータス(ステータスマスター参照より）
		String[] result =getsta(mode,0,errMsg);
		// With flg 0, getsta always fills both slots: index 0 holds the status code and index 1
		// holds the status name.
		contner.setDL_STATUS_CD(result[0]);
		contner.setDL_STATUS(result[1]);

		//再実行実施	自作プロパティ RYTRY_MODEより（DDタイプによっては0）
		contner.setDL_REDO(sta_cheak(contner.getDL_DS_TYPE(), cheak_flg(conf.getValue("RYTRY_MODE").toString())));

		// DL_REDO has already passed through sta_cheak. For example, STATUS "ファイル作成" with
		// RYTRY_MODE "TRUE" gives cheak_flg 1, then sta_cheak 0, so both redo fields become 0.
		contner.setDL_ITEM_REDO(contner.getDL_REDO());

		//削除実施	自作プロパティ DELETE_MODEより（DDタイプによっては0）
		contner.setDL_DELETABLE(sta_cheak(contner.getDL_DS_TYPE(), cheak_flg(conf.getValue("DELETE_MODE").toString())));

		//全処理件数		自作プロパティより
		contner.setDL_ALL_CNT(conf.getValue("PROSESS_NUM").toInt());

		//エラー処理件数	自作プロパティより
		contner.setDL_ERROR_CNT(conf.getValue("DATATYPE").toInt());

		//最終エラーメッセージ	自作プロパティより、取得できない場合は空文字
		try {
			// Any exception while reading or converting the property falls back to "".
			// setLOGITEMContener later copies this value into DI_ERRMSG.
			contner.setDL_LAST_ERRMSG(conf.getValue("NEW_ERRMESSAGE").toString());
		} catch (Exception e) {
			contner.setDL_LAST_ERRMSG("");
		}
		
		// toString is called on both timestamps, so convertW3Cformat must have returned non-null
		// values for these debug lines to run.
		lo.debug("SetContener.setLOGContner : contner.getDL_STMP     = " + contner.getDL_STMP().toString());
		lo.debug("SetContener.setLOGContner : contner.getDL_ETMP     = " + contner.getDL_ETMP().toString());
		lo.debug("SetContener.setLOGContner : contner.getDL_EXECID   = " + contner.getDL_EXECID());
		lo.debug("SetContener.setLOGContner : contner.getDL_ENVID    = " + contner.getDL_ENVID());
		lo.debug("SetContener.setLOGContner : contner.getDL_TRIGGER  = " + contner.getDL_TRIGGER());
		lo.debug("SetContener.setLOGContner : contner.getDL_TYPE     = " + contner.getDL_TYPE());
		lo.debug("SetContener.setLOGContner : contner.getDL_TRIG_ID  = " + contner.getDL_TRIG_ID());
		lo.debug("SetContener.setLOGContner : contner.getDL_SCRIPT   = " + contner.getDL_SCRIPT());
		lo.debug("SetContener.setLOGContner : contner.getDL_DS_TYPECD= " + contner.getDL_DS_TYPECD());
		lo.debug("SetContener.setLOGContner : contner.getDL_DS_TYPE  = " + contner.getDL_DS_TYPE());
		lo.debug("SetContener.setLOGContner : contner.getDL_EXEC     = " + contner.getDL_EXEC());
		lo.debug("SetContener.setLOGContner : contner.getDL_STATUS_CD= " + contner.getDL_STATUS_CD());		
		lo.debug("SetContener.setLOGContner : contner.getDL_STATUS   = " + contner.getDL_STATUS());
		lo.debug("SetContener.setLOGContner : contner.getDL_REDO     = " + contner.getDL_REDO());
		lo.debug("SetContener.setLOGContner : contner.getDL_ITEM_REDO= " + contner.getDL_ITEM_REDO());
		lo.debug("SetContener.setLOGContner : contner.getDL_DELETABLE= " + contner.getDL_DELETABLE());
		lo.debug("SetContener.setLOGContner : contner.getDL_ALL_CNT  = " + contner.getDL_ALL_CNT());
		lo.debug("SetContener.setLOGContner : contner.getDL_ERROR_CNT= " + contner.getDL_ERROR_CNT());
		lo.debug("SetContener.setLOGContner : contner.getDL_LAST_ERRMSG= " + contner.getDL_LAST_ERRMSG());
		lo.debug("SetContener.setLOGContner : 終了");
	}

	/**
	 * DDログ用詳細ログテーブルのコンテナセット。<br>
	 * setLOGContnerで設定した値の一部を引き継ぐ。<br>
	 * @param mode 処理モード（ステータス判定に使用）
	 * @throws Exception
	 */
	public void setLOGITEMContener(int mode)throws Exception {
		// The detail timestamps come from BIGIN_TIME and END_TIMEE, not the EXELOG_ keys used for
		// the run log.
		lo.debug("SetContener.setLOGITEMContener : 開始");
		//DI_STMP	開始日時
		contner.setDI_STMP(ConvertTimestamp.convertW3Cformat(conf.getValue("BIGIN_TIME").toString()));
		
		//DI_ETMP	終了日時
		contner.setDI_ETMP(ConvertTimestamp.convertW3Cformat(conf.getValue("END_TIMEE").toString()));
		
		//DI_ID	自作プロパティ DETEIL_IDから
		contner.setDI_ID(conf.getValue("DETEIL_ID").toString());
		
		//処理ステータス(ステータスマスター参照より）
		String errMsg;
		// The message is read again here instead of from the container. It falls back to "" so
		// that getsta's detail branch, which calls equals on it without a null check, gets a
		// non-null string.
		try {
			errMsg = conf.getValue("NEW_ERRMESSAGE").toString();
		} catch (Exception e) {
			errMsg = "";
		}
		// flg 1 picks detail-log codes from category 550. For example, mode 2 with an empty
		// message gives {"500", select3("550","500")}. If mode is not 1 and STATUS is not 自動判別,
		// the code comes from select2("550", STATUS).
		String[] result = getsta(mode,1,errMsg);
		contner.setDI_STATUS_CD(result[0]);
		contner.setDI_STATUS(result[1]);

		//予備項目１
		contner.setDI_PARAM1(0);
		
		//予備項目５
		contner.setDI_PARAM5(null);
		
		//再実行実施	実行ログの値を引き継ぐ
		contner.setDI_ITEM_REDO(contner.getDL_REDO());		
		
		//削除実施	実行ログの値を引き継ぐ
		contner.setDI_DELETABLE(contner.getDL_DELETABLE());
		
		//DI_ERROR	初期値は空文字
		contner.setDI_ERROR("");
		
		//DI_ERRMSG
		contner.setDI_ERRMSG(contner.getDL_LAST_ERRMSG());//共通部分より取得したエラーメッセージを格納

		// These lines log the item-log fields just set. The inherited redo, deletable and message
		// values reflect whatever setLOGContner last stored.
		lo.debug("SetContener.setLOGITEMContener : contner.getDI_STMP      = " + contner.getDI_STMP());
		lo.debug("SetContener.setLOGITEMContener : contner.getDI_ETMP      = " + contner.getDI_ETMP());
		lo.debug("SetContener.setLOGITEMContener : contner.getDI_ID        = " + contner.getDI_ID());
		lo.debug("SetContener.setLOGITEMContener : contner.getDI_STATUS_CD = " + contner.getDI_STATUS_CD());
		lo.debug("SetContener.setLOGITEMContener : contner.getDI_STATUS    = " + contner.getDI_STATUS());
		lo.debug("SetContener.setLOGITEMContener : contner.getDI_PARAM1    = " + contner.getDI_PARAM1());
		lo.debug("SetContener.setLOGITEMContener : contner.getDI_PARAM5    = " + contner.getDI_PARAM5());
		lo.debug("SetContener.setLOGITEMContener : contner.getDI_ITEM_REDO = " + contner.getDI_ITEM_REDO());
		lo.debug("SetContener.setLOGITEMContener : contner.getDI_DELETABLE = " + contner.getDI_DELETABLE());
		lo.debug("SetContener.setLOGITEMContener : contner.getDI_ERROR     = " + contner.getDI_ERROR());
		lo.debug("SetContener.setLOGITEMContener : contner.getDI_ERRMSG    = " + contner.getDI_ERRMSG());
		lo.debug("SetContener.setLOGITEMContener : 終了");
	}	
	
	/**
	 * DDログ検索キー用ログテーブルのコンテナセット<br>
	 * DDタイプがPrintPro・Mail送信の場合のみ値を格納する。<br>
	 * @param key_cd キーコード
	 * @param key_name キー名称
	 * @param key キー
	 * @throws Exception
	 */
	public void setST_LOG_SEARCH_KEY(String key_cd,String key_name,String key) throws Exception{
		// Search-key fields are written only for the DD types accepted by cheak_s_type.
		lo.debug("SetContener.setLOGITEMContener : 開始");
		// When STATUS is any other type, the DK fields keep whatever values the container already
		// held.
		if(cheak_s_type()){
			contner.setDK_KEYCD(key_cd);
			contner.setDK_KEYNAME(key_name);
			contner.setDK_KEY(key);
		}
		// The logging runs whether or not the keys were just set, so it can show earlier values.
		lo.debug("SetContener.setST_LOG_SEARCH_KEY : contner.getDK_KEYCD   = " + contner.getDK_KEYCD());
		lo.debug("SetContener.setST_LOG_SEARCH_KEY : contner.getDK_KEYNAME = " + contner.getDK_KEYNAME());
		lo.debug("SetContener.setST_LOG_SEARCH_KEY : contner.getDK_KEY     = " + contner.getDK_KEY());			
		lo.debug("SetContener.setLOGITEMContener : 終了");
	}

	/**
	 * 自作プロパティ STATUSのDDタイプが検索キーの対象（PrintPro・Mail送信）かを判定する。
	 * @return 対象の場合true
	 */
	public boolean cheak_s_type(){
		boolean bool=false;
		// STATUS is compared by exact string match, so case or spacing differences make it not a
		// search-key type.
		String temp =conf.getValue("STATUS").toString();
		if(temp != null && (temp.equals("PrintPro") || temp.equals("Mail送信"))){
			bool = true;
		}
			
		return bool;
	}

	/**
	 * ST_SELECT_ITEMから大分類・小分類に該当する値を取得する。
	 * @param category 大分類
	 * @param sCategory 小分類
	 * @return String 取得値、取得に失敗した場合は空文字
	 * @throws Exception
	 */	
	public String getServerName(String category,String sCategory)throws Exception{
		lo.debug("SetContener.getServerName : 開始");
		String db_data = null;
		// A new accessor is built on every call and bound to the current container.
		st_select = new ST_SELECT_ITEM(con_,contner);
		try {
			// Any exception from select3 is swallowed and the method returns "". It returns null
			// only if select3 itself returns null.
			db_data = st_select.select3(category,sCategory);
			// This progress is written both to standard output and to the log file.
			System.out.println("SetContener.getServerName : select3の実行完了");
			lo.debug("SetContener.getServerName : select3の実行完了");
		} catch (Exception e) {
			db_data="";
			lo.debug("SetContener.getServerName : select3の実行ERR");
		}
		System.out.println("SetContener.getServerName : 終了");
		lo.debug("SetContener.getServerName : 終了");
		return db_data;
	}

	/**
	 * 処理ステータスコードと処理ステータスを取得するメソッド。<br>
	 * modeが1、またはDDタイプが自動判別の場合はエラーメッセージの有無からステータスを決定し、<br>
	 * それ以外はDDタイプ名からステータスコードを取得する。<br>
	 * @param mode 処理モード
	 * @param flg 0:実行ログ、1:詳細ログ
	 * @param err_msg 今回のエラー時メッセージ情報
	 * @return String値の配列{処理ステータスコード、処理ステータス};
	 * @throws Exception
	 */	
	public String[] getsta(int mode,int flg,String err_msg) throws Exception{
		lo.debug("SetContener.getsta : 開始");
		lo.debug("SetContener.getsta : 初期値　flg = " + flg + " . err_msg = " +err_msg);
		// Both slots stay null when flg is neither 0 nor 1, because each switch default does
		// nothing.
		String[] db_data = new String[2];
		st_select = new ST_SELECT_ITEM(con_,contner);
		String s_type = conf.getValue("STATUS").toString();//DDタイプはSTATUSに格納されている。
		// In this branch the code depends on whether an error message is present. In the other
		// branch it is looked up from the DD type name.
		if(mode==1||s_type.equals("自動判別")){	
			System.out.println("SetContener.getsta : 詳細ログ削除及び、自動判別選択");
			lo.debug("SetContener.getsta : 詳細ログ削除及び、自動判別選択");
			switch (flg) {
			case 0://実行ログ							
				// For the run log, a null or empty message means normal (200) and anything else
				// means error (300). The display name comes from category 540 with the code as
				// subcategory.
				if(err_msg==null||err_msg.equals("")){
					lo.debug("SetContener.getsta : 実行ログで正常");
					db_data[0] = "200";
					try {
						db_data[1] = st_select.select3("540","200");//カテゴリ　小分類
					} catch (Exception e) {
						lo.debug("SetContener.getsta : 実行ログの正常処理にてERR");
						db_data[1]="";
					}
				}else{
					lo.debug("SetContener.getsta : 実行ログで異常");
					db_data[0] = "300";
					try {
						db_data[1] = st_select.select3("540","300");//カテゴリ　小分類	
					} catch (Exception e) {
						lo.debug("SetContener.getsta : 実行ログの異常処理にてERR");
						db_data[1] = "";
					}
				}
			break;
			case 1://詳細ログ
				// Reaching here means mode is 1 or STATUS is 自動判別. Case 2 can therefore be hit
				// only when STATUS is 自動判別, and it uses the 500/600 codes instead of 200/300.
				switch (mode) {
				case 2:
					// The message is compared with equals directly, so it must be non-null in both
					// detail branches.
					if(err_msg.equals("")){
						lo.debug("SetContener.getsta : 詳細ログで正常");
						db_data[0] = "500";
						try {
							db_data[1] = st_select.select3("550","500");//カテゴリ　小分類
						} catch (Exception e) {
							lo.debug("SetContener.getsta : 詳細ログで正常処理にてERR");
							db_data[1]="";
						}
					}else{
						lo.debug("SetContener.getsta : 詳細ログで異常");
						db_data[0] = "600";
						try {
							db_data[1] = st_select.select3("550","600");//カテゴリ　小分類	
						} catch (Exception e) {
							lo.debug("SetContener.getsta : 詳細ログで正常処理にてERR");
							db_data[1] = "";
						}
					}
					break;
				// Mode 1 and every mode other than 2 land here and use codes 200/300 under
				// category 550.
				default:
					if(err_msg.equals("")){
						lo.debug("SetContener.getsta : 詳細ログで正常");
						db_data[0] = "200";
						try {
							db_data[1] = st_select.select3("550","200");//カテゴリ　小分類
						} catch (Exception e) {
							lo.debug("SetContener.getsta : 詳細ログで正常処理にてERR");
							db_data[1]="";
						}
					}else{
						lo.debug("SetContener.getsta : 詳細ログで異常");
						db_data[0] = "300";
						try {
							db_data[1] = st_select.select3("550","300");//カテゴリ　小分類	
						} catch (Exception e) {
							lo.debug("SetContener.getsta : 詳細ログで異常処理にてERR");
							db_data[1] = "";
						}
					}
					break;
				}
				break;
			default:
				break;
			}
		}else{
			// For the run log and the detail log alike, the code is looked up by category and DD
			// type name. The returned name is STATUS itself, not a table value.
			lo.debug("SetContener.getsta : 実行ログ更新・詳細ログ更新・詳細ログ書込み選択");
			switch (flg) {
			case 0://実行ログ										
				lo.debug("SetContener.getsta : 実行ログ");
				try {
					// If the lookup fails, the code becomes "" while the name is still set to
					// s_type below.
					db_data[0] = st_select.select2("540",s_type);
				} catch (Exception e) {
					lo.debug("SetContener.getsta : ログ判別・実行ログにてERR");
					db_data[0]="";
				}
				db_data[1] = s_type;
				break;
			case 1://詳細ログ		
				lo.debug("SetContener.getsta : 詳細ログ");				
				try {
					db_data[0] = st_select.select2("550",s_type);
				} catch (Exception e) {
					lo.debug("SetContener.getsta : ログ判別・詳細ログにてERR");
					db_data[0]="";
				}
				db_data[1] = s_type;
				break;
			default:
				break;
			}
		}
		lo.debug("SetContener.getsta : db_data[0]=" + db_data[0] + " . db_data[1] = " + db_data[1]);
		lo.debug("SetContener.getsta : 終了");
		return db_data;
	}

	/**
	 * 再実行許可・削除許可の自作プロパティ値を数値に変換するメソッド<br>
	 * @param flg TRUEとFALSE
	 * @return int 再実行許可・削除許可{1，0}
	 * @throws Exception
	 */	
	public int cheak_flg(String flg) throws IOException,Exception{
		lo.debug("SetContener.cheak_flg : 開始");
		lo.debug("SetContener.cheak_flg : 初期値　flg = " + flg);
		int db_data = 0;
		// Only the exact upper-case string "TRUE" yields 1, so "true" or "FALSE" both give 0. flg
		// must be non-null for equals to run.
		if(flg.equals("TRUE")){  db_data = 1;}
		lo.debug("SetContener.cheak_flg : db_data = " + db_data);
		lo.debug("SetContener.cheak_flg : 終了");
		return db_data;
	}

	/**
	 * DDタイプ名からDDタイプのコードを取得するメソッド
	 * @param s_name DDタイプ名
	 * @return String DDタイプのコード、取得に失敗した場合は空文字
	 * @throws Exception
	 */	
	public String gets_type(String s_name) throws Exception{
		lo.debug("SetContener.gets_type : 開始");
		lo.debug("SetContener.gets_type : 初期値 s_name=" + s_name);
		String db_data = null;		
		st_select = new ST_SELECT_ITEM(con_,contner);
		try {
			// Category 510 maps a DD type name to its code. Any exception yields "" instead of
			// propagating.
			db_data = st_select.select2("510",s_name);
		} catch (Exception e) {
			lo.debug("SetContener.gets_type : ERR");
			db_data="";
		}
		lo.debug("SetContener.gets_type : 終了");
		return db_data;
	}

	/**
	 * blob用データストリームの終了メソッド
	 * @throws IOException
	 */
	public void closeInputdata() throws IOException{
		// Safe to call more than once only if close tolerates repeats; the field is not reset to
		// null afterward.
		if(blob_data!=null)blob_data.close();
	}

	/**
	 * トリガー名からDSクライアントのトリガーIDを取得する。
	 * @param t_name トリガー名
	 * @return String トリガーID、取得できない場合は"studio"
	 * @throws Exception
	 */	
	public String get_triggID(String t_name) throws Exception{
		lo.debug("SetContener.get_triggID : 開始");
		lo.debug("SetContener.get_triggID : 初期値 t_name =" + t_name);
		// "studio" is returned unchanged whenever any step fails. That includes a name with no
		// matching trigger, where get returns null and the following getTriggerId call throws
		// inside the try.
		String db_data = "studio";
		try{

			ITriggerManager itm_ = (ITriggerManager) context.getProxy(ITriggerManager.class);
			Task[] task_ = itm_.getAllTasks();
			HashMap<String, Trigger> trigger_ = new HashMap<String, Trigger>();
			// The map is keyed by trigger name, so if two tasks share a name, the later task in
			// the array wins.
			for (int i = 0; i < task_.length; i++) {
				Trigger tri_ = task_[i].getTrigger();
				trigger_.put(tri_.getTriggerName(), tri_);
			}
			db_data = trigger_.get(t_name).getTriggerId();
		}catch(Exception e){
			//取得できない場合は初期値のまま
		}
		lo.debug("SetContener.get_triggID : 取得トリガーID=" + db_data);
		lo.debug("SetContener.get_triggID : 終了");
		return db_data;
	}
	/**
	 * DDタイプが中間DB作成・ファイル作成・PrintPro PDFの場合は0、それ以外は渡されたフラグを返す。
	 * @param s_type DDタイプ（自作プロパティ statusと同値）
	 * @param db_data 再実行・削除フラグ{1，0}
	 * @return int フラグ値{1，0}
	 * @throws Exception
	 */	
	public int sta_cheak(String s_type,int db_data) throws Exception{
		lo.debug("SetContener.sta_cheak : 開始");
		lo.debug("SetContener.sta_cheak : 初期値 s_type=" + s_type);
		// A null type skips the check and passes the given flag through unchanged.
		if(s_type!=null){
			// These three types always force the flag to 0, whatever the configured mode. For
			// example, "PrintPro PDF" with flag 1 returns 0, while "PrintPro" returns 1.
			if( (s_type.equals("中間DB作成") || s_type.equals("ファイル作成") ||  s_type.equals("PrintPro PDF"))){
				lo.debug("SetContener.sta_cheak : 戻り値 = 0");
				lo.debug("SetContener.sta_cheak : 終了");
				return  0;
			}
		}
		lo.debug("SetContener.sta_cheak : 戻り値 = " + db_data);
		lo.debug("SetContener.sta_cheak : 終了");
		return db_data;
	}

	/**
	 * 設定されたデータを持つログデータクラスを返す。
	 * @return C_DD_Contener ログデータクラス
	 */
	public C_DD_Contener getContner() {
		// Returns the live instance, so later set calls keep changing what the caller holds.
		return contner;
	}

	/**
	 * ログデータクラスを設定する。
	 * @param contner ログデータクラス
	 */
	public void setContner(C_DD_Contener contner) {
		// Later set calls write into the new instance, and later lookups build their
		// ST_SELECT_ITEM with it.
		this.contner = contner;
	}

}
