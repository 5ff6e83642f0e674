/*
 * Fills one shared C_DD_Contener with execution-log, detail-log, redo-data and search-key values,
 * taken from the OperationConfiguration of the current run. Status codes and names, and the server
 * type code, are looked up through ST_SELECT_ITEM on the given connection. A failed lookup yields
 * an empty string instead of an exception. setLOGContner must run before setLOGITEMContener,
 * because the detail values copy the redo flag, the deletable flag and the last error message that
 * it stores. setST_DD_REDO_DATASContener leaves the opened binary stream in the container, and
 * closeInputdata closes it. Every step is traced to a LogFileOutput named by EXECUTE_ID.
 */
package jp.co.welmenia.cvda.printpropdf.db.container;

import com.appresso.ds.dp.spi.OperationConfiguration;
import com.appresso.ds.dp.spi.OperationContext;
import com.appresso.ds.trigger.ITriggerManager;
import com.appresso.ds.trigger.Task;
import com.appresso.ds.trigger.Trigger;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

import jp.co.welmenia.cvda.printpro.db.container.C_DD_Contener;
import jp.co.welmenia.cvda.printpropdf.adapter.Constants;
import jp.co.welmenia.cvda.printpropdf.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpropdf.db.table.ST_SELECT_ITEM;
import jp.co.welmenia.cvda.printpropdf.util.ConvertTimestamp;
import jp.co.welmenia.cvda.printpropdf.util.LogFileOutput;

/**
 * DS運用管理表を作成するクラス
 *
 */
public class SetContener  implements Constants {

	/**
	 * Every set method writes into this one instance and getContner hands out the same object, so
	 * values accumulate across calls until setContner swaps it.
	 */
	C_DD_Contener contner = new C_DD_Contener();		//データ保存用クラス

	ConnectionAdapter con_;								//DB接続アダプタ
	OperationContext context;							//オペレーションコンテキスト
	OperationConfiguration conf;						//実行時の情報保存クラス

	/**
	 * Rebuilt on every lookup (getsta, gets_type, getServerName) with the current con_ and
	 * contner, so a container swapped in by setContner is used from the next lookup on.
	 */
	ST_SELECT_ITEM	st_select;							//データ取得用クラス
	/**
	 * Kept open after setST_DD_REDO_DATASContener so the container can still read from it;
	 * closeInputdata closes it.
	 */
	FileInputStream	blob_data = null;					//バイナリーデータ用インプットストリーム
	LogFileOutput lo;									//ログファイル用オペレーション

	/**
	 * コンストラクタ
	 *
	 */
	public SetContener(OperationConfiguration conf,ConnectionAdapter con,OperationContext context) throws Exception {

		// The log is opened before the fields are assigned, and its name comes from EXECUTE_ID,
		// which is the same key later stored as DL_EXECID.
		lo = new LogFileOutput(conf.getValue("EXECUTE_ID").toString());

		this.conf = conf;
		this.con_ = con;
		this.context = context;


	}

