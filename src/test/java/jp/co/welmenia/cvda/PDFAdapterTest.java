/*
 * Tests the PrintProPDF plugin by building its module, factory, settings screen and operation,
 * then checking what each piece produces. Each test that needs them calls open first, which loads
 * the example settings, sets an execution id and an output PDF path, and fills the shared fields
 * in the order the later steps depend on. Screen tests change a value and then fire that key so
 * its observers run. The execute test runs the operation, then the PDF step and the log write
 * directly, and checks the log rows with TestServers.query. The other tests call the timestamp,
 * .def, path and security-code helpers directly.
 */
package jp.co.welmenia.cvda;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.appresso.ds.common.dp.constraint.Item;
import com.appresso.ds.common.dp.constraint.OutputValueConstraint;
import com.appresso.ds.common.dp.constraint.XMLOutput;
import com.appresso.ds.dp.spi.OperationConfiguration;
import com.appresso.ds.dp.spi.OperationConfigurator;
import com.appresso.ds.dp.spi.OperationContext;
import com.appresso.ds.dp.spi.OperationFactory;
import com.appresso.ds.dp.spi.OperationIO;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import example.HostExample;
import jp.co.welmenia.cvda.printpropdf.adapter.PDFPutOperation;
import jp.co.welmenia.cvda.printpropdf.adapter.PDF_ModuleComponent;
import jp.co.welmenia.cvda.printpropdf.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpropdf.util.ConvertTimestamp;
import jp.co.welmenia.cvda.printpropdf.util.GetDefData;
import jp.co.welmenia.cvda.printpropdf.util.PrintProPDF;

/** PrintProPDFプラグイン: DataSpiderが組むとおりに（モジュール → ファクトリ → 設定画面・オペレーション） */
class PDFAdapterTest {

	/**
	 * JUnit Jupiter makes a new test object for every test method by default, so each test gets
	 * its own module and its own copies of the fields below.
	 */
	final PDF_ModuleComponent module = new PDF_ModuleComponent();
	/**
	 * These stay null until open runs, and each call to open replaces all five, so a test must
	 * call open before it touches any of them.
	 */
	Properties settings;
	OperationContext context;
	OperationFactory factory;
	OperationConfiguration conf;
	OperationConfigurator screen;

	/**
	 * The order matters: the two op.* properties must be set before setupResources and
	 * operationConfiguration read the settings, and the screen is opened last because it needs the
	 * factory, the configuration and the context.
	 */
	void open(String execId, Path pdf) throws Exception {
		settings = TestServers.settings("example/printpropdf.properties");
		// The execution id becomes the DL_EXECID that the log queries below filter on, so each
		// test uses its own id to keep its rows apart.
		settings.setProperty("op.EXECUTE_ID", execId);
		settings.setProperty("op.PdfPath", pdf.toString());
		context = HostExample.setupResources(module, settings);
		// The module has one resource factory, checked in moduleGivesLogDbResourceAndPdfOperation,
		// and index 0 is the PDF operation factory.
		factory = module.getOperationFactories()[0];
		conf = HostExample.operationConfiguration(settings);
		screen = HostExample.openScreen(factory, conf, context, settings);
	}

	static Path pdf(String name) throws Exception {
		// Each call makes a new temporary directory and only resolves the name inside it, so the
		// file does not exist yet; the execute test relies on this to show that no PDF was
		// written.
		return Files.createTempDirectory("cvda-pdf").resolve(name);
	}

	@Test
	void moduleGivesLogDbResourceAndPdfOperation() throws Exception {
		// The module offers exactly one resource factory, the log database resource named
		// CVDB_DB_PDF.
		assertEquals("CVDB_DB_PDF", module.getResourceFactories()[0].getResourceName());
		assertEquals(1, module.getResourceFactories().length);
		assertEquals("PrintProPDF", module.getOperationFactories()[0].getOperationMetaData(new OperationContext()).getLabel());
	}

