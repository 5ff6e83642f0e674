/*
 * Checks and records one run's logging rows in the database. The rows are the execution log, the
 * detail-log item, the search key, and the redo data for a container: parameter text, text data, a
 * binary file and a CNF file. Each check method builds a table helper from the shared connection
 * and container, counts matching rows with select, and then updates, inserts or raises a
 * RepetitionException depending on that count and a process flag. For redo data, duplicates and
 * failed inserts are written to a file log through outlog rather than rethrown, so later items are
 * still tried. One LogFileOutput, made in the constructor from the container's execution ID,
 * traces every step.
 */
package jp.co.welmenia.cvda.printpropdf.util;

import com.appresso.ds.dp.spi.OperationConfiguration;

import java.io.IOException;
import java.util.ArrayList;

import jp.co.welmenia.cvda.printpropdf.adapter.Constants;
import jp.co.welmenia.cvda.printpropdf.common.RepetitionException;
import jp.co.welmenia.cvda.printpropdf.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpropdf.db.FwkBinaryStream;
import jp.co.welmenia.cvda.printpropdf.db.FwkString;
import jp.co.welmenia.cvda.printpro.db.container.C_DD_Contener;
import jp.co.welmenia.cvda.printpropdf.db.table.SQL_Constant;
import jp.co.welmenia.cvda.printpropdf.db.table.ST_DD_LOG;
import jp.co.welmenia.cvda.printpropdf.db.table.ST_DD_LOG_ITEM;
import jp.co.welmenia.cvda.printpropdf.db.table.ST_DD_REDO_DATAS;
import jp.co.welmenia.cvda.printpropdf.db.table.ST_LOG_SEARCH_KEY;

/**
 * 
 *
 * テーブルチェッククラス
 *
 */
public class CheckTable implements SQL_Constant,Constants {

	/** FWKコネクションクラス */
	private ConnectionAdapter con_;
	/** コンテナ クラス */
    private C_DD_Contener contner;
    /** ログクラス */
    LogFileOutput lo;

	 /**
     * 
     * コンストラクタ
     * 
     * @param con  コネクションクラス
     * @param contner コンテナクラス
     * 
     * @throws Exception
     */
	public CheckTable(ConnectionAdapter con,C_DD_Contener contner) throws Exception{
		// The connection and container references are kept as given and handed to every table
		// helper the methods below create. The container must be non-null, because its execution
		// ID is read at once to build the logger.
		this.con_ = con;
		this.contner = contner;
		// ログ出力処理
		lo = new LogFileOutput(contner.getDL_EXECID());
	}

	/**
	 * 
	 * ST_DD_LOGテーブルチェック
	 * 
	 * @param processFlg 動作フラグ </br>
	 *                   　詳細ログの更新モード 0：update 1：error </br>
	 *                    詳細ログの更新モード</br>
	 *                    　（U）0：更新する（ステータス･実行有無の更新） </br>
	 *                    　1：更新しない（ステータス･実行有無の更新） </br>       
	 * 
	 * @return 対象テーブル存在フラグ
	 * 　* true：存在あり false：存在なし
	 * 
	 * @throws Exception
	 */
	public boolean checkST_DD_LOG(int processFlg) throws Exception{
		// Returns true only when select found an existing ST_DD_LOG row. In that case processFlg 0
		// runs update2 and any other value only logs. With no row the row is inserted and false is
		// returned. Example: count 1 with processFlg 1 returns true and changes nothing; count 0
		// inserts and returns false.
		lo.write("debug","CheckTable.checkST_DD_LOG : 開始",null);
		lo.write("data","CheckTable.checkST_DD_LOG : 初期値 process_flg="+processFlg,null);

		boolean flg = false;

		try{
			ST_DD_LOG log = new ST_DD_LOG(con_, this.contner);

			int count = 0;
			// A failing select is swallowed here and count stays 0, so the method goes on to
			// insert instead of failing at the check.
			try{
				// 1..実行ログ存在チェック処理
				count = log.select();
			}catch(Exception e) {
				lo.write("debug","CheckTable.checkST_DD_LOG : select ERR",null);
			}
			lo.write("data","CheckTable.checkST_DD_LOG : count = " + count,null);

			if(count !=0){
				// 2.0 詳細ログの更新モード = 0：更新するの場合
				if (processFlg == 0) {
					// DBテーブルの実行IDに対するステータス系・実行有無更新処理
					lo.write("debug","CheckTable.checkST_DD_LOG : UPDATE開始",null);
					log.update2();
				 }
				// 2.1 詳細ログの更新モード = 1：更新しないの場合
				else if(processFlg == 1){
					lo.write("debug","CheckTable.checkST_DD_LOG : process_flgが1",null);
				}else {
					lo.write("debug","CheckTable.checkST_DD_LOG : process_flgが0,1以外",null);
				}
				flg=true;
			}else if(count ==0){
				// 3.レコードがない場合
				// DBテーブルに実行ログ情報を登録処理
				lo.write("debug","CheckTable.checkST_DD_LOG : INSERT開始",null);
				log.insert();
			}
		}catch(RepetitionException e){
			// RepetitionException is caught before the general handler so it gets its own log
			// line; both handlers rethrow the same exception to the caller.
			lo.write("info","CheckTable.checkST_DD_LOG : INSERT ERR",null);
			throw e;
		}catch(Exception e){
			lo.write("info","CheckTable.checkST_DD_LOG : ERR",null);
			throw e;
		}
		lo.write("debug","CheckTable.checkST_DD_LOG : flg = " + flg,null);
		lo.write("debug","CheckTable.checkST_DD_LOG : 終了",null);
		return flg;
	}