	/**
	 * 実行ログ情報を設定する
	 *
	 */
	public void setLOGContner(int flg, String err_msg) throws Exception {

		lo.write("debug","SetContener.setLOGContner : 開始", null);
		lo.write("data","SetContener.setLOGContner : 初期値　flg = " + flg + " , err_msg =" +err_msg, null);

		// 共通項目
		contner.setDL_STMP(ConvertTimestamp.convertW3Cformat(conf.getValue("EXELOG_BIGIN_TIME").toString()));		//実行開始日時
		contner.setDL_ETMP(ConvertTimestamp.convertW3Cformat(conf.getValue("EXELOG_END_TIME").toString()));		//実行終了日時
		contner.setDL_EXECID(conf.getValue("EXECUTE_ID").toString());							//実行ＩＤ
		contner.setDL_ENVID(conf.getValue("EXECUTE_INI_ID").toString());								//環境設定ID
		contner.setDL_TRIGGER(conf.getValue("TRIGGER_NAME").toString());					//トリガー名
		contner.setDL_TYPE(conf.getValue("TRIGGER_TYPE").toString());						//トリガータイプ
		// Must follow the setDL_TRIGGER call above, since the trigger name is read back from the
		// container to look up its ID.
		contner.setDL_TRIG_ID(this.get_triggID(contner.getDL_TRIGGER()));					//トリガーID
		contner.setDL_SCRIPT(conf.getValue("SCRIPT_NAME").toString());						//スクリプト名
		contner.setDL_PROJECT(conf.getValue("PROJECT_NAME").toString());					//プロジェクト名
		// The code comes from a table 510 lookup by the server type name; an empty string is
		// stored when the lookup fails.
		contner.setDL_DS_TYPECD(gets_type(conf.getValue("SERVER_TYPE").toString()));				//サーバ種別コード
		contner.setDL_DS_TYPE(conf.getValue("SERVER_TYPE").toString());						//サーバ種別名
		contner.setDL_EXEC(conf.getValue("USER").toString());								//実行者
		// k_num 0 selects the execution-log branch of getsta, which uses table 540 and codes
		// 200/300 when the status is detected automatically.
		String[] db_data = getsta(flg, 0,err_msg);												//状態コード／名
		contner.setDL_STATUS_CD(db_data[0]);													//状態コード
		contner.setDL_STATUS(db_data[1]);														//状態名
		// RYTRY_MODE "TRUE" maps to 1, anything else to 0, and sta_cheak then forces 0 for certain
		// server types. For example, "TRUE" with SERVER_TYPE "ファイル作成" stores 0, while "TRUE" with
		// "PrintPro" stores 1.
		contner.setDL_REDO(this.sta_cheak(contner.getDL_DS_TYPE(),this.cheak_flg(conf.getValue("RYTRY_MODE").toString())));	//再実行フラグ
		// The detail redo flag is not read separately; it mirrors the execution-level flag just
		// computed.
		contner.setDL_ITEM_REDO(contner.getDL_REDO());								//詳細再実行フラグ
		// Same two-step rule as the redo flag, applied to DELETE_MODE.
		contner.setDL_DELETABLE(this.sta_cheak(contner.getDL_DS_TYPE(),this.cheak_flg(conf.getValue("DELETE_MODE").toString())));	//削除可能フラグ
		contner.setDL_ALL_CNT(conf.getValue("PROSESS_NUM").toInt());							//スクリプト本体からの処理件数
		contner.setDL_ERROR_CNT(conf.getValue("DATATYPE").toInt());							//スクリプト本体からのエラー件数

		//取得できない場合は空文字を設定する
		try{
			// Any exception while reading or converting NEW_ERRMESSAGE is caught below, and an
			// empty message is stored instead.
			contner.setDL_LAST_ERRMSG(conf.getValue("NEW_ERRMESSAGE").toString());					//最終エラーメッセージ
		}catch(Exception e){
			contner.setDL_LAST_ERRMSG("");
		}

		lo.write("data","SetContener.setLOGContner : contner.getDL_STMP     = " + contner.getDL_STMP().toString(), null);
		lo.write("data","SetContener.setLOGContner : contner.getDL_ETMP     = " + contner.getDL_ETMP().toString(), null);
		lo.write("data","SetContener.setLOGContner : contner.getDL_EXECID   = " + contner.getDL_EXECID(), null);
		lo.write("data","SetContener.setLOGContner : contner.getDL_ENVID    = " + contner.getDL_ENVID(), null);
		lo.write("data","SetContener.setLOGContner : contner.getDL_TRIGGER  = " + contner.getDL_TRIGGER(), null);
		lo.write("data","SetContener.setLOGContner : contner.getDL_TYPE     = " + contner.getDL_TYPE(), null);
		lo.write("data","SetContener.setLOGContner : contner.getDL_TRIG_ID  = " + contner.getDL_TRIG_ID(), null);
		lo.write("data","SetContener.setLOGContner : contner.getDL_SCRIPT   = " + contner.getDL_SCRIPT(), null);
		lo.write("data","SetContener.setLOGContner : contner.getDL_DS_TYPECD= " + contner.getDL_DS_TYPECD(), null);
		lo.write("data","SetContener.setLOGContner : contner.getDL_DS_TYPE  = " + contner.getDL_DS_TYPE(), null);
		lo.write("data","SetContener.setLOGContner : contner.getDL_EXEC     = " + contner.getDL_EXEC(), null);
		lo.write("data","SetContener.setLOGContner : contner.getDL_STATUS_CD= " + contner.getDL_STATUS_CD(), null);
		lo.write("data","SetContener.setLOGContner : contner.getDL_STATUS   = " + contner.getDL_STATUS(), null);
		lo.write("data","SetContener.setLOGContner : contner.getDL_REDO     = " + contner.getDL_REDO(), null);
		lo.write("data","SetContener.setLOGContner : contner.getDL_ITEM_REDO= " + contner.getDL_ITEM_REDO(), null);
		lo.write("data","SetContener.setLOGContner : contner.getDL_DELETABLE= " + contner.getDL_DELETABLE(), null);
		lo.write("data","SetContener.setLOGContner : contner.getDL_ALL_CNT  = " + contner.getDL_ALL_CNT(), null);
		lo.write("data","SetContener.setLOGContner : contner.getDL_ERROR_CNT= " + contner.getDL_ERROR_CNT(), null);
		lo.write("data","SetContener.setLOGContner : contner.getDL_LAST_ERRMSG= " + contner.getDL_LAST_ERRMSG(), null);

		lo.write("debug","SetContener.setLOGContner : 終了", null);

	}

