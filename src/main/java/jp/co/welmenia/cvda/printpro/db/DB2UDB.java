/*
 * Sets the DB2 JDBC driver and reads the connection URL, user and password for PrinterDB from the
 * CVDB.properties resource.
 */
package jp.co.welmenia.cvda.printpro.db;

import jp.co.welmenia.cvda.printpro.util.GetProperty;

/**
 * DB2に対してのコネクション情報を持つクラス。<br>
 * 接続情報はPropertyファイルから取得する。
 */
public class DB2UDB extends PrinterDB{

	GetProperty prop = new GetProperty("/CVDB.properties");

	public DB2UDB() throws Exception{
		this("cvdb","dbadmin","PASSWORD_PLACEHOLDER");
	}

	/**
	 * The arguments go unused; prop, initialised before this body runs, supplies every value.
	 */
	public DB2UDB(String databaseName, String userName, String password) throws Exception {
		// PropertyファイルからCVDBへの接続情報を取ってくるタイプ
		driver ="com.ibm.db2.jcc.DB2Driver";
		url = prop.getPropertyData("url");


		user = prop.getPropertyData("id");
		pass = prop.getPropertyData("pass");
	}

}
