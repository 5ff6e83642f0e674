/*
 * Tests the PrintPro output plugin by building its module, factories, resources, settings screen
 * and operation, then checking each one. open loads the example settings, sets a per-test
 * execution id and fills the shared fields, and the tests then read resources from the context,
 * fire screen observers, or inspect the operation's IO. Printing is checked in two stages:
 * execute, which stops at the licence check, and then the processing classes and
 * PrintProExecute.action called directly against the test print server. The results are read back
 * from spool files and ST_DD_LOG_1 rows. A further test checks that a failing execute carries its
 * message and end time inside the thrown exception.
 */
package jp.co.welmenia.cvda;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.appresso.ds.common.dp.OperationException;
import com.appresso.ds.common.dp.constraint.Item;
import com.appresso.ds.common.dp.constraint.OutputValueConstraint;
import com.appresso.ds.dp.spi.OperationConfiguration;
import com.appresso.ds.dp.spi.OperationConfigurator;
import com.appresso.ds.dp.spi.OperationContext;
import com.appresso.ds.dp.spi.OperationFactory;
import com.appresso.ds.dp.spi.OperationIO;
import com.appresso.ds.dp.spi.ResourceFactory;
import com.appresso.ds.dp.spi.TableParameter;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import example.HostExample;
import jp.co.welmenia.cvda.ppserver.PrintParamBean;
import jp.co.welmenia.cvda.printpro.adapter.DBResource;
import jp.co.welmenia.cvda.printpro.adapter.PrintProAdapterModuleComponent;
import jp.co.welmenia.cvda.printpro.adapter.PrintProAdapterOperation;
import jp.co.welmenia.cvda.printpro.adapter.PrintProAdapterResource;
import jp.co.welmenia.cvda.printpro.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpro.util.GetDefData;
import jp.co.welmenia.cvda.printpro.util.PrintProExecute;
import jp.co.welmenia.cvda.printpro.util.PrintProExecuteProcessing;
import jp.co.welmenia.cvda.printpro.util.PrintProReExecuteProcessing;

/** PrintPro出力実行プラグイン: DataSpiderが組むとおりに（モジュール → ファクトリ → 設定画面・オペレーション） */
class PrintProAdapterTest {

	/**
	 * JUnit makes a new test object per test method, so the module and the fields filled by open
	 * are not shared between tests.
	 */
	final PrintProAdapterModuleComponent module = new PrintProAdapterModuleComponent();

	/** 例の設定で、リソースを作り設定画面を開いたところ */
	Properties settings;
	/**
	 * These are null until open runs; a test must call open before using them.
	 */
	OperationContext context;
	OperationFactory factory;
	OperationConfiguration conf;
	OperationConfigurator screen;

	/**
	 * The execution id is set before the resources and configuration are built because they read
	 * it from the settings, and the screen opens last since it needs everything else.
	 */
	void open(String execId) throws Exception {
		settings = TestServers.settings("example/printpro.properties");
		settings.setProperty("op.EXECUTE_ID", execId);
		context = HostExample.setupResources(module, settings);
		factory = module.getOperationFactories()[0];
		conf = HostExample.operationConfiguration(settings);
		screen = HostExample.openScreen(factory, conf, context, settings);
	}

	static List<String> items(Item[] items) {
		// Converts constraint choices into their values so that a whole choice list can be
		// compared with one assertEquals.
		return Arrays.stream(items).map(Item::getValue).collect(Collectors.toList());
	}

	/** data を含むスプールファイル（PrintPro Server のスタンドインが書いた、終わったジョブ） */
	static String spoolWith(String data) throws Exception {
		// The try block closes the directory listing. Every spool file is read whole as UTF-8, and
		// the first one whose text contains data is returned. Files.list gives no fixed order, so
		// each test searches for text that only its own job wrote.
		try (Stream<Path> files = Files.list(TestServers.spool)) {
			for (Path f : files.collect(Collectors.toList())) {
				String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
				if (text.contains(data)) {
					return text;
				}
			}
		}
		// Returning null, rather than throwing, lets a test assert that nothing was printed.
		return null;
	}

	@Test
	void moduleGivesResourceAndOperationFactories() throws Exception {
		List<String> names = new ArrayList<String>();
		// The factory order is fixed: index 0 is the print server resource and index 1 is the log
		// database resource, which failureEndsInOperationExceptionWithMessageAndEndTime relies on.
		for (ResourceFactory f : module.getResourceFactories()) {
			names.add(f.getResourceName());
		}
		assertEquals(Arrays.asList("ServerSet", "DBServer_REGEX"), names);
		assertEquals("PrintPro出力実行", module.getOperationFactories()[0].getOperationMetaData(new OperationContext()).getLabel());
	}