	/**
	 * 詳細ログ情報を設定する
	 *
	 */
	public void setLOGITEMContener(int flg) throws Exception {

		lo.write("debug","SetContener.setLOGITEMContener : 開始", null);
		lo.write("data","SetContener.setLOGITEMContener : flg = " + flg, null);

		// The detail times come from BIGIN_TIME and END_TIMEE, which are separate keys from the
		// EXELOG_* times used for the execution log.
		contner.setDI_STMP(ConvertTimestamp.convertW3Cformat(conf.getValue("BIGIN_TIME").toString()));				//詳細開始日時
		contner.setDI_ETMP(ConvertTimestamp.convertW3Cformat(conf.getValue("END_TIMEE").toString()));				//詳細終了日時
		contner.setDI_ID(conf.getValue("DETEIL_ID").toString());				//詳細ＩＤ
		// Unlike setLOGContner, NEW_ERRMESSAGE is read here without a fallback, so a failure
		// reading it propagates to the caller. k_num 1 selects the detail-log tables (550).
		String[] db_data = getsta(flg, 1, conf.getValue("NEW_ERRMESSAGE").toString());			//状態／名称取得

		contner.setDI_STATUS_CD(db_data[0]);								//状態コード
		contner.setDI_STATUS(db_data[1]);									//状態名
		// PARAM1 is always 0 and PARAM5 always null for detail entries built here.
		contner.setDI_PARAM1(0);											//パラメータ情報

		contner.setDI_PARAM5(null);											//パラメータ情報
		// These three copies read values stored by setLOGContner, so calling this method first
		// leaves them with whatever the container held before.
		contner.setDI_ITEM_REDO(contner.getDL_REDO());			//詳細再実行フラグ
		contner.setDI_DELETABLE(contner.getDL_DELETABLE());	//削除可能フラグ
		contner.setDI_ERROR("");											//詳細エラーフラグ
		contner.setDI_ERRMSG(contner.getDL_LAST_ERRMSG());							//詳細エラーメッセージ

		lo.write("data","SetContener.setLOGITEMContener : contner.getDI_STMP      = " + contner.getDI_STMP(), null);
		lo.write("data","SetContener.setLOGITEMContener : contner.getDI_ETMP      = " + contner.getDI_ETMP(), null);
		lo.write("data","SetContener.setLOGITEMContener : contner.getDI_ID        = " + contner.getDI_ID(), null);
		lo.write("data","SetContener.setLOGITEMContener : contner.getDI_STATUS_CD = " + contner.getDI_STATUS_CD(), null);
		lo.write("data","SetContener.setLOGITEMContener : contner.getDI_STATUS    = " + contner.getDI_STATUS(), null);
		lo.write("data","SetContener.setLOGITEMContener : contner.getDI_PARAM1    = " + contner.getDI_PARAM1(), null);
		lo.write("data","SetContener.setLOGITEMContener : contner.getDI_PARAM5    = " + contner.getDI_PARAM5(), null);
		lo.write("data","SetContener.setLOGITEMContener : contner.getDI_ITEM_REDO = " + contner.getDI_ITEM_REDO(), null);
		lo.write("data","SetContener.setLOGITEMContener : contner.getDI_DELETABLE = " + contner.getDI_DELETABLE(), null);
		lo.write("data","SetContener.setLOGITEMContener : contner.getDI_ERROR     = " + contner.getDI_ERROR(), null);
		lo.write("data","SetContener.setLOGITEMContener : contner.getDI_ERRMSG    = " + contner.getDI_ERRMSG(), null);

		lo.write("debug","SetContener.setLOGITEMContener : 終了", null);

	}

