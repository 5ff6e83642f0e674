/*
 * スタンドイン: PrintPro Server（プリンターを駆動する市販の印刷サーバー。製品本体はここにない）の代わり。
 * ppserver/PrintServerConnection・PrintServer・PrintServerCommand・PrintParamBean・DefBean・PrintEnvBean
 * が話すプロトコルだけから書いたもの。プリンター・トレイ・用紙は設定ファイルから答え、印刷はせずに、
 * 終わった印刷ジョブを1件ずつスプールフォルダーへ UTF-8 のテキストファイルとして書き出す。
 *
 * 電文: 32バイトのヘッダー（リトルエンディアン。+16 int = 16 + 本文長、+24 short 機能、+26 short コマンド、
 * 返答では +28 int ステータス 0=正常）の後に本文。文字列は MS932 の0終端。
 */
package printproserver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.welmenia.cvda.ppserver.DDByteBuffer;
import jp.co.welmenia.cvda.ppserver.DDByteBufferIntel;

public class PrintProServerStandIn implements AutoCloseable {

	// 機能・コマンドコード（PrintServerCommand と同じ値）
	static final short FUNC_CLOSE = -1, FUNC_POLL = 0x01, FUNC_PRINT = 0x18;
	static final short COM_START = 0x01, COM_SET_USER = 0x13;
	static final short COM_GETPRINTERLIST = 0x01, COM_DEFAULTPRINTERNAME = 0x02, COM_GETBINS = 0x11, COM_GETPAPERS = 0x12,
			COM_SETSERVERPATH = 0x20, COM_SETPARAM = 0x21, COM_SETDATA = 0x22, COM_STOPPROCESS = 0x32,
			COM_PROCESSCOUNT = 0x38, COM_GETMAXPROCESS = 0x39, COM_SETMAXPROCESS = 0x3A;
	// 返答ステータス（0 以外はクライアントで PrintServerException になる）
	public static final int ST_BAD_REQUEST = 1, ST_UNKNOWN_PRINTER = 2, ST_UNKNOWN_PROCESS = 3, ST_PROCESS_LIMIT = 4,
			ST_UNKNOWN_COMMAND = 9;
	static final String SERVER_ARG = "PrintPro";
	static final int MAX_BODY = 64 << 20;
	static final String[] PARAM_NAMES = { "mode", "datatype", "selectForm", "defPrinter", "formCheck", "formLinkItem",
			"formSetMode", "keyBreak", "adjustX", "adjustY", "startPage", "endPage", "magnification", "numPage",
			"startLabel", "previewMode", "reserved1", "reserved2", "reserved3" };

	record Bin(short no, String name) {}
	record Paper(short no, int x, int y, String name) {}
	record Printer(String name, short defaultBin, List<Bin> bins, short defaultPaper, List<Paper> papers) {}
	record Env(short formNo, short fPrinter, short orientation, short paperSizeNo, short defaultSourceNo,
			String printerName, String printerDriver, String printerPort) {}
	record DefEnv(int defFileBytes, List<Env> envs) {}

	/** 印刷プロセス（SETPARAM で開き、STOPPRINTSERVERPROCESS で閉じてスプールへ書く） */
	static final class Proc {
		String name, user, workPath, title, serverFolder;
		Session owner;
		int[] params;
		byte[] defEnv;	// DefBean.putDefData のバイト列（受け取ったまま）
		DefEnv parsed;
		final StringBuilder data = new StringBuilder();
	}

	static final class Failure extends Exception {
		private static final long serialVersionUID = 1L;
		final int status;
		Failure(int status, String msg) {
			super(msg);
			this.status = status;
		}
	}

	private final int port;
	private final Path settingsFile, spoolDir;
	private boolean log;
	private volatile ServerSocket server;
	private int version;
	private List<Printer> printers = List.of();
	private String defaultPrinter = "";
	private final Map<String, Proc> processes = new LinkedHashMap<>();	// synchronized (processes)
	private int maxProcess, processSeq;
	private final Map<String, String> users = new ConcurrentHashMap<>();	// ユーザー名 → 暗号化されたパスワード
	private final Set<Socket> clients = ConcurrentHashMap.newKeySet();

	public PrintProServerStandIn(int port, Path settingsFile, Path spoolDir) {
		this.port = port;
		this.settingsFile = settingsFile;
		this.spoolDir = spoolDir.toAbsolutePath().normalize();
	}

