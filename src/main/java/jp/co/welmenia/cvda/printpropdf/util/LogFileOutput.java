/*
 * Writes two kinds of text log. outlog appends an SQL statement and its parameters to a file named
 * after a caller-given id in the system log directory. debug, info, data, sql and exception_logout
 * each append to one shared action log file, and each writes only when the ACTION_FLG threshold
 * loaded by the constructor reaches its level. write picks one of those five by a mode string and
 * swallows any failure. setserchkey turns each FwkValue parameter into a "type :value" string for
 * outlog, and the create* methods pack container fields into ordered FwkValue lists.
 */
package jp.co.welmenia.cvda.printpropdf.util;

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

import jp.co.welmenia.cvda.printpropdf.db.DatabaseManager;
import jp.co.welmenia.cvda.printpropdf.db.FwkAsciiStream;
import jp.co.welmenia.cvda.printpropdf.db.FwkBinaryStream;
import jp.co.welmenia.cvda.printpropdf.db.FwkCharacterStream;
import jp.co.welmenia.cvda.printpropdf.db.FwkDate;
import jp.co.welmenia.cvda.printpropdf.db.FwkDecimal;
import jp.co.welmenia.cvda.printpropdf.db.FwkDouble;
import jp.co.welmenia.cvda.printpropdf.db.FwkInteger;
import jp.co.welmenia.cvda.printpropdf.db.FwkLong;
import jp.co.welmenia.cvda.printpropdf.db.FwkString;
import jp.co.welmenia.cvda.printpropdf.db.FwkTime;
import jp.co.welmenia.cvda.printpropdf.db.FwkTimestamp;
import jp.co.welmenia.cvda.printpropdf.db.FwkValue;
import jp.co.welmenia.cvda.printpro.db.container.C_DD_Contener;

/**
 * ログ出力クラス
 */

public class LogFileOutput {

        /**
         * Read only by the constructor, which takes both log paths and the level threshold from
         * it.
         */
        GetProperty prop;
        /**
         * Used as the full action log file name, and its interned form is the monitor that orders
         * writes to that file inside the JVM.
         */
        String a_log_path;
        /**
         * Used as a bare prefix: outlog appends id + ".txt", so a directory value needs its
         * trailing separator.
         */
        String s_log_path;

        /** 通常ログ　ログ種類（レベル） */
        int action_flg;
        /** 実行ＩＤ */
        String exec_id;

        /** 通常ログ　ログレベル0:NOTICE（通常レベル） */
        public static final int NOTICE     = 0;
        /** 通常ログ　ログレベル1:INFO（詳細レベル1） */
        public static final int INFO       = 1;
        /** 通常ログ　ログレベル2:DATA（詳細レベル2） */
        public static final int DATA       = 2;
        /** 通常ログ　ログレベル3:SQL（詳細レベル3） */
        public static final int SQL        = 3;
        /** 通常ログ　ログレベル4:DEBUG（詳細レベル4） */
        public static final int DEBUG      = 4;

        /**
         * Compared with FwkValue.getType() in setserchkey; a type code with no matching constant
         * here makes setserchkey return null.
         */
        protected static final int TYPE_INTEGER         = 1;    // recテーブルオブジェクト＝Integer
        protected static final int TYPE_STRING          = 2;    // recテーブルオブジェクト＝String
        protected static final int TYPE_TIMESTAMP       = 3;    // recテーブルオブジェクト＝Timestamp
        protected static final int TYPE_DATE            = 4;    // recテーブルオブジェクト＝Date
        protected static final int TYPE_DOUBLE          = 5;    // recテーブルオブジェクト＝Double
        protected static final int TYPE_TIME            = 6;    // recテーブルオブジェクト＝Time
        protected static final int TYPE_LONG            = 7;    // recテーブルオブジェクト＝Long
        protected static final int TYPE_DECIMAL         = 8;    // recテーブルオブジェクト＝Decimal
        protected static final int TYPE_BINARYSTREAM    = 10;   // recテーブルオブジェクト＝Binarystream
        protected static final int TYPE_ASCIISTREAM     = 11;   // recテーブルオブジェクト＝Asciistream
        protected static final int TYPE_CHARACTERSTREAM = 12;   // recテーブルオブジェクト＝Characterstream


