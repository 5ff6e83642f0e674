package jp.co.welmenia.cvda.printpro.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * コネクションを作成するクラス
 * DB２コネクション作成
 * 他のDABからも接続が可能な様に作成
 */
public class ConnectionAdapter {
	/**コネクション*/
	Connection con;
	/**
	 * コネクション作成<br>
	 * Driver名はcom.ibm.db2.jcc.DB2Driverで定義されている
	 * @param url：URL
	 * @param user:ユーザーID
	 * @param password:パスワード
	 * @param auto:オートコミット:true=オート false=マニュアル
	 * @throws ClassNotFoundException
	 * @throws SQLException
	 */
	public ConnectionAdapter(String url, String user, String password, boolean auto) throws ClassNotFoundException, SQLException{
		if(con == null){
			//コネクション接続
			createConnestino(url, user, password);
			//トランザクション管理コミットレベル設定
			setIsolationLevel();
			//オートコミット設定
			setAutoCommit(auto);
		}
	}

	/**
	 * コネクション接続
	 *
	 * @param url
	 * @param user
	 * @param password
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 */
	public ConnectionAdapter(String url, String user, String password) throws SQLException, ClassNotFoundException{
		if(con == null){
			createConnestino(url, user, password);
			setIsolationLevel();
		}
	}

	/**
	 * コネクション接続<br>
	 * 他のDBからコネクションを取得<br>
	 * コネクションを終了する時Closeして下さい。<br>
	 * Closeしないと、コネクションは解放されませんので注意下さい。
	 *
	 * @param con
	 * @throws SQLException
	 */
	public ConnectionAdapter(Connection con) throws SQLException{
		this.con = con;
		setIsolationLevel();
	}

	/**
	 * ＤＢコネクションを接続
	 *
	 * @param url String
	 * @param user String
	 * @param password String
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 */
	public void createConnestino(String url, String user, String password) throws SQLException, ClassNotFoundException{
		if(con == null){
			//DB2 ドライバー読込
			Class.forName("com.ibm.db2.jcc.DB2Driver");
			//コネクション接続
			con = DriverManager.getConnection(url, user, password);
		}
		if (con == null) {
			System.out.println("ConnectionERR");
			throw new SQLException();
		}
	}

	/**
	 * クローズ
	 *
	 * @throws SQLException
	 */
	public void close() throws SQLException {
		if (con != null) {
			con.close();

		}
	}
	/**
	 * コネクション取得
	 *
	 * @return Connection コネクション
	 */
	public Connection getConnection() {
		return con;
	}
	/**
	 * コネクションセット
	 *
	 * @param con Connection
	 */
	public void setConnection(Connection con) {
		this.con = con;
	}

	/**
	 * オートコミット変更
	 *
	 * @param auto boolean
	 * @throws SQLException
	 */
	public void setAutoCommit(boolean auto) throws SQLException{
		//マニュアルコミットからオートコミットにする時は、既にロールバック
		if (con.getAutoCommit() == false && auto == true) {
			con.rollback();
		}
		//コミット設定
		con.setAutoCommit(auto);
	}

	/**
	 * オートコミット取得
	 * @return
	 * @throws SQLException
	 */
	public boolean getAutoCommit() throws SQLException{
		return con.getAutoCommit() ;
	}


	/**
	 * ロールバック
	 *
	 * @throws SQLException
	 */
	public void rollback() throws SQLException {
		con.rollback();
	}

	/**
	 * コミット
	 *
	 * @throws SQLException
	 */
	public void commit() throws SQLException {
		con.commit();
	}

	/**
	 * コネクションCloseチェック
	 */
	public boolean isClosed() throws SQLException{
		return con.isClosed();
	}

	/**
	 * コミットレベル設定
	 * TRANSACTION_NONE 0<br>
	 * TRANSACTION_READ_UNCOMMITTED 1<br>
	 * TRANSACTION_READ_COMMITTED 2<br>
	 * TRANSACTION_REPEATABLE_READ 4<br>
	 * TRANSACTION_SERIALIZABLE 8<br>
	 * が既定でセットされている。
	 * @throws SQLException
	 */
	public void setTranSetting(int level) throws SQLException{
		//ロック設定
		con.setTransactionIsolation(level);
	}

	/**
	 * コミットレベル設定
	 * @throws SQLException
	 */
	public void setIsolationLevel() throws SQLException{
		System.out.println("ConnectionAdapter.setIsolationLevel :開始");
		//コネクションが取得されている & コミットレベルがTRANSACTION_READ_COMMITTED以外のとき
		if (con != null && con.getTransactionIsolation() != Connection.TRANSACTION_READ_COMMITTED) {
			System.out.println("ConnectionAdapter.setIsolationLevel :レベルセット開始");
			//コミットレベルをTRANSACTION_READ_COMMITTEDに設定
			con.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
			System.out.println("ConnectionAdapter.setIsolationLevel :レベルセット終了");
		}
		System.out.println("ConnectionAdapter.setIsolationLevel :終了");
	}
}
