/*
 * Counts, updates and inserts execution-log rows through the base class's statement helpers,
 * taking every bound value from the C_DD_Contener given to the constructor. Each method builds an
 * ordered parameter list, logs the values at data level, runs one statement and calls closeDB in a
 * finally block, whatever the outcome. Values are read from the container at call time, so callers
 * fill it before calling. A SQLException from closing is logged and rethrown on every path.
 */
package jp.co.welmenia.cvda.printpropdf.db.table;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import jp.co.welmenia.cvda.printpro.db.container.C_DD_Contener;
import jp.co.welmenia.cvda.printpropdf.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpropdf.db.DatabaseManager;
import jp.co.welmenia.cvda.printpropdf.db.FwkInteger;
import jp.co.welmenia.cvda.printpropdf.db.FwkString;
import jp.co.welmenia.cvda.printpropdf.db.FwkTimestamp;
import jp.co.welmenia.cvda.printpropdf.util.LogFileOutput;

/**
 * 実行ログ（ST_DD_LOG）テーブルアクセスクラス
 */
public class ST_DD_LOG extends DatabaseManager implements SQL_Constant {

	/** コンテナ */
	C_DD_Contener contener;

	/**
	 * コンストラクタ
	 * @param ca コネクションアダプタ
	 * @param cont コンテナ
	 * @throws Exception
	 */
	public ST_DD_LOG(ConnectionAdapter ca,C_DD_Contener cont) throws Exception{
		// With a null adapter the assignment is skipped, and con keeps whatever the base class
		// holds.
		if(ca!=null){
			con=ca.getConnection();
		}
		// The container is kept by reference, so changes made to it after construction are what
		// each method binds.
		contener=cont;

		lo=new LogFileOutput("");
	}

	/**
	 * 実行IDに該当する実行ログの件数を取得します。
	 * @return 取得件数
	 * @throws Exception
	 */
	public int select() throws Exception{
		lo.write("debug","ST_DD_LOG.select : 開始",null);

		int count=0;
		ResultSet rs=null;

		// PreparedStatementにセットするインスタンスを入れたListを生成
		ArrayList params=new ArrayList();
		/* 検索ＫＥＹ設定 */
		params.add(new FwkString(contener.getDL_EXECID()));

		try{
			rs=excuteQuery(ST_DD_LOG_S,params);
			lo.write("debug","ST_DD_LOG.select : excuteQuery実行完了",null);

			// Steps through the whole result set, so count is the number of rows returned for the
			// execution ID, and 0 when none match.
			while(rs.next()){
				count++;
			}
			lo.write("data","ST_DD_LOG.select : count = "+count,null);
		}catch(Exception e){
			lo.write("info","ST_DD_LOG.select : ERR",null);
			// 例外の再スロー
			throw e;
		}finally{
			// rs is closed only when excuteQuery returned one, and it is closed before closeDB. An
			// error from either is logged and rethrown, replacing any exception from the try
			// block.
			try{
				if(rs!=null){
					rs.close();
				}
				closeDB();
			}catch(SQLException e){
				lo.write("info","ST_DD_LOG.select : コネクションクローズERR",null);
				throw e;
			}
		}

		lo.write("debug","ST_DD_LOG.select : 終了",null);
		return count;
	}

	/**
	 * 実行ログの再実行可能・個別再実行可能・削除可能を更新します。
	 * @return 更新件数
	 * @throws Exception
	 */
	public int update2() throws Exception{
		lo.write("debug","ST_DD_LOG.update2 : 開始",null);

		// Parameters bind in list order: the three flags first, then the execution ID, which the
		// code marks as the search key. This order must match the placeholders of ST_DD_LOG_U2.
		int count=0;

		// PreparedStatementにセットするインスタンスを入れたListを生成
		ArrayList params=new ArrayList();
		/* 更新内容設定 */
		params.add(new FwkInteger(contener.getDL_REDO()));			/* 再実行可能 */
		params.add(new FwkInteger(contener.getDL_ITEM_REDO()));		/* 個別再実行可能 */
		params.add(new FwkInteger(contener.getDL_DELETABLE()));		/* 削除可能 */
		/* 検索ＫＥＹ設定 */
		params.add(new FwkString(contener.getDL_EXECID()));

		// Values are logged after the list is built and before the update, so the log shows what
		// was sent even when the update fails.
		lo.write("data","ST_DD_LOG.update2 : 実行ID          ="+contener.getDL_EXECID(),null);
		lo.write("data","ST_DD_LOG.update2 : 再実行可能      ="+contener.getDL_REDO(),null);
		lo.write("data","ST_DD_LOG.update2 : 個別再実行可能  ="+contener.getDL_ITEM_REDO(),null);
		lo.write("data","ST_DD_LOG.update2 : 削除可能        ="+contener.getDL_DELETABLE(),null);

		try{
			// The count comes straight from excuteUpdate. On failure nothing is returned, because
			// the exception is rethrown after logging.
			count=excuteUpdate(ST_DD_LOG_U2,params);
			lo.write("debug","ST_DD_LOG.update2 : excuteUpdate実行完了",null);
		}catch(Exception e){
			lo.write("info","ST_DD_LOG.update2 : ERR",null);
			// 例外の再スロー
			throw e;
		}finally{
			try{
				closeDB();
			}catch(SQLException e){
				lo.write("info","ST_DD_LOG.update2 : コネクションクローズERR",null);
				throw e;
			}
		}

		lo.write("debug","ST_DD_LOG.update2 : 終了",null);
		return count;
	}

