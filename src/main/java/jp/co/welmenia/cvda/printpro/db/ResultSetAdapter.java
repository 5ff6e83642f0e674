/*
 * Wraps a PreparedStatement given to the constructor: executeQuery runs it and keeps the ResultSet
 * that getResultSet returns, which is null until a run succeeds. Each step writes start and end
 * messages to standard output and to a LogFileOutput debug log.
 */
package jp.co.welmenia.cvda.printpro.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.welmenia.cvda.printpro.util.LogFileOutput;

public class ResultSetAdapter {

	/** PreparedStatement インタフェース変数 */
	PreparedStatement pstmt = null;

	/** ResultSet インタフェース変数 */
	ResultSet rs = null;

	LogFileOutput lo;

	public ResultSetAdapter(PreparedStatement pstmt) throws Exception {
		// If the logger cannot be created, the stack trace is printed and the exception rethrown,
		// so no adapter exists without lo.
		try {
			// ログ出力準備
			this.lo = new LogFileOutput(null);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		System.out.println("ResultSetAdapter.ResultSetAdapter : コンストラクタ開始");
		this.lo.debug("ResultSetAdapter.ResultSetAdapter : コンストラクタ開始");

		this.pstmt = pstmt;

		System.out.println("ResultSetAdapter.ResultSetAdapter : コンストラクタ終了");
		this.lo.debug("ResultSetAdapter.ResultSetAdapter : コンストラクタ終了");
	}

	/**
	 * 問い合わせを実行し、ResultSet オブジェクトを生成します。
	 *
	 * @exception SQLException
	 */
	public void executeQuery() throws java.io.IOException, Exception{
		System.out.println("ResultSetAdapter.executeQuery : 開始");
		this.lo.debug("ResultSetAdapter.executeQuery : 開始");

		try {
			// On SQLException rs is not reassigned and keeps any earlier result, while the
			// exception is printed, logged as ERR and rethrown.
			rs = pstmt.executeQuery();
		}
		catch (SQLException sqle) {
			sqle.printStackTrace();
			System.out.println("ResultSetAdapter.executeQuery : ERR");
			this.lo.debug("ResultSetAdapter.executeQuery : ERR");
			throw sqle;
		}
		System.out.println("ResultSetAdapter.executeQuery : 終了");
		this.lo.debug("ResultSetAdapter.executeQuery : 終了");
	}

	/**
	 * ResultSet オブジェクトを返します。
	 *
	 * @exception SQLException
	 */
	public ResultSet getResultSet() throws SQLException{
		return rs;
	}
}
