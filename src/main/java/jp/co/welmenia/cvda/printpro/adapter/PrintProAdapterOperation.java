/*
 * Runs one print job for a data-processing operation: execute gets a database connection, checks
 * the "PP" licence, loads the data definition and the print server settings, builds the print data
 * and parameter bean, sends them to the print server and then writes an execution log row. The
 * connection, server settings, print data and error message live in instance fields that execute
 * fills in order and that writeLog, setST_DD_LOG and destroy read later. Every failure is turned
 * into an OperationException whose result map carries the error text, start and end times,
 * definition path, parameter string and print data.
 */
package jp.co.welmenia.cvda.printpro.adapter;

import com.appresso.ds.common.dp.OperationException;
import com.appresso.ds.common.fw.LoggingContext;
import com.appresso.ds.common.xmlfw.table.TableDataTypeUtil;
import com.appresso.ds.dp.share.adapter.common.IOConstraint;
import com.appresso.ds.dp.spi.Operation;
import com.appresso.ds.dp.spi.OperationConfiguration;
import com.appresso.ds.dp.spi.OperationContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.co.welmenia.cvda.ppserver.PrintParamBean;
import jp.co.welmenia.cvda.printpro.common.RepetitionException;
import jp.co.welmenia.cvda.printpro.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpro.db.FwkInteger;
import jp.co.welmenia.cvda.printpro.db.FwkString;
import jp.co.welmenia.cvda.printpro.db.FwkTimestamp;
import jp.co.welmenia.cvda.printpro.db.container.C_ST_DD_SERVERS;
import jp.co.welmenia.cvda.printpro.db.container.SetContener;
import jp.co.welmenia.cvda.printpro.db.table.SQL_Constant;
import jp.co.welmenia.cvda.printpro.db.table.ST_DD_SERVERS;
import jp.co.welmenia.cvda.printpro.util.CheckTable;
import jp.co.welmenia.cvda.printpro.util.GetDefData;
import jp.co.welmenia.cvda.printpro.util.GetProperty;
import jp.co.welmenia.cvda.printpro.util.LenseCheck;
import jp.co.welmenia.cvda.printpro.util.LogFileOutput;
import jp.co.welmenia.cvda.printpro.util.PrintProExecute;
import jp.co.welmenia.cvda.printpro.util.PrintProExecuteProcessing;
import jp.co.welmenia.cvda.printpro.util.PrintProReExecuteProcessing;

public class PrintProAdapterOperation implements Constants, Operation, SQL_Constant {

	private final OperationConfiguration conf;
	private final OperationContext context;
	GetProperty prop = new GetProperty("/Script_var.properties");
	LoggingContext log;
	/**
	 * Null until getConnection runs; once set it is reused by later execute calls and by the
	 * log-writing methods.
	 */
	ConnectionAdapter con_ = null;
	/**
	 * True only when the connection came from the properties-file fallback, so destroy closes only
	 * connections this class opened itself.
	 */
	boolean dm_con = false;
	/**
	 * Stays empty on success; the catch blocks in execute fill it, and setST_DD_LOG writes it into
	 * the log container.
	 */
	String err_msg = "";
	/**
	 * Filled only on a normal run; a re-run leaves whatever value it already holds.
	 */
	String pp_param = "";
	String pp_servername = null;
	/**
	 * Default port, replaced by the value read in getPrintProServerParam before any print request
	 * is sent.
	 */
	int pp_portno = 6005;
	String pp_uid = "";
	String pp_pwd = "";
	String pp_data = "";
	/**
	 * Replaced by the bean the normal or re-run processor returns, so this initial instance is
	 * only read if execute never reaches that step.
	 */
	PrintParamBean ppb = new PrintParamBean();
	LogFileOutput lo;
	GetDefData gf = null;
	/**
	 * Set by writeLog just before setST_DD_LOG, which passes it to outlog as the target log file.
	 */
	String logfile_path;

	public PrintProAdapterOperation(OperationConfiguration conf, OperationContext context) throws Exception {
		this.conf = conf;
		this.context = context;
		// The file logger is keyed on EXECUTE_ID, the same value later sent to the print server
		// and used as the log file path.
		lo = new LogFileOutput(conf.getValue("EXECUTE_ID").toString());
	}

