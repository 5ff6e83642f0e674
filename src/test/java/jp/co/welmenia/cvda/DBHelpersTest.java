package jp.co.welmenia.cvda;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

import jp.co.welmenia.cvda.printpro.db.FormPrinterDBSelect;
import jp.co.welmenia.cvda.printpro.db.GetDatabaseData;
import jp.co.welmenia.cvda.printpro.db.LicenseDBSelect;
import jp.co.welmenia.cvda.printpro.db.PrinterDBSelect;

/** CVDB.properties で接続する DB ヘルパー（DB2UDB / PrinterDB） */
class DBHelpersTest {

	@Test
	void printerAndLicenceLookups() throws Exception {
		TestServers.start();
		String[][] printers = new PrinterDBSelect().GetPrinterInfo("127.0.0.1", "localhost");
		assertArrayEquals(new String[] { "P001", "P002" }, printers[6]);
		assertArrayEquals(new String[] { "事務所A4", "倉庫A3" }, printers[2]);
		assertArrayEquals(new String[] { "PRN-A4-01", "PRN-A3-02" }, printers[1]);
		String[][] form = new FormPrinterDBSelect().GetPrinterInfo("P002");
		assertArrayEquals(new String[] { "PRN-A3-02", "8", "2", "2" }, new String[] { form[0][0], form[1][0], form[2][0], form[3][0] });
		assertEquals(0, new FormPrinterDBSelect().GetPrinterInfo("P999")[0].length);
		assertEquals(1, new LicenseDBSelect().getOrder());
		assertEquals("未登録", new LicenseDBSelect().getText());
	}

	@Test
	void getDatabaseDataMapsRowsByColumnName() throws Exception {
		try (Connection con = TestServers.connect()) {
			ArrayList<HashMap> rows = new GetDatabaseData(con.createStatement().executeQuery("SELECT SI_SL_CD, SI_TEXT FROM ST_SELECT_ITEM WHERE SI_VALUE='PDF'")).getDBData();
			assertEquals(1, rows.size());
			assertEquals("PrintPro PDF", rows.get(0).get("SI_TEXT"));
			assertEquals("510", rows.get(0).get("SI_SL_CD"));
		}
	}
}