	/**
	 * 
	 * ST_DD_LOG_ITEMテーブルチェック
	 * 
	 * @param processFlg 動作フラグ</br>
	 *                   　詳細ログの更新モード 0：update 1：error</br>
	 *                    詳細ログの更新モード</br>
	 *                    　（U）0：更新する（ステータス･実行有無の更新）</br>
	 *                    　1：更新しない（ステータス･実行有無の更新）      
	 * 
	 * @return 対象テーブル存在フラグ
	 * 　* true：存在あり false：存在なし
	 * 
	 * @throws Exception
	 */
	public boolean checkST_DD_LOG_ITEM(int processFlg) throws Exception{
		// Unlike checkST_DD_LOG, a failing select is not swallowed here: it reaches the outer
		// catch and is rethrown. With an existing row, processFlg 0 updates, 1 throws a duplicate
		// RepetitionException, and any other value only logs; true is returned in the cases that
		// do not throw. With no row the item is inserted and false is returned.
		lo.write("debug","CheckTable.checkST_DD_LOG_ITEM : 開始",null);
		lo.write("data","CheckTable.checkST_DD_LOG_ITEM : 初期値　process_flg =" + processFlg,null);

		boolean flg = false;

		try{
			ST_DD_LOG_ITEM item = new ST_DD_LOG_ITEM(con_, this.contner);

			// 1.実行ログ存在チェック処理
			int select = item.select();
			if(select !=0){
				lo.write("debug","CheckTable.checkST_DD_LOG_ITEM : UPDATE開始",null);
				// 2.0 詳細ログの更新モード = 0：更新するの場合
				if (processFlg == 0) {
					item.update();
				}
				else{
					// 2.1 詳細ログの更新モード = 1：更新しないの場合
					if(processFlg == 1){
						// The exception is built with the full ST_DD_LOG_ITEM INSERT text, the log
						// from createLog and the value 2. The catch below logs a debug line and
						// rethrows it unchanged.
						lo.write("debug","CheckTable.checkST_DD_LOG_ITEM : process_flgが1",null);
						// 重複エラーとして処理
						throw new jp.co.welmenia.cvda.printpropdf.common.RepetitionException("重複エラー",
								"INSERT INTO ST_DD_LOG_ITEM@(" +
									"DI_STMP,DI_ETMP," +
									"DI_DL_EXECID,DI_ID,DI_STATUS_CD,DI_STATUS,DI_DS_TYPECD,DI_DS_TYPE," +
									"DI_ITEM_REDO,DI_DELETABLE," +
									"DI_PARAM1,DI_PARAM5," +
									"DI_ERROR,DI_ERRMSG " +
								") VALUES(" +
									"?,?," +
									"?,?,?,?,?,?," +
									"?,?," +
									"?,?," +
									"?,?" +
								")",
							this.lo.createLog(this.contner),null,2);
					}
					// Reached only for processFlg values other than 0 and 1, since 1 has already
					// thrown above; the existing row is left as it is.
					lo.write("debug","CheckTable.checkST_DD_LOG_ITEM : process_flgが0,1以外",null);
				}
				flg = true;

			}else if(select ==0){
				// 3.レコードがない場合
				lo.write("info","CheckTable.checkST_DD_LOG_ITEM : INSERT開始",null);
				item.insert();
			}
		}catch(jp.co.welmenia.cvda.printpropdf.common.RepetitionException e){
			lo.write("debug","CheckTable.checkST_DD_LOG_ITEM : RepetitionException発生",null);
			throw e;
		}catch(Exception e){
			lo.write("info","CheckTable.checkST_DD_LOG_ITEM : ERR",null);
			throw e;
		}
		lo.write("data","CheckTable.checkST_DD_LOG_ITEM : flg = " + flg,null);
		lo.write("debug","CheckTable.checkST_DD_LOG_ITEM : 終了",null);
		return flg;
	}

	/**
	 * 
	 * ST_DD_REDO_DATAS入力呼び出し処理
	 * 
	 *  @param  fwk_conf BE4から渡される設定情報
	 * 
	 * @return flg boolean フラグ
	 * 
	 * @throws Exception
	 */

