package jp.co.welmenia.cvda.printpro.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * DBへの接続・SQL実行を行う基底クラス。<br>
 * 接続情報（ドライバー名・URL・ユーザーID・パスワード）はサブクラスで設定する。
 */
public class PrinterDB {

	/** JDBCドライバー名 */
	protected String driver = null;
	/** 接続URL */
	protected String url = null;
	/** ユーザーID */
	protected String user = null;
	/** パスワード */
	protected String pass = null;

	/** コネクション */
	private Connection con = null;
	/** ステートメント */
	private Statement stmt = null;
	/** 検索結果 */
	private ResultSet rs = null;

	/**
	 * DB接続<br>
	 * ドライバーを読み込み、DBに接続する
	 *
	 * @throws ClassNotFoundException
	 * @throws SQLException
	 */
	public void open() throws ClassNotFoundException, SQLException {
		//ドライバー読込
		Class.forName(driver);
		//コネクション接続
		con = DriverManager.getConnection(url, user, pass);
	}

	/**
	 * SQL実行<br>
	 * 検索結果は呼び出しごとに新しく作成し、getResultSet()で取得する
	 *
	 * @param sql SQL文
	 * @throws SQLException
	 */
	public void query(String sql) throws SQLException {
		//前回の検索結果・ステートメントをクローズ
		closeResult();
		//SQL実行
		stmt = con.createStatement();
		rs = stmt.executeQuery(sql);
	}

	/**
	 * 検索結果取得
	 *
	 * @return ResultSet 検索結果
	 */
	public ResultSet getResultSet() {
		return rs;
	}

	/**
	 * DB切断
	 *
	 * @throws SQLException
	 */
	public void close() throws SQLException {
		closeResult();
		//コネクションをクローズ
		if (con != null) {
			con.close();
			con = null;
		}
	}

	/**
	 * 検索結果・ステートメントをクローズ
	 *
	 * @throws SQLException
	 */
	private void closeResult() throws SQLException {
		if (rs != null) {
			rs.close();
			rs = null;
		}
		if (stmt != null) {
			stmt.close();
			stmt = null;
		}
	}
}