        /**
         * A value with this type code never has its content read; setserchkey writes a fixed mask
         * instead.
         */
        protected static final int TYPE_PASSWORD	= 20;

        /** レコード上限 */
        protected int maxrecords = 200;




        /** コンストラクタ
         *  ログの出力先，フラグをロードし格納する。
        */
        public LogFileOutput(String id_exec_id) throws Exception {
          // プロパティファイルオブジェクト取得
          prop = new GetProperty("/log_config.properties");

          // ログファイルの出力先とログモード取得
          s_log_path  = prop.getPropertyData("SYSTEM_LOG");
          // ACTION_FLG below goes through Integer.parseInt, so a value that is not a decimal
          // integer makes the constructor throw.
          a_log_path  = prop.getPropertyData("ACTION_LOG");
          // ログ種類取得
          action_flg = Integer.parseInt( prop.getPropertyData("ACTION_FLG") );


          // 実行IDがnull又は空文字の場合、空白を設定する
          if(id_exec_id==null || id_exec_id.equals("")){
        	  // A null or empty ID becomes a run of spaces, so action log lines still keep a blank
        	  // field between "] " and " : ".
        	  exec_id = "                            ";
          }else{
	          // 実行ID設定
	          this.exec_id = id_exec_id;
          }
        }

	/**
	*
	* SQLログ書き込みメソッド
	*
	*/
	public synchronized void outlog( String id , String err_msg , String sql_stamen , ArrayList param , String id_cv_host , String id_agent_ver , Connection con ) throws Exception{

		// Four S letters pad milliseconds to four digits, so 45 ms prints as ".0045".
		SimpleDateFormat sdf_sub = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSSS");
		// Turning null into "" lets the equals check below run without a NullPointerException.
		if( err_msg == null ){
			err_msg = "";
		}

		try{
			String err_info="";
	       		// A message is written as "message$$"; with no message the fixed label stands in,
	       		// so each line reads timestamp$$label$$...
	       		if( ! err_msg.equals("") ){
				err_info = err_msg + "$$";
			 } else {
				err_info = "通常エラー　　　  $$";
			 }


			// Appends to one file per id; with prefix "logs/" and id "A01" the target is
			// "logs/A01.txt". Only IOException is caught below, so a null param list or a bad
			// element still propagates to the caller.
			try (FileOutputStream fos = new FileOutputStream( s_log_path + id + ".txt" , true )) {
			BufferedWriter bos = new BufferedWriter( new OutputStreamWriter( fos ) );
			// The caller's connection is handed to DatabaseManager, and whatever createSQL returns
			// for sql_stamen is the SQL text written on the first line.
			DatabaseManager dbm = new DatabaseManager();
                        dbm.setCon(con);
			String SQL = dbm.createSQL(sql_stamen);
			// Two lines are written per call: timestamp, label and SQL on the first; the same
			// timestamp-and-label prefix and then the parameters on the second.
			bos.write(sdf_sub.format( new Date()) + "$$" + err_info + SQL );
			bos.newLine();
			bos.write(sdf_sub.format( new Date()) + "$$" + err_info );

			// Each parameter is written followed by "##"; an int 5 and a String "a" give "int
			// :5##String :a##". An element whose type setserchkey does not handle prints as
			// "null##".
			for( int ii=0 ; ii < param.size() ; ii++ ){

				FwkValue work = (FwkValue)param.get( ii );
				String tmp = setserchkey( work );
				bos.write( tmp + "##" );
			}
			bos.newLine();
			// Closing the writer flushes its buffer into fos; the later fos.close and the
			// automatic close are then no-ops.
			bos.close();
			fos.close();
			}

		} catch (java.io.IOException ie) {
			// do nothing
		}

	}
	/**
	 * Every exception is dropped, so logging never fails the caller. A null or unrecognised mode
	 * writes nothing, and e is read only in "exception_logout" mode.
	 */
	public synchronized void write(String log_mode, String info,Exception e){
		  try{
			  if(log_mode!=null){
			    if    (log_mode.equals("debug"))       debug(info);
			    else if(log_mode.equals("info"))        info(info);
			    else if(log_mode.equals("data"))        data(info);
			    else if(log_mode.equals("sql"))          sql(info);
			    else if(log_mode.equals("exception_logout"))exception_logout(e);
			  }
		  }catch(Exception ex){
				// ログ出力の失敗は無視する
		  }
	}
	/**
	 * Writes only when action_flg is at least DEBUG (4).
	 */
	public void debug(String info) throws Exception, java.io.IOException{
		try{
		     SimpleDateFormat sdf_sub = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSSS");
          	 // Interning makes every instance with an equal path lock the same String object, so
          	 // threads in this JVM take turns before requesting the file lock.
          	 if( action_flg >= DEBUG ) synchronized ( a_log_path.intern() ){	//JVM内では順番に（FileChannelのロックは重ねられない）
          		 try (FileOutputStream fos = new FileOutputStream( a_log_path , true )) {
          		 FileChannel fc = fos.getChannel();
          		 // The lock covers the whole file, and lock() blocks until another process holding
          		 // it lets go.
          		 fc.lock();
          		 BufferedWriter bos = new BufferedWriter( new OutputStreamWriter( fos ) );
                  bos.write( "[" + sdf_sub.format(new Date()) + "] " + exec_id + " : " + info );
                  bos.newLine();
                  // Closing the writer closes fos and its channel, which releases the file lock;
                  // the two closes after it do nothing more.
                  bos.close();
                  fos.close();
                  fc.close();
          		 }
          	 }

        } catch (java.io.IOException ie) {
        	// do nothing
        }
	}


