/*
 * Runs parameterized SELECT, INSERT and UPDATE statements against the ST_LOG_SEARCH_KEY table,
 * taking every bound value from the container given to the constructor. Each method fills a list
 * of FwkString values in the same order as the question marks in its SQL, passes the SQL and the
 * list to the inherited excuteQuery or excuteUpdate, and then calls closeDB in a finally block.
 * Failures are printed, logged through lo, and rethrown to the caller.
 */
package jp.co.welmenia.cvda.printpro.db.table;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import jp.co.welmenia.cvda.printpro.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpro.db.DatabaseManager;
import jp.co.welmenia.cvda.printpro.db.FwkString;
import jp.co.welmenia.cvda.printpro.db.container.C_ST_LOG_SEARCH_KEY;
import jp.co.welmenia.cvda.printpro.util.LogFileOutput;

/**
 * ST_LOG_SEARCH_KEY<br>
 * DBマネージャクラス.<br>
 * ST_LOG_SEARCH_KEYテーブルを対象とした各種SQLを行い、<br>
 * 実行結果を返す。<br>
 */
public class ST_LOG_SEARCH_KEY extends DatabaseManager implements SQL_Constant {

	// コンテナ・クラス
	C_ST_LOG_SEARCH_KEY contener;

	// コンストラクタ
	public ST_LOG_SEARCH_KEY(ConnectionAdapter con, C_ST_LOG_SEARCH_KEY TempContener) throws Exception {
		// Sets the inherited con field and, below, the inherited lo logger, which every method
		// uses.
		super.con = con.getConnection();
		this.contener = TempContener;
		//ログファイル出力のインスタンス生成
		try{
			// If the logger cannot be created, the exception is rethrown, so the constructor never
			// completes without lo set.
			lo = new LogFileOutput("");
		} catch (Exception e){
			e.printStackTrace();
			throw e;
		}
	}

	// selectメソッド
	public int select() throws Exception {
		System.out.println("ST_LOG_SEARCH_KEY.select : " + "開始");
		lo.debug("ST_LOG_SEARCH_KEY.select : " + "開始");
		ResultSet rs = null;
		int count = 0;	// 件数カウント
		// プレースホルダにセットする値を管理するリスト
		ArrayList<FwkString> tempList = new ArrayList<FwkString>();
		// リストに値をセット
		tempList.add(new FwkString(contener.getDL_EXECID()));
		// These three values must stay in this order to match the WHERE clause: exec id, then DI
		// id, then key code.
		tempList.add(new FwkString(contener.getDI_ID()));
		tempList.add(new FwkString(contener.getDK_KEYCD()));
		try {
			rs = this.excuteQuery("SELECT * FROM ST_LOG_SEARCH_KEY@ WHERE DK_DL_EXECID=? AND DK_DI_ID=? AND DK_KEYCD=?",tempList);
			System.out.println("ST_LOG_SEARCH_KEY.select : " + "excuteQuery実行完了");
			lo.debug("ST_LOG_SEARCH_KEY.select : " + "excuteQuery実行完了");
			// レコード件数を取得
			while(rs.next()) {
				// The rows are only counted, not read, so the result is the number of rows
				// matching the three-part key, with 0 when none match.
				count++;
			}
			System.out.println("ST_LOG_SEARCH_KEY.select :"+"count = "+count);
			lo.debug("ST_LOG_SEARCH_KEY.select :"+"count = "+count);
			// DBのコネクションクローズ
			this.closeDB();
			// 結果セットのクローズ
			rs.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("ST_LOG_SEARCH_KEY.select : " + "ERR");
			lo.debug("ST_LOG_SEARCH_KEY.select : " + "ERR");
			throw e;
		} finally {
			try {
				this.closeDB();
				// rs stays null if excuteQuery threw before returning, so the null check keeps the
				// finally block from failing in that case.
				if (rs != null) rs.close();
				lo.debug("ST_LOG_SEARCH_KEY.select : "+"DBクローズ完了");
			}
			catch (SQLException e) {
				e.printStackTrace();
				System.out.println("ST_LOG_SEARCH_KEY.select : " + "コネクションクローズERR");
				lo.debug("ST_LOG_SEARCH_KEY.select : " + "コネクションクローズERR");
				throw e;
			}
		}
		System.out.println("ST_LOG_SEARCH_KEY.select : " + "終了");
		lo.debug("ST_LOG_SEARCH_KEY.select : " + "終了");
		return count;
	}

