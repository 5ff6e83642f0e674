/*
 * Checks the rules that turn configuration values into the numeric codes in PrintParamBean and
 * DefBean before anything is printed: range checks that throw RepetitionException, mode codes, key
 * break, printer environments and string splitting. It also covers .def reading, timestamp
 * conversion, the settings file, concurrent action logging, log table numbering, the server's
 * process limit and the login account. The constructor builds a configuration from the example
 * settings and a PrintProExecuteProcessing object on it; the tests then change values in conf and
 * call single getters. logic acts as a row of logical printer data for the printer-mode variants.
 */
package jp.co.welmenia.cvda;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.appresso.ds.common.dp.OperationException;
import com.appresso.ds.dp.spi.OperationConfiguration;

import java.io.FileNotFoundException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

import example.HostExample;
import jp.co.welmenia.cvda.ppserver.DefBean;
import jp.co.welmenia.cvda.ppserver.PrintEnvBean;
import jp.co.welmenia.cvda.ppserver.PrintParamBean;
import jp.co.welmenia.cvda.ppserver.PrintServer;
import jp.co.welmenia.cvda.printpro.common.RepetitionException;
import jp.co.welmenia.cvda.printpro.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpro.db.DatabaseManager;
import jp.co.welmenia.cvda.printpro.util.ConvertTimestamp;
import jp.co.welmenia.cvda.printpro.util.GetDefData;
import jp.co.welmenia.cvda.printpro.util.GetProperty;
import jp.co.welmenia.cvda.printpro.util.LogFileOutput;
import jp.co.welmenia.cvda.printpro.util.PrintProExecute;
import jp.co.welmenia.cvda.printpro.util.PrintProExecuteProcessing;
import jp.co.welmenia.cvda.printpro.util.PrintProReExecuteProcessing;

/** 印刷の前の規則: PrintParamBean への値の変換、範囲チェック、.def の読み取り、ログテーブルの番号 */
class PrintProRulesTest {

	/**
	 * JUnit builds a new test object for each test method, so every test starts from the example
	 * settings, and changes made to conf never reach another test.
	 */
	final OperationConfiguration conf;
	final GetDefData gf = new GetDefData();
	final PrintProExecuteProcessing pe;
	/** 論理プリンタ情報（ST_DD_PRINTER_DEF.select の順） */
	final String[] logic = { "PRN-A3-02", "2", "横", "2", "手差し", "8", "A3", "1.5", "-0.5", "5" };

	/**
	 * gf must read the .def named in conf before pe is built, because pe uses it to resolve form
	 * and item names.
	 */
	PrintProRulesTest() throws Exception {
		conf = HostExample.operationConfiguration(TestServers.settings("example/printpro.properties"));
		gf.getf_name(conf);
		pe = new PrintProExecuteProcessing(conf, new ConnectionAdapter(TestServers.connect()), gf, new PrintParamBean());
	}

	@Test
	void magnificationMustBeWithin10to400() throws Exception {
		conf.setValue("MAGNIFICATION", "10");
		// Both ends are accepted: 10 and 400 pass, while 9 and 401 throw RepetitionException.
		assertEquals(10, pe.getMagnification("登録プリンタ", logic));
		conf.setValue("MAGNIFICATION", "400");
		assertEquals(400, pe.getMagnification("フォーム指定プリンタ", logic));
		conf.setValue("MAGNIFICATION", "401");
		assertThrows(RepetitionException.class, () -> pe.getMagnification("登録プリンタ", logic));
		conf.setValue("MAGNIFICATION", "9");
		// Registered and form-designated printer modes both take the value from MAGNIFICATION.
		assertThrows(RepetitionException.class, () -> pe.getMagnification("登録プリンタ", logic));
		// 論理プリンタは登録された倍率（ここでは5）を使い、同じ範囲チェックを受ける
		assertThrows(RepetitionException.class, () -> pe.getMagnification("論理プリンタ", logic));
	}

	@Test
	void copiesMustBeOneOrMore() throws Exception {
		// Copies must parse as an integer of at least 1: 3 is returned, while 0 and the
		// non-numeric 一部 both throw.
		conf.setValue("PPNUMPAGE", "3");
		assertEquals(3, pe.getNumPage());
		conf.setValue("PPNUMPAGE", "0");
		assertThrows(RepetitionException.class, () -> pe.getNumPage());
		conf.setValue("PPNUMPAGE", "一部");
		assertThrows(RepetitionException.class, () -> pe.getNumPage());
	}