	/**
	 * @method execute
	 * @desc [PrintProOperationのExecute]
	 */
	public Map execute(Map param) throws Exception {
		lo.info("PrintProOperation.execute :開始");
		Map result = new HashMap();
		// The start time is recorded before anything can fail, so error results also carry it.
		result.put("cvda_pp_startTime", TableDataTypeUtil.toString(new Date()));
		try {
			try {
				getConnection();

			} catch (Exception e) {
				lo.info("PDFPutOperation.execute : コネクション作成ERR");
				lo.info("PrintProAdapterOperation.execute : コネクション取得ERR");
				lo.exception_logout(e);
				lo.info(e.getMessage());
				// A connection failure stops the run before the licence check, because the check
				// needs the connection.
				throw new RepetitionException("DBコネクションの取得に失敗しました。", "", null, e, 1);
			}

			// **********************
			// ライセンスチェック処理
			// **********************
			boolean l_check;
			try {
				// A false result is not an error: the print block below is skipped and execute
				// returns normally with empty data fields.
				l_check = new LenseCheck().l_check("PP",con_.getConnection() );

			} catch (RepetitionException e) {
				throw e;
			} catch (Exception e) {
				lo.info("PrintProAdapterOperation.execute : ライセンスチェックERR");
				lo.exception_logout(e);
				lo.info(e.getMessage());
				throw new RepetitionException("ライセンスエラー", "", null, e, 1);
			}
			lo.info("PrintProAdapterOperation.execute : ライセンスフラグ = " + l_check);

			try {

				if (l_check) {
					// The definition names are loaded first, then the server name, port, user and
					// password are read from the database before the definition file is checked.
					lo.debug("DEFファイルの読み込み：開始");
					gf = new GetDefData();
					gf.getf_name(conf);
					lo.debug("DEFファイルの読み込み：終了");
					// PrintProサーバ情報取得
					getPrintProServerParam();

					// データ定義存在チェック
					if (!new File(conf.getValue("PPDEFNAME").toString()).exists()) {
						// This message is replaced in the finally block by err_msg, which the
						// catch below builds from the same text plus the stack trace.
						result.put("cvda_pp_errMessage", "データ定義「" + conf.getValue("PPDEFNAME").toString() + "」が存在しません。");
						throw new RepetitionException("データ定義がありません", "", null, new Exception(result.get("cvda_pp_errMessage").toString()), 1);
					}

					// *************************
					// 再実行可能か判断する処理
					// *************************
					int len = conf.getValue("REDATA").toString().length();

					// An empty REDATA value means a normal run; any other value selects the re-run
					// path, and the length itself is passed on to writeLog, e.g. "AB" gives 2.
					if (len == 0) {
						lo.info("PrintProAdapterOperation.execute : /** 通常実行処理 開始 **/");
						PrintProExecuteProcessing pe = new PrintProExecuteProcessing(conf, con_, gf, ppb);
						// 印刷データヘッダー、フッター、レコード部分名称データ作成処理
						pp_data = pe.createPrintData(param);
						ppb = pe.setPropertyToPPBean();
						// PrintProへ渡す引数のパラメータを作成
						pp_param = pe.setAllPPParam();
						lo.info("PrintProAdapterOperation.execute : /** 通常実行処理 終了 **/");
					} else {
						lo.info("PrintProAdapterOperation.execute : /** 再実行処理 開始 **/");
						// The re-run processor does not build a new parameter string, so pp_param
						// is not set on this path.
						PrintProReExecuteProcessing prep = new PrintProReExecuteProcessing(conf, con_, gf, ppb);
						// 印刷データヘッダー、フッター、レコード部分名称データ作成処理
						pp_data = prep.createPrintData(param);
						ppb = prep.setPropertyToPPBean();
						lo.info("PrintProAdapterOperation.execute : /** 再実行処理 終了 **/");
					}

					// Debug-only dump of the data and bean values just before sending.
					sysoutSetData();
					//***********************
					//Print_Pro使用印刷実行処理
					//***********************
					PrintProExecute ppe = new PrintProExecute();
					// PrintProサーバへデータ印刷実行依頼
					ppe.action(conf.getValue("EXECUTE_ID").toString(), pp_servername, pp_portno, pp_uid, pp_pwd, ppb, pp_data);
					lo.info("PrintProAdapterOperation.execute : PrintPro印刷実行終了");
					// The log is written only after the print request has returned; if writing it
					// fails, the run still ends as an error although printing already happened.
					writeLog(len);
				} else {
					lo.info("ライセンスが有効ではありません。");
				}
			}catch(RepetitionException re){
				// Already wrapped, so it is passed up unchanged to the outer handler.
				throw re;
			} catch (Exception e) {
				lo.info("PrintProAdapterOperation.execute : 印刷処理に失敗しました");
				lo.info(e.getMessage());
				// Any other failure, including server lookup or a bad port number, is wrapped with
				// a generic print-failure message.
				throw new RepetitionException("印刷処理に失敗しました", "", null, e, 1);
			}

		} catch (RepetitionException e) {
			lo.info("PrintProAdapterOperation.execute : RepetitionException発生 " + e.getErr_msg());
			// The error text is the cause's message followed by every stack frame string, joined
			// with no separator; a null message makes it begin with "null".
			String err = e.getE().getMessage();
			StackTraceElement[] err_se =  e.getE().getStackTrace();
			for(int k=0;k<err_se.length;k++){
				err +=err_se[k].toString();
			}
			err_msg = err;
			result.put("cvda_pp_errMessage", err_msg);
			result.put("cvda_pp_endTime", TableDataTypeUtil.toString(new Date()));

			// The framework marks the map as an error result and receives it inside the
			// OperationException.
			IOConstraint.setErrorResult(e, result);
			throw new OperationException(e, result);
		} catch (Throwable e) {
			lo.info("PrintProAdapterOperation.execute : 予期せぬエラーが発生 " + e.getMessage());
			// Errors that are not RepetitionException keep only their message, without a stack
			// trace.
			err_msg = e.getMessage();
			result.put("cvda_pp_errMessage", err_msg);
			result.put("cvda_pp_endTime", TableDataTypeUtil.toString(new Date()));

			IOConstraint.setErrorResult(e, result);
			throw new OperationException(e, result);
		} finally {
			// Runs on success and on failure; it overwrites errMessage and endTime set in the
			// catch blocks, so on success errMessage is the empty err_msg.
			lo.debug("PrintProAdapterOperation.execute : 実行ログ書き出し完了");
			// データ定義ファイルのパス
			result.put("cvda_pp_defPath", conf.getValue("PPDEFNAME").toString());
			result.put("cvda_pp_param", pp_param);
			result.put("cvda_pp_data", pp_data);
			result.put("cvda_pp_errMessage", err_msg);
			result.put("cvda_pp_endTime", TableDataTypeUtil.toString(new Date()));

		}
		lo.info("PrintProAdapterOperation.execute : 終了");
		return result;

	}