	@Test
	void settingsScreenReadsTheDefAndFollowsModes() throws Exception {
		// The screen is opened with a PDF path that is never written, since no test here runs the
		// PDF step against it.
		open("T-PDF-SCREEN", pdf("a.pdf"));
		// The licence parameter must be on the screen as soon as it opens.
		assertNotNull(screen.getParameter("LISENSE_CHEACK"));
		// .def を指定済みの設定で開いたとき、オブザーバーの前からフォームの選択肢がある
		OperationConfigurator reopened = factory.createOperationConfigurator(HostExample.operationConfiguration(settings), context);
		// The reopened configurator is built from a fresh configuration that already names the
		// .def, so the form choices come from the .def when the configurator is created, before
		// any observer has fired.
		assertEquals(Arrays.asList("請求書", "納品書"), Arrays.stream(reopened.getParameter("PPSELECTFORM").getConstraint().getItems()).map(Item::getValue).collect(Collectors.toList()));
		// Opening the screen filled TABLE with one row per .def item, 6 in all; row 5, column 0 is
		// the last item name.
		assertEquals(6, conf.getTable("TABLE").getRowCount());
		assertEquals("伝票日付", conf.getTable("TABLE").getValue(5, 0).toString());
		// The key-break item stays disabled until KeyBrea is set to キー項目 and that key is fired;
		// setting the value without fire would leave the constraint unchanged.
		assertFalse(screen.getParameter("PPKEYBREAKITEM").getConstraint().isEnabled());
		conf.setValue("KeyBrea", "キー項目");
		screen.fire("KeyBrea");
		assertTrue(screen.getParameter("PPKEYBREAKITEM").getConstraint().isEnabled());
		// Switching the form mode to 項目連動 enables the link item and disables the fixed form
		// choice.
		conf.setValue("PPSELECTFORMMODE", "項目連動");
		screen.fire("PPSELECTFORMMODE");
		assertTrue(screen.getParameter("PPFORMLINKITEM").getConstraint().isEnabled());
		assertFalse(screen.getParameter("PPSELECTFORM").getConstraint().isEnabled());
	}

	@Test
	void operationIoIsXmlInAndOutWithPdfOutputs() throws Exception {
		open("T-PDF-IO", pdf("a.pdf"));
		OperationIO io = factory.createOperationIO(conf, context);
		// The single input is keyed OUTDATA, and its schema declares the .def item names as
		// columns, such as 商品名.
		assertEquals("OUTDATA", io.getInputs().get(0).getKey());
		assertTrue(io.getInputs().get(0).getSchema().contains("ds:name=\"商品名\""));
		assertTrue(io.getOutputs().get(0) instanceof XMLOutput);
		// The output keys are checked in order: the XML output comes first, then the run values
		// such as paths, error message, data, parameters and the two times.
		assertEquals(Arrays.asList("OUTDATA", "cvda_pdf_defPath", "cvda_pdf_pdfAbsolutePath", "cvda_pdf_pdfRelativePath", "cvda_pdf_errMessage",
				"cvda_pdf_data", "cvda_pdf_param", "cvda_pdf_startTime", "cvda_pdf_endTime"),
				io.getOutputs().stream().map(OutputValueConstraint::getKey).collect(Collectors.toList()));
	}

	@Test
	void executeStopsAtTheLicenceCheckAndThePdfIsMadeBehindIt() throws Exception {
		// The file name matches the first form in the .def, and pdf() makes sure it does not exist
		// yet.
		Path file = pdf("請求書.pdf");
		open("T-PDF-MAKE", file);
		Map<String, Object> input = HostExample.input(factory.createOperationIO(conf, context), conf, settings);
		PDFPutOperation op = (PDFPutOperation) factory.createOperation(conf, context);
		// execute still returns a result map when it stops at the licence check; the .def path and
		// the absolute PDF path are filled in, the data is empty and no file is written.
		Map result = op.execute(input);
		assertEquals("example/sample.def", result.get("cvda_pdf_defPath"));
		assertEquals(file.toString(), result.get("cvda_pdf_pdfAbsolutePath"));
		assertEquals("", result.get("cvda_pdf_data"));
		assertFalse(Files.exists(file));

		// ライセンスチェックを通った後の処理
		conf.setValue("PPSELECTFORM", "納品書");
		// Key break by key item on 商品名 together with form 納品書 is what yields KeyBreak=4 and
		// SelectForm=1 in the written file below.
		conf.setValue("KeyBrea", "キー項目");
		conf.setValue("PPKEYBREAKITEM", "商品名");
		// printPro_Action takes the configuration and the tab-separated, CRLF-ended data directly,
		// doing the work that execute would do once the licence check passes.
		new PrintProPDF().printPro_Action(conf, context, "C001\t株式会社サンプル\r\n");
		String made = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		// The .def path is split into a folder part with its trailing slash (example/) and a file
		// name part.
		assertTrue(made.contains("DefDatStrage=example/ DefFileName=sample.def"), made);
		assertTrue(made.contains("SelectForm=1 FormSetMode=0 FormLinkItem=0 KeyBreak=4"));
		// The data handed to printPro_Action is written at the end of the file unchanged.
		assertTrue(made.endsWith("C001\t株式会社サンプル\r\n"));
		// getConnection must come before setST_DD_LOG, which writes the log row through that
		// connection.
		op.getConnection();
		op.setST_DD_LOG();
		// The row written for this execution id has type code PDF and redo flag 0, whereas the
		// PrintPro operation writes 1.
		assertEquals("PDF", TestServers.query("SELECT DL_DS_TYPECD FROM ST_DD_LOG_1 WHERE DL_EXECID='T-PDF-MAKE'"));
		// PrintPro PDF は再実行しない
		assertEquals("0", TestServers.query("SELECT DL_REDO FROM ST_DD_LOG_1 WHERE DL_EXECID='T-PDF-MAKE'"));
	}