	public boolean setST_DD_REDO_DATAS(OperationConfiguration fwk_conf) throws Exception{
		// Stores redo data only when ATIV_DETAILLOG parses as true and suc_flg2 stays true. The
		// server type then picks which items are handled. Each item that is present is checked
		// with select on its DR_ID key: "0" for parameters, "1" for text data, "2" for the blob,
		// and "3" for the CNF file (server_type[0] only). It is then inserted by the matching
		// exc_check_input method.
		lo.write("debug","CheckTable.setST_DD_REDO_DATAS :開始",null);

		boolean flg = false;
		//if以降で使うための変数を宣言
		boolean r_flg;
		boolean suc_flg2;

		//判定処理
		//詳細ログ出力設定
		r_flg  = Boolean.parseBoolean(fwk_conf.getValue("ATIV_DETAILLOG").toString());

		//ステータス状態が成功で登録データ削除設定が成功の場合の判定(True/False)
		suc_flg2 = true;
		// suc_flg2 becomes false only when DELITE_DETAILDATA is true and ERRMESSAGE is empty.
		// Example: DELITE_DETAILDATA "true" with ERRMESSAGE "" gives false, and nothing is stored.
		// ERRMESSAGE "E" or DELITE_DETAILDATA "false" leaves it true.
		boolean sucFlg3 = Boolean.parseBoolean(fwk_conf.getValue("DELITE_DETAILDATA").toString());
		lo.write("data","CheckTable.setST_DD_REDO_DATAS :sucsessd_flg = " + sucFlg3,null);
		if( sucFlg3 == true ){

			if( fwk_conf.getValue("ERRMESSAGE").toString().equals("") || fwk_conf.getValue("ERRMESSAGE").toString() == null)
				suc_flg2 = false;

		}

		// One helper is reused for every item below; each select and input call passes the item's
		// DR_ID key.
		ST_DD_REDO_DATAS st_redo_datas = new ST_DD_REDO_DATAS(this.con_, this.contner);
		if(st_redo_datas == null) {
			st_redo_datas = new ST_DD_REDO_DATAS(this.con_, this.contner);
		}

		lo.write("data","CheckTable.setST_DD_REDO_DATAS :r_flg = " + r_flg + ", suc_flg2 = " + suc_flg2,null);
		if(r_flg && suc_flg2){
			// count is shared by all item checks and never reset between them, so when a select
			// throws, the count left by the previous item decides. Example: the parameter select
			// returns 1 and the text-data select then throws; count is still 1, so the text data
			// is also reported as a duplicate.
			int count = 0 ;
				// DL_DS_TYPE is compared with three entries of server_type from Constants, and a
				// type matching none stores nothing. Within a branch each item block stands alone:
				// an empty string or null data skips it. A RepetitionException from one block is
				// caught there and passed to errAction, so the next block still runs. getParam and
				// getText_data must not be null, since equals is called on them.
				if(this.contner.getDL_DS_TYPE().equals(server_type[2])){
				//型名判定 型名MailServer
					if(!this.contner.getParam().equals("")){
						try{
							// 2.リカバリ状態確認
							try{
								count = st_redo_datas.select("0");
							}catch(Exception e){
								lo.write("info","CheckTable.setST_DD_REDO_DATAS :st_redo_datas.selectでエラー" ,null);
							}
							// 3.レコードが存在する場合
							if( count != 0){
								// 重複エラーとして処理
								lo.write("debug","CheckTable.setST_DD_REDO_DATAS :重複ERR" ,null);
								// This throw is caught by the catch a few lines below, not by the
								// caller. The insert is skipped and the prepared statement goes to
								// errAction.
								throw createRepetitionException(0,"パラメータ");
							}
							lo.write("debug","CheckTable.setST_DD_REDO_DATAS :Mail送信のparam" ,null);
							// exc_check_input rethrows only RepetitionException. Any other insert
							// failure is logged inside it and never reaches this catch.
							exc_check_input(st_redo_datas,"0","パラメータ",fwk_conf);
						}catch (jp.co.welmenia.cvda.printpropdf.common.RepetitionException e) {
							errAction(e,fwk_conf);
						}
					}
					if(!this.contner.getText_data().equals("")){
						try{
							// 2.リカバリ状態確認
							try{
								count = st_redo_datas.select("1");
							}catch(Exception e){
								lo.write("info","CheckTable.setST_DD_REDO_DATAS :st_redo_datas.selectでエラー" ,null);
							}
							// 3.0 レコードが存在する場合
							if( count != 0){
								// エラーテーブルに書き込み
								lo.write("debug","CheckTable.setST_DD_REDO_DATAS :重複ERR" ,null);
								// For text data the duplicate exception takes getDR_CLOB_VALUE,
								// not getText_data, as its value parameter
								// (createRepetitionException case 1).
								throw createRepetitionException(1,"メールデータ");
							}
							else{
								lo.write("debug","CheckTable.setST_DD_REDO_DATAS :Mail送信のtext_data" ,null);
								exc_check_input2(st_redo_datas, "1", "メールデータ", fwk_conf);
							}
						}catch (jp.co.welmenia.cvda.printpropdf.common.RepetitionException e) {
							errAction(e,fwk_conf);
						}
					}
					if(this.contner.getDR_BLOB_VALUE() != null){
						try{
							// 2.リカバリ状態確認
							try{
								count = st_redo_datas.select("2");
							}catch(Exception e){
								lo.write("debug","CheckTable.setST_DD_REDO_DATAS :st_redo_datas.selectでエラー" ,null);
							}
							// 3.レコードが存在する場合
							if( count != 0){
								// エラーテーブルに書き込み
								lo.write("debug","CheckTable.setST_DD_REDO_DATAS :重複ERR" ,null);
								throw createRepetitionException(2,"添付ファイル");
							}
							lo.write("debug","CheckTable.setST_DD_REDO_DATAS :Mail送信のinps" ,null);
							exc_check_input3(st_redo_datas, "2", "添付ファイル", fwk_conf);
						}catch (jp.co.welmenia.cvda.printpropdf.common.RepetitionException e) {
							errAction(e,fwk_conf);
							}
						}
					}
				else if(this.contner.getDL_DS_TYPE().equals(server_type[1])){
					//型名判定 型名PDFServer
					if(!this.contner.getParam().equals("")){
						// Same three steps as the server_type[2] branch, with the same keys. Only
						// the DR_NAME labels differ: 印刷単位データ and DEFファイル replace メールデータ and
						// 添付ファイル.
						try{
							// 2.リカバリ状態確認
							try{
								count = st_redo_datas.select("0");
							}catch(Exception e){
								lo.write("info","CheckTable.setST_DD_REDO_DATAS :st_redo_datas.selectでエラー" ,null);
							}
							// 3.レコードが存在する場合
							if( count != 0){
								// 重複エラーとして処理
								lo.write("debug","CheckTable.setST_DD_REDO_DATAS :重複ERR" ,null);
								throw createRepetitionException(0,"パラメータ");
							}
							lo.write("debug","CheckTable.setST_DD_REDO_DATAS :PDFのparam" ,null);
							exc_check_input(st_redo_datas,"0","パラメータ",fwk_conf);
						}catch (jp.co.welmenia.cvda.printpropdf.common.RepetitionException e) {
							errAction(e,fwk_conf);
						}
					}
					if(!this.contner.getText_data().equals("")){
						try{
							// 2.リカバリ状態確認
							try{
								count = st_redo_datas.select("1");
							}catch(Exception e){
								lo.write("info","CheckTable.setST_DD_REDO_DATAS :st_redo_datas.selectでエラー" ,null);
								}
							// 3.0 レコードが存在する場合
							if( count != 0){
								// エラーテーブルに書き込み
								lo.write("debug","CheckTable.setST_DD_REDO_DATAS :重複ERR" ,null);
								throw createRepetitionException(1,"印刷単位データ");
								}
							lo.write("debug","CheckTable.setST_DD_REDO_DATAS :PDFのtext_data" ,null);
							exc_check_input2(st_redo_datas, "1","印刷単位データ", fwk_conf);
						}catch (jp.co.welmenia.cvda.printpropdf.common.RepetitionException e) {
							errAction(e,fwk_conf);
							}
						}
					if(this.contner.getDR_BLOB_VALUE() != null){
						try{
							// 2.リカバリ状態確認
							try{
								count = st_redo_datas.select("2");
							}catch(Exception e){
								lo.write("info","CheckTable.setST_DD_REDO_DATAS :st_redo_datas.selectでエラー" ,null);
							}
							// 3.レコードが存在する場合
							if( count != 0){
								// エラーテーブルに書き込み
								lo.write("debug","CheckTable.setST_DD_REDO_DATAS :重複ERR" ,null);
								throw createRepetitionException(2,"DEFファイル");
							}
							lo.write("debug","CheckTable.setST_DD_REDO_DATAS :PDFのinps" ,null);
							exc_check_input3(st_redo_datas, "2","DEFファイル", fwk_conf);
						}catch (jp.co.welmenia.cvda.printpropdf.common.RepetitionException e) {
							errAction(e,fwk_conf);
							}
						}
					}
				else if(this.contner.getDL_DS_TYPE().equals(server_type[0])){
						//型名判定 型名PrintProServer
						if(!this.contner.getParam().equals("")){
							// Same pattern again with the same labels as the branch above. This
							// branch alone also handles the CNF file block further down.
							try{
								// 2.リカバリ状態確認
								try{
									count = st_redo_datas.select("0");
								}catch(Exception e){
									lo.write("info","CheckTable.setST_DD_REDO_DATAS :st_redo_datas.selectでエラー" ,null);
								}
								// 3.レコードが存在する場合
								if( count != 0){
									// 重複エラーとして処理
									lo.write("debug","CheckTable.setST_DD_REDO_DATAS :重複ERR" ,null);
									throw createRepetitionException(0,"パラメータ");
									}
								lo.write("debug","CheckTable.setST_DD_REDO_DATAS :PrintProのparam" ,null);
								exc_check_input(st_redo_datas,"0","パラメータ",fwk_conf);
							}catch (jp.co.welmenia.cvda.printpropdf.common.RepetitionException e) {
								errAction(e,fwk_conf);
								}
							}
						if(!this.contner.getText_data().equals("")){
							try{
								// 2.リカバリ状態確認
								try{
									count = st_redo_datas.select("1");
									}catch(Exception e){
										lo.write("info","CheckTable.setST_DD_REDO_DATAS :st_redo_datas.selectでエラー" ,null);
									}
								// 3.0 レコードが存在する場合
								if( count != 0){
									// エラーテーブルに書き込み
									lo.write("debug","CheckTable.setST_DD_REDO_DATAS :重複ERR" ,null);
									throw createRepetitionException(1,"印刷単位データ");
									}
								lo.write("debug","CheckTable.setST_DD_REDO_DATAS :PrintProのtext_data" ,null);
								exc_check_input2(st_redo_datas, "1","印刷単位データ", fwk_conf);
							}catch (jp.co.welmenia.cvda.printpropdf.common.RepetitionException e) {
								// This catch logs one extra debug line before errAction; the other
								// item catches go straight to errAction.
								lo.write("debug","CheckTable.setST_DD_REDO_DATAS :DBエラー発生" ,null);
								errAction(e,fwk_conf);
								}
							}
						if(this.contner.getDR_BLOB_VALUE() != null){
							try{
								// 2.リカバリ状態確認
								try{
									count = st_redo_datas.select("2");
								}catch(Exception e){
									lo.write("debug","CheckTable.setST_DD_REDO_DATAS :st_redo_datas.selectでエラー" ,null);
								}
								// 3.レコードが存在する場合
								if( count != 0){
									// エラーテーブルに書き込み
									lo.write("debug","CheckTable.setST_DD_REDO_DATAS :重複ERR" ,null);
									throw createRepetitionException(2,"DEFファイル");
									}
								lo.write("debug","CheckTable.setST_DD_REDO_DATAS :PrintProのinps" ,null);
								exc_check_input3(st_redo_datas, "2","DEFファイル", fwk_conf);
							}catch (jp.co.welmenia.cvda.printpropdf.common.RepetitionException e) {
								errAction(e,fwk_conf);
							}
					}
					// The CNF item uses key "3". Its duplicate exception is given an empty name
					// because case 3 of createRepetitionException sets DR_NAME itself. The insert
					// below passes "CNTファイル" as the type.
					if(this.contner.getCNF_FILE() != null){
						try{
							// 2.リカバリ状態確認
							try{
								count = st_redo_datas.select("3");
							}catch(Exception e){
								lo.write("info","CheckTable.setST_DD_REDO_DATAS :st_redo_datas.selectでエラー" ,null);
							}
							// 3.レコードが存在する場合
							if( count != 0){
								// エラーテーブルに書き込み
								lo.write("debug","CheckTable.setST_DD_REDO_DATAS :重複ERR" ,null);
								throw createRepetitionException(3,"");
							}
							lo.write("debug","CheckTable.setST_DD_REDO_DATAS :PrintProのCNT" ,null);
							exc_check_input4(st_redo_datas, "3", "CNTファイル", fwk_conf);

						}catch (jp.co.welmenia.cvda.printpropdf.common.RepetitionException e) {
							errAction(e,fwk_conf);
						}

					}
				}
			}
		// flg is not reassigned after its declaration, so every path that completes returns false.
		lo.write("debug","CheckTable.setST_DD_REDO_DATAS :終了",null);
		return flg;
	}


