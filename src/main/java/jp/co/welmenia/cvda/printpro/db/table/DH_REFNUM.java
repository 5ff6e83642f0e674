/*
 * Reads one reference number: the constructor takes the connection from the adapter and opens a
 * logger, then select runs the DH_REFNUM_S query with an empty parameter list and returns its
 * DH_REFNUM column.
 */
package jp.co.welmenia.cvda.printpro.db.table;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import jp.co.welmenia.cvda.printpro.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpro.db.DatabaseManager;
import jp.co.welmenia.cvda.printpro.util.LogFileOutput;

public class DH_REFNUM extends DatabaseManager implements SQL_Constant
{

	/**
	 * リファレンス番号：コンストラクタ
	 * @param ca
	 * @throws Exception
	 */

	public DH_REFNUM(ConnectionAdapter ca) throws Exception
	{
		// With a null adapter, con keeps whatever value it inherits, and select runs on that.
		if (ca != null)
			con = ca.getConnection();

		try {
			lo = new LogFileOutput("");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * DB取得処理：Selectメソッド
	 * @return リファレンス番号
	 * @throws Exception
	 */
	public String select() throws Exception
	{
		lo.debug("DH_REFNUM.select : 開始");
		String tmp = null;
		ResultSet rs = null;
		String sql = DH_REFNUM_S;

		// PreparedStatementにセットするインスタンスを入れたListを生成
		ArrayList params = new ArrayList();


		try {
			rs = excuteQuery1(sql, params);
			lo.debug("DH_REFNUM.select : excuteQuery実行完了");
			// Each row overwrites tmp, so the last row's value is returned; when the query yields
			// no rows the result stays null.
			while(rs.next())
			{
				tmp = rs.getString("DH_REFNUM");
			}
			closeDB();
			rs.close();

		} catch (Exception e) {
			e.printStackTrace();
			lo.debug("DH_REFNUM.select : ERR");
			throw e;
		} finally {
			try {
				closeDB();
				if (rs != null) rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
				lo.debug("DH_REFNUM.select : コネクションクローズERR");
				throw e;
			}
		}
		System.out.println("DH_REFNUM.select : 終了");
		lo.debug("DH_REFNUM.select : 終了");
		return tmp;
	}
}
