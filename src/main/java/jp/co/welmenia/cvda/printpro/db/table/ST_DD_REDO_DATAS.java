/*
 * Runs a row-count query, three kinds of insert and a delete against ST_DD_REDO_DATAS. Every
 * statement is keyed by the container's DL_EXECID and DI_ID, and the count query and inserts also
 * bind a caller-supplied ID. The container is given at construction and read again at each call,
 * so its values must be set before the method runs. Each method builds an ordered placeholder
 * list, hands it to the inherited excuteQuery or excuteUpdate, and logs each step to both stdout
 * and the log file. It then calls closeDB in a finally block, whether the statement succeeded or
 * threw.
 */
package jp.co.welmenia.cvda.printpro.db.table;

import java.sql.ResultSet;
import java.util.ArrayList;

import jp.co.welmenia.cvda.printpro.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpro.db.DatabaseManager;
import jp.co.welmenia.cvda.printpro.db.FwkBinaryStream;
import jp.co.welmenia.cvda.printpro.db.FwkString;
import jp.co.welmenia.cvda.printpro.db.container.C_ST_DD_REDO_DATAS;
import jp.co.welmenia.cvda.printpro.util.LogFileOutput;

/**
 * ST_DD_REDO_DATAS<br>
 * DBマネージャクラス.<br>
 * ST_DD_REDO_DATASテーブルを対象とした各種SQLを行い、<br>
 * 実行結果を返す。<br>
 */
public class ST_DD_REDO_DATAS extends DatabaseManager implements SQL_Constant {
	
	// コンテナ・クラス
	C_ST_DD_REDO_DATAS contener;
	
	// コンストラクタ
	public ST_DD_REDO_DATAS(ConnectionAdapter con, C_ST_DD_REDO_DATAS temp) throws Exception {
		// Stores the adapter's connection in the con field inherited from DatabaseManager.
		super.con = con.getConnection();
		// Only the reference is kept, so values set on the container after construction are what
		// each later call reads.
		this.contener = temp;
		//ログファイル出力のインスタンス生成
		try{
			// Every method logs through lo first, so the writer must exist before any call; a
			// failure is printed and rethrown, so no instance is returned without one.
			lo = new LogFileOutput("");
		} catch (Exception e){
			e.printStackTrace();
			throw e;
		}
	}

	// selectメソッド
	public int select(String fi_id) throws Exception {
		lo.debug("ST_DD_REDO_DATAS.select : 開始");
		ResultSet rs = null;
		// レコード件数
		int count = 0;
		// プレースホルダにセットする値を管理するリスト
		ArrayList<FwkString> tempList = new ArrayList<FwkString>();
		// リストに値をセット
		tempList.add(new FwkString(contener.getDL_EXECID()));
		// Placeholder order must match the WHERE clause: execution ID, DI ID, then fi_id for
		// DR_ID.
		tempList.add(new FwkString(contener.getDI_ID()));
		tempList.add(new FwkString(fi_id));

		try {
			// Only one column is fetched because only the number of rows is used.
			rs = this.excuteQuery("SELECT DR_DI_ID FROM ST_DD_REDO_DATAS@ WHERE DR_DL_EXECID=? AND DR_DI_ID=? AND DR_ID=?",tempList);
			System.out.println("ST_DD_REDO_DATAS.select : " + "excuteQuery実行完了");
			lo.debug("ST_DD_REDO_DATAS.select : " + "excuteQuery実行完了");
			// レコード件数を取得
			while(rs.next()) {
				// Counts matching rows by walking the whole result set; no match for the three
				// values returns 0.
				count++;
			}
			System.out.println("ST_DD_REDO_DATAS.select :"+"count = "+count);
			lo.debug("ST_DD_REDO_DATAS.select :"+"count = "+count);
			// DBのコネクションクローズ
			this.closeDB();
			// 結果セットのクローズ
			rs.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("ST_DD_REDO_DATAS.select : " + "ERR");
			lo.debug("ST_DD_REDO_DATAS.select : " + "ERR");
			// Rethrown after logging, so the caller gets the original exception and no count.
			throw e;
		} finally {
			try {
				// Runs on every exit path, including after the try block has already called
				// closeDB on success.
				this.closeDB();
				System.out.println("ST_DD_REDO_DATAS.select : " + "closeDBの実行完了");
				lo.debug("ST_DD_REDO_DATAS.select : " + "closeDBの実行完了");
			}
			catch (Exception e) {
				e.printStackTrace();
				System.out.println("ST_DD_REDO_DATAS.select : " + "コネクションクローズERR");
				lo.debug("ST_DD_REDO_DATAS.select : " + "コネクションクローズERR");
				// Throwing from finally replaces any exception already propagating from the catch
				// block above.
				throw e;
			}
		}
		System.out.println("ST_DD_REDO_DATAS.select : " + "終了");
		lo.debug("ST_DD_REDO_DATAS.select : " + "終了");
		return count;
	}