	@Test
	void adjustIsTenthsAndMustStayInsideThousand() throws Exception {
		conf.setValue("ADJUSTX", "99.9");
		// The value is stored in tenths: 99.9 becomes 999, while 100 would become 1000 and -100
		// would become -1000, and both throw.
		assertEquals(999, pe.getAdjustX("登録プリンタ", logic));
		conf.setValue("ADJUSTX", "100");
		assertThrows(RepetitionException.class, () -> pe.getAdjustX("登録プリンタ", logic));
		conf.setValue("ADJUSTY", "-100");
		assertThrows(RepetitionException.class, () -> pe.getAdjustY("フォーム指定プリンタ", logic));
		// 論理プリンタは登録された値の小数点を除いたもの
		assertEquals(-5, pe.getAdjustX("論理プリンタ", logic));
		// The registered values are taken from logic: "-0.5" without its decimal point is -05,
		// that is -5, and "1.5" becomes 15.
		assertEquals(15, pe.getAdjustY("論理プリンタ", logic));
	}

	@Test
	void printOptionAndFormModesMapToServerCodes() throws Exception {
		// Each print option maps to its own server code: 3, 5, 1 and 7.
		assertEquals(3, pe.getDefPrinter("１スプールオプション"));
		assertEquals(5, pe.getDefPrinter("複写"));
		assertEquals(1, pe.getDefPrinter("スプール分割"));
		assertEquals(7, pe.getDefPrinter("１スプールオプション解除"));
		// The form set mode depends on the option only for フォーム指定: with 複写 it is 5, and with
		// スプール分割 it is 0.
		assertEquals(5, pe.getFormSetMode("フォーム指定", "複写"));
		assertEquals(0, pe.getFormSetMode("フォーム指定", "スプール分割"));
		assertEquals(1, pe.getFormSetMode("項目連動", "１スプールオプション"));
		assertEquals(2, pe.getFormSetMode("鏡明細", "１スプールオプション"));
		conf.setValue("PPSELECTFORM", "納品書");
		// The fixed form is given by its position in the .def form list, so 納品書, the second form,
		// gives 1; in 項目連動 mode the form choice is ignored and gives 0.
		assertEquals(1, pe.getSelctForm("フォーム指定"));
		assertEquals(0, pe.getSelctForm("項目連動"));
		conf.setValue("PPFORMLINKITEM", "金額");
		// 金額 is at index 4, counting from 0, in the .def item list; when the mode is not 項目連動 the
		// link item gives 0.
		assertEquals(4, pe.getFormLinkItem("項目連動"));
		assertEquals(0, pe.getFormLinkItem("フォーム指定"));
	}

	@Test
	void keyBreakModes() throws Exception {
		conf.setValue("PPKEYBREAK", "通常");
		// Normal paging gives -1 and a break on every record gives 0.
		assertEquals(-1, pe.getKeyBreak());
		conf.setValue("PPKEYBREAK", "毎レコード");
		assertEquals(0, pe.getKeyBreak());
		conf.setValue("PPKEYBREAK", "キー項目");
		conf.setValue("PPKEYBREAKITEM", "数量");
		// 数量 is the fourth item in the .def, so it gives 4; an item that the .def does not list
		// gives 0, the same as every-record breaking.
		assertEquals(4, pe.getKeyBreak());
		conf.setValue("PPKEYBREAKITEM", "定義にない項目");
		assertEquals(0, pe.getKeyBreak());
	}

	@Test
	void splitStringKeepsEmptyPartsAndLongSeparators() throws Exception {
		// Empty parts between adjacent separators are kept: "a/b//c" gives four parts, one of them
		// empty.
		assertArrayEquals(new String[] { "a", "b", "", "c" }, pe.splitString("a/b//c", "/"));
		// The separator is matched literally as a whole, so a leading "#$#" gives an empty first
		// part, and "$#$" inside a part is not a match.
		assertArrayEquals(new String[] { "", "formNo0$#$1", "x" }, pe.splitString("#$#formNo0$#$1#$#x", "#$#"));
		// An empty input gives one empty part, not an empty array.
		assertArrayEquals(new String[] { "" }, pe.splitString("", "/"));
	}

