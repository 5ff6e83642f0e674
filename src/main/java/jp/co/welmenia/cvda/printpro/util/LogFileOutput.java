/*
 * Writes timestamped log lines to two files whose locations come from log_config.properties.
 * outlog appends an SQL statement and its formatted parameters to a per-caller system log. debug,
 * info, data, sql and exception_logout append to one action log, but only when the configured
 * ACTION_FLG reaches their level. Every write opens the file in append mode and holds an exclusive
 * FileChannel lock while it writes. An IOException during a write is caught and dropped, so a
 * logging failure never reaches the caller. The create* methods turn a C_DD_Contener into
 * positional FwkValue lists, and setserchkey turns one value into "type :value" text.
 */
package jp.co.welmenia.cvda.printpro.util;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jp.co.welmenia.cvda.printpro.db.DatabaseManager;
import jp.co.welmenia.cvda.printpro.db.FwkAsciiStream;
import jp.co.welmenia.cvda.printpro.db.FwkBinaryStream;
import jp.co.welmenia.cvda.printpro.db.FwkCharacterStream;
import jp.co.welmenia.cvda.printpro.db.FwkDate;
import jp.co.welmenia.cvda.printpro.db.FwkDecimal;
import jp.co.welmenia.cvda.printpro.db.FwkDouble;
import jp.co.welmenia.cvda.printpro.db.FwkInteger;
import jp.co.welmenia.cvda.printpro.db.FwkLong;
import jp.co.welmenia.cvda.printpro.db.FwkString;
import jp.co.welmenia.cvda.printpro.db.FwkTime;
import jp.co.welmenia.cvda.printpro.db.FwkTimestamp;
import jp.co.welmenia.cvda.printpro.db.FwkValue;
import jp.co.welmenia.cvda.printpro.db.container.C_DD_Contener;

/**
 * ログファイル出力ユーティリティ
 *
 */
public class LogFileOutput{
	
	/**
	 * Loaded in the constructor and read only there.
	 */
	GetProperty prop;
	/**
	 * Used as the full path of the action log file; s_log_path below is instead a prefix that
	 * outlog completes with a name and ".txt".
	 */
	String a_log_path;
	String s_log_path;
	/**
	 * Threshold for the level methods: each writes only when action_flg >= its constant. For
	 * example, ACTION_FLG=2 enables exception_logout (0), info (1) and data (2), but not sql (3)
	 * or debug (4).
	 */
	int action_flg;
	/**
	 * Written between the timestamp and " : " on every line from debug, info, data and sql.
	 */
	String exec_id;
	
	/** 通知メッセージの場合に指定する定数です。 */
	static public final int NOTICE = 0;
	/** 情報メッセージの場合に指定する定数です。 */
	static public final int INFO = 1;
	/** データ出力の場合に指定する定数です。 */
	static public final int DATA = 2;
	/** SQL表示の場合に指定する定数です。 */
	static public final int SQL = 3;
	/** デバッグメッセージの場合に指定する定数です。 */
	static public final int DEBUG = 4;
	
	/** データ型をFWKIntegerに指定する定数です。 */
	protected static final int TYPE_INTEGER = 1;
	/** データ型をFWKStringに指定する定数です。 */
	protected static final int TYPE_STRING = 2;
	/** データ型をFWKTimestampに指定する定数です。 */
	protected static final int TYPE_TIMESTAMP = 3;
	/** データ型をFWKDateに指定する定数です。 */
	protected static final int TYPE_DATE = 4;
	/** データ型をFWKDoubleに指定する定数です。 */
	protected static final int TYPE_DOUBLE = 5;
	/** データ型をFWKTimeに指定する定数です。 */
	protected static final int TYPE_TIME = 6;
	/** データ型をFWKLongに指定する定数です。 */
	protected static final int TYPE_LONG = 7;
	/** データ型をFWKDecimalに指定する定数です。 */
	protected static final int TYPE_DECIMAL = 8;
	/** データ型をFWKBinaryStreamに指定する定数です。 */
	protected static final int TYPE_BINARYSTREAM = 10;
	/** データ型をFWKAsciiStreamに指定する定数です。 */
	protected static final int TYPE_ASCIISTREAM = 11;
	/** データ型をFWKCharacterStreamに指定する定数です。 */
	protected static final int TYPE_CHARACTERSTREAM = 12;
	
	/** データ型をパスワード（ログには伏せる）に指定する定数です。 */
	protected static final int TYPE_PASSWORD = 20;
	
	/** テーブルデータのログ出力レコード数 */
	protected int maxrecords = 200;
	