	/**

	 * @method getPrintProServerParam
	 * @desc PrintProServer情報取得
	 */
	public void getPrintProServerParam() throws Exception {
		try {
			lo.info("PrintProAdapterOperation.execute : PrintProServer情報取得開始");
			C_ST_DD_SERVERS cst = new C_ST_DD_SERVERS();
			// The raw connection is wrapped again in a new adapter just for this query.
			ConnectionAdapter cona = new ConnectionAdapter(con_.getConnection());
			ST_DD_SERVERS dss = new ST_DD_SERVERS(cona, cst);
			// The returned array is read by position: 0 server name, 1 port, 2 user id, 3
			// password.
			String[] ppserver = dss.select();
			pp_servername = ppserver[0];
			// A non-numeric port throws NumberFormatException; e.g. "6006" replaces the default
			// 6005 with 6006.
			pp_portno = Integer.parseInt(ppserver[1]);
			pp_uid = ppserver[2];
			pp_pwd = ppserver[3];
		} catch(Exception e) {
			lo.info("PrintProAdapterOperation.execute : PrintProServer情報取得ERR");
			lo.exception_logout(e);
			lo.info(e.getMessage());
			// Rethrown after logging so execute can wrap it.
			throw e;
		}
	}

	public void sysoutSetData() throws IOException, Exception {

		lo.debug("PrintProAdapterOperation.sysoutSetData : 印刷データ             pp_data = "+pp_data);
		lo.debug("PrintProAdapterOperation.sysoutSetData : 再実行データ           pp_param = "+pp_param);
		lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 adjustX = "+ppb.getAdjustX());
		lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 adjustY = "+ppb.getAdjustY());
		lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 datatype = "+ppb.getDatatype());
		lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 endPage = "+ppb.getEndPage());
		lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 formCheck = "+ppb.getFormCheck());
		lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 formLinkItem = "+ppb.getFormLinkItem());
		lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 formSetMode = "+ppb.getFormSetMode());
		lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 keyBreak = "+ppb.getKeyBreak());
		lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 magnification = "+ppb.getMagnification());
		lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 mode = "+ppb.getMode());
		lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 numPage = "+ppb.getNumPage());
		lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 previewMode = "+ppb.getPreviewMode());
		lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 selectForm = "+ppb.getSelectForm());
		lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 serverFolder = "+ppb.getServerFolder());
		lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 startLabel = "+ppb.getStartLabel());
		lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 startPage = "+ppb.getStartPage());
		lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 title = "+ppb.getTitle());
		lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 defFile = "+ppb.getDef().getDefFile());
		lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 pmode = "+ppb.getDef().getPmode());
		// One group of debug lines per print environment in the definition, indexed by pc.
		for(int pc=0;pc<ppb.getDef().getPrintEnvs().length;pc++){
			lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 printEnvs.defaultSourceNo["+pc+"] = " + ppb.getDef().getPrintEnvs()[pc].getDefaultSourceNo());
			lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 printEnvs.formNo["+pc+"] = " + ppb.getDef().getPrintEnvs()[pc].getFormNo());
			lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 printEnvs.orientation["+pc+"] = " + ppb.getDef().getPrintEnvs()[pc].getOrientation());
			lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 printEnvs.paperSizeNo["+pc+"] = " + ppb.getDef().getPrintEnvs()[pc].getPaperSizeNo());
			lo.debug("PrintProAdapterOperation.sysoutSetData : PrintParamBeanセット値 printEnvs.printerName["+pc+"] = " + ppb.getDef().getPrintEnvs()[pc].getPrinterName());

		}


	}