	@Test
	void logTimesMayEndInZOrANegativeOffset() {
		// Both the Z and the -05:00 forms give the same 09:00 Timestamp, so the offset is dropped
		// and the clock time is kept, not shifted.
		assertEquals(Timestamp.valueOf("2026-12-11 09:00:00"), ConvertTimestamp.convertW3Cformat("2026-12-11T09:00:00.000Z"));
		assertEquals(Timestamp.valueOf("2026-12-11 09:00:00"), ConvertTimestamp.convertW3Cformat("2026-12-11T09:00:00.000-05:00"));
	}

	/** このプロセスがそのファイルを開いている数（Linux の /proc/self/fd） */
	static long openCount(Path file) throws Exception {
		// Each entry in /proc/self/fd is a symbolic link to whatever that descriptor has open, so
		// this only works on Linux. The try block closes the directory stream, so the stream does
		// not leave a descriptor of its own open.
		try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
			// A descriptor can close between the listing and the read; that read fails, maps to
			// null, and is dropped because file.equals(null) is false. The file must be given as
			// an absolute path to match the link targets.
			return fds.map(fd -> { try { return Files.readSymbolicLink(fd); } catch (IOException e) { return null; } }).filter(file::equals).count();
		}
	}

	@Test
	void defFileIsClosedAfterReading() throws Exception {
		open("T-PDF-DEF", pdf("a.pdf"));
		Path def = Paths.get("example/sample.def").toAbsolutePath();
		// Taking the count before and after means descriptors opened elsewhere in the process do
		// not affect the result; only one left open by these two calls would.
		long before = openCount(def);
		new GetDefData().getdef_f_i(def.toString());
		new GetDefData().getf_name(conf);
		assertEquals(before, openCount(def));
		// 項目0件の .def
		assertEquals(0, new GetDefData().getIData(new byte[0], 0)[0].length);
	}

	@Test
	void destroyClosesTheConnectionOpenedWithoutTheResource() throws Exception {
		open("T-PDF-DESTROY", pdf("a.pdf"));
		// The sample1 value 未登録 leads getConnection to open a connection of its own, not one from
		// the resource, which destroy must then close.
		conf.setValue("sample1", "未登録");
		PDFPutOperation op = (PDFPutOperation) factory.createOperation(conf, context);
		op.getConnection();
		// con_ has no getter, so the test reads it by reflection; setAccessible is needed because
		// the field is not public.
		Field f = PDFPutOperation.class.getDeclaredField("con_");
		f.setAccessible(true);
		ConnectionAdapter con = (ConnectionAdapter) f.get(op);
		assertFalse(con.isClosed());
		op.destroy();
		assertTrue(con.isClosed());
	}

	@Test
	void relativePdfPathStartsAtHome() throws Exception {
		open("T-PDF-PATH", pdf("a.pdf"));
		PDFPutOperation op = (PDFPutOperation) factory.createOperation(conf, context);
		// A path that already starts with /home is returned unchanged.
		assertEquals("/home/cvda/pdf/a.pdf", op.createRelativePath("/home/cvda/pdf/a.pdf"));
		// Everything before /home is dropped, so /data/home/x/a.pdf becomes /home/x/a.pdf.
		assertEquals("/home/x/a.pdf", op.createRelativePath("/data/home/x/a.pdf"));
		// A path without /home gets a leading slash added: target/a.pdf becomes /target/a.pdf.
		assertEquals("/target/a.pdf", op.createRelativePath("target/a.pdf"));
	}

	@Test
	void securityOptionsMapToEngineCodes() {
		PrintProPDF p = new PrintProPDF();
		// Encryption options map to 0, 1 and 2, while each permission option gives 1 for the 不可
		// (forbidden) value and 0 otherwise.
		assertEquals(0, p.getElv("暗号化なし"));
		assertEquals(1, p.getElv("40bit"));
		assertEquals(2, p.getElv("128bit"));
		assertEquals(1, p.getPrint("印刷不可"));
		assertEquals(0, p.getPrint("印刷可能"));
		assertEquals(1, p.getChange("変更不可"));
		assertEquals(1, p.getCopy("コピー不可"));
		// An empty option gives 0, the same code as the permitting value.
		assertEquals(0, p.getCopy(""));
	}
}