	/**
	 * コンストラクタ
	 * @throws Exception 
	 *
	 */
	public LogFileOutput(String exec_id) throws Exception{
		
		// A non-numeric ACTION_FLG makes Integer.parseInt throw NumberFormatException, so
		// construction fails.
		prop = new GetProperty("/log_config.properties");
		s_log_path = prop.getPropertyData("SYSTEM_LOG");
		a_log_path = prop.getPropertyData("ACTION_LOG");
		action_flg = Integer.parseInt(prop.getPropertyData("ACTION_FLG"));
		// A null or empty id is replaced by a run of spaces, so each line keeps the same "] id : "
		// shape.
		if (exec_id != null && !exec_id.equals("")){
			this.exec_id = exec_id;
		}else{
			this.exec_id = "                            ";
		}
	}
	
	/**
	 * システムログを出力する。システム用 サービス用のログの出力を行います
	 * @param filename ファイル名
	 * @param loglebel ログレベル
	 * @param sql 出力するSQL文
	 * @param values sql内のパラメータ
	 * @param username 未使用
	 * @param password 未使用
	 * @param con コネクション
	 * @throws Exception
	 */
	public void outlog(String filename, String loglebel, String sql, ArrayList<FwkValue> values, String username, String password, Connection con) throws Exception{
		// Four S letters pad the milliseconds to four digits, so 45 ms prints as "0045". A new
		// formatter per call keeps instances unshared, because SimpleDateFormat is not
		// thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSSS");
		try{
			if ( loglebel == null ){
 				loglebel = "";
 			}
			String level = "";			//ログレベル編集
			// A non-empty level is suffixed with "$$", so "E01" becomes "E01$$". A null or empty
			// level gets the fixed label, which already ends in "$$".
			if ( !loglebel.equals("") ){
				level = loglebel + "$$"; //プログラムエラー
			}else{
				level = "通常エラー　　　  $$"; //エラー以外
			}
			
			// With s_log_path "/log/" and filename "svc", the target is "/log/svc.txt". The true
			// flag appends rather than truncates.
			try (FileOutputStream output = new FileOutputStream(s_log_path + filename +".txt",true)) {		//ファイルの生成（途中の例外でもロックを解放する）
			FileChannel channel = output.getChannel();		//マルチプロセッサ対応
			// Blocks until this process holds an exclusive lock on the whole file, so writers in
			// other processes wait their turn.
			channel.lock();
			
			BufferedWriter out = new BufferedWriter(new OutputStreamWriter(output));
			DatabaseManager dbm = new DatabaseManager();
			dbm.setCon(con);
			// The caller's connection is handed to DatabaseManager before createSQL renders the
			// statement that gets logged.
			String sql2 = dbm.createSQL(sql);
			// Produces two lines: "time$$level" followed by the SQL, then "time$$level" followed
			// by each parameter.
			out.write(sdf.format(new Date()) + "$$" + level + sql2);	//SQLをエラー情報と時刻を付けて出力
			out.newLine();
			out.write(sdf.format(new Date()) + "$$" + level);
			// values must be non-null; a null list throws NullPointerException, which is not
			// caught here. A null element makes setserchkey return null, which concatenates to
			// "null##".
			for(int i=0; i< values.size(); i++){
				FwkValue value = values.get(i);
				out.write(setserchkey(value) + "##");
			}
			out.newLine();			
			
			// Closing the writer flushes the buffered text while the lock is still held. Closing
			// the stream also closes its channel, which releases the lock, so the later closes
			// have nothing left to do.
			out.close();
			output.close();
			channel.close();
			}
		}catch( IOException io ){
		}
	}
	
	/**
	 * Writes one line "[time] exec_id : str" only when action_flg >= DEBUG (4). info, data and sql
	 * below are identical apart from the threshold they compare against.
	 */
	public void debug( String str ) throws Exception, IOException{
		try{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSSS");
			// Interning makes every instance with an equal path string synchronize on one monitor.
			// Without it, two threads could request overlapping locks on the same file, and
			// FileChannel.lock would throw OverlappingFileLockException.
			if ( action_flg >= DEBUG ) synchronized ( a_log_path.intern() ){	//JVM内では順番に（FileChannelのロックは重ねられない）
				try (FileOutputStream output = new FileOutputStream(a_log_path, true)) {	//途中の例外でもロックを解放する
				FileChannel channel = output.getChannel();		//マルチプロセッサ対応
				channel.lock();
				BufferedWriter out = new BufferedWriter(new OutputStreamWriter(output));
				out.write("[" + sdf.format(new Date()) + "] " + exec_id + " : " + str);
				out.newLine();
				out.close();	
				output.close();
				channel.close();
				}
			}
		}catch(IOException io){
		}
	}
	
