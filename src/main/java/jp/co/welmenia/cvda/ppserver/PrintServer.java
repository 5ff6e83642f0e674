/*
 * Wraps one session with the print server. The constructor opens a connection, logs in and stores
 * the server version; each public method then builds a request body, sends it through the shared
 * connection and reads typed fields from the reply in a fixed order. Every request method does
 * nothing once the connection is gone and returns null, 0 or -1 instead. shutDown sends a final
 * message with no reply and drops the connection. Reply layouts are positional, so the order of
 * get calls must match what the server writes.
 */
package jp.co.welmenia.cvda.ppserver;

import java.io.IOException;
import java.net.SocketException;

public class PrintServer extends PrintServerCommand {

	protected int server_version;
	
	protected String host;
	protected int port;
	protected String user;
	protected String password;
	
	protected PrintServerConnection con = null;
	protected int th_no = 0;

	public PrintServer(String hostd, int portd, String userd, String passwd, int th_nod) throws IOException, PrintServerException {
		super();
		th_no = th_nod;
		user = userd;
		password = passwd;
		host = hostd;
		if (host == null || host.length() <= 0)
			host = "localhost";

		port = portd;
		if (port <= 0)
			port = 6005;

		// 接続エラー時のみリトライ回数を数える
		int i = 0;
		// Only SocketExceptions during the login exchange count as retries. A failure inside
		// getConnection is outside the try and leaves the constructor at once.
		while (i < 5) {
			con = getConnection();
			if (con == null) continue;
			try {
				try {
				Thread.sleep(100);
				} catch (Exception ie) {
				}
				
				// Login body: the user name as a string, then the password written through
				// putCrypto.
				DDByteBuffer s = new DDByteBufferIntel(user.length() + password.length() * 3 + 3);
				s.putStr(user);
				s.putCrypto(password);
				server_version = con.toServer(DD_FUNC_POLL, DD_COM_START, (byte)0, s, true).getInt();
				// The high 16 bits of the version select the character set. For example,
				// 0x00020001 >> 16 is 2, so the inherited scode becomes IBM037; other versions
				// leave it as set by the superclass.
				if ((server_version >> 16) == 2)
					scode = "IBM037";
				return;
			} catch (SocketException e) {
				System.out.println("socket connect error:" + e);
				con.disconnect();
				i++;
				if (i >= 5)
					throw e;
			} catch (IOException | PrintServerException e) {
				con.disconnect();
				throw e;
			}
			// Pause between socket retries. A successful login has already returned before this
			// point.
			try {
				Thread.sleep(500);
				} catch (InterruptedException ie) {
			}
		}
	}
	
	public int getVersion() {
		return server_version;
	}
	/**
	 * Sends func -1 without waiting for a reply. The finally block closes and clears the
	 * connection even if that send throws, so later calls fall into their null-connection
	 * branches.
	 */
	public void shutDown() throws IOException, PrintServerException {
		try {
			if (con != null)
				con.toServer((short)-1, (short)0, (byte)0, null, false);
		} finally {
			if (con != null) {
				con.disconnect();
				con = null;
			}
		}
	}
	/**
	 * Reply layout: an int count, then that many strings. The method returns null if there is no
	 * connection or the count is zero or less.
	 */
	public String[] getPrinterList() throws IOException, PrintServerException {
		String[] names = null;
		if (con != null) {
			DDByteBuffer d = con.toServer(DD_FUNC_PRINT, DD_COM_GETPRINTERLIST, (byte)0, null, true);
			int size = d.getInt();
			if (size > 0) {
				names = new String[size];
				for (int i = 0; i < size; i++)
					names[i] = d.getStr();
			}
		}
		
		return names;
	}
	
	public String getDefaultPrinterName() throws IOException, PrintServerException {
		String name = null;
		if (con != null) {
			DDByteBuffer d = con.toServer(DD_FUNC_PRINT, DD_COM_DEFAULTPRINTERNAME, (byte)0, null, true);
			name = d.getStr();
		}
		
		return name;
	}

	/**
	 * name must be non-null because its length sizes the buffer. Reply layout: an int count, a
	 * short default bin, then a short number and a string for each bin; the method returns null
	 * when the count is not positive.
	 */
	public BinsListBean getBins(String name) throws IOException, PrintServerException {
		BinsListBean binsList = null;
		BinsBean bins[] = null;
		if (con != null) {
			DDByteBuffer s = new DDByteBufferIntel(name.length() + 1);
			s.putStr(name);
			DDByteBuffer d = con.toServer(DD_FUNC_PRINT, DD_COM_GETBINS, (byte)0, s, true);
			int size = d.getInt();
			if (size > 0) {
				binsList = new BinsListBean();
				short defaltbins = d.getShort();
				bins = new BinsBean[size];
				for (int i = 0; i < bins.length; i++) {
					bins[i] = new BinsBean();
					bins[i].setNo(d.getShort());
					bins[i].setName(d.getStr());
				}
				binsList.setBins(bins);
				binsList.setDefaltBin(defaltbins);
			}
		}
		return binsList;
	}