	/**
	 * ＤＳ再実行リトメントDBに登録するバイナリーデータを設定する.
	 *
	 */
	public void setST_DD_REDO_DATASContener() throws Exception {

		lo.write("debug","SetContener.setST_DD_REDO_DATASContener : 開始", null);

		//パラメータ情報
		contner.setParam(conf.getValue("PARAMETER").toString());
		//処理対象情報
		contner.setText_data(conf.getValue("KIND_TEXT_DATA").toString());

		// A null or empty path skips all file handling; only the parameter and text data are then
		// stored.
		String path = conf.getValue("BYNALY_DATA").toString();

		lo.write("data","SetContener.setST_DD_REDO_DATASContener : contner.getParam    =" + contner.getParam(), null);
		lo.write("data","SetContener.setST_DD_REDO_DATASContener : contner.getText_data=" + contner.getText_data(), null);
		lo.write("data","SetContener.setST_DD_REDO_DATASContener : def_path            =" + path, null);

		if(path != null && !path.equals("")){	//バイナリーファイルがNULL以外
			lo.write("debug","SetContener.setST_DD_REDO_DATASContener : バイナリファイルがNULL以外", null);
			try{
				// A failure to open the binary file is logged and rethrown, so the caller sees it.
				blob_data = new FileInputStream(path);

				if(blob_data != null){
					contner.setDR_BLOB_VALUE(blob_data);						//バイナリーファイル

					// The length is taken from available() right after opening, before anything
					// has been read from the stream.
					contner.setBLOB_LENGTH(blob_data.available());				//バイナリーファイルの長さ
					contner.setBLOB_PATH(conf.getValue("BYNALY_DATA").toString());				//バイナリーファイルのパス
				}

			}catch(Exception e) {
				lo.write("debug","SetContener.setST_DD_REDO_DATASContener : ERR", null);
				throw e;
			}

			String cnfPath = null;
			//CNFファイルの設定（存在しない場合は登録しない）
			try{
				lo.write("debug","SetContener.setST_DD_REDO_DATASContener : CNFファイルの登録開始", null);
				// The CNF path replaces everything from the last dot with ".cnt"; for example
				// "/out/a.pdf" becomes "/out/a.cnt". A path with no dot makes lastIndexOf return
				// -1, so substring throws, and the catch below treats that as no CNF file.
				cnfPath = path.substring(0, path.lastIndexOf(".")) + ".cnt";

				FileInputStream confin =
						new FileInputStream(cnfPath);

				if(blob_data != null){
					contner.setCNF_FILE(confin);						//CNFファイル

					contner.setCNF_FILE_LENGTH(confin.available());				//CNFファイルの長さ
					contner.setCNF_PATH(path.substring(0, path.lastIndexOf(".")) + ".cnt");				//CNFファイルのパス

				}

			lo.write("debug","SetContener.setST_DD_REDO_DATASContener : CNFファイルの登録終了", null);
			}catch(Exception e) {
				lo.write("debug","SetContener.setST_DD_REDO_DATASContener : CNFファイルは存在しない", null);

			}

			lo.write("data","SetContener.setST_DD_REDO_DATASContener : contner.getParam        = " + contner.getParam(), null);
			lo.write("data","SetContener.setST_DD_REDO_DATASContener : contner.getText_data    = " + contner.getText_data(), null);
			lo.write("data","SetContener.setST_DD_REDO_DATASContener : contner.getDR_BLOB_VALUE= " + contner.getDR_BLOB_VALUE(), null);
			lo.write("data","SetContener.setST_DD_REDO_DATASContener : contner.getBLOB_LENGTH  = " + contner.getBLOB_LENGTH(), null);

		}

		lo.write("debug","SetContener.setST_DD_REDO_DATASContener : 終了", null);
	}