	/**
	 * Same line format as debug, written when action_flg >= INFO (1).
	 */
	public void info( String str ) throws Exception, IOException{
		try{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSSS");
			if ( action_flg >= INFO ) synchronized ( a_log_path.intern() ){	//JVM内では順番に（FileChannelのロックは重ねられない）
				try (FileOutputStream output = new FileOutputStream(a_log_path, true)) {	//途中の例外でもロックを解放する
				FileChannel channel = output.getChannel();		//マルチプロセッサ対応
				channel.lock();
				BufferedWriter out = new BufferedWriter(new OutputStreamWriter(output));
				out.write("[" + sdf.format(new Date()) + "] " + exec_id + " : " + str);
				out.newLine();
				out.close();	
				output.close();
				channel.close();
				}
			}
		}catch(IOException io){
		}
	}
	
	/**
	 * Same line format as debug, written when action_flg >= DATA (2).
	 */
	public void data( String str ) throws Exception, IOException{
		try{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSSS");
			if ( action_flg >= DATA ) synchronized ( a_log_path.intern() ){	//JVM内では順番に（FileChannelのロックは重ねられない）
				try (FileOutputStream output = new FileOutputStream(a_log_path, true)) {	//途中の例外でもロックを解放する
				FileChannel channel = output.getChannel();		//マルチプロセッサ対応
				channel.lock();
				BufferedWriter out = new BufferedWriter(new OutputStreamWriter(output));
				out.write("[" + sdf.format(new Date()) + "] " + exec_id + " : " + str);
				out.newLine();
				out.close();	
				output.close();
				channel.close();
				}
			}
		}catch(IOException io){
		}
	}
	
	/**
	 * Same line format as debug, written when action_flg >= SQL (3).
	 */
	public void sql( String str ) throws Exception, IOException{
		try{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSSS");
			if ( action_flg >= SQL ) synchronized ( a_log_path.intern() ){	//JVM内では順番に（FileChannelのロックは重ねられない）
				try (FileOutputStream output = new FileOutputStream(a_log_path, true)) {	//途中の例外でもロックを解放する
				FileChannel channel = output.getChannel();		//マルチプロセッサ対応
				channel.lock();
				BufferedWriter out = new BufferedWriter(new OutputStreamWriter(output));
				out.write("[" + sdf.format(new Date()) + "] " + exec_id + " : " + str);
				out.newLine();
				out.close();	
				output.close();
				channel.close();
				}
			}
		}catch(IOException io){
		}
	}
	

	
	/**
	 * NOTICE is 0, so any non-negative ACTION_FLG enables this method. It writes e.toString(),
	 * then each stack frame on its own line indented by 16 spaces, with no timestamp or exec_id.
	 */
	public void exception_logout( Exception e) throws Exception{
		try{
			if ( action_flg >= NOTICE ) synchronized ( a_log_path.intern() ){	//JVM内では順番に（FileChannelのロックは重ねられない）
				try (FileOutputStream output = new FileOutputStream(a_log_path, true)) {	//途中の例外でもロックを解放する
				FileChannel channel = output.getChannel();		//マルチプロセッサ対応
				channel.lock();
				// A null e throws NullPointerException on the next line, and that exception passes
				// through the IOException catch.
				BufferedWriter out = new BufferedWriter(new OutputStreamWriter(output));
				StackTraceElement[] ste = e.getStackTrace();
				out.write(e.toString());
				out.newLine();
				for( int k =0; k< ste.length; k++){
					out.write("                " + ste[k].toString());
					out.newLine();
				}
				
				out.close();	
				output.close();
				channel.close();
				}
			}
		}catch(IOException io){
		}
	}
	