	/**
	 * 実行ログを登録します。
	 * @return 登録件数
	 * @throws Exception
	 */
	public int insert() throws Exception{
		lo.write("debug","ST_DD_LOG.insert : 開始",null);

		int count=0;

		// PreparedStatementにセットするインスタンスを入れたListを生成
		ArrayList params=new ArrayList();
		/* 更新内容設定 */
		params.add(new FwkTimestamp(contener.getDL_STMP()));		/* 開始時間 */
		// Twenty values are bound in a fixed order: two timestamps, twelve strings, five integers,
		// then the last error message as a string. Moving any entry shifts every later placeholder
		// of ST_DD_LOG_I.
		params.add(new FwkTimestamp(contener.getDL_ETMP()));		/* 終了時間 */
		params.add(new FwkString(contener.getDL_EXECID()));			/* 実行ＩＤ */
		params.add(new FwkString(contener.getDL_ENVID()));			/* 環境ＩＤ */
		params.add(new FwkString(contener.getDL_TRIGGER()));		/* トリガー名 */
		params.add(new FwkString(contener.getDL_TYPE()));			/* トリガータイプ */
		params.add(new FwkString(contener.getDL_TRIG_ID()));		/* トリガーＩＤ */
		params.add(new FwkString(contener.getDL_SCRIPT()));			/* スクリプト */
		params.add(new FwkString(contener.getDL_PROJECT()));		/* プロジェクト */
		params.add(new FwkString(contener.getDL_DS_TYPECD()));		/* サーバータイプ */
		params.add(new FwkString(contener.getDL_DS_TYPE()));		/* サーバータイプ名 */
		params.add(new FwkString(contener.getDL_EXEC()));			/* 実行者 */
		params.add(new FwkString(contener.getDL_STATUS_CD()));		/* ステータスコード */
		params.add(new FwkString(contener.getDL_STATUS()));			/* ステータス */
		params.add(new FwkInteger(contener.getDL_REDO()));			/* 再実行可能 */
		params.add(new FwkInteger(contener.getDL_ITEM_REDO()));		/* 個別再実行可能 */
		params.add(new FwkInteger(contener.getDL_DELETABLE()));		/* 削除可能 */
		params.add(new FwkInteger(contener.getDL_ALL_CNT()));		/* 処理件数 */
		params.add(new FwkInteger(contener.getDL_ERROR_CNT()));		/* エラー件数 */
		params.add(new FwkString(contener.getDL_LAST_ERRMSG()));	/* 最新エラー */

		// All twenty bound values are logged before the insert runs, in the same order as the
		// parameter list.
		lo.write("data","ST_DD_LOG.insert : 開始時間        ="+contener.getDL_STMP(),null);
		lo.write("data","ST_DD_LOG.insert : 終了時間        ="+contener.getDL_ETMP(),null);
		lo.write("data","ST_DD_LOG.insert : 実行ID          ="+contener.getDL_EXECID(),null);
		lo.write("data","ST_DD_LOG.insert : 実行環境ID      ="+contener.getDL_ENVID(),null);
		lo.write("data","ST_DD_LOG.insert : トリガー名      ="+contener.getDL_TRIGGER(),null);
		lo.write("data","ST_DD_LOG.insert : トリガータイプ  ="+contener.getDL_TYPE(),null);
		lo.write("data","ST_DD_LOG.insert : トリガーID      ="+contener.getDL_TRIG_ID(),null);
		lo.write("data","ST_DD_LOG.insert : スクリプト名    ="+contener.getDL_SCRIPT(),null);
		lo.write("data","ST_DD_LOG.insert : プロジェクト名  ="+contener.getDL_PROJECT(),null);
		lo.write("data","ST_DD_LOG.insert : サーバータイプ  ="+contener.getDL_DS_TYPECD(),null);
		lo.write("data","ST_DD_LOG.insert : サーバー名      ="+contener.getDL_DS_TYPE(),null);
		lo.write("data","ST_DD_LOG.insert : 実行者          ="+contener.getDL_EXEC(),null);
		lo.write("data","ST_DD_LOG.insert : ステータスコード="+contener.getDL_STATUS_CD(),null);
		lo.write("data","ST_DD_LOG.insert : ステータス      ="+contener.getDL_STATUS(),null);
		lo.write("data","ST_DD_LOG.insert : 再実行可能      ="+contener.getDL_REDO(),null);
		lo.write("data","ST_DD_LOG.insert : 個別再実行可能  ="+contener.getDL_ITEM_REDO(),null);
		lo.write("data","ST_DD_LOG.insert : 削除可能        ="+contener.getDL_DELETABLE(),null);
		lo.write("data","ST_DD_LOG.insert : 処理件数        ="+contener.getDL_ALL_CNT(),null);
		lo.write("data","ST_DD_LOG.insert : エラー件数      ="+contener.getDL_ERROR_CNT(),null);
		lo.write("data","ST_DD_LOG.insert : 最新エラー　　　="+contener.getDL_LAST_ERRMSG(),null);

		try{
			count=excuteUpdate(ST_DD_LOG_I,params);
			lo.write("debug","ST_DD_LOG.insert : excuteUpdateの実行完了",null);
		}catch(Exception e){
			lo.write("info","ST_DD_LOG.insert : ERR",null);
			// 例外の再スロー
			throw e;
		}finally{
			try{
				// closeDB runs even when the insert threw. Its completion is logged only when it
				// succeeds, and its failure is rethrown.
				closeDB();
				lo.write("debug","ST_DD_LOG.insert : closeDBの実行完了",null);
			}catch(SQLException e){
				lo.write("info","ST_DD_LOG.insert : コネクションクローズERR",null);
				throw e;
			}
		}

		lo.write("debug","ST_DD_LOG.insert : 終了",null);
		return count;
	}
}
