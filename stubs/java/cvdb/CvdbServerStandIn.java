/* スタンドイン: CVDB の DB2 サーバー（DB2はここにない）。Apache Derby Network Server を 127.0.0.1 で起動し、
 * データベース CVDB が無ければ作ってスキーマ（src/main/resources/cvdb_schema.sql）などのSQLファイルを流す。
 * DB2ドライバのスタンドイン（com.ibm.db2.jcc.DB2Driver）が jdbc:db2:// の接続をここへ渡す。
 * 使い方: java cvdb.CvdbServerStandIn ポート データフォルダ ユーザー [SQLファイル...]   （起動して待ち続ける）
 *         java cvdb.CvdbServerStandIn --load ポート ユーザー SQLファイル...           （動いているサーバーにSQLを流す） */
package cvdb;

import java.io.PrintWriter;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.apache.derby.drda.NetworkServerControl;

public class CvdbServerStandIn {

	public static void main(String[] args) throws Exception {
		if (args[0].equals("--load")) {
			try (Connection con = DriverManager.getConnection("jdbc:derby://127.0.0.1:" + args[1] + "/CVDB", args[2], args[2])) {
				for (int i = 3; i < args.length; i++) {
					runSql(con, Paths.get(args[i]));
				}
			}
			return;
		}
		Path[] sql = new Path[args.length - 3];
		for (int i = 3; i < args.length; i++) {
			sql[i - 3] = Paths.get(args[i]);
		}
		start(Integer.parseInt(args[0]), Paths.get(args[1]), args[2], sql);
		System.out.println("CVDB (Derby Network Server) : 127.0.0.1:" + args[0] + "/CVDB");
		Thread.currentThread().join();
	}

	/** サーバーを起動し、CVDB が新しく作られたときだけ SQL ファイルを流す */
	public static NetworkServerControl start(int port, Path home, String user, Path... sql) throws Exception {
		System.setProperty("derby.system.home", home.toAbsolutePath().toString());
		NetworkServerControl server = new NetworkServerControl(InetAddress.getByName("127.0.0.1"), port);
		server.start(new PrintWriter(System.err));
		for (int i = 0; ; i++) {
			try {
				server.ping();
				break;
			} catch (Exception e) {
				if (i == 100) {
					throw e;
				}
				Thread.sleep(100);
			}
		}
		// The user name is also used as the password. Derby attaches a warning when CVDB already
		// exists, so the SQL files run only on a freshly created database.
		try (Connection con = DriverManager.getConnection("jdbc:derby:CVDB;create=true", user, user)) {
			if (con.getWarnings() == null) {
				for (Path file : sql) {
					runSql(con, file);
				}
			}
		}
		return server;
	}

	/** ; で区切られた SQL 文を順に実行する（-- の行は読み飛ばす） */
	public static void runSql(Connection con, Path file) throws Exception {
		StringBuilder text = new StringBuilder();
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			if (!line.trim().startsWith("--")) {
				text.append(line).append('\n');
			}
		}
		try (Statement st = con.createStatement()) {
			for (String s : text.toString().split(";")) {
				if (s.trim().length() > 0) {
					st.execute(s.trim());
				}
			}
		}
	}
}