	// insertメソッド
	public int insert() throws Exception{
		System.out.println("ST_LOG_SEARCH_KEY.insert : " + "開始");
		lo.debug("ST_LOG_SEARCH_KEY.insert : " + "開始");
		int result=0;
		// プレースホルダにセットする値を管理するリスト
		ArrayList<FwkString> tempList = new ArrayList<FwkString>();
		// リストに値をセット
		tempList.add(new FwkString(contener.getDL_EXECID()));
		// The five values follow the column order of the INSERT: DK_DL_EXECID, DK_DI_ID, DK_KEYCD,
		// DK_KEYNAME, DK_KEY.
		tempList.add(new FwkString(contener.getDI_ID()));
		tempList.add(new FwkString(contener.getDK_KEYCD()));
		tempList.add(new FwkString(contener.getDK_KEYNAME()));
		tempList.add(new FwkString(contener.getDK_KEY()));
		try{
			// result holds whatever excuteUpdate returns, and insert passes it back unchanged.
			result = this.excuteUpdate("INSERT INTO ST_LOG_SEARCH_KEY@(DK_DL_EXECID,DK_DI_ID,DK_KEYCD,DK_KEYNAME,DK_KEY) VALUES(?,?,?,?,?)", tempList);
			lo.debug("ST_LOG_SEARCH_KEY.insert : " + "excuteUpdateの終了");
			// DBのコネクションクローズ
			this.closeDB();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("ST_LOG_SEARCH_KEY.insert : " + "ERR");
			lo.debug("ST_LOG_SEARCH_KEY.insert : " + "ERR");
			throw e;
		} finally {
			try {
				this.closeDB();
			} 	catch (SQLException e) {
				e.printStackTrace();
				System.out.println("ST_LOG_SEARCH_KEY.insert : " + "DBクローズERR");
				lo.debug("ST_LOG_SEARCH_KEY.insert : " + "DBクローズERR");
				throw e;
			}
		}
		System.out.println("ST_LOG_SEARCH_KEY.insert : " + "終了");
		lo.debug("ST_LOG_SEARCH_KEY.insert : " + "終了");
		return result;
	}

	// updateメソッド
	public int update() throws Exception {
		System.out.println("ST_LOG_SEARCH_KEY.update : " + "開始");
		lo.debug("ST_LOG_SEARCH_KEY.update : " + "開始");
		int result=0;
		// プレースホルダにセットする値を管理するリスト
		ArrayList<FwkString> tempList = new ArrayList<FwkString>();
		// リストに値をセット
		tempList.add(new FwkString(contener.getDK_KEYNAME()));
		// The two SET values come first and the three key values last, matching the SQL's
		// placeholder order; swapping the groups would bind key values to DK_KEYNAME and DK_KEY.
		tempList.add(new FwkString(contener.getDK_KEY()));
		tempList.add(new FwkString(contener.getDL_EXECID()));
		tempList.add(new FwkString(contener.getDI_ID()));
		tempList.add(new FwkString(contener.getDK_KEYCD()));
		try {
			// Only DK_KEYNAME and DK_KEY are changed; the three key columns only select which rows
			// are updated.
			result = this.excuteUpdate("UPDATE ST_LOG_SEARCH_KEY@ SET DK_KEYNAME=?,DK_KEY=? WHERE DK_DL_EXECID=? AND DK_DI_ID=? AND DK_KEYCD=?",tempList);
			System.out.println("ST_LOG_SEARCH_KEY.update : " + "excuteUpdate実行完了");
			lo.debug("ST_LOG_SEARCH_KEY.update : " + "excuteUpdate実行完了");
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("ST_LOG_SEARCH_KEY.update : " + "ERR");
			lo.debug("ST_LOG_SEARCH_KEY.update : " + "ERR");
			throw e;
		} finally {
			try {
				// This runs on both success and failure, so the closeDB call always takes place
				// after the update is attempted.
				this.closeDB();
				lo.debug("ST_LOG_SEARCH_KEY.update : "+"DBクローズ完了");
			}
			catch (SQLException e) {
				e.printStackTrace();
				System.out.println("ST_LOG_SEARCH_KEY.update : " + "コネクションクローズERR");
				lo.debug("ST_LOG_SEARCH_KEY.update : " + "コネクションクローズERR");
				throw e;
			}
		}
		System.out.println("ST_LOG_SEARCH_KEY.update : " + "終了");
		lo.debug("ST_LOG_SEARCH_KEY.update : " + "終了");
		// The value from excuteUpdate is returned unchanged, just as in insert.
		return result;
	}

}
