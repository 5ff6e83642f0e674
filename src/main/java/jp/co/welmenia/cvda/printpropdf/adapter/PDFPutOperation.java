/*
 * Turns the rows of an input table into tab-separated text, passes that text to PrintProPDF to
 * build a PDF, records the run in the ST_DD_LOG execution log, and returns a map of timings,
 * paths, the text and any error message. execute drives the whole path: it gets a connection
 * through getConnection, runs a license check, builds the data, prints, then calls setST_DD_LOG.
 * Errors are not thrown at once; they are kept in the err_msg field and turned into an
 * OperationException at the end. The con_, setcont, p_pdf and logfile_path fields carry state
 * between these steps within one call.
 */
package jp.co.welmenia.cvda.printpropdf.adapter;

import com.appresso.ds.common.dp.OperationException;
import com.appresso.ds.common.fw.LoggingContext;
import com.appresso.ds.common.xmlfw.table.Column;
import com.appresso.ds.common.xmlfw.table.Row;
import com.appresso.ds.common.xmlfw.table.TableDataTypeUtil;
import com.appresso.ds.common.xmlfw.table.TableRowIterator;
import com.appresso.ds.dp.spi.Operation;
import com.appresso.ds.dp.spi.OperationConfiguration;
import com.appresso.ds.dp.spi.OperationContext;
import com.appresso.ds.dp.spi.TransactionResource;
import com.appresso.ds.dp.spi.Transactional;
import com.appresso.ds.xmlfw.DataParserFactory;
import com.appresso.ds.xmlfw.XmlFrameworkConstraints;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.co.welmenia.cvda.printpropdf.common.RepetitionException;
import jp.co.welmenia.cvda.printpropdf.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpropdf.db.FwkInteger;
import jp.co.welmenia.cvda.printpropdf.db.FwkString;
import jp.co.welmenia.cvda.printpropdf.db.FwkTimestamp;
import jp.co.welmenia.cvda.printpropdf.db.container.SetContener;
import jp.co.welmenia.cvda.printpropdf.db.table.SQL_Constant;
import jp.co.welmenia.cvda.printpropdf.util.CheckTable;
import jp.co.welmenia.cvda.printpropdf.util.GetProperty;
import jp.co.welmenia.cvda.printpropdf.util.LenseCheck;
import jp.co.welmenia.cvda.printpropdf.util.LogFileOutput;
import jp.co.welmenia.cvda.printpropdf.util.PathCheack;
import jp.co.welmenia.cvda.printpropdf.util.PrintProPDF;

public class PDFPutOperation implements Operation,Constants,Transactional,SQL_Constant{
	private OperationContext context = null;
	private OperationConfiguration conf  = null;
	LoggingContext log;
	/**
	 * Used by the license check and by setST_DD_LOG; stays null until getConnection runs, and
	 * execute puts in an adapter around a null connection if that fails.
	 */
	ConnectionAdapter con_=null;					//コネクションアダプター
	/**
	 * Set only on the properties-file fallback in getConnection, so destroy closes only a
	 * connection this class opened itself and not one taken from the context resource.
	 */
	ConnectionAdapter dm_con=null;					//ドライブマネージャーで取得したコネクション（destroyで閉じる）
	/**
	 * Kept after printing so execute can read its pdf parameters into the output map; null means
	 * printing was never reached.
	 */
	PrintProPDF p_pdf = null;
	/**
	 * An empty string means success; any non-empty value makes execute throw at the end.
	 */
	String err_msg = "";							//例外時のログ出力テキスト
	LogFileOutput lo;
	String logfile_path;
	/**
	 * Filled by setST_DD_LOG and read by execute's error path, which checks it for null because
	 * container creation can fail.
	 */
	SetContener setcont = null;

	public PDFPutOperation(OperationConfiguration conf,
			OperationContext context) throws Exception{
		this.context = context;
		this.conf = conf;
		log = context.log();
		// The log writer is keyed by the configured EXECUTE_ID, the same value later used as
		// logfile_path.
		lo = new LogFileOutput(conf.getValue("EXECUTE_ID").toString());
	}


