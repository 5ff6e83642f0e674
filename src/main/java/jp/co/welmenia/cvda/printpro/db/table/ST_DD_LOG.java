/*
 * Reads, updates and inserts rows of a log table keyed by an execution ID, taking every value from
 * the one C_ST_DD_LOG container passed to the constructor. The constructor picks up the connection
 * and the logger. Each of select, update and insert builds a positional parameter list from the
 * container, runs a constant SQL statement through the inherited excuteQuery or excuteUpdate, and
 * calls closeDB on the normal path and again in finally. select returns how many rows match the
 * execution ID, and update and insert return excuteUpdate's result. Failures are logged and
 * rethrown to the caller.
 */
package jp.co.welmenia.cvda.printpro.db.table;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import jp.co.welmenia.cvda.printpro.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpro.db.DatabaseManager;
import jp.co.welmenia.cvda.printpro.db.FwkInteger;
import jp.co.welmenia.cvda.printpro.db.FwkString;
import jp.co.welmenia.cvda.printpro.db.FwkTimestamp;
import jp.co.welmenia.cvda.printpro.db.container.C_ST_DD_LOG;
import jp.co.welmenia.cvda.printpro.util.LogFileOutput;

public class ST_DD_LOG extends DatabaseManager implements SQL_Constant
{

	/**
	 * Source of every bound value and of the execution ID key; it is assigned only in the
	 * constructor, so the caller fills it before calling select, update or insert.
	 */
	C_ST_DD_LOG contener;

