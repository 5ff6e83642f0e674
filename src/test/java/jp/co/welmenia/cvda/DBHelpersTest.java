/*
 * Exercises the printpro DB helpers against databases reached through TestServers. The tests cover
 * printer and licence lookups, row-to-map conversion by GetDatabaseData, and updates run directly
 * through DatabaseManager and ST_DD_LOG_ITEM. The update test seeds rows with raw SQL, runs the
 * helper, then reads the changed column back to check it.
 */
package jp.co.welmenia.cvda;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

import jp.co.welmenia.cvda.printpro.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpro.db.DatabaseManager;
import jp.co.welmenia.cvda.printpro.db.FormPrinterDBSelect;
import jp.co.welmenia.cvda.printpro.db.FwkString;
import jp.co.welmenia.cvda.printpro.db.GetDatabaseData;
import jp.co.welmenia.cvda.printpro.db.LicenseDBSelect;
import jp.co.welmenia.cvda.printpro.db.PrinterDBSelect;
import jp.co.welmenia.cvda.printpro.db.container.C_ST_DD_LOG_ITEM;
import jp.co.welmenia.cvda.printpro.db.table.SQL_Constant;
import jp.co.welmenia.cvda.printpro.db.table.ST_DD_LOG_ITEM;

/** CVDB.properties で接続する DB ヘルパー（DB2UDB / PrinterDB） */
class DBHelpersTest {

	@Test
	void printerAndLicenceLookups() throws Exception {
		// TestServers.start() must run first, because the select helpers constructed below take no
		// connection argument.
		TestServers.start();
		PrinterDBSelect pds = new PrinterDBSelect();
		String[][] printers = pds.GetPrinterInfo("127.0.0.1", "localhost");
		// Index 6 is compared with the printer IDs, index 2 with the display names and index 1
		// with the PRN- codes, each in the same row order.
		assertArrayEquals(new String[] { "P001", "P002" }, printers[6]);
		// 同じインスタンスで2回目も同じ結果
		assertArrayEquals(printers[6], pds.GetPrinterInfo("127.0.0.1", "localhost")[6]);
		assertArrayEquals(new String[] { "事務所A4", "倉庫A3" }, printers[2]);
		assertArrayEquals(new String[] { "PRN-A4-01", "PRN-A3-02" }, printers[1]);
		FormPrinterDBSelect fps = new FormPrinterDBSelect();
		String[][] form = fps.GetPrinterInfo("P002");
		assertArrayEquals(new String[] { "PRN-A3-02", "8", "2", "2" }, new String[] { form[0][0], form[1][0], form[2][0], form[3][0] });
		// An unknown printer ID is expected to give an empty first column rather than an
		// exception.
		assertEquals(0, fps.GetPrinterInfo("P999")[0].length);
		assertEquals(1, new LicenseDBSelect().getOrder());
		assertEquals("未登録", new LicenseDBSelect().getText());
	}

	@Test
	void getDatabaseDataMapsRowsByColumnName() throws Exception {
		try (Connection con = TestServers.connect()) {
			// Each row becomes a HashMap keyed by column name, and the SI_VALUE='PDF' filter is
			// expected to match exactly one row.
			ArrayList<HashMap> rows = new GetDatabaseData(con.createStatement().executeQuery("SELECT SI_SL_CD, SI_TEXT FROM ST_SELECT_ITEM WHERE SI_VALUE='PDF'")).getDBData();
			assertEquals(1, rows.size());
			assertEquals("PrintPro PDF", rows.get(0).get("SI_TEXT"));
			assertEquals("510", rows.get(0).get("SI_SL_CD"));
		}
	}

	@Test
	void searchKeyAndLogItemUpdatesRun() throws Exception {
		try (Connection con = TestServers.connect()) {
			DatabaseManager dm = new DatabaseManager();
			dm.setCon(con);
			// 検索キーの更新は ST_LOG_SEARCH_KEY@ に
			TestServers.sql("INSERT INTO ST_LOG_SEARCH_KEY_1 VALUES ('T-DB-KEY', 'D1', 'K1', '旧', 'old')");
			// Parameters follow the update's order: new key name, new key value, then execution
			// ID, detail ID and key code. The row is seeded in and read back from
			// ST_LOG_SEARCH_KEY_1, so the statement must reach that table.
			assertEquals(1, dm.excuteUpdate(SQL_Constant.ST_LOG_SEARCH_KEY_U, new ArrayList(Arrays.asList(new FwkString("新"), new FwkString("new"), new FwkString("T-DB-KEY"), new FwkString("D1"), new FwkString("K1")))));
			assertEquals("new", TestServers.query("SELECT DK_KEY FROM ST_LOG_SEARCH_KEY_1 WHERE DK_DL_EXECID='T-DB-KEY'"));
			// 詳細ログの update1 は削除可にする
			TestServers.sql("INSERT INTO ST_DD_LOG_ITEM_1 (DI_DL_EXECID, DI_ID, DI_DELETABLE) VALUES ('T-DB-ITEM', 'D1', 0)");
			C_ST_DD_LOG_ITEM item = new C_ST_DD_LOG_ITEM();
			item.setDL_EXECID("T-DB-ITEM");
			item.setDI_ID("D1");
			// update1 is expected to change exactly one row and raise DI_DELETABLE from the seeded
			// 0 to 1.
			assertEquals(1, new ST_DD_LOG_ITEM(new ConnectionAdapter(con), item).update1());
			assertEquals("1", TestServers.query("SELECT DI_DELETABLE FROM ST_DD_LOG_ITEM_1 WHERE DI_DL_EXECID='T-DB-ITEM'"));
		}
	}
}