	/**
	 * The output map is always filled, even on failure, and is either returned or carried inside
	 * the thrown OperationException. If the license check returns false, nothing is printed or
	 * logged, err_msg stays empty and the map is returned with empty data.
	 */
	public Map execute(Map in) throws Exception{

		lo.write("info", "PDFPutOperation.execute : 開始",null );

		final StringBuffer data = new StringBuffer();
		boolean licenseFlg = false ;//ライセンスフラグ
		Map<String, Object> outData =  new HashMap<String, Object>();
		outData.put("cvda_pdf_startTime", TableDataTypeUtil.toString(new Date()));


		try{
			getConnection();								//コネクション取得
		}catch(Exception e){
			lo.write("debug", "PDFPutOperation.execute : コネクション作成ERR",null );
			// A null-connection adapter keeps con_ non-null, so the check below goes to the
			// no-connection branch instead of failing.
			con_ = new ConnectionAdapter(null);
		}
		if(con_.getConnection() !=null){
			lo.write("info", "PDFPutOperation.execute : コネクション取得可時処理",null );
			try{
				LenseCheck lc = new LenseCheck();
				// Any failure here leaves licenseFlg false, so a failed check is handled like a
				// missing license.
				licenseFlg = lc.l_check("PDF", con_.getConnection());
			}catch (Exception e){
            	lo.write("debug", "PDFPutOperation.execute : ライセンスチェックERR",null );
            	lo.write("exception_logout", null , e);
            }

			lo.write("data", "PDFPutOperation.execute : ライセンスフラグ = " + licenseFlg, null);

			if(licenseFlg){
				lo.write("info", "PDFPutOperation.execute(Map)：PDF作成処理開始",null);
				try {
					// 入力データ取得する
					Object inData = in.get("OUTDATA");
					lo.write("debug", "PDFPutOperation.execute(Map)：入力データ取得",null);
					// 取得したデータを使って処理する
					lo.write("debug", "PDFPutOperation.execute(Map)：Data作成開始",null);
					final TableRowIterator itc = DataParserFactory.newTableRowIterator(inData);

					// Each row becomes one line, with column values joined by tabs and ended by
					// CRLF; a null value becomes an empty field. For example, a row with "A", null
					// and 5 gives "A\t\t5\r\n".
					while (itc.hasNext()){
						final Row r = itc.next();
						int count = r.getColumnCount();
						for(int j =0;j<count;j++){

							String tmp = this.getColumnValue(r.getColumn(j));
							if(tmp == null){
								tmp ="";
							}
							data.append(tmp).append("\t");
						}
						int len = data.length();
						// A tab is added after every column, so this removes the one after the
						// last column before the line break.
						if(data.substring(len -1,len).equals("\t")){
							data.delete(len -1, len);
						}
						data.append("\r\n");
					}

					lo.write("debug", "PDFPutOperation.execute(Map)：Data作成完了",null);
					lo.write("data", "PDFPutOperation.execute(Map) 全てのカラムデータ = " + new String(data), null);

					p_pdf = new PrintProPDF();
					lo.write("debug", "PDFPutOperation.execute(Map)：PDF作成開始",null);
					p_pdf.printPro_Action(conf,context,new String(data));

					lo.write("debug", "PDFPutOperation.execute(Map)：PDF作成終了",null);

				} catch (Exception e) {
					lo.write("info", "PDFPutOperation.execute : ERR",null);
					lo.write("data", "PDFPutOperation.execute : e.toString()" + e.toString() , null);
					lo.write("exception_logout", null , e);
					err_msg = e.toString();//例外をキャッチしたときにログ出力文に保存

				}
				// This runs whether printing succeeded or not, so the execution log also records
				// failed runs with err_msg as the last error message.
				try{
					logfile_path = conf.getValue("EXECUTE_ID").toString();
					setST_DD_LOG();
					lo.write("debug", "PDFPutOperation.execute : 実行ログ書き出し完了", null);

				}catch(RepetitionException e){
					// A RepetitionException is written to the log file only when its logout flag
					// is non-zero; otherwise it is dropped and execution goes on.
					if(e.getLogout_flg() != 0){
						e.printStackTrace();
						lo.outlog(logfile_path, e.getErr_msg(), e.getSql(), e.getSql_param(), conf.getValue("EXECUTE_ID").toString(), "", null);
						lo.write("info", "PDFPutOperation.execute : SQL処理ERR", null);
						lo.write("exception_logout", null, e);
					}

				}catch(Exception e){
					lo.write("info", "PDFPutOperation.execute : 予期せぬERR", null);
					if(setcont != null){
					// The 20 parameters follow the column order of the INSERT below, from DL_STMP
					// to DL_LAST_ERRMSG; the two lists must stay in step.
					ArrayList param = new ArrayList();
					param.add(new FwkTimestamp(setcont.getContner().getDL_STMP()));
					param.add(new FwkTimestamp(setcont.getContner().getDL_ETMP()));
					param.add(new FwkString(setcont.getContner().getDL_EXECID()));
					param.add(new FwkString(setcont.getContner().getDL_ENVID()));
					param.add(new FwkString(setcont.getContner().getDL_TRIGGER()));
					param.add(new FwkString(setcont.getContner().getDL_TYPE()));
					param.add(new FwkString(setcont.getContner().getDL_TRIG_ID()));
					param.add(new FwkString(setcont.getContner().getDL_SCRIPT()));
					param.add(new FwkString(setcont.getContner().getDL_PROJECT()));
					param.add(new FwkString(setcont.getContner().getDL_DS_TYPECD()));
					param.add(new FwkString(setcont.getContner().getDL_DS_TYPE()));
					param.add(new FwkString(setcont.getContner().getDL_EXEC()));
					param.add(new FwkString(setcont.getContner().getDL_STATUS_CD()));
					param.add(new FwkString(setcont.getContner().getDL_STATUS()));
					param.add(new FwkInteger(setcont.getContner().getDL_REDO()));
					param.add(new FwkInteger(setcont.getContner().getDL_ITEM_REDO()));
					param.add(new FwkInteger(setcont.getContner().getDL_DELETABLE()));
					param.add(new FwkInteger(setcont.getContner().getDL_ALL_CNT()));
					param.add(new FwkInteger(setcont.getContner().getDL_ERROR_CNT()));
					param.add(new FwkString(setcont.getContner().getDL_LAST_ERRMSG()));
					lo.write("info","PDFPutOperation.execute : ERRログ作成の為のパラメータ作成完了", null);
					lo.outlog(logfile_path, "予期せぬEエラー", "INSERT INTO ST_DD_LOG@(DL_STMP,DL_ETMP,DL_EXECID,DL_ENVID,DL_TRIGGER,DL_TYPE,DL_TRIGGERID,DL_SCRIPT,DL_PROJECT,DL_DS_TYPECD,DL_DS_TYPE,DL_EXEC,DL_STATUS_CD,DL_STATUS,DL_REDO,DL_ITEM_REDO,DL_DELETABLE,DL_ALL_CNT,DL_ERROR_CNT,DL_LAST_ERRMSG ) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", param, setcont.getContner().getDL_EXECID(), setcont.getContner().getDI_ID(), null);
					lo.write("info", "PDFPutOperation.execute : ERR作成完了", null);
					}
				}
			}
		}else{
			lo.write("info", "PDFPutOperation.execute : コネクションの作成を行なっていない", null);
			// A non-empty message, so a run without a connection ends in OperationException.
			err_msg = "com.ibm.db2.jcc.a.SqlException";
		}

		//ファイルパスの生成
		PathCheack pc = new PathCheack();//パス処理

		//def_path
		outData.put("cvda_pdf_defPath",pc.createPath(conf.getValue("DEFFILE").toString()));
		//pdf_path
		outData.put("cvda_pdf_pdfAbsolutePath",pc.createPath(conf.getValue("PdfPath").toString()));

		// Keeps the path from its "home" segment onward; see createRelativePath.
		outData.put("cvda_pdf_pdfRelativePath",createRelativePath(conf.getValue("PdfPath").toString()));
		outData.put("cvda_pdf_errMessage", err_msg);//例外時メッセージ挿入
		outData.put("cvda_pdf_data",new String(data));
		if(p_pdf!=null){
			outData.put("cvda_pdf_param", p_pdf.getPdf_param());
		}else{
			outData.put("cvda_pdf_param", "");
		}

		outData.put("cvda_pdf_endTime", TableDataTypeUtil.toString(new Date()));
		pc = null;
		p_pdf = null;

		System.gc();

		// The exception carries outData, so the caller still gets the paths, data and error
		// message of a failed run.
		if(err_msg !=null && !err_msg.equals("")){
			throw new OperationException(new Exception(),outData);//更新された出力データの持つ例外を発報
		}

		lo.write("info", "PDFPutOperation.execute : 終了",null);
		return outData;
	}