	@Test
	void printerEnvironmentsByPrinterMode() throws Exception {
		// Only the 請求書 row names a printer; 納品書 is 設定なし, so the registered printer mode builds a
		// single environment, for form 0.
		conf.setTable("KEYFORMTABLE", new String[][] { { "請求書", "P002/倉庫A3" }, { "納品書", "設定なし" } });
		PrintEnvBean[] registered = pe.getDef("登録プリンタ", "フォーム指定", logic).getPrintEnvs();
		assertEquals(1, registered.length);
		assertEquals(0, registered[0].getFormNo());
		assertEquals("PRN-A3-02", registered[0].getPrinterName());
		// Orientation 2, paper size 8 and paper source 2 are the values in logic, copied as they
		// are.
		assertEquals(2, registered[0].getOrientation());
		assertEquals(8, registered[0].getPaperSizeNo());
		assertEquals(2, registered[0].getDefaultSourceNo());
		conf.setValue("PPSELECTFORM", "納品書");
		PrintEnvBean[] mirror = pe.getDef("論理プリンタ", "鏡明細", logic).getPrintEnvs();
		// The 鏡明細 layout with a logical printer builds two environments; the second one has form
		// number 2.
		assertEquals(2, mirror.length);
		assertEquals(2, mirror[1].getFormNo());
		DefBean form = pe.getDef("フォーム指定プリンタ", "フォーム指定", logic);
		// In form-designated printer mode no printer name is set, and the pmode is 1.
		assertEquals(null, form.getPrintEnvs()[0].getPrinterName());
		assertEquals(1, form.getPmode());
	}

	@Test
	void defItemsAndFormsAreReadByDefReadLayout() throws Exception {
		// Index 0 holds the form names and index 1 the item names, in .def order.
		String[][] fi = gf.getdef_f_i("example/sample.def");
		assertArrayEquals(new String[] { "請求書", "納品書" }, fi[0]);
		assertArrayEquals(new String[] { "得意先コード", "得意先名", "商品名", "数量", "金額", "伝票日付" }, fi[1]);
		// getdef_f_i also saves each item's type per thread; the type of the sixth item, 伝票日付, is
		// 日付.
		assertEquals("日付", GetDefData.getTLItemData()[1][5]);
		// With first argument 1 the name is looked up among forms, where 納品書 gives 1 and an
		// unknown name gives 0; with 0 it is looked up among items, where 得意先名, the second item,
		// gives 2.
		assertEquals(1, gf.getitemDataNum(1, "納品書"));
		assertEquals(0, gf.getitemDataNum(1, "ない"));
		assertEquals(2, gf.getitemDataNum(0, "得意先名"));
		// パスを渡す版は項目もそのファイルから読む
		GetDefData.tlItemData.remove();
		// tlItemData is a ThreadLocal, and remove clears what the earlier read left there, so this
		// result shows that the version taking a path reads the items from the file itself.
		assertEquals(2, gf.getitemDataNum(0, "得意先名", "example/sample.def"));
		// 名前が欄の幅いっぱいで0バイトがないとき
		assertEquals("得意先", new String(gf.delByteData("得意先".getBytes("Windows-31J")), "Windows-31J"));
		// 項目0件の .def
		assertEquals(0, gf.getIData(new byte[0], 0)[0].length);
		// .def は読んだら閉じる
		Path def = Paths.get("example/sample.def").toAbsolutePath();
		// The count before and after the three reads must match, so each of them must close the
		// .def.
		long open = PDFAdapterTest.openCount(def);
		gf.getdef_f_i(def.toString());
		gf.getf_name(conf);
		gf.getitemDataNum(0, "得意先名", def.toString());
		assertEquals(open, PDFAdapterTest.openCount(def));
	}

	@Test
	void reprintParamsKeepHorizontalAndVerticalAdjust() throws Exception {
		PrintParamBean ppb = new PrintParamBean();
		// The bean needs a DefBean with at least one PrintEnvBean, because setAllPPParam writes
		// out the printer environment as well.
		ppb.setAdjustX(12);
		ppb.setAdjustY(-7);
		DefBean def = new DefBean("example/sample.def");
		def.setPrintEnv(new PrintEnvBean());
		ppb.setDef(def);
		// No connection is passed because setAllPPParam only formats the bean; the two adjustments
		// appear under their own horizontal and vertical keys.
		String param = new PrintProReExecuteProcessing(conf, null, gf, ppb).setAllPPParam();
		assertTrue(param.contains("再実行微調整横=12") && param.contains("再実行微調整縦=-7"), param);
	}

	@Test
	void w3cTimestampsWithAnyZone() throws Exception {
		Timestamp t = Timestamp.valueOf("2026-12-11 10:20:30");
		// Whether the offset is +09:00, Z or -05:00, the result is the same local 10:20:30, so the
		// zone is dropped, not applied.
		assertEquals(t, ConvertTimestamp.convertW3Cformat("2026-12-11T10:20:30+09:00"));
		assertEquals(t, ConvertTimestamp.convertW3Cformat("2026-12-11T10:20:30Z"));
		assertEquals(t, ConvertTimestamp.convertW3Cformat("2026-12-11T10:20:30-05:00"));
	}

