/*
 * Checks the PrintServer client library and the sample program TestExecute against a
 * PrintProServerStandIn that answers on a loopback port. The first test starts its own server on
 * the fixed port, runs TestExecute.main with System.out redirected into a buffer, and then checks
 * the printed lines and the spooled job file. The second and third tests share the server started
 * through TestServers.start, open their own PrintServer and call shutDown in a finally block. The
 * last test needs no server and round-trips strings through Crypto.
 */
package jp.co.welmenia.cvda;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

import jp.co.welmenia.cvda.ppserver.Crypto;
import jp.co.welmenia.cvda.ppserver.PrintParamBean;
import jp.co.welmenia.cvda.ppserver.PrintServer;
import jp.co.welmenia.cvda.ppserver.PrintServerException;
import jp.co.welmenia.cvda.printpro.util.TestExecute;
import printproserver.PrintProServerStandIn;

/** PrintPro Server クライアントライブラリと、そのサンプルプログラム TestExecute */
class PrintServerClientTest {

	@Test
	void testExecutePrintsServerListsAndPrintsTwoLines() throws Exception {
		// The spool folder is a fresh temp directory, so the job file PP0001.txt read at the end
		// can only come from this run.
		Path spool = Files.createTempDirectory("cvda-testexecute");
		// TestExecute は既定のポート 6005 に接続する
		PrintProServerStandIn server = new PrintProServerStandIn(6005, Paths.get("stubs/printpro-server.properties"), spool);
		server.start();
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// Autoflush is on and the encoding is UTF-8, so every line reaches the buffer and the
			// Japanese bin name decodes correctly when the buffer is read back as UTF-8.
			System.setOut(new PrintStream(out, true, "UTF-8"));
			TestExecute.main(new String[0]);
		} finally {
			// Restoring System.out in finally, before the server closes, keeps later output and
			// failure messages on the real console even if TestExecute.main throws.
			System.setOut(stdout);
			server.close();
		}
		String printed = out.toString("UTF-8");
		// The whole captured output is passed as the failure message, so a mismatch shows
		// everything TestExecute printed.
		assertTrue(printed.contains("Server Version=[65541]"), printed);
		assertTrue(printed.contains("Name(1)=[PRN-A3-02]"));
		assertTrue(printed.contains("Defalt Printer Name=[PRN-A4-01]"));
		assertTrue(printed.contains("BIN NO=4  Name(3)=[手差しトレイ]"));
		assertTrue(printed.contains("PAPER NO=9  Name(0)=[A4] X=2100 Y=2970"));
		assertTrue(printed.contains("PRINT RETURN=2"));
		// PRINT RETURN=2 matches the two lines found in the job file; in the next test a single
		// line gives 1.
		String job = new String(Files.readAllBytes(spool.resolve("PP0001.txt")), StandardCharsets.UTF_8);
		assertTrue(job.endsWith("AAA\tBBB\tCCC\tDDD\tEEE\tFFF\r\nAAA\tBBB\tCCC\tDDD\tEEE\tFFF\r\n"), job);
	}

	@Test
	void libraryCallsUserPathAndProcessCounts() throws Exception {
		// TestServers.start returns at once if the shared servers are already running, and their
		// print server sits on a free port, so the port is read with getPort.
		TestServers.start();
		PrintServer ps = new PrintServer(null, TestServers.pp.getPort(), "pradmin", "password", 0);
		try {
			ps.setUser("pradmin", "password", "operator", "secret");
			assertTrue(ps.setServerPath("work").endsWith("work"));
			// Counts are compared with the value read here, not with absolute numbers, because the
			// server is shared through TestServers.
			int before = ps.getProcessCount();
			String handle = ps.startServer(new PrintParamBean());
			assertEquals(before + 1, ps.getProcessCount());
			assertEquals(1, ps.printServer(handle, "A\tB\r\n"));
			ps.stopServer(handle);
			assertEquals(before, ps.getProcessCount());
			// The current maximum is saved so it can be set back after the check that
			// setMaxProcessCount returns and stores 3.
			int max = ps.getMaxProcessCount();
			assertEquals(3, ps.setMaxProcessCount(3, false));
			assertEquals(3, ps.getMaxProcessCount());
			ps.setMaxProcessCount(max, false);
		} finally {
			ps.shutDown();
		}
	}

	@Test
	void serverErrorStatusBecomesPrintServerException() throws Exception {
		TestServers.start();
		// Empty user and password strings are enough here, because only the error statuses are
		// checked.
		PrintServer ps = new PrintServer(null, TestServers.pp.getPort(), "", "", 0);
		try {
			PrintServerException e = assertThrows(PrintServerException.class, () -> ps.getBins("NO-SUCH-PRINTER"));
			assertNotEquals(0, e.getStatus());
			assertThrows(PrintServerException.class, () -> ps.printServer("NO-SUCH-PROCESS", "A\r\n"));
		} finally {
			ps.shutDown();
		}
	}

	@Test
	void cryptoDecryptsWhatItEncrypts() throws Exception {
		Crypto c = new Crypto("CRYPTO_KEY_PLACEHOLDER");
		for (String s : new String[] { "password", "パス ワード", "a" }) {
			String enc = c.encrypt(s);
			assertTrue(Crypto.check(enc));
			assertNotEquals(s, enc);
			assertEquals(s, c.decrypt(enc));
		}
		// Plain text is not accepted by check, unlike each encrypted string in the loop above.
		assertEquals(false, Crypto.check("password"));
	}
}