	@Test
	void logDbResourceConnectsOnSetup() throws Exception {
		open("T-PP-RES");
		// open has already run setup on this resource, so getCon returns a live connection without
		// any further call.
		DBResource db = (DBResource) context.getResource("CVDB_LOG");
		// The history table holds reference number 1, which matches the _1 suffix on the log
		// tables queried in these tests.
		try (ResultSet rs = db.getCon().createStatement().executeQuery("SELECT DH_REFNUM FROM ST_LOG_HISTORY")) {
			assertTrue(rs.next());
			assertEquals(1, rs.getInt(1));
		}
		// プールから次に使うとき: cleanup の後の setup でつなぎ直す
		db.cleanup();
		// Running setup after cleanup must reconnect, or a resource taken from a pool a second
		// time would hand out a closed connection.
		db.setup();
		assertFalse(db.getCon().isClosed());
	}

	@Test
	void printProServerResourceDecryptsItsPassword() throws Exception {
		open("T-PP-RES2");
		PrintProAdapterResource pp = (PrintProAdapterResource) context.getResource("PP_SERVER");
		assertEquals("localhost", pp.getServer());
		// getPassword returns the plain password, so the resource decrypts what the settings
		// store.
		assertEquals("password", pp.getPassword());
	}

	@Test
	void settingsScreenShowsLicenceWarningPrintersAndDefItems() throws Exception {
		open("T-PP-SCREEN");
		assertNotNull(screen.getParameter("KEYLICHK"));
		TableParameter forms = (TableParameter) screen.getParameter("KEYFORMTABLE");
		// Column 1 of the form table offers 設定なし first, then each registered printer as code/name.
		assertEquals(Arrays.asList("設定なし", "P001/事務所A4", "P002/倉庫A3"), items(forms.getColumns().get(1).getConstraint().getItems()));
		// .def を指定済みの設定で開いたとき、オブザーバーの前からフォームと項目の選択肢がある
		OperationConfigurator reopened = factory.createOperationConfigurator(HostExample.operationConfiguration(settings), context);
		assertEquals(Arrays.asList("請求書", "納品書"), items(reopened.getParameter("PPSELECTFORM").getConstraint().getItems()));
		// The key-break item choices number 6, one per .def column, the same count as the column
		// table below.
		assertEquals(6, reopened.getParameter("PPKEYBREAKITEM").getConstraint().getItems().length);
		// 隠しパラメータの初期値は Script_var.properties から
		assertFalse(screen.getParameter("PROSESS_NUM").getConstraint().isVisible());
		// The hidden process number parameter starts at "0".
		assertEquals("0", screen.getParameter("PROSESS_NUM").getConstraint().getInitialValue());
		// PPDEFNAME のオブザーバーが列一覧とフォーム一覧を .def から埋める
		assertEquals(6, conf.getTable("KEYDATATABLE").getRowCount());
		// Row 3 of the column table is 数量, with type 数値 in column 1.
		assertEquals("数量", conf.getTable("KEYDATATABLE").getValue(3, 0).toString());
		assertEquals("数値", conf.getTable("KEYDATATABLE").getValue(3, 1).toString());
		// Row 1 of the form table holds the second form name from the .def.
		assertEquals("納品書", conf.getTable("KEYFORMTABLE").getValue(1, 0).toString());
		// 論理プリンタ・フォーム指定・通常改ページのとき
		assertFalse(screen.getParameter("ADJUSTX").getConstraint().isEnabled());
		// With the default modes (logical printer, fixed form, normal page break), the adjustment,
		// form link and key-break item parameters all start disabled.
		assertFalse(screen.getParameter("PPFORMLINKITEM").getConstraint().isEnabled());
		assertFalse(screen.getParameter("PPKEYBREAKITEM").getConstraint().isEnabled());
	}