	@Test
	void missingSettingsFileIsReported() throws Exception {
		GetProperty missing = new GetProperty("/no_such.properties");
		// The second call must throw as well, so a failed load does not leave the object looking
		// as if it had loaded.
		assertThrows(FileNotFoundException.class, () -> missing.getPropertyData("MAXPROCESS"));
		assertThrows(FileNotFoundException.class, () -> missing.getPropertyData("MAXPROCESS"));
	}

	@Test
	void twoJobsWriteTheActionLogAtOnce() throws Exception {
		// Each job writes 200 lines through its own logger; the test passes if no job throws while
		// two PrintPro jobs and one PDF job write at the same time.
		Callable<Void> job = () -> {
			LogFileOutput lo = new LogFileOutput("T-PP-LOG");
			for (int i = 0; i < 200; i++) {
				lo.info("同時に書く " + i);
			}
			return null;
		};
		// PrintProPDF のジョブも同じ動作ログに書く
		Callable<Void> pdfJob = () -> {
			jp.co.welmenia.cvda.printpropdf.util.LogFileOutput lo = new jp.co.welmenia.cvda.printpropdf.util.LogFileOutput("T-PDF-LOG");
			for (int i = 0; i < 200; i++) {
				lo.info("同時に書く " + i);
			}
			return null;
		};
		// Three threads let all three jobs run at once instead of waiting for one another.
		ExecutorService jobs = Executors.newFixedThreadPool(3);
		try {
			for (Future<Void> f : jobs.invokeAll(List.of(job, job, pdfJob))) {
				// get rethrows any exception from a job, wrapped in ExecutionException, so a
				// failed write fails the test.
				f.get();
			}
		} finally {
			// shutdown is in finally so the pool's threads end even when a job fails.
			jobs.shutdown();
		}
	}

	@Test
	void createSqlNumbersEveryLogTableWithTheCurrentHistory() throws Exception {
		try (Connection con = TestServers.connect()) {
			DatabaseManager dm = new DatabaseManager();
			dm.setCon(con);
			// Every @ becomes _ followed by the history number, 1 here, in each table name of the
			// statement.
			assertEquals("SELECT * FROM ST_DD_LOG_1 L, ST_DD_LOG_ITEM_1 I", dm.createSQL("SELECT * FROM ST_DD_LOG@ L, ST_DD_LOG_ITEM@ I"));
			// 末尾の @ にも番号が付く
			assertEquals("SELECT * FROM ST_DD_LOG_1", dm.createSQL("SELECT * FROM ST_DD_LOG@"));
			jp.co.welmenia.cvda.printpropdf.db.DatabaseManager pdf = new jp.co.welmenia.cvda.printpropdf.db.DatabaseManager();
			pdf.setCon(con);
			// The PDF DatabaseManager numbers tables the same way, using the same connection.
			assertEquals("DELETE FROM ST_DD_REDO_DATAS_1", pdf.createSQL("DELETE FROM ST_DD_REDO_DATAS@"));
		}
	}

	@Test
	void printWaitsForAFreeProcessThenGivesUp() throws Exception {
		// This second server connection holds a job on the same test print server from startServer
		// until stopServer, filling the server's allowed process count.
		PrintServer other = new PrintServer(null, TestServers.pp.getPort(), "", "", 0);
		String held = other.startServer(new PrintParamBean());
		try {
			// While the job is held, action waits for a free process, then gives up and throws
			// OperationException, whose result holds the error message.
			OperationException e = assertThrows(OperationException.class,
					() -> new PrintProExecute().action("T-PP-MAX", "127.0.0.1", TestServers.pp.getPort(), "", "", new PrintParamBean(), "X\r\n"));
			assertTrue(e.getResult().get("cvda_pp_errMessage").toString().startsWith("PrintProServer最大プロセス数オーバーエラー"));
		} finally {
			// stopServer and shutDown are in finally so the held job is released and later tests
			// can print.
			other.stopServer(held);
			other.shutDown();
		}
	}

	@Test
	void printLogsInWithTheGivenAccount() throws Exception {
		// The account passed to action reaches the server, so the spool for this job records
		// user=operator.
		new PrintProExecute().action("T-PP-USER", "127.0.0.1", TestServers.pp.getPort(), "operator", "secret", new PrintParamBean(), "利用者の確認\r\n");
		String spool = PrintProAdapterTest.spoolWith("利用者の確認");
		assertTrue(spool.contains("user=operator"), spool);
	}
}