	/**
	 * Threshold 1: with ACTION_FLG = 2 the info and data lines are written while sql and debug
	 * lines are skipped.
	 */
	public void info(String info) throws Exception, java.io.IOException{
		try{
		     SimpleDateFormat sdf_sub = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSSS");
          	 if( action_flg >= INFO ) synchronized ( a_log_path.intern() ){	//JVM内では順番に（FileChannelのロックは重ねられない）
          		 try (FileOutputStream fos = new FileOutputStream( a_log_path , true )) {
          		 FileChannel fc = fos.getChannel();
          		 fc.lock();
          		 BufferedWriter bos = new BufferedWriter( new OutputStreamWriter( fos ) );

                  bos.write( "[" + sdf_sub.format(new Date()) + "] " + exec_id + " : " + info );
                  bos.newLine();
                  bos.close();
                  fos.close();
                  fc.close();
          		 }
          	 }

        } catch (java.io.IOException ie) {
        	// do nothing
        }
	}

	/**
	 * Threshold 2, so data lines need ACTION_FLG of at least 2.
	 */
	public void data(String info) throws Exception, java.io.IOException{
		try{
		     SimpleDateFormat sdf_sub = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSSS");
          	 if( action_flg >= DATA ) synchronized ( a_log_path.intern() ){	//JVM内では順番に（FileChannelのロックは重ねられない）
          		 try (FileOutputStream fos = new FileOutputStream( a_log_path , true )) {
          		 FileChannel fc = fos.getChannel();
          		 fc.lock();
          		 BufferedWriter bos = new BufferedWriter( new OutputStreamWriter( fos ) );

                  bos.write( "[" + sdf_sub.format(new Date()) + "] " + exec_id + " : " + info );
                  bos.newLine();
                  bos.close();
                  fos.close();
                  fc.close();
          		 }
          	 }

        } catch (java.io.IOException ie) {
        	// do nothing
        }
	}