	/**
	 * ＤＳ再実行リトメントロググループDBに登録するキー情報を設定する
	 *
	 */
	public void setST_LOG_SEARCH_KEY(String  key_cd,String key_name,String key) throws Exception {//再実行キー情報
		lo.write("debug","SetContener.setST_LOG_SEARCH_KEY : 開始", null);
		// Key data is stored only for the PrintPro and Mail送信 server types, but the container's
		// key fields are logged in every case.
		if(cheak_s_type()){
			//再実行キー情報
			contner.setDK_KEYCD(key_cd);			//ロググループコード
			contner.setDK_KEYNAME(key_name);		//ログ名
			contner.setDK_KEY(key);				//再実行キー情報
		}
		lo.write("data","SetContener.setST_LOG_SEARCH_KEY : contner.getDK_KEYCD   = " + contner.getDK_KEYCD(), null);
		lo.write("data","SetContener.setST_LOG_SEARCH_KEY : contner.getDK_KEYNAME = " + contner.getDK_KEYNAME(), null);
		lo.write("data","SetContener.setST_LOG_SEARCH_KEY : contner.getDK_KEY     = " + contner.getDK_KEY(), null);
		lo.write("debug","SetContener.setST_LOG_SEARCH_KEY : 終了", null);
	}

	/**
	 * サーバ種別を判別する.
	 *
	 */
	public boolean cheak_s_type(){
		boolean flg= false;

		String s_type = conf.getValue("SERVER_TYPE").toString();

		// Exact, case-sensitive match against the two names; any other value returns false.
		if(s_type != null && (s_type.equals("PrintPro") || s_type.equals("Mail送信"))){
			flg = true;
		}

		return flg;
	}

	/**
	 * サーバFLDを検索し、サーバ名を取得する.
	 * @throws Exception
	 *
	 */
	public String getServerName(String sl_cd,String server_type) throws Exception{

		lo.write("debug","SetContener.getServerName : 開始", null);

		lo.write("data","SetContener.getServerName : 初期値 sl_cd = " + sl_cd + " , server_type =" + server_type, null);

		String  server_name = "";		//サーバ表の戻り値用変数

		// getServerName looks up a name with select3, using the given code and server type; a
		// lookup failure returns "" rather than throwing.
		st_select = new ST_SELECT_ITEM(con_,contner);


		try{
			server_name  = st_select.select3(sl_cd, server_type);
			lo.write("debug","SetContener.getServerName : select3の実行完了", null);
		}catch(Exception e){
			server_name = "";
			lo.write("info","SetContener.getServerName : select3の実行ERR", null);
		}

		lo.write("debug","SetContener.getServerName : 終了", null);

		return server_name;
	}