	public void destroy() throws Exception {
		// A connection taken from the framework resource is left open here.
		if (dm_con) {
			con_.close();
		}
	}

	/**
	 * @method setST_DD_LOG
	 * @desc [実行ログ書き込み処理]
	 * @throws Exception
	 */
	public void setST_DD_LOG(int doReNum) throws Exception {
		lo.debug("PrintProAdapterOperation.setST_DD_LOG : 開始 redoFlag = " + doReNum);
		SetContener log_dd = null;
		try {
			// The container is filled from the configuration and context, with err_msg as the
			// error text.
			log_dd = new SetContener(conf, con_, context);
			log_dd.setLOGContner(1, err_msg);
			log_dd.getContner().setDL_LAST_ERRMSG(err_msg);
		} catch (Exception e) {
			lo.info("PrintProAdapterOperation.setST_DD_LOG :コンテナセット　ERR");
			lo.exception_logout(e);
		}
		lo.debug("PrintProAdapterOperation.setST_DD_LOG : コンテナへのセット完了");
		if (con_.getConnection() != null) {
			//************************
			//ログデーブルチェック処理
			//************************
			try {
				CheckTable cs = new CheckTable(this.con_, log_dd.getContner());
				// The result flag is only logged; the check is expected to write the log row
				// itself.
				boolean exe_flg = cs.checkST_DD_LOG(1, doReNum);
				lo.debug("PrintProAdapterOperation.setST_DD_LOG : cheak_exeの完了 exe_flg = " + exe_flg);
			} catch (RepetitionException re) {
				// A RepetitionException whose logout flag is 0 is dropped without any output.
				if (re.getLogout_flg() != 0) {
					lo.outlog(logfile_path, re.getErr_msg(), re.getSql(), re.getSql_param(), conf.getValue("EXECUTE_ID").toString(), "", null);
					lo.info("PrintProAdapterOperation.setST_DD_LOG : SQL処理ERR");
					lo.exception_logout(re);

				}
			} catch (Exception e) {
				//予期せぬエラー時のエラー状態のログ出力

				lo.info("PrintProAdapterOperation.setST_DD_LOG : 予期せぬERR");

				// Twenty values in the same order as the twenty columns and placeholders of the
				// INSERT text below, so outlog can record the row that failed.
				ArrayList sqlparam_err = new ArrayList();

				sqlparam_err.add(new FwkTimestamp(log_dd.getContner().getDL_STMP()));
				sqlparam_err.add(new FwkTimestamp(log_dd.getContner().getDL_ETMP()));
				sqlparam_err.add(new FwkString(log_dd.getContner().getDL_EXECID()));
				sqlparam_err.add(new FwkString(log_dd.getContner().getDL_ENVID()));
				sqlparam_err.add(new FwkString(log_dd.getContner().getDL_TRIGGER()));
				sqlparam_err.add(new FwkString(log_dd.getContner().getDL_TYPE()));
				sqlparam_err.add(new FwkString(log_dd.getContner().getDL_TRIG_ID()));
				sqlparam_err.add(new FwkString(log_dd.getContner().getDL_SCRIPT()));
				sqlparam_err.add(new FwkString(log_dd.getContner().getDL_PROJECT()));
				sqlparam_err.add(new FwkString(log_dd.getContner().getDL_DS_TYPECD()));
				sqlparam_err.add(new FwkString(log_dd.getContner().getDL_DS_TYPE()));
				sqlparam_err.add(new FwkString(log_dd.getContner().getDL_EXEC()));
				sqlparam_err.add(new FwkString(log_dd.getContner().getDL_STATUS_CD()));
				sqlparam_err.add(new FwkString(log_dd.getContner().getDL_STATUS()));
				sqlparam_err.add(new FwkInteger(log_dd.getContner().getDL_REDO()));
				sqlparam_err.add(new FwkInteger(log_dd.getContner().getDL_ITEM_REDO()));
				sqlparam_err.add(new FwkInteger(log_dd.getContner().getDL_DELETABLE()));
				sqlparam_err.add(new FwkInteger(log_dd.getContner().getDL_ALL_CNT()));
				sqlparam_err.add(new FwkInteger(log_dd.getContner().getDL_ERROR_CNT()));
				sqlparam_err.add(new FwkString(log_dd.getContner().getDL_LAST_ERRMSG()));

				lo.info("PrintProAdapterOperation.setST_DD_LOG : ERRログ作成の為のパラメータ作成完了");
				// This case still has a live connection, so it is passed to outlog together with
				// the SQL and its values.
				lo.outlog(logfile_path, "予期せぬERR", "INSERT INTO ST_DD_LOG@(DL_STMP,DL_ETMP,DL_EXECID,DL_ENVID,DL_TRIGGER,DL_TYPE,DL_TRIGGERID,DL_SCRIPT,DL_PROJECT,DL_DS_TYPECD,DL_DS_TYPE,DL_EXEC,DL_STATUS_CD,DL_STATUS,DL_REDO,DL_ITEM_REDO,DL_DELETABLE,DL_ALL_CNT,DL_ERROR_CNT,DL_LAST_ERRMSG ) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", sqlparam_err, log_dd.getContner().getDL_EXECID(), log_dd.getContner().getDI_ID(), con_.getConnection());
				lo.info("PrintProAdapterOperation.setST_DD_LOG : checkST_DD_LOG_ITEM ERR作成完了");
			}

		} else {
			lo.info("PrintProAdapterOperation.setST_DD_LOG : コネクション取得ERR");
			// With no JDBC connection the same twenty values are built, and outlog is given null
			// instead of a connection.
			ArrayList sqlparam_err = new ArrayList();

			sqlparam_err.add(new FwkTimestamp(log_dd.getContner().getDL_STMP()));
			sqlparam_err.add(new FwkTimestamp(log_dd.getContner().getDL_ETMP()));
			sqlparam_err.add(new FwkString(log_dd.getContner().getDL_EXECID()));
			sqlparam_err.add(new FwkString(log_dd.getContner().getDL_ENVID()));
			sqlparam_err.add(new FwkString(log_dd.getContner().getDL_TRIGGER()));
			sqlparam_err.add(new FwkString(log_dd.getContner().getDL_TYPE()));
			sqlparam_err.add(new FwkString(log_dd.getContner().getDL_TRIG_ID()));
			sqlparam_err.add(new FwkString(log_dd.getContner().getDL_SCRIPT()));
			sqlparam_err.add(new FwkString(log_dd.getContner().getDL_PROJECT()));
			sqlparam_err.add(new FwkString(log_dd.getContner().getDL_DS_TYPECD()));
			sqlparam_err.add(new FwkString(log_dd.getContner().getDL_DS_TYPE()));
			sqlparam_err.add(new FwkString(log_dd.getContner().getDL_EXEC()));
			sqlparam_err.add(new FwkString(log_dd.getContner().getDL_STATUS_CD()));
			sqlparam_err.add(new FwkString(log_dd.getContner().getDL_STATUS()));
			sqlparam_err.add(new FwkInteger(log_dd.getContner().getDL_REDO()));
			sqlparam_err.add(new FwkInteger(log_dd.getContner().getDL_ITEM_REDO()));
			sqlparam_err.add(new FwkInteger(log_dd.getContner().getDL_DELETABLE()));
			sqlparam_err.add(new FwkInteger(log_dd.getContner().getDL_ALL_CNT()));
			sqlparam_err.add(new FwkInteger(log_dd.getContner().getDL_ERROR_CNT()));
			sqlparam_err.add(new FwkString(log_dd.getContner().getDL_LAST_ERRMSG()));

			lo.info("PrintProAdapterOperation.setST_DD_LOG : ERRログ作成の為のパラメータ作成完了");
			lo.outlog(logfile_path, "コネクションエラー", "INSERT INTO ST_DD_LOG@(DL_STMP,DL_ETMP,DL_EXECID,DL_ENVID,DL_TRIGGER,DL_TYPE,DL_TRIGGERID,DL_SCRIPT,DL_PROJECT,DL_DS_TYPECD,DL_DS_TYPE,DL_EXEC,DL_STATUS_CD,DL_STATUS,DL_REDO,DL_ITEM_REDO,DL_DELETABLE,DL_ALL_CNT,DL_ERROR_CNT,DL_LAST_ERRMSG ) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", sqlparam_err, log_dd.getContner().getDL_EXECID(), log_dd.getContner().getDI_ID(), null);
			lo.info("PrintProAdapterOperation.setST_DD_LOG : checkST_DD_LOG_ITEM ERR作成完了");

		}

		lo.info("PrintProAdapterOperation.setST_DD_LOG : 終了");

	}