	/**
	 * Inserts the parameter text through input. On any failure other than RepetitionException, it
	 * writes the equivalent INSERT and its five parameters through outlog to a log named
	 * EXECUTE_ID_DETEIL_ID, then returns normally. Example: "E1" and "D2" give "E1_D2".
	 * RepetitionException is rethrown so setST_DD_REDO_DATAS can pass it to errAction.
	 */
	public void exc_check_input(ST_DD_REDO_DATAS st_redo_datas, String value,String type,OperationConfiguration fwk_conf) throws IOException, Exception{
		lo.write("debug","InDetailLogOperation.exc_check_input : 開始",null);
		lo.write("data","InDetailLogOperation.exc_check_input : 初期値 value = " + value + " , type ="+ type,null);
		// ログファイル名作成処理
		String log_filenam = fwk_conf.getValue("EXECUTE_ID").toString() + "_" + fwk_conf.getValue("DETEIL_ID").toString();

		try {
			// 1. DB 登録処理
			st_redo_datas.input(value, type);
		}catch(jp.co.welmenia.cvda.printpropdf.common.RepetitionException e) {
			lo.write("info","InDetailLogOperation.exc_check_input : input ERR",null);
			throw e;
		}catch (Exception e) {
			// 引数を作成する。
			ArrayList param = new ArrayList();
			
			// The list must follow the placeholder order DR_DL_EXECID, DR_DI_ID, DR_ID, DR_NAME,
			// DR_CLOB_VALUE. DR_ID here takes EXECUTE_ID from the configuration, not the key
			// passed in value.
			param.add(new FwkString(this.contner.getDL_EXECID()));//ｷｰ DL_EXECID
			param.add(new FwkString(this.contner.getDI_ID()));//ｷｰ DI_ID
			param.add(new FwkString(fwk_conf.getValue("EXECUTE_ID").toString()));//ｷｰ DR_ID CPRT ID
			param.add(new FwkString(type));//ｷｰ DR_NAME type名（パラメータ/ DEFファイル/ 印刷単体データなど）
			param.add(new FwkString(this.contner.getParam()));// DR_CLOB_VALUE
			
			lo.outlog(log_filenam,"","INSERT INTO ST_DD_REDO_DATAS@(" +
				 	"DR_DL_EXECID,DR_DI_ID,DR_ID,DR_NAME,DR_CLOB_VALUE " +
				") VALUES(" +
					"?,?,?,?,?"+
				")",param,fwk_conf.getValue("EXECUTE_ID").toString(),fwk_conf.getValue("DETEIL_ID").toString(),con_.getConnection());
			lo.write("info","InDetailLogOperation.exc_check_input :input ERR",null);
			// The original exception is logged and then swallowed, so the caller goes on to its
			// next item.
			lo.write("exception_logout",null,e);
		}
		lo.write("debug","InDetailLogOperation.exc_check_input : 終了",null);
	}