	/**
	 * 状態テーブルの値から値を取得する.
	 * @param flg	 : 状態
	 * @param k_num       : 詳細ログフラグ
	 * @param errMsg      : エラーメッセージ
	 * @return  db_data   : 状態コード／状態名
	 *
	 */
	public String[] getsta(int flg,int k_num, String errMsg) throws Exception{

		lo.write("debug","SetContener.getsta : 開始", null);
		lo.write("data","SetContener.getsta : 初期値　flg = " + k_num + " . err_msg = " + errMsg, null);

		String[] db_data = new String[2];	//戻り値

		st_select = new ST_SELECT_ITEM(con_,contner);
		// STATUS holds either an explicit status name or "自動判別", which asks for the status to be
		// derived from the error message.
		String n = conf.getValue("STATUS").toString();

		// An explicit status is used only when flg is not 1. In that case the code is looked up
		// from the name with select2, and the name is returned as given. Otherwise the code is
		// fixed from the error message and the name is looked up with select3.
		if(flg != 1 && !n.equals("自動判別")){		//状態を指定

			lo.write("debug","SetContener.getsta : 実行ログ更新・詳細ログ更新・詳細ログ書込み選択", null);

			switch(k_num){
			case 0:												//実行ログの場合

				lo.write("debug","SetContener.getsta : 実行ログ", null);

				try{
					db_data[0] = st_select.select2("540",n);
				}catch(Exception e){
					lo.write("debug","SetContener.getsta : ログ判別・実行ログにてERR", null);
					db_data[0] = "";
				}
				db_data[1] = n;
				break;

			case 1:													//詳細ログの場合

				lo.write("debug","SetContener.getsta : 詳細ログ", null);

				try{
					db_data[0] = st_select.select2("550",n);
				}catch(Exception e){
					lo.write("debug","SetContener.getsta : ログ判別・詳細ログにてERR", null);
					db_data[0] = "";
				}
				db_data[1] = n;
				break;
			// A k_num other than 0 or 1 leaves both array entries null.
			default:
				break;
				}

		}else{

			//詳細ログ削除及び、自動判別選択時

			lo.write("debug","SetContener.getsta : 詳細ログ削除及び、自動判別選択", null);

			switch(k_num){
				case 0:													//実行ログの場合

					// An empty error message means success (code 200); anything else means failure
					// (code 300). The name is looked up from table 540.
					if(errMsg.equals("")){								//正常
						lo.write("debug","SetContener.getsta : 実行ログで正常", null);
						db_data[0]= "200";
						try{
							db_data[1] = st_select.select3("540","200");
						}catch(Exception e){
							lo.write("debug","SetContener.getsta : 実行ログの正常処理にてERR", null);
							db_data[1] = "";
						}
					}else{												//異常
						lo.write("debug","SetContener.getsta : 実行ログで異常", null);
						db_data[0]= "300";
						try{
							db_data[1] = st_select.select3("540","300");
						}catch(Exception e){
							lo.write("debug","SetContener.getsta : 実行ログの異常処理にてERR", null);
							db_data[1] = "";
						}
					}

					break;
				case 1:													//詳細ログの場合

					// flg 2 uses detail codes 500/600; any other flg, including 1, uses 200/300 in
					// table 550. For example, flg 2 with an empty message returns {"500", name for
					// 550/500}.
					if(flg == 2){
						if(errMsg.equals("")){							//正常
							lo.write("debug","SetContener.getsta : 詳細ログで正常", null);
							db_data[0]= "500";
							try{
								db_data[1] = st_select.select3("550","500");
							}catch(Exception e){
								lo.write("info","SetContener.getsta : 詳細ログで正常処理にてERR", null);
								db_data[1] = "";
							}
						}else{												//異常
							lo.write("debug","SetContener.getsta : 詳細ログで異常", null);
							db_data[0]= "600";
							try{
								db_data[1] = st_select.select3("550","600");
							}catch(Exception e){
								lo.write("debug","SetContener.getsta : 詳細ログで正常処理にてERR", null);
								db_data[1] = "";
							}
						}
					}else{
						if(errMsg.equals("")){							//正常
							lo.write("debug","SetContener.getsta : 詳細ログで正常", null);
							db_data[0]= "200";
							try{
								db_data[1] = st_select.select3("550","200");
							}catch(Exception e){
								lo.write("debug","SetContener.getsta : 詳細ログで正常処理にてERR", null);
								db_data[1] = "";
							}
						}else{												//異常
							lo.write("debug","SetContener.getsta : 詳細ログで異常", null);
							db_data[0]= "300";
							try{
								db_data[1] = st_select.select3("550","300");
							}catch(Exception e){
								lo.write("info","SetContener.getsta : 詳細ログで異常処理にてERR", null);
								db_data[1] = "";
							}
						}
					}
				break;
			default:
				break;
			}
		}

		lo.write("data","SetContener.getsta : db_data[0]=" + db_data[0] + " . db_data[1] = " + db_data[1], null);
		lo.write("debug","SetContener.getsta : 終了", null);
		return db_data;
	}
	/**
	 *再実行又は削除フラグを判別する.
	 * @param string :フラグ
	 * @return db_data :再実行又は削除フラグ
	 *
	 */
	public int cheak_flg(String string) throws IOException,Exception{

		lo.write("debug","SetContener.cheak_flg : 開始", null);
		lo.write("data","SetContener.cheak_flg : 初期値　flg = " + string, null);

		int db_data = 0;

		// Only the exact upper-case "TRUE" gives 1, so "true" gives 0; a null argument throws
		// NullPointerException.
		if(string.equals("TRUE")){
			db_data = 1;
		}

		lo.write("data","SetContener.cheak_flg : db_data = " + db_data, null);
		lo.write("debug","SetContener.cheak_flg : 終了", null);
		return db_data;
	}
	/**
	 * サーバ種別コードを取得する.
	 * @param s_name  ：サーバ種別名
	 * @return db_data： サーバ種別コード
	 *
	 */
	public String gets_type(String s_name) throws Exception{

		lo.write("debug","SetContener.gets_type : 開始", null);

		lo.write("data","SetContener.gets_type : 初期値 s_name=" + s_name, null);

		String  db_data = "";		//戻り値

		st_select = new ST_SELECT_ITEM(con_,contner);

		try{
			// select2 maps a name to its code within table 510, the same pattern getsta uses with
			// tables 540 and 550.
			db_data = st_select.select2("510",s_name);
		}catch(Exception e){
			lo.write("debug","SetContener.gets_type : ERR", null);
			db_data="";
		}

		lo.write("debug","SetContener.gets_type : 終了", null);
		return db_data;
	}