	/**
	 * @method getConnection
	 * @desc [Connection取得]
	 * @throws Exception
	 */
	public void getConnection() throws Exception {
		lo.debug("PrintProAdapterOperation.getConnection : 開始");
		// Only the first call opens a connection; later calls keep the existing one.
		if (con_ == null) {
			try {
				lo.info("OperationUtil.getConnection : グローバル変数よりコネクションを取得開始");
				String serverSetting = conf.getValue(K_R_NAME).toString();
				// Any exception here, such as a missing resource name or a resource of another
				// type, falls through to the properties-file connection below.
				DBResource _resource = (DBResource) context.getResource(serverSetting);
				con_ = new ConnectionAdapter(_resource.getCon());
				lo.debug("OperationUtil.getConnection : グローバル変数よりコネクションを取得終了");

			} catch (Exception e) {
				lo.debug("OperationUtil.getConnection : ドライブマネージャーにてコネクション取得開始");
				GetProperty cvdb = new GetProperty("/CVDB.properties");
				con_ = new ConnectionAdapter(cvdb.getPropertyData("url"), cvdb.getPropertyData("id"), cvdb.getPropertyData("pass"));
				// Marks the connection as owned by this instance so destroy will close it.
				dm_con = true;
				lo.info("OperationUtil.getConnection : ドライブマネージャーにてコネクション取得終了");
			}
		}
		lo.debug("PrintProAdapterOperation.getConnection : 終了");

	}

	/**
	 * @method createSQL
	 * @desc 常にnullを返す
	 */
	public String createSQL(String dtName) throws Exception {
		// Always returns null; nothing here builds SQL.
		return null;
	}

	/**
	 * [writeLog 実行ログ書き込み Function]
	 * @param doRenum 再実行データの長さ
	 * @return void
	 */
	public void writeLog(int doRenum) throws IOException, Exception {
		lo.info("PrintProAdapterOperation.writeLog : 実行ログ書き出し開始");
		// Must be set before setST_DD_LOG, whose error paths pass it to outlog as the log file.
		logfile_path = conf.getValue("EXECUTE_ID").toString();
		try {
			setST_DD_LOG(doRenum);

			lo.info("PrintProAdapterOperation.writeLog : 実行ログ書き出し終了");
		} catch(RepetitionException re) {
			throw re;
		} catch(Exception e) {
			lo.info("PrintProAdapterOperation.execute : 予期せぬERR");
			lo.exception_logout(e);
			// Failures other than RepetitionException are wrapped with a log-write message and
			// logout flag 1.
			throw new RepetitionException("実行ログ書き込み処理に失敗しました", "", null, e, 1);
		}

	}
}