	/**
	 * Text-data variant of exc_check_input: input2 does the insert, and the failure log carries
	 * getText_data as the CLOB value in the fifth slot.
	 */
	public void exc_check_input2(ST_DD_REDO_DATAS st_redo_datas, String value,String type,OperationConfiguration fwk_conf) throws IOException, Exception{
		lo.write("debug","InDetailLogOperation.exc_check_input2 : 開始",null);
		lo.write("data","InDetailLogOperation.exc_check_input2 : 初期値 value = " + value + " , type ="+ type,null);
		// ログファイル名作成処理
		String log_filenam = fwk_conf.getValue("EXECUTE_ID").toString() + "_" + fwk_conf.getValue("DETEIL_ID").toString();
		try {
			st_redo_datas.input2(value, type);
		}catch(jp.co.welmenia.cvda.printpropdf.common.RepetitionException e) {
			lo.write("info","InDetailLogOperation.exc_check_input2 : input2 ERR",null);
			throw e;
		}catch (Exception e) {
			// 引数を作成する。
			ArrayList param = new ArrayList();
			
			param.add(new FwkString(this.contner.getDL_EXECID()));//ｷｰ DL_EXECID
			param.add(new FwkString(this.contner.getDI_ID()));//ｷｰ DI_ID
			param.add(new FwkString(fwk_conf.getValue("EXECUTE_ID").toString()));//ｷｰ DR_ID CPRT ID
			param.add(new FwkString(type));//ｷｰ DR_NAME type名（パラメータ/ DEFファイル/ 印刷単体データなど）
			param.add(new FwkString(this.contner.getText_data()));// DR_CLOB_VALUE
			
			lo.outlog(log_filenam,"","INSERT INTO ST_DD_REDO_DATAS@(" +
				 	"DR_DL_EXECID,DR_DI_ID,DR_ID,DR_NAME,DR_CLOB_VALUE " +
				") VALUES(" +
					"?,?,?,?,?"+
				")",param,fwk_conf.getValue("EXECUTE_ID").toString(),fwk_conf.getValue("DETEIL_ID").toString(),con_.getConnection());
			lo.write("info","InDetailLogOperation.exc_check_input2 :input2 ERR",null);
			lo.write("exception_logout",null,e);
		}
		lo.write("debug","InDetailLogOperation.exc_check_input2 : 終了",null);
	}

