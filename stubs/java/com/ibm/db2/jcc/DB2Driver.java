/* スタンドイン: IBM DB2 JDBCドライバ（com.ibm.db2.jcc.DB2Driver）。DB2サーバーはここにないので、
 * jdbc:db2://host:port/DB の接続を同じホスト・ポート・DB・ユーザー・パスワードのまま
 * Apache Derby のネットワーククライアント（jdbc:derby://host:port/DB）に渡す。SQLは変換しない。 */
package com.ibm.db2.jcc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import org.apache.derby.client.ClientAutoloadedDriver;

public class DB2Driver implements Driver {

	private static final String PREFIX = "jdbc:db2://";

	private final Driver derby = new ClientAutoloadedDriver();

	static {
		try {
			DriverManager.registerDriver(new DB2Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		// Forwards to a Derby network server, unlike IBM's driver, which talks to DB2.
		return acceptsURL(url) ? derby.connect("jdbc:derby://" + url.substring(PREFIX.length()), info) : null;
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 4;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
