/*
 * Reads the DH_REFNUM column with a query that takes no parameters and returns it as a string. The
 * connection comes from the adapter given to the constructor, and every call ends by closing the
 * result set and calling closeDB, whether the query succeeds or fails.
 */
package jp.co.welmenia.cvda.printpropdf.db.table;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import jp.co.welmenia.cvda.printpropdf.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpropdf.db.DatabaseManager;
import jp.co.welmenia.cvda.printpropdf.util.LogFileOutput;

/**
 * リファレンス番号（ST_LOG_HISTORY）テーブルアクセスクラス<br>
 * 現在有効なログテーブルの番号を取得する
 */
public class DH_REFNUM extends DatabaseManager implements SQL_Constant {

	/**
	 * コンストラクタ
	 * @param ca コネクションアダプタ
	 * @throws Exception
	 */
	public DH_REFNUM(ConnectionAdapter ca) throws Exception{
		if(ca!=null){
			con=ca.getConnection();
		}

		lo=new LogFileOutput("");
	}

	/**
	 * リファレンス番号を取得します。
	 * @return リファレンス番号（複数件の場合は最終行の値）
	 * @throws Exception
	 */
	public String select() throws Exception{
		lo.write("debug","DH_REFNUM.select : 開始",null);

		String refnum=null;
		ResultSet rs=null;

		// PreparedStatementにセットするパラメータ（なし）
		ArrayList params=new ArrayList();

		try{
			rs=excuteQuery1(DH_REFNUM_S,params);
			lo.write("debug","DH_REFNUM.select : excuteQuery実行完了",null);

			// Each row overwrites refnum, so the last row read wins: rows "1" then "2" give "2".
			// With no rows the method returns null.
			while(rs.next()){
				refnum=rs.getString("DH_REFNUM");
			}
		}catch(Exception e){
			lo.write("info","DH_REFNUM.select : ERR",null);
			throw e;
		}finally{
			// Runs on success and on failure alike. A close error rethrown here replaces any
			// exception already thrown from the try block.
			try{
				if(rs!=null){
					rs.close();
				}
				closeDB();
			}catch(SQLException e){
				lo.write("info","DH_REFNUM.select : コネクションクローズERR",null);
				throw e;
			}
		}

		lo.write("data","DH_REFNUM.select : DH_REFNUM = "+refnum,null);
		lo.write("debug","DH_REFNUM.select : 終了",null);
		return refnum;
	}
}