	@Test
	void observersFollowPrinterFormAndKeyBreakModes() throws Exception {
		open("T-PP-OBS");
		// Each mode change is followed by fire on the same key; the constraints change only when
		// the observer runs.
		conf.setValue("PRINTERMODE", "登録プリンタ");
		screen.fire("PRINTERMODE");
		// In 登録プリンタ mode the form table becomes enabled and required, and magnification becomes
		// enabled.
		assertTrue(screen.getParameter("KEYFORMTABLE").getConstraint().isEnabled());
		assertTrue(screen.getParameter("KEYFORMTABLE").getConstraint().isRequired());
		assertTrue(screen.getParameter("MAGNIFICATION").getConstraint().isEnabled());
		conf.setValue("PRINTERMODE", "フォーム指定プリンタ");
		screen.fire("PRINTERMODE");
		// Switching to フォーム指定プリンタ disables the form table again while the Y adjustment stays
		// enabled.
		assertFalse(screen.getParameter("KEYFORMTABLE").getConstraint().isEnabled());
		assertTrue(screen.getParameter("ADJUSTY").getConstraint().isEnabled());
		conf.setValue("PPSELECTFORMMODE", "項目連動");
		screen.fire("PPSELECTFORMMODE");
		// Linking the form to an item makes the link item required and disables the fixed form
		// choice.
		assertTrue(screen.getParameter("PPFORMLINKITEM").getConstraint().isRequired());
		assertFalse(screen.getParameter("PPSELECTFORM").getConstraint().isEnabled());
		conf.setValue("PPKEYBREAK", "キー項目");
		screen.fire("PPKEYBREAK");
		// The key-break item is enabled only once the key-break mode is キー項目.
		assertTrue(screen.getParameter("PPKEYBREAKITEM").getConstraint().isEnabled());
	}

	@Test
	void operationIoTakesTheDefColumnsAndGivesPrintOutputs() throws Exception {
		open("T-PP-IO");
		OperationIO io = factory.createOperationIO(conf, context);
		assertEquals("INPUTDATA", io.getInputs().get(0).getKey());
		// The input schema declares the .def columns by name, for example 得意先名.
		assertTrue(io.getInputs().get(0).getSchema().contains("ds:name=\"得意先名\""));
		// Output keys are compared in their declared order.
		assertEquals(Arrays.asList("cvda_pp_startTime", "cvda_pp_endTime", "cvda_pp_param", "cvda_pp_data", "cvda_pp_defPath", "cvda_pp_errMessage"),
				io.getOutputs().stream().map(OutputValueConstraint::getKey).collect(Collectors.toList()));
	}

	@Test
	void executeStopsAtTheLicenceCheckAndPrintingWorksBehindIt() throws Exception {
		open("T-PP-PRINT");
		OperationIO io = factory.createOperationIO(conf, context);
		Map<String, Object> input = HostExample.input(io, conf, settings);
		PrintProAdapterOperation op = (PrintProAdapterOperation) factory.createOperation(conf, context);
		// execute returns normally when it stops at the licence check: the data output is empty,
		// the .def path is filled in, and nothing reaches the spool or the log table.
		Map result = op.execute(input);
		assertEquals("", result.get("cvda_pp_data"));
		assertEquals("example/sample.def", result.get("cvda_pp_defPath"));
		assertEquals(null, spoolWith("株式会社サンプル"));
		// TestServers.query returns null when no row matches, which shows that no log row was
		// written.
		assertEquals(null, TestServers.query("SELECT DL_EXECID FROM ST_DD_LOG_1 WHERE DL_EXECID='T-PP-PRINT'"));

		// ライセンスチェックを通った後の処理
		GetDefData gf = new GetDefData();
		// getf_name must read the configured .def before the processing object is built, since the
		// processing reads items and forms through gf.
		gf.getf_name(conf);
		// Each processing object gets its own connection from TestServers, wrapped in
		// ConnectionAdapter.
		PrintProExecuteProcessing pe = new PrintProExecuteProcessing(conf, new ConnectionAdapter(TestServers.connect()), gf, new PrintParamBean());
		String data = pe.createPrintData(input);
		// Each input record becomes one line: its fields joined by tabs and ended with CRLF, so
		// two records give two lines.
		assertEquals("C001\t株式会社サンプル\tボールペン\t120\t14400\t2026/12/11\r\nC002\t有限会社テスト\tノート\t30\t4500\t2026/12/11\r\n", data);
		PrintParamBean ppb = pe.setPropertyToPPBean();
		// The parameter text records the logical printer under the 再実行 keys, which reprint later
		// reads back.
		assertTrue(pe.setAllPPParam().contains("再実行論理プリンタ名=P001"));
		// Empty user and password strings are passed through to the server;
		// printLogsInWithTheGivenAccount checks a named account.
		new PrintProExecute().action("T-PP-PRINT", "127.0.0.1", TestServers.pp.getPort(), "", "", ppb, data);
		String spool = spoolWith("株式会社サンプル");
		// The spool shows the bean's values: printer PRN-A4-01, a .def of 480 bytes and 2 data
		// lines, matching the two records above.
		assertTrue(spool.contains("env.0.printerName=PRN-A4-01"), spool);
		assertTrue(spool.contains("defFileBytes=480"));
		assertTrue(spool.contains("dataLines=2"));

		// getConnection must run before writeLog, which writes through that connection.
		op.getConnection();
		op.writeLog(0);
		assertEquals("PP", TestServers.query("SELECT DL_DS_TYPECD FROM ST_DD_LOG_1 WHERE DL_EXECID='T-PP-PRINT'"));
		// The row for this execution id has type PP, status 200 and redo flag 1, so PrintPro jobs
		// can be run again, unlike PrintProPDF ones.
		assertEquals("200", TestServers.query("SELECT DL_STATUS_CD FROM ST_DD_LOG_1 WHERE DL_EXECID='T-PP-PRINT'"));
		assertEquals("1", TestServers.query("SELECT DL_REDO FROM ST_DD_LOG_1 WHERE DL_EXECID='T-PP-PRINT'"));
		// トリガーIDはホストのトリガー一覧からトリガー名で引く
		assertEquals("T0001", TestServers.query("SELECT DL_TRIGGERID FROM ST_DD_LOG_1 WHERE DL_EXECID='T-PP-PRINT'"));
	}