	public void destroy() throws Exception {
		if(dm_con != null){
			dm_con.close();
		}
	}

	/**
	 * Reads column 1 of each row of the configured TABLE as a type name and parses it, giving one
	 * type code per table row.
	 */
	int[] getColumnTypes() throws IOException,Exception{
		lo.write("debug", "PDFPutOperation.getColumnTypes()：開始",null);
		int[] ts =new int[conf.getTable("TABLE").getRowCount()];
		for(int i=0;i<ts.length;i++){
			String type = conf.getTable("TABLE").getValue(i, 1).toString();
			lo.write("data", "PDFPutOperation.getColumnTypes() テーブルプロパティの型 = " + type, null);
			ts[i]= TableDataTypeUtil.parseType(type);
		}
		lo.write("debug", "PDFPutOperation.getColumnTypes()：終了",null);
		return ts;

	}
	boolean isLargeData() throws Exception{
		return XmlFrameworkConstraints.isLargeDataSelected(conf,context);
	}
	/**
	 * Only the integer type code is read through getIntegerValue and turned into text; every other
	 * type uses the column's string value as it is.
	 */
	private String getColumnValue(Column col) throws Exception{
		String ret = null;
		switch(col.getType()){
		case 2:	//整数型
			ret = String.valueOf(col.getIntegerValue());
			break;
		default:
			ret = col.getStringValue();
		}
		return ret;
	}
	/**
	 * begin does nothing, and commit and rollback both return false.
	 */
	public TransactionResource initTransactionResource() throws Exception {
		return new TransactionResource() {
			public void begin() throws Exception {
			}
			public boolean commit() throws Exception {
				return false;
			}
			public boolean rollback() throws Exception {
				return false;
			}
		};
	}