	/**
	 * Blob variant: input3 does the insert, and the failure log carries an FwkBinaryStream made
	 * from getDR_BLOB_VALUE and getBLOB_LENGTH in the DR_BLOB_VALUE slot.
	 */
	public void exc_check_input3(ST_DD_REDO_DATAS st_redo_datas, String value,String type,OperationConfiguration fwk_conf) throws IOException, Exception{
		lo.write("debug","InDetailLogOperation.exc_check_input3 : 開始",null);
		lo.write("data","InDetailLogOperation.exc_check_input3 : 初期値 value = " + value + " , type ="+ type,null);
		// ログファイル名作成処理
		String log_filenam = fwk_conf.getValue("EXECUTE_ID").toString() + "_" + fwk_conf.getValue("DETEIL_ID").toString();

			try {
				st_redo_datas.input3(value, type);
			}catch(jp.co.welmenia.cvda.printpropdf.common.RepetitionException e) {
				lo.write("info","InDetailLogOperation.exc_check_input3 : input3 ERR",null);
				// Before rethrowing, the fifth SQL parameter (index 4, the DR_BLOB_VALUE slot) is
				// replaced by the BLOB_PATH string. The later file log then shows the path instead
				// of the binary stream. The parameter list must already hold at least five
				// entries.
				e.getSql_param().set(4, new FwkString(this.contner.getBLOB_PATH()));
				throw e;
			}catch (Exception e) {
				// 引数を作成する。
				ArrayList param = new ArrayList();
				
				param.add(new FwkString(this.contner.getDL_EXECID()));//ｷｰ DL_EXECID
				param.add(new FwkString(this.contner.getDI_ID()));//ｷｰ DI_ID
				param.add(new FwkString(fwk_conf.getValue("EXECUTE_ID").toString()));//ｷｰ DR_ID CPRT ID
				param.add(new FwkString(type));//ｷｰ DR_NAME type名（パラメータ/ DEFファイル/ 印刷単体データなど）
				param.add(new FwkBinaryStream(contner.getDR_BLOB_VALUE(),contner.getBLOB_LENGTH()));//ｷｰ DR_BLOB_VALUE
				
				lo.outlog(log_filenam,"","INSERT INTO ST_DD_REDO_DATAS@(" +
					 	"DR_DL_EXECID,DR_DI_ID,DR_ID,DR_NAME,DR_BLOB_VALUE " +
					") VALUES(" +
						"?,?,?,?,?"+
					")",param,fwk_conf.getValue("EXECUTE_ID").toString(),fwk_conf.getValue("DETEIL_ID").toString(),con_.getConnection());
				lo.write("info","InDetailLogOperation.exc_check_input3 :input3 ERR",null);
				lo.write("exception_logout",null,e);
			}
		lo.write("debug","InDetailLogOperation.exc_check_input3 : 終了",null);
	}

	/**
	 * CNF-file variant: input4 does the insert, and the failure log streams getCNF_FILE with
	 * getCNF_FILE_LENGTH as DR_BLOB_VALUE.
	 */
	public void exc_check_input4(ST_DD_REDO_DATAS st_redo_datas, String value,String type,OperationConfiguration fwk_conf) throws IOException, Exception{
		lo.write("debug","InDetailLogOperation.exc_check_input4 : 開始",null);
		lo.write("data","InDetailLogOperation.exc_check_input4 : 初期値 value = " + value + " , type ="+ type,null);
		// ログファイル名作成処理
		String log_filenam = fwk_conf.getValue("EXECUTE_ID").toString() + "_" + fwk_conf.getValue("DETEIL_ID").toString();

		try {
			st_redo_datas.input4(value, type);
		}catch(jp.co.welmenia.cvda.printpropdf.common.RepetitionException e) {
			lo.write("info","InDetailLogOperation.exc_check_input4 : input4 ERR",null);
			// As in exc_check_input3, the binary slot at index 4 is swapped for the CNF_PATH
			// string before the exception goes back to setST_DD_REDO_DATAS.
			e.getSql_param().set(4, new FwkString(this.contner.getCNF_PATH()));
			throw e;
		}catch (Exception e) {
			// 引数を作成する。
			ArrayList param = new ArrayList();
			
			param.add(new FwkString(this.contner.getDL_EXECID()));//ｷｰ DL_EXECID
			param.add(new FwkString(this.contner.getDI_ID()));//ｷｰ DI_ID
			param.add(new FwkString(fwk_conf.getValue("EXECUTE_ID").toString()));//ｷｰ DR_ID CPRT ID
			param.add(new FwkString(type));//ｷｰ DR_NAME type名（パラメータ/ DEFファイル/ 印刷単体データなど）
			param.add(new FwkBinaryStream(contner.getCNF_FILE(),contner.getCNF_FILE_LENGTH()));//ｷｰ DR_BLOB_VALUE
			
			lo.outlog(log_filenam,"","INSERT INTO ST_DD_REDO_DATAS@(" +
				 	"DR_DL_EXECID,DR_DI_ID,DR_ID,DR_NAME,DR_BLOB_VALUE " +
				") VALUES(" +
					"?,?,?,?,?"+
				")",param,fwk_conf.getValue("EXECUTE_ID").toString(),fwk_conf.getValue("DETEIL_ID").toString(),con_.getConnection());
			lo.write("info","InDetailLogOperation.exc_check_input3 :input3 ERR",null);
			lo.write("exception_logout",null,e);
		}
		lo.write("debug","InDetailLogOperation.exc_check_input4 : 終了",null);
}