	@Test
	void reprintSendsTheSavedDataWithTheSavedSettings() throws Exception {
		open("T-PP-REPRINT");
		// The RE* values stand in for what a first print saved; reprint reads them from the
		// configuration, not from input.
		conf.setValue("REDATA", "R001\t再印刷のデータ\r\n");
		conf.setValue("REMODE", "論理プリンタ");
		conf.setValue("RELOGIC", "P002");
		conf.setValue("REFORMMODE", "フォーム指定");
		conf.setValue("RESELECTFORM", "1");
		conf.setValue("RESELECTITEM", "0");
		conf.setValue("REOPTION", "複写");
		conf.setValue("REKEYBREAK", "毎レコード");
		conf.setValue("RENUMPAGES", "2");
		conf.setValue("REDEF", "example/sample.def");
		GetDefData gf = new GetDefData();
		gf.getf_name(conf);
		PrintProReExecuteProcessing prep = new PrintProReExecuteProcessing(conf, new ConnectionAdapter(TestServers.connect()), gf, new PrintParamBean());
		// Passing null works because reprint takes its data from REDATA, not from an input map.
		String data = prep.createPrintData(null);
		PrintParamBean ppb = prep.setPropertyToPPBean();
		new PrintProExecute().action("T-PP-REPRINT", "127.0.0.1", TestServers.pp.getPort(), "", "", ppb, data);
		String spool = spoolWith("再印刷のデータ");
		// Logical printer P002 resolves to PRN-A3-02, matching the P002/倉庫A3 entry on the settings
		// screen.
		assertTrue(spool.contains("env.0.printerName=PRN-A3-02"), spool);
		assertTrue(spool.contains("env.0.formNo=1"));
		assertTrue(spool.contains("numPage=2"));
		// フォーム指定 with the 複写 option gives formSetMode 5, and 毎レコード gives keyBreak 0, the same
		// codes that PrintProRulesTest checks on the first-print path.
		assertTrue(spool.contains("formSetMode=5"));
		assertTrue(spool.contains("keyBreak=0"));
		assertTrue(spool.contains("magnification=90"));
	}

	@Test
	void failureEndsInOperationExceptionWithMessageAndEndTime() throws Exception {
		open("T-PP-FAIL");
		OperationContext noDb = new OperationContext();
		// The log resource is created from an empty ResourceConfiguration and never set up, so
		// execute has no working log database and fails.
		noDb.addResource("CVDB_LOG", module.getResourceFactories()[1].createResource(new com.appresso.ds.dp.spi.ResourceConfiguration(), new com.appresso.ds.dp.spi.ResourceContext(getClass().getClassLoader())));
		PrintProAdapterOperation op = (PrintProAdapterOperation) factory.createOperation(conf, noDb);
		// The exception carries the result map, so the caller still gets the error message and end
		// time even though execute threw.
		OperationException e = assertThrows(OperationException.class, () -> op.execute(HostExample.input(factory.createOperationIO(conf, noDb), conf, settings)));
		assertFalse(e.getResult().get("cvda_pp_errMessage").toString().isEmpty());
		assertNotNull(e.getResult().get("cvda_pp_endTime"));
	}
}
