/*
 * Runs SQL against the connection in con and wraps each failure for a retry decision. excuteQuery
 * and excuteUpdate first pass the SQL through createSQL, which replaces each '@' with '_' plus the
 * value read from DH_REFNUM; excuteQuery1 runs the text as given. Every execute call first calls
 * closeDB on the statement adapter left by the previous call, then builds a new
 * PrepareStatementAdapter, so one instance handles one statement at a time. The log object is
 * created on first use by whichever method runs first.
 */
package jp.co.welmenia.cvda.printpro.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import jp.co.welmenia.cvda.printpro.common.RepetitionException;
import jp.co.welmenia.cvda.printpro.db.table.DH_REFNUM;
import jp.co.welmenia.cvda.printpro.util.LogFileOutput;

/**
 * DBREとのアダプタクラス
 *
 */
public class DatabaseManager{
    /**ロケーション*/
    protected String url  = "jdbc:db2://192.168.117.249:50000/CVDB";
    /**
     * Credentials paired with url; the shown methods use only con, which callers supply through
     * setCon or the public field.
     */
    protected String id   = "dbadmin";
    protected String pass = "PASSWORD_PLACEHOLDER";
    /**コネクション*/
    public Connection con;
    /**プリペアードステートメントアダプター*/
    PrepareStatementAdapter pstmt_ = null;
    /**リザルトセットアダプター*/
    ResultSetAdapter rs_ = null;
    /**ログ情報*/
    public LogFileOutput lo;

    /**
     * 検索処理
     */
    public ResultSet excuteQuery(String sql, ArrayList sel ) throws Exception {
    	if(lo == null){
    		lo = new LogFileOutput("");
    	}
    	lo.debug("DatabaseManager.excuteQuery : 開始");
    	lo.debug("DatabaseManager.excuteQuery : 実行SQL =" + sql );
    	//SQL作成
    	String path = createSQL(sql);

		try {
			// Calls close on the adapter from the previous call before pstmt_ is overwritten.
			closeDB();
			//準備ステートメントのインスタンス生成
			pstmt_ = new PrepareStatementAdapter(con, path, sel);
			lo.debug("DatabaseManager.excuteQuery : PrepareStatementAdapter作成完了");
			//リザルトセットのインスタンス生成
			rs_ = new ResultSetAdapter(pstmt_.getStatement());
			lo.debug("DatabaseManager.excuteQuery :ResultSetAdapterの作成完了");
			//問い合わせ実行
			rs_.executeQuery();
		} catch (Exception e) {
			e.printStackTrace();
			lo.debug("DatabaseManager.excuteQuery : ERR");
			lo.exception_logout(e);
			// Any failure, including one while building the adapters, becomes a
			// RepetitionException holding the rewritten SQL, the parameters, the cause and logout
			// flag 0.
			throw new RepetitionException("DBエラー", path, sel, e, 0);

		}
    	lo.debug("DatabaseManager.excuteQuery : 終了");
		return rs_.getResultSet();
    }

    public ResultSet excuteQuery1(String sql, ArrayList sel ) throws Exception {
    	if(lo == null){
    		lo = new LogFileOutput("");
    	}
    	lo.debug("DatabaseManager.excuteQuery : 開始");
    	lo.debug("DatabaseManager.excuteQuery : 実行SQL =" + sql );
    	// Unlike excuteQuery, the SQL skips createSQL, so any '@' reaches the database unchanged.
    	String path = sql;

		try {
			closeDB();
			//準備ステートメントのインスタンス生成
			pstmt_ = new PrepareStatementAdapter(con, path, sel);
			lo.debug("DatabaseManager.excuteQuery : PrepareStatementAdapter作成完了");
			//リザルトセットのインスタンス生成
			rs_ = new ResultSetAdapter(pstmt_.getStatement());
			lo.debug("DatabaseManager.excuteQuery :ResultSetAdapterの作成完了");
			//問い合わせ実行
			rs_.executeQuery();
		} catch (Exception e) {
			lo.exception_logout(e);
			e.printStackTrace();
			lo.debug("DatabaseManager.excuteQuery : ERR");
			throw new RepetitionException("DBエラー", path, sel, e, 0);

		}
    	lo.debug("DatabaseManager.excuteQuery : 終了");
		return rs_.getResultSet();
    }