	/**
	 * Threshold 3; only debug needs a higher flag.
	 */
	public void sql(String info) throws Exception, java.io.IOException{
		try{
		     SimpleDateFormat sdf_sub = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSSS");
          	 if( action_flg >= SQL ) synchronized ( a_log_path.intern() ){	//JVM内では順番に（FileChannelのロックは重ねられない）
          		 try (FileOutputStream fos = new FileOutputStream( a_log_path , true )) {
          		 FileChannel fc = fos.getChannel();
          		 fc.lock();
          		 BufferedWriter bos = new BufferedWriter( new OutputStreamWriter( fos ) );

                  bos.write( "[" + sdf_sub.format(new Date()) + "] " + exec_id + " : " + info );
                  bos.newLine();
                  bos.close();
                  fos.close();
                  fc.close();
          		 }
          	 }

        } catch (java.io.IOException ie) {
        	// do nothing
        }
	}

	/**
	 * NOTICE is 0, so any flag of zero or more writes the trace and only a negative flag
	 * suppresses it. Unlike the other writers, it adds no timestamp and no exec_id.
	 */
	public void exception_logout(Exception e) throws Exception{
		try{
          	 if( action_flg >= NOTICE ) synchronized ( a_log_path.intern() ){	//JVM内では順番に（FileChannelのロックは重ねられない）
          		 try (FileOutputStream fos = new FileOutputStream( a_log_path , true )) {
          		 FileChannel fc = fos.getChannel();
          		 fc.lock();
          		 BufferedWriter bos = new BufferedWriter( new OutputStreamWriter( fos ) );
          		 // A null e throws here; the catch below takes only IOException, so write absorbs
          		 // it instead.
          		 StackTraceElement[] ste = e.getStackTrace();
                  bos.write(e.toString());
                  bos.newLine();
                  for(int l = 0; l < ste.length; l++){
                   	// Each stack frame goes on its own line, indented sixteen spaces beneath the
                   	// e.toString() line.
                   	bos.write("                "+ste[l].toString());
                   	bos.newLine();
                  }
                  bos.close();
                  fos.close();
                  fc.close();
          		 }
          	 }

        } catch (java.io.IOException ie) {
        	// do nothing
        }
	}


	/**
	 * Returns null for a null argument or an unhandled type code. Each cast assumes the value's
	 * subclass matches the code getType reports; if not, a ClassCastException escapes.
	 */
	public String setserchkey(FwkValue objdata) throws java.sql.SQLException{

		String result = null;

		if( objdata != null ) {

			switch ( objdata.getType() ){

					case TYPE_INTEGER:
						result = "int :"+((FwkInteger)objdata).getValue();
						break;
					case TYPE_STRING:
						result = "String :"+((FwkString)objdata).getValue();
						break;
					case TYPE_TIMESTAMP:
						result = "Timestamp :"+((FwkTimestamp)objdata).getValue();
						break;
					case TYPE_DATE:
						result = "date :"+((FwkDate)objdata).getValue();
						break;
					case TYPE_DOUBLE:
						result = "double :"+((FwkDouble)objdata).getValue();
						break;
					case TYPE_TIME:
						result = "time :"+((FwkTime)objdata).getValue();
						break;
					case TYPE_LONG:
						result = "long :"+((FwkLong)objdata).getValue();
						break;
					case TYPE_DECIMAL:
						result = "decimal :"+((FwkDecimal)objdata).getValue();
						break;
					case TYPE_BINARYSTREAM:
						result = "binarystream :"+((FwkBinaryStream)objdata).getValue();
						break;
					case TYPE_ASCIISTREAM:
						result = "asciistream :"+((FwkAsciiStream)objdata).getValue();
						break;
					case TYPE_CHARACTERSTREAM:
						result = "characterstream :"+((FwkCharacterStream)objdata).getValue();
						break;
					// Only the fixed mask is returned, so a password value never reaches a log
					// line.
					case TYPE_PASSWORD:
						// パスワードはログに出力しない
						result = "password :********";
						break;
				}

		 }
		return result;
	}