	/** 設定を読み、127.0.0.1 で待ち受けを始める（port 0 なら空きポート）。 */
	public synchronized void start() throws IOException {
		if (server != null)
			throw new IllegalStateException("already started");
		loadSettings();
		Files.createDirectories(spoolDir);
		ServerSocket ss = new ServerSocket();
		ss.setReuseAddress(true);
		// Only the loopback address is bound, so unlike a networked print server this one accepts
		// no connections from other machines. With port 0 the system picks a free port, which
		// getPort then reports.
		ss.bind(new InetSocketAddress(InetAddress.getByAddress(new byte[] { 127, 0, 0, 1 }), port));
		server = ss;
		Thread t = new Thread(() -> {
			while (!ss.isClosed()) {
				try {
					Socket c = ss.accept();
					clients.add(c);
					if (ss.isClosed()) {
						c.close();
						break;
					}
					Thread w = new Thread(new Session(c), "pps-conn-" + c.getPort());
					w.setDaemon(true);
					w.start();
				} catch (IOException e) {
					// close() された
				}
			}
		}, "pps-accept");
		t.setDaemon(true);
		t.start();
	}

	public int getPort() {
		ServerSocket ss = server;
		return ss != null ? ss.getLocalPort() : port;
	}

	@Override
	public void close() {
		ServerSocket ss = server;
		try {
			if (ss != null)
				ss.close();
		} catch (IOException e) {
			// 無視
		}
		for (Socket c : clients) {
			try {
				c.close();
			} catch (IOException e) {
				// 無視
			}
		}
		synchronized (processes) {
			processes.clear();
		}
	}

