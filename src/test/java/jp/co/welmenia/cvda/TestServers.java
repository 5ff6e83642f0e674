/*
 * Starts the servers that the tests share, once per JVM, and points the configuration at their
 * ports. start uses pp as its "already started" flag. It brings up the database first, then writes
 * CVDB.properties, and then starts the print server, whose port is written into ST_DD_SERVERS
 * through sql. That step goes through connect, so it needs the database to be running already.
 * settings, connect, sql and query each call start first, so any of them can be the first call a
 * test makes.
 */
package jp.co.welmenia.cvda;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import cvdb.CvdbServerStandIn;
import example.HostExample;
import printproserver.PrintProServerStandIn;

/**
 * テストが使うサーバー（JVMで一度だけ起動）: CVDB（Derby Network Server、スキーマと例のデモ行）と
 * PrintPro Server のスタンドイン。どちらも空いているループバックのポートで、
 * CVDB.properties と ST_DD_SERVERS をそのポートに向ける。
 */
public final class TestServers {

	public static int cvdbPort;
	public static PrintProServerStandIn pp;
	public static Path spool;

	/**
	 * Being synchronized keeps two callers from starting the servers twice; later calls return at
	 * once.
	 */
	public static synchronized void start() throws Exception {
		if (pp != null) {
			return;
		}
		Path tmp = Files.createTempDirectory("cvda-test");
		cvdbPort = freePort();
		CvdbServerStandIn.start(cvdbPort, tmp.resolve("derby"), "dbadmin", Paths.get("src/main/resources/cvdb_schema.sql"), Paths.get("example/cvdb_demo.sql"));
		// This is the location the compiled test classes were loaded from; writing the properties
		// file there needs it to be a directory.
		Path classes = Paths.get(TestServers.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		// ISO-8859-1 is the encoding java.util.Properties uses when it loads from a stream.
		Files.write(classes.resolve("CVDB.properties"), ("url=jdbc:db2://localhost:" + cvdbPort + "/CVDB\nid=dbadmin\npass=dbadmin\n").getBytes(StandardCharsets.ISO_8859_1));
		spool = tmp.resolve("spool");
		// Port 0 lets the server choose a free port, which is read back with getPort.
		pp = new PrintProServerStandIn(0, Paths.get("stubs/printpro-server.properties"), spool);
		pp.start();
		// With no WHERE clause, every row of ST_DD_SERVERS gets the print server's port.
		sql("UPDATE ST_DD_SERVERS SET DS_PORT=" + pp.getPort());
	}

	/** 例の設定ファイル。リソースのDBポートはテストのCVDBに向ける */
	public static Properties settings(String file) throws Exception {
		start();
		Properties s = HostExample.load(file);
		// Both resource ports in the loaded example settings are overwritten, so the example
		// resources reach this JVM's database.
		s.setProperty("resource.DBServer_REGEX.DB_PORT", String.valueOf(cvdbPort));
		s.setProperty("resource.CVDB_DB_PDF.PORT", String.valueOf(cvdbPort));
		return s;
	}

	public static Connection connect() throws Exception {
		start();
		// The DB2 JCC driver class is loaded by name before DriverManager is asked for the
		// jdbc:db2 URL.
		Class.forName("com.ibm.db2.jcc.DB2Driver");
		return DriverManager.getConnection("jdbc:db2://localhost:" + cvdbPort + "/CVDB", "dbadmin", "dbadmin");
	}

	public static void sql(String sql) throws Exception {
		try (Connection con = connect(); Statement st = con.createStatement()) {
			st.execute(sql);
		}
	}

	/** 1行目1列目の値 */
	public static String query(String sql) throws Exception {
		try (Connection con = connect(); Statement st = con.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			// An empty result gives null rather than an exception.
			return rs.next() ? rs.getString(1) : null;
		}
	}

	static int freePort() throws Exception {
		// Binding port 0 makes the OS pick a free port; the socket is closed on return, so the
		// port is free for the server to bind.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}
}