	// Insert文
	public int input(String fi_id, String fi_name ) throws Exception {
		System.out.println("ST_DD_REDO_DATAS.input : " + "開始");
		lo.debug("ST_DD_REDO_DATAS.input : " + "開始");
		// 更新件数
		int result = 0;
		// プレースホルダにセットする値を管理するリスト
		ArrayList<FwkString> tempList = new ArrayList<FwkString>();
		// リストに値をセット
		tempList.add(new FwkString(contener.getDL_EXECID()));
		// Five values in the INSERT column order: execution ID, DI ID, fi_id as DR_ID, fi_name as
		// DR_NAME, then the container's param as DR_CLOB_VALUE.
		tempList.add(new FwkString(contener.getDI_ID()));
		tempList.add(new FwkString(fi_id));
		tempList.add(new FwkString(fi_name));
		tempList.add(new FwkString(contener.getParam()));
		try {
			// result holds the count excuteUpdate reports for this one-row insert and is returned
			// unchanged.
			result = this.excuteUpdate("INSERT INTO ST_DD_REDO_DATAS@(DR_DL_EXECID,DR_DI_ID,DR_ID,DR_NAME,DR_CLOB_VALUE ) VALUES(?,?,?,?,?)", tempList);
			System.out.println("ST_DD_REDO_DATAS.input : " + "excuteUpdateの実行完了");
			lo.debug("ST_DD_REDO_DATAS.input : " + "excuteUpdateの実行完了");
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("ST_DD_REDO_DATAS.input : " + "ERR");
			lo.debug("ST_DD_REDO_DATAS.input : " + "ERR");
			// The insert error is rethrown after logging, and closeDB still runs in the finally
			// block below.
			throw e;
		} finally {
			try {
				// Closing happens whether the insert succeeded or failed; a close failure is
				// thrown in place of the insert's result.
				this.closeDB();
				System.out.println("ST_DD_REDO_DATAS.input : " + "closeDBの実行完了");
				lo.debug("ST_DD_REDO_DATAS.input : " + "closeDBの実行完了");
			}
			catch (Exception e) {
				e.printStackTrace();
				System.out.println("ST_DD_REDO_DATAS.input : " + "コネクションクローズERR");
				lo.debug("ST_DD_REDO_DATAS.input : " + "コネクションクローズERR");
				throw e;
			}
		}
		System.out.println("ST_DD_REDO_DATAS.input : " + "終了");
		lo.debug("ST_DD_REDO_DATAS.input : " + "終了");
		return result;
	}

	// Insert文
	public int input2(String fi_id, String fi_name ) throws Exception {
		System.out.println("ST_DD_REDO_DATAS.input2 : " + "開始");
		lo.debug("ST_DD_REDO_DATAS.input2 : " + "開始");
		// 更新件数
		int result = 0;
		// プレースホルダにセットする値を管理するリスト
		ArrayList<FwkString> tempList = new ArrayList<FwkString>();
		// リストに値をセット
		tempList.add(new FwkString(contener.getDL_EXECID()));
		tempList.add(new FwkString(contener.getDI_ID()));
		tempList.add(new FwkString(fi_id));
		tempList.add(new FwkString(fi_name));
		// Same insert as input except that the CLOB column is filled from the container's text
		// data instead of its param value.
		tempList.add(new FwkString(contener.getText_data()));
		try {
			result = this.excuteUpdate("INSERT INTO ST_DD_REDO_DATAS@(DR_DL_EXECID,DR_DI_ID,DR_ID,DR_NAME,DR_CLOB_VALUE ) VALUES(?,?,?,?,?)", tempList);
			System.out.println("ST_DD_REDO_DATAS.input2 : " + "excuteUpdateの実行完了");
			lo.debug("ST_DD_REDO_DATAS.input2 : " + "excuteUpdateの実行完了");
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("ST_DD_REDO_DATAS.input2 : " + "ERR");
			lo.debug("ST_DD_REDO_DATAS.input2 : " + "ERR");
			throw e;
		} finally {
			try {
				this.closeDB();
				System.out.println("ST_DD_REDO_DATAS.input2 : " + "closeDBの実行完了");
				lo.debug("ST_DD_REDO_DATAS.input2 : " + "closeDBの実行完了");
			}
			catch (Exception e) {
				e.printStackTrace();
				System.out.println("ST_DD_REDO_DATAS.input2 : " + "コネクションクローズERR");
				lo.debug("ST_DD_REDO_DATAS.input2 : " + "コネクションクローズERR");
				throw e;
			}
		}
		System.out.println("ST_DD_REDO_DATAS.input2 : " + "終了");
		lo.debug("ST_DD_REDO_DATAS.input2 : " + "終了");
		return result;
	}