    /**
     * 更新処理
     */
    public int excuteUpdate(String sql, ArrayList sel ) throws Exception {
    	if(lo == null){
    		lo = new LogFileOutput("");
    	}
    	lo.debug("DatabaseManager.excuteUpdate : 開始");
    	lo.debug("DatabaseManager.excuteUpdate : 実行SQL =" + sql );
    	int result = 0;
    	//SQL作成
    	String path = createSQL(sql);


		try {
			closeDB();
			//準備ステートメントのインスタンス生成
			pstmt_ = new PrepareStatementAdapter(con, path, sel);
			lo.debug("DatabaseManager.excuteQuery : PrepareStatementAdapter作成完了");
			//更新処理を行う
			result = pstmt_.getStatement().executeUpdate();
		} catch (Exception e) {
			lo.exception_logout(e);
			e.printStackTrace();
			lo.debug("DatabaseManager.excuteUpdate : ERR");
			// Updates pass flag 1 where queries pass 0; callers read it through getLogout_flg or
			// isLogout_flg.
			throw new RepetitionException("DBエラー", path, sel, e, 1);

		}
    	lo.debug("DatabaseManager.excuteUpdate : 終了");
    	return result;
    }

    public void closeDB() throws Exception{
    	if(lo == null){
    		lo = new LogFileOutput("");
    	}
    	lo.debug("DatabaseManager.closeDB : 開始");
    	if (pstmt_ != null){
    		pstmt_.close();
    	}
    	lo.debug("DatabaseManager.closeDB : 終了");
    }

	/**
	 *
	 * SQLを作成
	 * SQL中の@の位置に"_"とDH_REFNUMの取得値を埋め込む
	 *
	 */
    public String createSQL(String sql) throws Exception{
    	if(lo == null){
    		lo = new LogFileOutput("");
    	}
    	lo.debug("DatabaseManager.createSQL : 開始");
    	lo.debug("DatabaseManager.createSQL : 初期値sql = " + sql);
    	String c_sql = null;
    	String d_num = "_";
    	//埋め込み位置を示す区切り文字のセット
    	String ctrl = "@";
    	// The limit of -1 keeps trailing empty pieces, so a trailing '@' is still replaced: "FROM
    	// T@" splits into "FROM T" and "" and becomes "FROM T_5" when DH_REFNUM gives 5.
    	String[] p_list = sql.split(ctrl, -1);

    	// Wrapping con also sets its isolation to READ_COMMITTED if it was at another level, a
    	// side effect on the shared connection; a null con skips that step.
    	ConnectionAdapter con_adapt = new ConnectionAdapter(con);
		DH_REFNUM dh_ref = new DH_REFNUM(con_adapt);


		lo.debug("DatabaseManager.createSQL : DH_REFNUMのインスタンス作成完了");
		// If the lookup throws, d_num stays "_" and each '@' becomes a bare underscore.
		try {
			//dh_refの実行
			d_num = d_num + dh_ref.select();
		} catch (Exception e) {
			lo.debug("DatabaseManager.createSQL : DH_REFNUMのERR");
		}
		lo.debug("DatabaseManager.createSQL : DH_REFNUMの実行");
		c_sql = p_list[0];
		// With no '@' the split has one piece and the SQL is returned as given.
		if(p_list.length > 1){
			//区切りごとに番号を付加して連結
			for (int i = 1; i < p_list.length; i++) {
				lo.debug("DatabaseManager.createSQL : c_sql = " + c_sql);
				c_sql = c_sql + d_num + p_list[i];
			}

		}
		lo.debug("DatabaseManager.createSQL : SQL = "+ c_sql);

    	lo.debug("DatabaseManager.createSQL : 終了");
    	return c_sql;
    }

    /**
     * @return Returns the con.
     */
    public Connection getCon() {
        return con;
    }
    /**
     * @param con The con to set.
     */
    public void setCon(Connection con) {
        this.con = con;
    }

}