	//ログセット〜テーブル存在確認
	public void setST_DD_LOG() throws Exception{
		//コンテナセット

		try{
			setcont = new SetContener(conf,con_,context);
			// The container is filled from the configuration and the current err_msg; if this
			// fails, the error is only logged and setcont may stay null.
			setcont.setLOGContner(1, err_msg);

			setcont.getContner().setDL_LAST_ERRMSG(err_msg);
		}catch(Exception e){
			lo.write("info", "PDFPutOperation.setST_DD_LOG :コンテナセット　ERR",null);
			lo.write("exception_logout", null, e);
		}
		// With a connection, CheckTable writes the log and its exceptions are passed up to
		// execute's handlers; without one, the record goes to the log file instead.
		if(con_.getConnection()!= null){
			try{
				CheckTable ck = new CheckTable(con_,setcont.getContner());
				ck.checkST_DD_LOG(1);
			}catch(RepetitionException e){
				lo.write("info", "PDFPutOperation.setST_DD_LOG : RepetitionException発生",null);
				throw e;
			}catch(Exception e){
				lo.write("info", "PDFPutOperation.setST_DD_LOG : ERR",null);
				throw e;
			}
		}else{
			lo.write("info", "PDFPutOperation.setST_DD_LOG : コネクション取得ERR",null);
			// Same 20 parameters, in the INSERT column order, as execute's error path.
			ArrayList param = new ArrayList();
			param.add(new FwkTimestamp(setcont.getContner().getDL_STMP()));
			param.add(new FwkTimestamp(setcont.getContner().getDL_ETMP()));
			param.add(new FwkString(setcont.getContner().getDL_EXECID()));
			param.add(new FwkString(setcont.getContner().getDL_ENVID()));
			param.add(new FwkString(setcont.getContner().getDL_TRIGGER()));
			param.add(new FwkString(setcont.getContner().getDL_TYPE()));
			param.add(new FwkString(setcont.getContner().getDL_TRIG_ID()));
			param.add(new FwkString(setcont.getContner().getDL_SCRIPT()));
			param.add(new FwkString(setcont.getContner().getDL_PROJECT()));
			param.add(new FwkString(setcont.getContner().getDL_DS_TYPECD()));
			param.add(new FwkString(setcont.getContner().getDL_DS_TYPE()));
			param.add(new FwkString(setcont.getContner().getDL_EXEC()));
			param.add(new FwkString(setcont.getContner().getDL_STATUS_CD()));
			param.add(new FwkString(setcont.getContner().getDL_STATUS()));
			param.add(new FwkInteger(setcont.getContner().getDL_REDO()));
			param.add(new FwkInteger(setcont.getContner().getDL_ITEM_REDO()));
			param.add(new FwkInteger(setcont.getContner().getDL_DELETABLE()));
			param.add(new FwkInteger(setcont.getContner().getDL_ALL_CNT()));
			param.add(new FwkInteger(setcont.getContner().getDL_ERROR_CNT()));
			param.add(new FwkString(setcont.getContner().getDL_LAST_ERRMSG()));
			lo.write("info","PDFPutOperation.setST_DD_LOG : ERRログ作成の為のパラメータ作成完了", null);
			lo.outlog(logfile_path, "コネクションエラー", "INSERT INTO ST_DD_LOG@(DL_STMP,DL_ETMP,DL_EXECID,DL_ENVID,DL_TRIGGER,DL_TYPE,DL_TRIGGERID,DL_SCRIPT,DL_PROJECT,DL_DS_TYPECD,DL_DS_TYPE,DL_EXEC,DL_STATUS_CD,DL_STATUS,DL_REDO,DL_ITEM_REDO,DL_DELETABLE,DL_ALL_CNT,DL_ERROR_CNT,DL_LAST_ERRMSG ) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", param, setcont.getContner().getDL_EXECID(), setcont.getContner().getDI_ID(), null);
			lo.write("info", "PDFPutOperation.setST_DD_LOG : checkST_DD_LOG_ITEM ERR作成完了", null);
		}
		lo.write("debug", "PDFPutOperation.setST_DD_LOG : 終了",null);
	}