	// Insert文
	public int input3(String fi_id, String fi_name ) throws Exception {
		System.out.println("ST_DD_REDO_DATAS.input3 : " + "開始");
		lo.debug("ST_DD_REDO_DATAS.input3 : " + "開始");
		// 更新件数
		int result = 0;
		// プレースホルダにセットする値を管理するリスト
		ArrayList tempList = new ArrayList();
		// リストに値をセット
		tempList.add(new FwkString(contener.getDL_EXECID()));
		tempList.add(new FwkString(contener.getDI_ID()));
		tempList.add(new FwkString(fi_id));
		tempList.add(new FwkString(fi_name));
		// The fifth placeholder is a binary stream built from the container's BLOB value and
		// length; the list is declared without a type argument and holds both FwkString and
		// FwkBinaryStream entries.
		tempList.add(new FwkBinaryStream(contener.getDR_BLOB_VALUE(),contener.getBLOB_LENGTH()));
		try {
			// Writes DR_BLOB_VALUE instead of DR_CLOB_VALUE; the other four columns are bound
			// exactly as in input.
			result = this.excuteUpdate("INSERT INTO ST_DD_REDO_DATAS@(DR_DL_EXECID,DR_DI_ID,DR_ID,DR_NAME,DR_BLOB_VALUE ) VALUES(?,?,?,?,?)", tempList);
			System.out.println("ST_DD_REDO_DATAS.input3 : " + "excuteUpdateの実行完了");
			lo.debug("ST_DD_REDO_DATAS.input3 : " + "excuteUpdateの実行完了");
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("ST_DD_REDO_DATAS.input3 : " + "ERR");
			lo.debug("ST_DD_REDO_DATAS.input3 : " + "ERR");
			throw e;
		} finally {
			try {
				this.closeDB();
				System.out.println("ST_DD_REDO_DATAS.input3 : " + "closeDBの実行完了");
				lo.debug("ST_DD_REDO_DATAS.input3 : " + "closeDBの実行完了");
			}
			catch (Exception e) {
				e.printStackTrace();
				System.out.println("ST_DD_REDO_DATAS.input3 : " + "コネクションクローズERR");
				lo.debug("ST_DD_REDO_DATAS.input3 : " + "コネクションクローズERR");
				throw e;
			}
		}
		System.out.println("ST_DD_REDO_DATAS.input3 : " + "終了");
		lo.debug("ST_DD_REDO_DATAS.input3 : " + "終了");
		return result;
	}

	// Delete文
	public int delete( ) throws Exception {
		System.out.println("ST_DD_REDO_DATAS.delete : " + "開始");
		lo.debug("ST_DD_REDO_DATAS.delete : " + "開始");
		// 更新件数
		int result = 0;
		// プレースホルダにセットする値を管理するリスト
		ArrayList<FwkString> tempList = new ArrayList<FwkString>();
		// Only the execution ID and DI ID are bound, so every row for that pair is removed
		// whatever its DR_ID.
		tempList.add(new FwkString(contener.getDL_EXECID()));
		tempList.add(new FwkString(contener.getDI_ID()));
		try {
			// result is the row count excuteUpdate reports for the delete; 0 means no row matched
			// the pair.
			result = this.excuteUpdate("DELETE FROM ST_DD_REDO_DATAS@ WHERE DR_DL_EXECID=? AND DR_DI_ID=?", tempList);
			System.out.println("ST_DD_REDO_DATAS.delete : " + "excuteUpdateの実行完了");
			lo.debug("ST_DD_REDO_DATAS.delete : " + "excuteUpdateの実行完了");
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("ST_DD_REDO_DATAS.delete : " + "ERR");
			lo.debug("ST_DD_REDO_DATAS.delete : " + "ERR");
			throw e;
		} finally {
			try {
				this.closeDB();
				System.out.println("ST_DD_REDO_DATAS.delete : " + "closeDBの実行完了");
				lo.debug("ST_DD_REDO_DATAS.delete : " + "closeDBの実行完了");
			}
			catch (Exception e) {
				e.printStackTrace();
				System.out.println("ST_DD_REDO_DATAS.delete : " + "コネクションクローズERR");
				lo.debug("ST_DD_REDO_DATAS.delete : " + "コネクションクローズERR");
				// As in the other methods, a close failure is thrown in place of the delete count.
				throw e;
			}
		}
		System.out.println("ST_DD_REDO_DATAS.delete : " + "終了");
		lo.debug("ST_DD_REDO_DATAS.delete : " + "終了");
		return result;
	}
}