	/**
	 * 
	 * ST_LOG_SEARCH_KEYテーブルチェック
	 * 
	 * @param processFlg 動作フラグ</br>
	 *                   　検索キーテーブルの更新モード 0：update 0以外：error</br>      
	 * 
	 * @return 対象テーブル存在フラグ
	 * 　* true：存在あり false：存在なし
	 * 
	 * @throws Exception
	 */
	public boolean checkST_LOG_SEARCH_KEY(int processFlg) throws Exception{
		// With an existing row, processFlg 0 updates and returns true, and any nonzero value
		// throws a RepetitionException. With no row, including a failed select that leaves count
		// at 0, the key row is inserted and false is returned. Example: count 2 with processFlg 0
		// updates and returns true; count 0 inserts and returns false.
		lo.write("debug","CheckTable.checkST_LOG_SEARCH_KEY : 開始",null);
		lo.write("data","CheckTable.checkST_LOG_SEARCH_KEY : 初期値　process_flg = " + processFlg,null);

		boolean flg = false;
		int count = 0;

		try{
			ST_LOG_SEARCH_KEY search_key = new ST_LOG_SEARCH_KEY(this.con_, this.contner);
			try{
				// 1.実行ログ存在チェック処理
				count = search_key.select();
			}catch(Exception e) {
				// ログ出力 (失敗エラーログ)
				lo.write("debug","CheckTable.checkST_LOG_SEARCH_KEY : search_key.selectでエラー発生",null);
			}
			lo.write("data","CheckTable.checkST_LOG_SEARCH_KEY : count = " + count,null);
			// 1.0 検索キーテーブルに1件以上存在する場合
			if(count !=0){
				// 2.1 詳細ログの更新モードが0以外の場合
				if(processFlg != 0){
					// 4.エラー出力処理
					lo.write("debug","CheckTable.checkST_LOG_SEARCH_KEY : process_flgが0以外",null);
					// The exception carries an ST_DD_LOG INSERT with twenty placeholders, the log
					// from createLog and the value 2. It is rethrown to the caller after the info
					// line in the catch below.
					throw new jp.co.welmenia.cvda.printpropdf.common.RepetitionException("詳細ログ重複エラー",
							"INSERT INTO ST_DD_LOG@(" +
								"DL_STMP,DL_ETMP,DL_EXECID,DL_ENVID," +
								"DL_TRIGGER,DL_TYPE,DL_TRIGGERID,DL_SCRIPT," +
								"DL_PROJECT,DL_DS_TYPECD,DL_DS_TYPE,DL_EXEC," +
								"DL_STATUS_CD,DL_STATUS,DL_REDO,DL_ITEM_REDO," +
								"DL_DELETABLE,DL_ALL_CNT,DL_ERROR_CNT,DL_LAST_ERRMSG " +
							") VALUES(" +
								"?,?,?,?," +
								"?,?,?,?," +
								"?,?,?,?," +
								"?,?,?,?," +
								"?,?,?,?" +
							")",
						this.lo.createLog(this.contner),null,2);
				}
				// 3.更新処理
				search_key.update();
				// Set only after update succeeds; a throwing update skips it and leaves through
				// the catch.
				flg = true;
			}
			// 1.1 検索キーテーブルに1件も存在しない場合
			else{
				// 5.登録処理
				search_key.insert();
				// ログ出力(登録成功)
				lo.write("debug","CheckTable.checkST_LOG_SEARCH_KEY : INSERT完了",null);
			}

		}catch(Exception e){
			// ログ出力 (失敗エラーログ)
			lo.write("info","CheckTable.checkST_LOG_SEARCH_KEY : ERR",null);
			throw e;
		}
		lo.write("data","CheckTable.checkST_LOG_SEARCH_KEY : flg = " + flg,null);
		lo.write("debug","CheckTable.checkST_LOG_SEARCH_KEY : 終了",null);
		return flg;

	}