	//コネクション取得
	public void getConnection()throws Exception{

		lo.write("debug", "PDFPutOperation.getConnection : 開始",null);

		// A connection that already exists is reused, so repeated calls on the same instance do
		// not open new ones.
		if(con_ == null){

			try{
				lo.write("debug", "OperationUtil.getConnection : グローバル変数よりコネクションを取得開始",null);
				String sample1 = conf.getValue("sample1").toString();
				// Looks up a shared database resource named by the "sample1" configuration value;
				// any failure, including a missing or wrong-typed resource, moves to the
				// properties-file fallback.
				DBResource dbResource = (DBResource)context.getResource(sample1);
				con_ = new ConnectionAdapter(dbResource.getCon());
				lo.write("info", "OperationUtil.getConnection : グローバル変数よりコネクションを取得終了",null);

			}catch(Exception e){

				lo.write("debug", "OperationUtil.getConnection : ドライブマネージャーにてコネクション取得開始",null);
				GetProperty gp = new GetProperty("/CVDB.properties");
				// Both fields point at the same adapter, so destroy can close this connection.
				con_ = dm_con = new ConnectionAdapter(gp.getPropertyData("url"),gp.getPropertyData("id"),gp.getPropertyData("pass"));
				lo.write("info", "OperationUtil.getConnection : ドライブマネージャーにてコネクション取得終了",null);

			}
		}
		lo.write("debug", "PDFPutOperation.getConnection : 終了",null);
	}

	/**
	 * Splits on "/" and keeps the segments from the first one equal to "home" to the end. For
	 * "/data/home/u/a.pdf" the parts are "", "data", "home", "u", "a.pdf"; cntt becomes 2, so the
	 * last three are kept, giving "/home/u/a.pdf". With no "home" segment every part is kept, so
	 * "/a/b" gives "//a/b".
	 */
	public String createRelativePath(String pdf_path){
		String tmp ="";
		String[] vec = pdf_path.split("/");
		int cntt=0;
		boolean h_flg = false;

		for(int i=0;i<vec.length;i++){
			if(vec[i].equals("home")){
				h_flg = true;
				break;
			}
			cntt++;
		}
		if(!h_flg){
			cntt = 0;
		}

		// Works backward from the last segment, adding each one to the front with a leading slash.
		for(int i=0, cvi = vec.length;i<vec.length - cntt;i++,cvi--){
			tmp = "/" + vec[cvi-1] + tmp;
		}
		return tmp;
	}


	public String createSQL(String sql) throws Exception {
		return null;
	}
}