	/**
	 * ログ：コンストラクタ
	 * @param ca
	 * @param cont
	 * @throws Exception 
	 */
	public ST_DD_LOG(ConnectionAdapter ca, C_ST_DD_LOG cont) throws Exception
	{
		// con is assigned only for a non-null adapter; otherwise the inherited value is kept.
		if (ca != null)
			con = ca.getConnection();
	    contener = cont;

		// A logger failure is printed and rethrown, so no instance exists without lo, which every
		// method here writes to.
		try {
			lo = new LogFileOutput("");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * DB取得処理：Selectメソッド
	 * @return 取得件数
	 * @throws Exception 
	 */
	public int select() throws Exception 
	{
		System.out.println("ST_DD_LOG.select : 開始");
		lo.debug("ST_DD_LOG.select : 開始");
		int count = 0;
		ResultSet rs = null;
		String sql = ST_DD_LOG_S;

        // PreparedStatementにセットするインスタンスを入れたListを生成
        ArrayList params = new ArrayList();
        /* 検索ＫＥＹ設定 */
        params.add(new FwkString(contener.getDL_EXECID()));


		// The parameter list holds only the execution ID, bound by position to ST_DD_LOG_S.
		try {
			rs = excuteQuery(sql, params);
			System.out.println("ST_DD_LOG.select : excuteQuery実行完了");
			lo.debug("ST_DD_LOG.select : excuteQuery実行完了");
			// Rows are counted, not read, so the result is 0 when no row has this execution ID
			// and, for example, 2 when two rows share it.
			while(rs.next())
			{
				count++;
			}
			System.out.println("ST_DD_LOG.select :count = "+count);
			lo.debug("ST_DD_LOG.select :count = "+count);
			closeDB();
			rs.close();

		} catch (Exception e) {
			System.out.println("ST_DD_LOG.select : ERR");
			lo.info("ST_DD_LOG.select : ERR");
			// 例外の再スロー
			throw e;
		} finally {
			// finally repeats closeDB and the result-set close so that they also run when the
			// query or the counting loop throws.
			try {
				closeDB();
			    if (rs != null) rs.close();
			} catch (SQLException e) {
				System.out.println("ST_DD_LOG.select : コネクションクローズERR");
				lo.info("ST_DD_LOG.select : コネクションクローズERR");
				throw e;
			}
		}
		System.out.println("ST_DD_LOG.select : 終了");
		lo.debug("ST_DD_LOG.select : 終了");
		return count;
	}
	
	/**
	 * Writes the container's processed count, error count and latest error message to the rows
	 * that have its execution ID, and returns the value excuteUpdate gives back.
	 */
	public int update() throws Exception 
	{
		System.out.println("ST_DD_LOG.update : 開始");
		lo.debug("ST_DD_LOG.update : 開始");
		int count = 0;
		String sql = ST_DD_LOG_U;

        // PreparedStatementにセットするインスタンスを入れたListを生成
        ArrayList params = new ArrayList();
        /* 更新内容設定 */
        params.add(new FwkInteger(contener.getDL_ALL_CNT()));       /* 処理件数 */
        params.add(new FwkInteger(contener.getDL_ERROR_CNT())); /* エラー件数 */
        params.add(new FwkString(contener.getDL_LAST_ERRMSG())); /* 最新エラー */
        /* 検索ＫＥＹ設定 */
        params.add(new FwkString(contener.getDL_EXECID()));

		try {
			// Values are bound by position, with the three new values first and the execution ID
			// key last, so this order has to follow the placeholders in ST_DD_LOG_U.
			count = excuteUpdate(sql, params);
			System.out.println("ST_DD_LOG.update : excuteUpdate実行完了");
			lo.debug("ST_DD_LOG.update : excuteUpdate実行完了");

		} catch (Exception e) {
			System.out.println("ST_DD_LOG.update : ERR");
			lo.info("ST_DD_LOG.update : ERR");
			// 例外の再スロー
			throw e;
		} finally {
			// Unlike in select and insert, this finally catches any Exception from closeDB, not
			// only SQLException, and rethrows it; an exception thrown here replaces one already
			// propagating from the try.
			try {
				System.out.println("ST_DD_LOG.update : finally処理");
				lo.debug("ST_DD_LOG.update : finally処理");
				closeDB();
			} catch (Exception e) {
				System.out.println("ST_DD_LOG.update : コネクションクローズERR");
				lo.info("ST_DD_LOG.update : コネクションクローズERR");
				throw e;
			}
		}
		System.out.println("ST_DD_LOG.update : 終了");
		lo.debug("ST_DD_LOG.update : 終了");
		return count;
	}
	
	/**
	 * Adds a log row built from all twenty container fields and returns the value excuteUpdate
	 * gives back.
	 */
	public int insert() throws Exception 
	{
		System.out.println("ST_DD_LOG.insert : 開始");
		lo.debug("ST_DD_LOG.insert : 開始");
		int count = 0;
		// The twenty values below are bound by position, timestamps first and the counts and
		// message last, so this sequence has to match the placeholders in ST_DD_LOG_I.
		String sql = ST_DD_LOG_I;

        // PreparedStatementにセットするインスタンスを入れたListを生成
        ArrayList params = new ArrayList();
        /* 更新内容設定 */
        params.add(new FwkTimestamp(contener.getDL_STMP()));        /* 開始時間 */
        params.add(new FwkTimestamp(contener.getDL_ETMP()));        /* 終了時間 */
        params.add(new FwkString(contener.getDL_EXECID()));         /* 実行ＩＤ */
        params.add(new FwkString(contener.getDL_ENVID()));          /* 環境ＩＤ */
        params.add(new FwkString(contener.getDL_TRIGGER()));        /* トリガー名 */
        params.add(new FwkString(contener.getDL_TYPE()));           /* トリガータイプ */
        params.add(new FwkString(contener.getDL_TRIG_ID()));      	/* トリガーＩＤ */
        params.add(new FwkString(contener.getDL_SCRIPT()));         /* スクリプト */
        params.add(new FwkString(contener.getDL_PROJECT()));       	/* プロジェクト */
        params.add(new FwkString(contener.getDL_DS_TYPECD()));      /* サーバータイプ */
        params.add(new FwkString(contener.getDL_DS_TYPE()));        /* サーバータイプ名 */
        params.add(new FwkString(contener.getDL_EXEC()));    		/* 実行者 */
        params.add(new FwkString(contener.getDL_STATUS_CD()));      /* ステータスコード */
        params.add(new FwkString(contener.getDL_STATUS()));         /* ステータス */
        params.add(new FwkInteger(contener.getDL_REDO()));          /* 再実行可能 */
        params.add(new FwkInteger(contener.getDL_ITEM_REDO()));     /* 個別再実行可能 */
        params.add(new FwkInteger(contener.getDL_DELETABLE()));   	/* 削除可能 */
        params.add(new FwkInteger(contener.getDL_ALL_CNT()));       /* 処理件数 */
        params.add(new FwkInteger(contener.getDL_ERROR_CNT())); 	/* エラー件数 */
        params.add(new FwkString(contener.getDL_LAST_ERRMSG()));    /* 最新エラー */

        // Start and end times must be non-null: toString is called on them here, outside the try,
        // so a null ends the method before the insert, the ERR log and closeDB.
        System.out.println("ST_DD_LOG.insert : 開始時間        ="+contener.getDL_STMP().toString());
        System.out.println("ST_DD_LOG.insert : 終了時間        ="+contener.getDL_ETMP().toString());
        System.out.println("ST_DD_LOG.insert : 実行ID          ="+contener.getDL_EXECID());
        System.out.println("ST_DD_LOG.insert : 実行環境ID      ="+contener.getDL_ENVID());
        System.out.println("ST_DD_LOG.insert : トリガー名      ="+contener.getDL_TRIGGER());
        System.out.println("ST_DD_LOG.insert : トリガータイプ  ="+contener.getDL_TYPE());
        System.out.println("ST_DD_LOG.insert : スクリプト名    ="+contener.getDL_SCRIPT());
        System.out.println("ST_DD_LOG.insert : プロジェクト名  ="+contener.getDL_PROJECT());
        System.out.println("ST_DD_LOG.insert : サーバータイプ  ="+contener.getDL_DS_TYPECD());
        System.out.println("ST_DD_LOG.insert : サーバー名      ="+contener.getDL_DS_TYPE());
        System.out.println("ST_DD_LOG.insert : 実行者          ="+contener.getDL_EXEC());
        System.out.println("ST_DD_LOG.insert : ステータスコード="+contener.getDL_STATUS_CD());
        System.out.println("ST_DD_LOG.insert : ステータス      ="+contener.getDL_STATUS());
        System.out.println("ST_DD_LOG.insert : 処理件数        ="+contener.getDL_ALL_CNT());
        System.out.println("ST_DD_LOG.insert : エラー件数      ="+contener.getDL_ERROR_CNT());
        // The log file gets a fuller dump than the console, adding the trigger ID, the three flags
        // and the latest error message.
        lo.debug("ST_DD_LOG.insert : 開始時間        ="+contener.getDL_STMP().toString());
        lo.debug("ST_DD_LOG.insert : 終了時間        ="+contener.getDL_ETMP().toString());
        lo.debug("ST_DD_LOG.insert : 実行ID          ="+contener.getDL_EXECID());
        lo.debug("ST_DD_LOG.insert : 実行環境ID      ="+contener.getDL_ENVID());
        lo.debug("ST_DD_LOG.insert : トリガー名      ="+contener.getDL_TRIGGER());
        lo.debug("ST_DD_LOG.insert : トリガータイプ  ="+contener.getDL_TYPE());
        lo.debug("ST_DD_LOG.insert : トリガーID      ="+contener.getDL_TRIG_ID());
        lo.debug("ST_DD_LOG.insert : スクリプト名    ="+contener.getDL_SCRIPT());
        lo.debug("ST_DD_LOG.insert : プロジェクト名  ="+contener.getDL_PROJECT());
        lo.debug("ST_DD_LOG.insert : サーバータイプ  ="+contener.getDL_DS_TYPECD());
        lo.debug("ST_DD_LOG.insert : サーバー名      ="+contener.getDL_DS_TYPE());
        lo.debug("ST_DD_LOG.insert : 実行者          ="+contener.getDL_EXEC());
        lo.debug("ST_DD_LOG.insert : ステータスコード="+contener.getDL_STATUS_CD());
        lo.debug("ST_DD_LOG.insert : ステータス      ="+contener.getDL_STATUS());
        lo.debug("ST_DD_LOG.insert : 再実行可能      ="+contener.getDL_REDO());
        lo.debug("ST_DD_LOG.insert : 個別再実行可能  ="+contener.getDL_ITEM_REDO());
        lo.debug("ST_DD_LOG.insert : 削除可能        ="+contener.getDL_DELETABLE());
        lo.debug("ST_DD_LOG.insert : 処理件数        ="+contener.getDL_ALL_CNT());
        lo.debug("ST_DD_LOG.insert : エラー件数      ="+contener.getDL_ERROR_CNT());
        lo.debug("ST_DD_LOG.insert : 最新エラー　　　="+contener.getDL_LAST_ERRMSG());

		try {
			count = excuteUpdate(sql, params);
			System.out.println("ST_DD_LOG.insert : excuteUpdateの実行完了");
			lo.debug("ST_DD_LOG.insert : excuteUpdateの実行完了");

		} catch (Exception e) {
			System.out.println("ST_DD_LOG.insert : ERR");
			lo.info("ST_DD_LOG.insert : ERR");
			// 例外の再スロー
			throw e;
		} finally {
			// closeDB runs whether or not the insert succeeded; only an SQLException from it is
			// logged as a close error and rethrown.
			try {
				closeDB();
				System.out.println("ST_DD_LOG.insert : closeDBの実行完了");
				lo.debug("ST_DD_LOG.insert : closeDBの実行完了");
			} catch (SQLException e) {
				System.out.println("ST_DD_LOG.insert : コネクションクローズERR");
				lo.info("ST_DD_LOG.insert : コネクションクローズERR");
				throw e;
			}
		}
		System.out.println("ST_DD_LOG.insert : 終了");
		lo.debug("ST_DD_LOG.insert : 終了");
		return count;
	}
}
