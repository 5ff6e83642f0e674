/*
 * Wraps one JDBC Connection for DB2. The URL constructors load the DB2 driver, open the connection
 * through DriverManager and set READ COMMITTED isolation. The wrapping constructor applies the
 * same isolation to a connection the caller supplies. The remaining methods forward to that
 * connection, so they need it to be non-null.
 */
package jp.co.welmenia.cvda.printpropdf.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/** データベースとのコネクションクラス */
public class ConnectionAdapter {

	/** コネクション */
	Connection con;
	
	/**
	 * ドライバーの接続を行います。
	 * @param url データベースURL
	 * @param user ユーザ
	 * @param password パスワード
	 * @param autoCommit ture:自動コミット
	 * @throws ClassNotFoundException,SQLException データベース接続しないとき
	 */
	public ConnectionAdapter(String url,String user,String password,boolean autoCommit) throws ClassNotFoundException,SQLException{
		// con is still null in a new object, so the open, isolation and auto-commit steps always
		// run, with isolation set before auto-commit.
		if (con == null) {
			createConnestino(url,user,password);
			setIsolationLevel();
			setAutoCommit(autoCommit);
		}
	}

	/**
	 * ドライバーの接続を行います。
	 * @param url データベースURL
	 * @param user ユーザ
	 * @param password パスワード

	 * @throws ClassNotFoundException,SQLException データベース接続しないとき
	 */
	public ConnectionAdapter(String url,String user,String password) throws SQLException,ClassNotFoundException{
		if (con == null) {
			createConnestino(url,user,password);
			setIsolationLevel();
		}
	}
	
	public ConnectionAdapter(Connection con) throws SQLException {
		this.con = con;
		// setIsolationLevel skips a null connection, but the forwarding methods do not check for
		// null.
		setIsolationLevel();
	}
	
	/**
	 * ドライバーの接続を行います。
	 * @param url データベースURL
	 * @param user ユーザ
	 * @param password パスワード
	 * @throws ClassNotFoundException,SQLException データベース接続しないとき
	 */
	public void createConnestino(String url,String user,String password) throws SQLException,ClassNotFoundException{
        if (con == null) {
            // Loading the class by name registers the DB2 JDBC driver with DriverManager before
            // the connection is requested.
            Class.forName("com.ibm.db2.jcc.DB2Driver");   // Driverクラスロード
            con = DriverManager.getConnection(url, user, password);
        }
        
		if(con==null){
			System.out.println("ConnectionERR");
			throw new SQLException();
		} 
        
	}
	
	/** データベース接続を閉じます */
	public void close() throws SQLException{
		if(con!=null){
			con.close();
		}
	}
	
	/**
	 * データベースコネクションを返します。
	 * @return コネクション
	 */
	public Connection getConnection(){
		return con;
	}
	
	/**
	 * データベースコネクションを設定します。
	 * @param con コネクション
	 */
	public void setConnection(Connection con){
		this.con=con;
	}
	
	public void setAutoCommit(boolean autoCommit) throws SQLException {
		// Under JDBC rules, turning auto-commit on while a transaction is open commits its pending
		// work; rolling back first discards that work instead.
		if(!con.getAutoCommit() && autoCommit){
			con.rollback();
		}
		con.setAutoCommit(autoCommit);
	}

	public boolean getAutoCommit() throws SQLException{
		return con.getAutoCommit();
	}
	
	public void rollback() throws SQLException{
		con.rollback();
	}
	
	public void commit() throws SQLException{
		con.commit();
	}
	
	public boolean isClosed() throws SQLException{
		return	con.isClosed();
	}
		
	public void setTranSetting(int lv)throws SQLException{
		con.setTransactionIsolation(lv);
	}
	
	public void setIsolationLevel()throws SQLException{
		System.out.println("ConnectionAdapter.setIsolationLevel :開始");

			if(con!=null){
				// The level is changed only when it differs, so a connection already at READ
				// COMMITTED is left untouched.
				if(con.getTransactionIsolation()!=con.TRANSACTION_READ_COMMITTED){
					System.out.println("ConnectionAdapter.setIsolationLevel :レベルセット開始");

					con.setTransactionIsolation(con.TRANSACTION_READ_COMMITTED );	
					
					System.out.println("ConnectionAdapter.setIsolationLevel :レベルセット終了");
				}
			}
		System.out.println("ConnectionAdapter.setIsolationLevel :終了");
	}
}