	/**
	 * 検索データを取得します。
	 * @param fwk ログで出力する検索データ
	 * @return String
	 * @throws SQLException
	 */
	public String setserchkey(FwkValue fwk) throws SQLException {
		// Chooses a label from fwk.getType() matched against the TYPE_ constants. A FwkInteger
		// holding 5 gives "int :5". A null argument, or a type code no case matches, returns null.
		String set = null;
		if (fwk == null) {
			return set;
		}
		switch (fwk.getType()) {
		case TYPE_INTEGER:
			set = "int :" + ((FwkInteger) fwk).getValue();
			break;
		case TYPE_STRING:
			set = "String :" + ((FwkString) fwk).getValue();
			break;
		case TYPE_TIMESTAMP:
			set = "Timestamp :" + ((FwkTimestamp) fwk).getValue();
			break;
		case TYPE_DATE:
			set = "date :" + ((FwkDate) fwk).getValue();
			break;
		case TYPE_DOUBLE:
			set = "double :" + ((FwkDouble) fwk).getValue();
			break;
		case TYPE_TIME:
			set = "time :" + ((FwkTime) fwk).getValue();
			break;
		case TYPE_LONG:
			set = "long :" + ((FwkLong) fwk).getValue();
			break;
		case TYPE_DECIMAL:
			set = "decimal :" + ((FwkDecimal) fwk).getValue();
			break;
		case TYPE_BINARYSTREAM:
			set = "binarystream :"	+ ((FwkBinaryStream) fwk).getValue();
			break;
		case TYPE_ASCIISTREAM:
			set = "asciistream :" + ((FwkAsciiStream) fwk).getValue();
			break;
		case TYPE_CHARACTERSTREAM:
			set = "characterstream :" + ((FwkCharacterStream) fwk).getValue();
			break;
		// The value is never read for this type; only the fixed mask is returned.
		case TYPE_PASSWORD:
			//パスワードはログに出力しない
			set = "password :********";
			break;
		}
		return set;
	}
	
	/**
	 * ログメッセージに関する項目に値を設定します。
	 * 
	 * @param cddata
	 * @return
	 */
	public ArrayList<FwkValue> createLogItem(C_DD_Contener cddata) {
		// Positions are fixed by the order of the 14 adds: index 0 is the start timestamp, index 2
		// the execution id, and the last index is the error message. Inserting or reordering an
		// add shifts every later position.
		ArrayList<FwkValue> list = new ArrayList<FwkValue>();
		list.add(new FwkTimestamp(cddata.getDI_STMP()));
		list.add(new FwkTimestamp(cddata.getDI_ETMP()));
		list.add(new FwkString(cddata.getDL_EXECID()));
		list.add(new FwkString(cddata.getDI_ID()));
		list.add(new FwkString(cddata.getDI_STATUS_CD()));
		list.add(new FwkString(cddata.getDI_STATUS()));
		list.add(new FwkString(cddata.getDL_DS_TYPECD()));
		list.add(new FwkString(cddata.getDL_DS_TYPE()));
		list.add(new FwkInteger(cddata.getDI_ITEM_REDO()));
		list.add(new FwkInteger(cddata.getDI_DELETABLE()));
		list.add(new FwkInteger(cddata.getDI_PARAM1()));
		list.add(new FwkString(cddata.getDI_PARAM5()));
		list.add(new FwkString(cddata.getDI_ERROR()));
		list.add(new FwkString(cddata.getDI_ERRMSG()));
		return list;
	}
	
	/**
	 * ログメッセージに関する項目に値を設定します。
	 * 
	 * @param cddata
	 * @return
	 */
	public ArrayList<FwkValue> createLog(C_DD_Contener cddata) {
		// Builds 15 positional values in add order, starting with the DL start and end timestamps
		// and ending with the total and error counts.
		ArrayList<FwkValue> list = new ArrayList<FwkValue>();
		list.add(new FwkTimestamp(cddata.getDL_STMP()));
		list.add(new FwkTimestamp(cddata.getDL_ETMP()));
		list.add(new FwkString(cddata.getDL_EXECID()));
		list.add(new FwkString(cddata.getDL_ENVID()));
		list.add(new FwkString(cddata.getDL_TRIGGER()));
		list.add(new FwkString(cddata.getDL_TYPE()));
		list.add(new FwkString(cddata.getDL_SCRIPT()));
		list.add(new FwkString(cddata.getDL_PROJECT()));
		list.add(new FwkString(cddata.getDL_DS_TYPECD()));
		list.add(new FwkString(cddata.getDL_DS_TYPE()));
		list.add(new FwkString(cddata.getDL_EXEC()));
		list.add(new FwkString(cddata.getDL_STATUS_CD()));
		list.add(new FwkString(cddata.getDL_STATUS()));
		list.add(new FwkInteger(cddata.getDL_ALL_CNT()));
		list.add(new FwkInteger(cddata.getDL_ERROR_CNT()));
		return list;
	}
	
	
	/**
	 * 再実行データに関する項目に値を設定します。
	 *
	 * @param cddata
	 * @return
	 */
	public ArrayList<FwkValue> createST_DD_REDO_DATA(C_DD_Contener cddata) {
		ArrayList<FwkValue> list = new ArrayList<FwkValue>();
		list.add(new FwkString(cddata.getParam()));
		list.add(new FwkString(cddata.getText_data()));
		// The blob is wrapped together with the length that C_DD_Contener reports, so the stream
		// and its size travel as one value.
		list.add(new FwkBinaryStream(cddata.getDR_BLOB_VALUE(), cddata.getBLOB_LENGTH()));
		return list;
	}
}