	 /**
	  * Builds fourteen values; outlog prints them in exactly this order, so reordering the adds
	  * changes the log layout.
	  */
	 public ArrayList createLogItem( C_DD_Contener rec ) {

		    ArrayList param = new ArrayList();

		    // 開始日時
		    param.add( new FwkTimestamp ( rec.getDI_STMP() ) );
		    // 終了日時
		    param.add( new FwkTimestamp ( rec.getDI_ETMP() ) );
		    // 実行ID
		    param.add( new FwkString ( rec.getDL_EXECID() ) );
		    // ID
		    param.add( new FwkString ( rec.getDI_ID() ) );
		    // 処理状況CD
		    param.add( new FwkString ( rec.getDI_STATUS_CD() ) );
		    // 処理状況
		    param.add( new FwkString ( rec.getDI_STATUS() ) );
		    // 種類CD
		    param.add( new FwkString ( rec.getDL_DS_TYPECD() ) );
		    // 種類
		    param.add( new FwkString ( rec.getDL_DS_TYPE() ) );
            // 再処理カウンタ
            param.add( new FwkInteger ( rec.getDI_ITEM_REDO() ) );
		    // 削除可
		    param.add( new FwkInteger ( rec.getDI_DELETABLE() ) );
		    // These two are taken from the record as they stand, an integer and then a string.
		    param.add( new FwkInteger ( rec.getDI_PARAM1() ) );
		    param.add( new FwkString ( rec.getDI_PARAM5() ) );
		    // エラーコード
		    param.add( new FwkString ( rec.getDI_ERROR() ) );
		    // エラーメッセージ
		    param.add( new FwkString ( rec.getDI_ERRMSG() ) );

		    return param;
	 }

	 /**
	  * Builds fifteen values: two timestamps, eleven strings, then the two counts as integers.
	  */
	 public ArrayList createLog( C_DD_Contener rec ) {

		    ArrayList param = new ArrayList();

		    // 開始日時
		    param.add( new FwkTimestamp ( rec.getDL_STMP() ) );
		    // 終了日時
		    param.add( new FwkTimestamp ( rec.getDL_ETMP() ) );
		    // 実行ID
		    param.add( new FwkString ( rec.getDL_EXECID() ) );
		    // 環境ID
		    param.add( new FwkString ( rec.getDL_ENVID() ) );
		    // 実行trigger
		    param.add( new FwkString ( rec.getDL_TRIGGER() ) );
		    // 実行種類
		    param.add( new FwkString ( rec.getDL_TYPE() ) );
		    // スクリプトファイル
		    param.add( new FwkString ( rec.getDL_SCRIPT() ) );
		    // プロジェクトID
		    param.add( new FwkString ( rec.getDL_PROJECT() ) );
		    // 種類CD
		    param.add( new FwkString ( rec.getDL_DS_TYPECD() ) );
		    // 種類
		    param.add( new FwkString ( rec.getDL_DS_TYPE() ) );
		    // 処理実行
		    param.add( new FwkString ( rec.getDL_EXEC() ) );
		    // 処理状況CD
		    param.add( new FwkString ( rec.getDL_STATUS_CD() ) );
		    // 処理状況
		    param.add( new FwkString ( rec.getDL_STATUS() ) );
		    // 処理項目数
		    param.add( new FwkInteger ( rec.getDL_ALL_CNT() ) );
		    // エラー項目数
		    param.add( new FwkInteger ( rec.getDL_ERROR_CNT() ) );

		    return param;
	}

	 /**
	  * Three values: the argument string, the text data, and the BLOB wrapped together with its
	  * stated length.
	  */
	 public ArrayList createST_DD_REDO_DATA( C_DD_Contener rec ) {

		    ArrayList param = new ArrayList();

		    // args
		    param.add( new FwkString ( rec.getParam() ) );
		    // data
		    param.add( new FwkString ( rec.getText_data() ) );
		    // BLOB
		    param.add( new FwkBinaryStream ( rec.getDR_BLOB_VALUE(),rec.getBLOB_LENGTH() ) );

		    // The caller gets a new list on every call, so changing it does not affect other
		    // calls.
		    return param;
	}

}