	/**
	 * Same shape as getBins, but each paper entry carries a short number, two ints (x, y) and a
	 * name.
	 */
	public PapersListBean getPapers(String name) throws IOException, PrintServerException {
		PapersListBean papersList = null;
		PapersBean papers[] = null;
		if (con != null) {
			DDByteBuffer s = new DDByteBufferIntel(name.length() + 1);
			s.putStr(name);
			DDByteBuffer d = con.toServer(DD_FUNC_PRINT, DD_COM_GETPAPERS, (byte)0, s, true);
			int size = d.getInt();
			if (size > 0) {
				papersList = new PapersListBean();
				short defaultPapers = d.getShort();
				papers = new PapersBean[size];
				for (int i = 0; i < papers.length; i++) {
					papers[i] = new PapersBean();
					papers[i].setNo(d.getShort());
					papers[i].setX(d.getInt());
					papers[i].setY(d.getInt());
					papers[i].setName(d.getStr());
				}
				papersList.setPapers(papers);
				papersList.setDefaltPaper(defaultPapers);
			}
		}
		return papersList;
	}
	/**
	 * Sends two user/password pairs, each password written through putCrypto. The reply is read
	 * but not used.
	 */
	public void setUser(String makeusr, String makepass, String username, String passwd) throws IOException, PrintServerException {
		if (con != null) {
			DDByteBuffer s = new DDByteBufferIntel(makeusr.length() + (makepass.length() * 3) + 3
														+ username.length() + (passwd.length() * 3) + 3);
			s.putStr(makeusr);
			s.putCrypto(makepass);
			s.putStr(username);
			s.putCrypto(passwd);
			con.toServer(DD_FUNC_POLL, DD_COM_SET_USER, (byte)0, s, true);
		}
	}

	public String setServerPath(String serverPath) throws IOException, PrintServerException {
		String svarg = "PrintPro";
		String workpath = null;
		if (con != null) {
			DDByteBuffer s = new DDByteBufferIntel(svarg.length() + 1 + serverPath.length() + 1);
			s.putStr(svarg);
			s.putStr(serverPath);
			DDByteBuffer d = con.toServer(DD_FUNC_PRINT, DD_COM_SETSERVERPATH, (byte)0, s, true);
			workpath = d.getStr();
		}
		return workpath;
	}
	public int getProcessCount() throws IOException, PrintServerException {
		if (con != null) {
			DDByteBuffer d = con.toServer(DD_FUNC_PRINT, DD_COM_GETPPRINTSERVERPROCESSCOUNT, (byte)0, null, true);
			return d.getInt();
		}
		return 0;
	}
	public int getMaxProcessCount() throws IOException, PrintServerException {
		if (con != null) {
			DDByteBuffer d = con.toServer(DD_FUNC_PRINT, DD_COM_GETPPRINTSERVERMAXPROCESSCOUNT, (byte)0, null, true);
			return d.getInt();
		}
		return 0;
	}
	/**
	 * del travels as an int, 1 or 0, after max; the server's int reply is returned.
	 */
	public int setMaxProcessCount(int max, boolean del) throws IOException, PrintServerException {
		if (con != null) {
			DDByteBuffer s = new DDByteBufferIntel(8);
			s.putInt(max);
			s.putInt((del) ?1 :0);
			DDByteBuffer d = con.toServer(DD_FUNC_PRINT, DD_COM_SETPPRINTSERVERMAXPROCESSCOUNT, (byte)0, s, true);
			return d.getInt();
		}
		return 0;
	}

	/**
	 * Body: the service name, one zero byte, then the block PrintParamBean.putParams writes. The
	 * reply is a string naming the started instance, which printServer and stopServer take as
	 * their name argument.
	 */
	public String startServer(PrintParamBean param) throws IOException, PrintServerException , Exception {
		String svarg = "PrintPro";
		if (con != null) {
			int len = svarg.length() + 1;
			len++;
			DDByteBuffer s = new DDByteBufferIntel(len);
			s.putStr(svarg);
			s.put((byte)0);
			param.putParams(s);
			DDByteBuffer d = con.toServer(DD_FUNC_PRINT, DD_COM_SETPARAM, (byte)0, s, true);
			String ret = d.getStr();
			System.out.println("Return Name=[" + ret + "]");
			return ret;
		}
		return null;
	}
	/**
	 * Sends service name, instance name and file name as three strings. The server's int reply is
	 * returned, or -1 without a connection.
	 */
	public int printServer(String name, String filename) throws IOException, PrintServerException , Exception {
		String svarg = "PrintPro";

		if (con != null) {
			int len = svarg.length() + 1;
			len++;
			DDByteBuffer s = new DDByteBufferIntel(len);
			s.putStr(svarg);
			s.putStr(name);
			s.putStr(filename);
			DDByteBuffer d = con.toServer(DD_FUNC_PRINT, DD_COM_SETDATA, (byte)0, s, true);
			return d.getInt();
		}

		return -1;
	}
	public void stopServer(String intanceName) throws IOException, PrintServerException {
		String svarg = "PrintPro";
		if (con != null) {
			int len = svarg.length() + 1 + intanceName.length() + 1;
			DDByteBuffer s = new DDByteBufferIntel(len);
			s.putStr(svarg);
			s.putStr(intanceName);
			DDByteBuffer d = con.toServer(DD_FUNC_PRINT, DD_COM_STOPPRINTSERVERPROCESS, (byte)0, s, true);
			if (d.getInt()> 0)
				return;
		}
	}
	/**
	 * Opens a new socket each time it is called; the constructor calls it once per login attempt.
	 */
	public PrintServerConnection getConnection() throws IOException {
		return new PrintServerConnection(host, port, th_no);
	}
}