	/**
	 * 
	 * 重複エラー発生時の処理をまとめた関数
	 * 
	 * @param flg  
	 * @param p_name パラメータ名
	 * 
	 * @return repeException 重複エラー用の例外　RepetitionException
	 * 
	 * @throws Exception
	 */
	public RepetitionException createRepetitionException(int flg,String p_name) throws Exception,Exception{

		// Builds, but does not throw, a RepetitionException. It holds an ST_DD_REDO_DATAS INSERT,
		// five parameters in placeholder order and the value 1. flg picks the item: 0 parameter
		// text, 1 CLOB text, 2 blob stream, 3 CNF stream, and DR_ID is the matching digit.
		// Example: createRepetitionException(2,"DEFファイル") gives DR_ID "2", DR_NAME "DEFファイル" and a
		// stream of getDR_BLOB_VALUE.
		lo.write("debug","CheckTable.createRepetitionException : 開始",null);
		lo.write("data","CheckTable.createRepetitionException : 初期値　flg = " + flg + " , p_name = " + p_name,null);

		switch (flg){
			case 0:
				// 重複エラーとして処理
				// 引数を作成する。
				ArrayList param0 = new ArrayList();
				
				param0.add(new FwkString(this.contner.getDL_EXECID()));//ｷｰ DL_EXECID
				param0.add(new FwkString(this.contner.getDI_ID()));//ｷｰ DI_ID
				param0.add(new FwkString("0"));//ｷｰ DR_ID 0 固定
				param0.add(new FwkString(p_name));//ｷｰ DR_NAME type名(パラメータ/DEFファイル/印刷単体データなど)
				param0.add(new FwkString(this.contner.getParam()));//ｷｰ DR_CLOB_VALUE  
				
				lo.write("debug","CheckTable.setST_DD_REDO_DATAS :重複ERR",null);
				return new jp.co.welmenia.cvda.printpropdf.common.RepetitionException("重複エラー",
						"INSERT INTO ST_DD_REDO_DATAS@(" +
							"DR_DL_EXECID,DR_DI_ID,DR_ID,DR_NAME,DR_CLOB_VALUE " +
						") VALUES(" +
							"?,?,?,?,?"+
						")",param0,null,1);
			case 1:
				// 重複エラーとして処理
				// 引数を作成する。
				ArrayList param1 = new ArrayList();
				
				param1.add(new FwkString(this.contner.getDL_EXECID()));//ｷｰ DL_EXECID
				param1.add(new FwkString(this.contner.getDI_ID()));//ｷｰ DI_ID
				param1.add(new FwkString("1"));//ｷｰ DR_ID 1 固定
				param1.add(new FwkString(p_name));//ｷｰ DR_NAME type名(パラメータ/DEFファイル/印刷単体データなど)
				param1.add(new FwkString(this.contner.getDR_CLOB_VALUE()));//ｷｰ DR_CLOB_VALUE text_data・パラメータファイル
				
				lo.write("debug","CheckTable.setST_DD_REDO_DATAS :重複ERR",null);
				return new jp.co.welmenia.cvda.printpropdf.common.RepetitionException("重複エラー",
						"INSERT INTO ST_DD_REDO_DATAS@(" +
							"DR_DL_EXECID,DR_DI_ID,DR_ID,DR_NAME,DR_CLOB_VALUE " +
						") VALUES(" +
							"?,?,?,?,?"+
						")",param1,null,1);
			case 2:
				// 重複エラーとして処理
				// 引数を作成する。
				ArrayList param2 = new ArrayList();
				
				param2.add(new FwkString(this.contner.getDL_EXECID()));//ｷｰ DL_EXECID
				param2.add(new FwkString(this.contner.getDI_ID()));//ｷｰ DI_ID
				param2.add(new FwkString("2"));//ｷｰ DR_ID 2:固定
				param2.add(new FwkString(p_name));//ｷｰ DR_NAME type名(パラメータ/DEFファイル/印刷単体データなど)
				param2.add(new FwkBinaryStream(this.contner.getDR_BLOB_VALUE(),this.contner.getBLOB_LENGTH()));//ｷｰ DR_BLOB_VALUE
				
				lo.write("debug","CheckTable.setST_DD_REDO_DATAS :重複ERR",null);
				return new jp.co.welmenia.cvda.printpropdf.common.RepetitionException("重複エラー",
						"INSERT INTO ST_DD_REDO_DATAS@(" +
							"DR_DL_EXECID,DR_DI_ID,DR_ID,DR_NAME,DR_BLOB_VALUE " +
						") VALUES(" +
							"?,?,?,?,?"+
						")",param2,null,1);
			case 3:
				// 重複エラーとして処理
				// 引数を作成する。
				ArrayList param3 = new ArrayList();
				
				param3.add(new FwkString(this.contner.getDL_EXECID()));//ｷｰ DL_EXECID
				param3.add(new FwkString(this.contner.getDI_ID()));//ｷｰ DI_ID
				param3.add(new FwkString("3"));//ｷｰ DR_ID 3:固定
				// Case 3 ignores p_name and uses CNTファイル, so the empty name passed by the caller
				// never reaches the list.
				param3.add(new FwkString("CNTファイル"));//ｷｰ DR_NAME type名(パラメータ/DEFファイル/印刷単体データなど)
				param3.add(new FwkBinaryStream(this.contner.getCNF_FILE(),this.contner.getCNF_FILE_LENGTH()));//ｷｰ DR_BLOB_VALUE
				
				lo.write("debug","CheckTable.setST_DD_REDO_DATAS :重複ERR",null);
				return new jp.co.welmenia.cvda.printpropdf.common.RepetitionException("重複エラー",
						"INSERT INTO ST_DD_REDO_DATAS@(" +
							"DR_DL_EXECID,DR_DI_ID,DR_ID,DR_NAME,DR_BLOB_VALUE " +
						") VALUES(" +
							"?,?,?,?,?"+
						")",param3,null,1);
		}
		// Reached only for flg outside 0 to 3, since each case returns. The result then is a
		// RepetitionException made with no arguments.
		lo.write("debug","CheckTable.createRepetitionException : 終了",null);
		return new jp.co.welmenia.cvda.printpropdf.common.RepetitionException();

	}

	/**
	 *
	 * 重複エラー時やDB未接続時などの例外発生時の処理をまとめた関数
	 *
	 * @param e             RepetitionException 例外
	 * @param fwk_conf      BE4から渡される設定情報
	 *
	 * @throws Exception
	 */
	public void errAction(RepetitionException e, OperationConfiguration fwk_conf) throws Exception,Exception{
		// Writes the exception's message, SQL and parameter list through outlog, on the current
		// connection, to the log named EXECUTE_ID_DETEIL_ID. This happens only when getLogout_flg
		// is nonzero; with 0 only the debug lines are written. The configuration values must be
		// non-null, since toString is called on them.
		lo.write("debug","CheckTable.errAction : 開始",null);
		String log_filenam = fwk_conf.getValue("EXECUTE_ID").toString() + "_" + fwk_conf.getValue("DETEIL_ID").toString();
		if(e.getLogout_flg() != 0){
			// ログ出力 (失敗エラーログ)
			lo.write("info","CheckTable.errAction : setST_DD_REDO_DATAS ERR",null);
			lo.outlog(log_filenam,e.getErr_msg(),e.getSql(),e.getSql_param(),
					fwk_conf.getValue("EXECUTE_ID").toString(),fwk_conf.getValue("DETEIL_ID").toString(),con_.getConnection());
			lo.write("exception_logout",null,e);
		}
		lo.write("debug","CheckTable.errAction : 終了",null);
	}

	/**
	 * 
	 * SQL作成（未実装）
	 * 
	 * @param str 文字列
	 * 
	 * @return 常にnull
	 * 　* 
	 * @throws Exception
	 */
	public String createSQL(String str) throws Exception{
		return null;
	}

}