	/** args: [ポート(6005)] [設定ファイル(stubs/printpro-server.properties)] [スプールフォルダー(target/pp-spool)] */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 6005;
		Path settings = Path.of(args.length > 1 ? args[1] : "stubs/printpro-server.properties");
		Path spool = Path.of(args.length > 2 ? args[2] : "target/pp-spool");
		PrintProServerStandIn s = new PrintProServerStandIn(port, settings, spool);
		s.log = true;
		s.start();
		System.out.println("PrintPro Server stand-in listening on 127.0.0.1:" + s.getPort() + ", spool folder " + s.spoolDir);
		Thread.currentThread().join();
	}

	// ---- 設定ファイル ----

	private void loadSettings() throws IOException {
		Properties p = new Properties();
		try (Reader r = Files.newBufferedReader(settingsFile, StandardCharsets.UTF_8)) {
			p.load(r);
		}
		version = Integer.decode(p.getProperty("server.version", "0x00010000").trim());
		maxProcess = Integer.parseInt(p.getProperty("process.max", "0").trim());
		List<Printer> list = new ArrayList<>();
		for (int i = 1; p.getProperty("printer." + i + ".name") != null; i++) {
			String k = "printer." + i + ".";
			List<Bin> bins = new ArrayList<>();
			for (String[] f : entries(p.getProperty(k + "bins"), 2))
				bins.add(new Bin(Short.parseShort(f[0]), f[1]));
			List<Paper> papers = new ArrayList<>();
			for (String[] f : entries(p.getProperty(k + "papers"), 4))
				papers.add(new Paper(Short.parseShort(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3]));
			short defBin = Short.parseShort(p.getProperty(k + "bins.default", bins.isEmpty() ? "0" : "" + bins.get(0).no()).trim());
			short defPaper = Short.parseShort(p.getProperty(k + "papers.default", papers.isEmpty() ? "0" : "" + papers.get(0).no()).trim());
			list.add(new Printer(p.getProperty(k + "name").trim(), defBin, List.copyOf(bins), defPaper, List.copyOf(papers)));
		}
		printers = List.copyOf(list);
		defaultPrinter = p.getProperty("printer.default", list.isEmpty() ? "" : list.get(0).name()).trim();
	}

	/** "a:b;c:d" → [[a,b],[c,d]]（最後の項目は ':' を含んでもよい） */
	private static List<String[]> entries(String v, int fields) {
		List<String[]> out = new ArrayList<>();
		if (v != null) {
			for (String e : v.split(";")) {
				if (e.isBlank())
					continue;
				String[] f = e.trim().split(":", fields);
				if (f.length != fields)
					throw new IllegalArgumentException("bad settings entry: " + e);
				for (int i = 0; i < fields; i++)
					f[i] = f[i].trim();
				out.add(f);
			}
		}
		return out;
	}

	// ---- 1接続 ----

	final class Session implements Runnable {
		final Socket sock;
		String user, workPath;

		Session(Socket sock) {
			this.sock = sock;
		}

		@Override
		public void run() {
			try (Socket s = sock) {
				InputStream in = new BufferedInputStream(s.getInputStream());
				OutputStream out = new BufferedOutputStream(s.getOutputStream());
				for (;;) {
					byte[] h = in.readNBytes(32);
					if (h.length < 32)
						break;
					DDByteBufferIntel head = new DDByteBufferIntel(h);
					int len = head.getInt(16) - 16;
					if (len < 0 || len > MAX_BODY)
						break;
					byte[] body = in.readNBytes(len);
					if (body.length < len)
						break;
					short func = head.getShort(24), com = head.getShort(26);
					if (func == FUNC_CLOSE)
						break;
					DDByteBufferIntel res = new DDByteBufferIntel(64);
					int status = 0;
					try {
						handle(this, func, com, new DDByteBufferIntel(body), res);
					} catch (Failure f) {
						status = f.status;
						if (log)
							System.out.println("  error " + status + ": " + f.getMessage());
					} catch (RuntimeException | UnsupportedEncodingException e) {
						status = ST_BAD_REQUEST;
						if (log)
							System.out.println("  bad request: " + e);
					}
					int n = status == 0 ? res.position(DDByteBuffer.WRITE) : 0;
					DDByteBufferIntel r = new DDByteBufferIntel(32);
					r.putInt(4, 32 + n);
					r.putShort(8, (short) 1);
					r.putInt(16, 16 + n);
					r.putShort(20, (short) 1);
					r.put(23, h[23]);
					r.putShort(24, func);
					r.putShort(26, com);
					r.putInt(28, status);
					out.write(r.array(), 0, 32);
					out.write(res.array(), 0, n);
					out.flush();
					if (log)
						System.out.printf("func 0x%02X com 0x%02X -> status %d, %d bytes%n", func & 0xFFFF, com & 0xFFFF, status, n);
				}
			} catch (IOException e) {
				// 切断
			} finally {
				clients.remove(sock);
				synchronized (processes) {	// 閉じずに切れたプロセスは捨てる（スプールしない）
					processes.values().removeIf(p -> p.owner == this);
				}
			}
		}
	}

	private void handle(Session ses, short func, short com, DDByteBuffer q, DDByteBuffer a) throws Failure, IOException {
		switch ((func & 0xFFFF) << 16 | (com & 0xFFFF)) {
		case FUNC_POLL << 16 | COM_START -> {
			ses.user = q.getStr();
			q.getStr();	// Crypto で暗号化されたパスワード（検査しない）
			a.putInt(version);
		}
		case FUNC_POLL << 16 | COM_SET_USER -> {
			q.getStr();	// 作成者
			q.getStr();	// 作成者のパスワード
			String user = q.getStr(), pass = q.getStr();
			if (user == null)
				throw new Failure(ST_BAD_REQUEST, "no user name");
			// The user and encrypted password are only stored. No later command looks them up, so
			// logging in never fails for a wrong password.
			users.put(user, pass == null ? "" : pass);
		}
		case FUNC_PRINT << 16 | COM_GETPRINTERLIST -> {
			a.putInt(printers.size());
			for (Printer p : printers)
				a.putStr(p.name());
		}
		case FUNC_PRINT << 16 | COM_DEFAULTPRINTERNAME -> a.putStr(defaultPrinter);
		case FUNC_PRINT << 16 | COM_GETBINS -> {
			Printer p = printer(q.getStr());
			a.putInt(p.bins().size());
			a.putShort(p.defaultBin());
			for (Bin b : p.bins()) {
				a.putShort(b.no());
				a.putStr(b.name());
			}
		}
		case FUNC_PRINT << 16 | COM_GETPAPERS -> {
			Printer p = printer(q.getStr());
			a.putInt(p.papers().size());
			a.putShort(p.defaultPaper());
			for (Paper pa : p.papers()) {
				a.putShort(pa.no());
				a.putInt(pa.x());
				a.putInt(pa.y());
				a.putStr(pa.name());
			}
		}
		case FUNC_PRINT << 16 | COM_SETSERVERPATH -> {
			serverArg(q);
			ses.workPath = workPath(q.getStr());
			a.putStr(ses.workPath);
		}
		case FUNC_PRINT << 16 | COM_PROCESSCOUNT -> {
			synchronized (processes) {
				a.putInt(processes.size());
			}
		}
		case FUNC_PRINT << 16 | COM_GETMAXPROCESS -> {
			synchronized (processes) {
				a.putInt(maxProcess);
			}
		}
		case FUNC_PRINT << 16 | COM_SETMAXPROCESS -> {
			int max = q.getInt();
			q.getInt();	// del フラグ（意味が分からないので使わない）
			synchronized (processes) {
				maxProcess = max;
			}
			a.putInt(max);
		}
		case FUNC_PRINT << 16 | COM_SETPARAM -> {
			serverArg(q);
			q.get();	// 0 固定の1バイト
			Proc p = parseParams(q);
			p.owner = ses;
			p.user = ses.user;
			p.workPath = ses.workPath;
			synchronized (processes) {
				if (maxProcess > 0 && processes.size() >= maxProcess)
					throw new Failure(ST_PROCESS_LIMIT, "max process count " + maxProcess + " reached");
				do
					p.name = String.format("PP%04d", ++processSeq);
				while (processes.containsKey(p.name) || Files.exists(spoolFile(p.name)));
				processes.put(p.name, p);
			}
			a.putStr(p.name);
		}
		case FUNC_PRINT << 16 | COM_SETDATA -> {
			serverArg(q);
			String name = q.getStr(), data = q.getStr();
			Proc p;
			synchronized (processes) {
				p = processes.get(name);
			}
			if (p == null)
				throw new Failure(ST_UNKNOWN_PROCESS, "unknown process " + name);
			synchronized (p) {
				if (data != null)
					p.data.append(data);
			}
			a.putInt(countLines(data));
		}
		case FUNC_PRINT << 16 | COM_STOPPROCESS -> {
			serverArg(q);
			String name = q.getStr();
			Proc p;
			synchronized (processes) {
				p = processes.remove(name);
			}
			if (p == null)
				throw new Failure(ST_UNKNOWN_PROCESS, "unknown process " + name);
			spool(p);
			a.putInt(1);
		}
		default -> throw new Failure(ST_UNKNOWN_COMMAND, "unknown function/command");
		}
	}

	private Printer printer(String name) throws Failure {
		for (Printer p : printers)
			if (p.name().equalsIgnoreCase(String.valueOf(name)))
				return p;
		throw new Failure(ST_UNKNOWN_PRINTER, "unknown printer " + name);
	}

	private static void serverArg(DDByteBuffer q) throws Failure, UnsupportedEncodingException {
		String s = q.getStr();
		if (!SERVER_ARG.equals(s))
			throw new Failure(ST_BAD_REQUEST, "expected \"" + SERVER_ARG + "\" but got " + s);
	}

	/** クライアントの作業パスをスプールフォルダーの下の絶対パスにする（ドライブ名や .. は外す）。 */
	private String workPath(String path) {
		Path w = spoolDir;
		if (path != null)
			for (String seg : path.split("[\\\\/]+"))
				if (!seg.isEmpty() && !seg.equals(".") && !seg.equals(".."))
					w = w.resolve(seg.replaceAll("[:*?\"<>|]", "_"));
		return w.toString();
	}

	static int countLines(String data) {
		if (data == null || data.isEmpty())
			return 0;
		int n = 0;
		for (int i = data.indexOf("\r\n"); i >= 0; i = data.indexOf("\r\n", i + 2))
			n++;
		return data.endsWith("\r\n") ? n : n + 1;
	}

	// ---- SETPARAM の本文（PrintParamBean.putParams + DefBean.putDefData） ----

	private static Proc parseParams(DDByteBuffer q) throws Failure, UnsupportedEncodingException {
		Proc p = new Proc();
		int start = q.position(DDByteBuffer.READ);
		int size = q.getInt();	// 自分自身の4バイトを含む長さ
		p.params = new int[PARAM_NAMES.length];
		for (int i = 0; i < p.params.length; i++)
			p.params[i] = q.getInt();
		p.title = q.getStr();
		p.serverFolder = q.getStr();
		int pos = q.position(DDByteBuffer.READ) + 3;	// 末尾の固定3バイト
		byte[] all = q.array();
		if (pos - start != size || pos > all.length)
			throw new Failure(ST_BAD_REQUEST, "parameter size " + size + " does not match " + (pos - start));
		p.defEnv = java.util.Arrays.copyOfRange(all, pos, all.length);
		if (p.defEnv.length == 0) {	// DefBean なし
			p.parsed = new DefEnv(0, List.of());
			return p;
		}
		int len = new DDByteBufferIntel(p.defEnv).getInt(0);
		// len > 4: 定義ファイル(len-4バイト)の後に環境の個数。len <= 4: 定義ファイルなしで len が個数。
		// （定義ファイルなしで環境が5個以上だと区別できないので、定義ファイルとして読めなければ個数として読み直す）
		if (len > 4)
			p.parsed = parseEnvs(p.defEnv, len, len - 4);
		if (p.parsed == null)
			p.parsed = parseEnvs(p.defEnv, 0, 0);
		if (p.parsed == null)
			throw new Failure(ST_BAD_REQUEST, "cannot parse def/env data");
		return p;
	}

	/** off から「int 個数 + PrintEnvBean.putEnvs × 個数」が末尾ちょうどまで読めれば返す。 */
	private static DefEnv parseEnvs(byte[] b, int off, int defFileBytes) {
		try {
			DDByteBufferIntel d = new DDByteBufferIntel(b);
			d.seek(DDByteBuffer.READ, off);
			int n = d.getInt();
			if (n < 0 || n > b.length)
				return null;
			List<Env> envs = new ArrayList<>();
			for (int i = 0; i < n; i++) {
				d.getInt();	// 長さ（SJIS で数えてあり MS932 の実バイト数とずれうるので使わない）
				short formNo = d.getShort(), fPrinter = d.getShort(), orientation = d.getShort(),
						paperSizeNo = d.getShort(), defaultSourceNo = d.getShort();
				d.getShort();	// 給紙トレイID
				d.getInt();
				d.getInt();
				d.getInt();
				envs.add(new Env(formNo, fPrinter, orientation, paperSizeNo, defaultSourceNo, d.getStr(), d.getStr(), d.getStr()));
				d.seek(DDByteBuffer.READ, d.position(DDByteBuffer.READ) + 3);	// サーバープリンタ名・分離レポート・PDF フラグ
			}
			return d.position(DDByteBuffer.READ) == b.length ? new DefEnv(defFileBytes, envs) : null;
		} catch (RuntimeException | UnsupportedEncodingException e) {
			return null;
		}
	}

	// ---- スプール ----

	private Path spoolFile(String name) {
		return spoolDir.resolve(name + ".txt");
	}

	private void spool(Proc p) throws IOException {
		StringBuilder s = new StringBuilder("# PrintPro Server stand-in: finished print job\n");
		s.append("process=").append(p.name).append('\n');
		s.append("user=").append(nz(p.user)).append('\n');
		s.append("workPath=").append(nz(p.workPath)).append('\n');
		for (int i = 0; i < PARAM_NAMES.length; i++)
			s.append(PARAM_NAMES[i]).append('=').append(p.params[i]).append('\n');
		s.append("title=").append(nz(p.title)).append('\n');
		s.append("serverFolder=").append(nz(p.serverFolder)).append('\n');
		s.append("defFileBytes=").append(p.parsed.defFileBytes()).append('\n');
		s.append("defEnvBytes=").append(p.defEnv.length).append('\n');
		s.append("envCount=").append(p.parsed.envs().size()).append('\n');
		for (int i = 0; i < p.parsed.envs().size(); i++) {
			Env e = p.parsed.envs().get(i);
			String k = "env." + i + ".";
			s.append(k).append("formNo=").append(e.formNo()).append('\n');
			s.append(k).append("orientation=").append(e.orientation()).append('\n');
			s.append(k).append("paperSizeNo=").append(e.paperSizeNo()).append('\n');
			s.append(k).append("defaultSourceNo=").append(e.defaultSourceNo()).append('\n');
			s.append(k).append("printerName=").append(nz(e.printerName())).append('\n');
		}
		String data;
		synchronized (p) {
			data = p.data.toString();
		}
		s.append("dataLines=").append(countLines(data)).append('\n');
		s.append("[data]\n").append(data);
		Path tmp = Files.createTempFile(spoolDir, p.name, ".tmp");
		Files.writeString(tmp, s, StandardCharsets.UTF_8);
		Files.move(tmp, spoolFile(p.name), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
		if (log)
			System.out.println("spooled " + spoolFile(p.name));
	}

	private static String nz(String s) {
		return s == null ? "" : s;
	}
}