	/**
	 * Does nothing when no binary file was opened.
	 */
	public void closeInputdata() throws IOException{

		if(blob_data != null){
			blob_data.close();
		}
	}

	/**
	 * トリガIDを取得する
	 * @throws Exception
	 */
	public String get_triggID(String t_name) throws Exception{

		lo.write("debug","SetContener.get_triggID : 開始", null);
		lo.write("data","SetContener.get_triggID : 初期値 t_name =" + t_name, null);

		// "studio" is returned whenever the trigger manager cannot be reached or the name is not
		// found.
		String id = "studio";

		try {
		      ITriggerManager mgr = (ITriggerManager) context
		          .getProxy(ITriggerManager.class);
		      Task[] tasks = mgr.getAllTasks();
		      // The map is keyed by trigger name, so if several tasks share a trigger name, the
		      // one listed last wins.
		      HashMap map = new HashMap();
		      for (int i = 0; i < tasks.length; i++) {
		        Trigger t = tasks[i].getTrigger();
		        map.put(t.getTriggerName(), t);
		      }
			   // An unknown name gives null here, and the call on the next line then throws. The
			   // catch below absorbs that, so the default ID is kept.
			   Trigger t = (Trigger) map.get(t_name);
			   id = t.getTriggerId();

		}catch(Exception e){
			//取得できない場合は既定値を返す
		}
		lo.write("data","SetContener.get_triggID : 取得トリガーID=" + id, null);
		lo.write("debug","SetContener.get_triggID : 終了", null);

		return id;
	}

	/**
	 * サーバ種別によりフラグを0にするかを判定する
	 *
	 */
	public int sta_cheak(String s_type, int s_flg) throws Exception{
		lo.write("debug","SetContener.sta_cheak : 開始", null);
		lo.write("data","SetContener.sta_cheak : 初期値 s_type=" + s_type, null);

		// A null type and any type not listed pass s_flg through unchanged; the three listed types
		// always yield 0.
		if(s_type != null){
			if ( s_type.equals("中間DB作成")
					|| s_type.equals("ファイル作成")
					|| s_type.equals("PrintPro PDF")	)
			{
				lo.write("debug","SetContener.sta_cheak : 戻り値 = 0", null);
				lo.write("debug","SetContener.sta_cheak : 終了", null);
				return 0;
			}else{
				lo.write("debug","SetContener.sta_cheak : 戻り値 = " + s_flg, null);
				lo.write("debug","SetContener.sta_cheak : 終了", null);
				return s_flg;
			}
		}else{
			lo.write("debug","SetContener.sta_cheak : 戻り値 = " + s_flg, null);
			lo.write("debug","SetContener.sta_cheak : 終了", null);
			return s_flg;
		}
	}

	/**
	 *
	 * DS運用管理用クラス
	 *
	 * @return contner
	 */
	public C_DD_Contener getContner() {
		// Returns the live container, not a copy, so later set calls remain visible to the holder.
		return contner;
	}
	/**
	 *
	 * DS運用管理用クラス
	 *
	 * @param contner
	 */
	public void setContner(C_DD_Contener contner) {
		// Later set methods and lookups write into the new instance; values stored in the old one
		// are not carried over.
		this.contner = contner;
	}

}
