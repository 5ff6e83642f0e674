/*
 * Looks up one row of the ST_DD_PRINTER_DEF table by its DP_CD key and returns its ten columns as
 * strings. The constructor takes the connection from the adapter and opens a log writer. select
 * then binds the key, runs the query through the inherited excuteQuery, copies the columns into an
 * array and closes the database in its finally block. The array keeps the column order of the
 * SELECT list.
 */
package jp.co.welmenia.cvda.printpro.db.table;

import java.sql.ResultSet;
import java.util.ArrayList;

import jp.co.welmenia.cvda.printpro.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpro.db.DatabaseManager;
import jp.co.welmenia.cvda.printpro.db.FwkString;
import jp.co.welmenia.cvda.printpro.db.container.C_ST_DD_PRINTER_DEF;
import jp.co.welmenia.cvda.printpro.util.LogFileOutput;

/**
 * <!--
 * ST_DD_PRINTER_DEFテーブルアクセスクラス
 * -->
 */

public class ST_DD_PRINTER_DEF extends DatabaseManager implements SQL_Constant {

    //コンテナ
    C_ST_DD_PRINTER_DEF contener;

    public ST_DD_PRINTER_DEF(ConnectionAdapter connectionAdapter, //コンテナ
            C_ST_DD_PRINTER_DEF contener) throws Exception {
        this.con = connectionAdapter.getConnection();
        this.contener = contener;
        try {
            // A failure to create the log writer is printed and rethrown, so no instance exists
            // without the logger that select writes to.
            this.lo = new LogFileOutput("");
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    //------------------------------------------------------
    // データ選択
    //------------------------------------------------------
    public String[] select(String DP_CD) throws Exception {
        lo.debug("ST_DD_PRINTER_DEF.select : 開始");

        ResultSet resultset = null;
        // There are ten slots, one per selected column; if no row matches, every slot stays null.
        String[] sqlReturn = new String[10];
        ArrayList bindDto = new ArrayList();
        // This single bind value fills the one ? placeholder in the WHERE clause.
        bindDto.add(new FwkString(DP_CD));
        String sqlStatement = ("SELECT DP_NAME,DP_PORTRATE,DP_PORTRATENAME,DP_TRAY,DP_TRAYNAME,DP_SIZE,DP_SIZENAME,DP_WIDTH,DP_HEIGHT,DP_SCALE FROM ST_DD_PRINTER_DEF WHERE DP_CD=?");

        try {
            // SQL文を実行
            resultset = this.excuteQuery(sqlStatement, bindDto);
            System.out.println("ST_DD_PRINTER_DEF.select : excuteQuery実行完了");
            lo.debug("ST_DD_PRINTER_DEF.select : excuteQuery実行完了");
            // 取得データを格納（複数件の場合は最終行の値）
            while (resultset.next()) {

                sqlReturn[0] = resultset.getString("DP_NAME");
                // Numeric columns are read with getInt or getDouble, so an SQL NULL becomes "0" or
                // "0.0" rather than null, and a DP_WIDTH of 210 comes back as "210.0".
                sqlReturn[1] = String.valueOf(resultset.getInt("DP_PORTRATE"));
                sqlReturn[2] = resultset.getString("DP_PORTRATENAME");
                sqlReturn[3] = resultset.getString("DP_TRAY");
                sqlReturn[4] = resultset.getString("DP_TRAYNAME");
                sqlReturn[5] = String.valueOf(resultset.getInt("DP_SIZE"));
                sqlReturn[6] = resultset.getString("DP_SIZENAME");
                sqlReturn[7] = String.valueOf(resultset.getDouble("DP_WIDTH"));
                sqlReturn[8] = String.valueOf(resultset.getDouble("DP_HEIGHT"));
                sqlReturn[9] = String.valueOf(resultset.getInt("DP_SCALE"));

            }
            // The slots are joined with no separator, so when no row matched this logs the text
            // null ten times in a row.
            lo.info("ST_DD_PRINTER_DEF.select 情報:" + sqlReturn[0] + sqlReturn[1] + sqlReturn[2] + sqlReturn[3] + sqlReturn[4] + sqlReturn[5] + sqlReturn[6] + sqlReturn[7] + sqlReturn[8] + sqlReturn[9]);
            this.closeDB();
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("ST_DD_PRINTER_DEF.select : ERR");
            lo.debug("ST_DD_PRINTER_DEF.select : ERR");

            // The exception is rethrown after logging, but the finally block still runs closeDB
            // before it leaves the method.
            throw e;
        } finally {
            try {
                this.closeDB();
                System.out.println("ST_DD_PRINTER_DEF.select : closeDBの実行完了");
                lo.debug("ST_DD_PRINTER_DEF.select : closeDBの実行完了");
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("ST_DD_PRINTER_DEF.select : コネクションクローズERR");
                lo.debug("ST_DD_PRINTER_DEF.select : コネクションクローズERR");

                throw e;
            }
        }
        System.out.println("ST_DD_PRINTER_DEF.select : 終了");
        lo.debug("ST_DD_PRINTER_DEF.select : 終了");
        // The array is returned even when every slot is null, so a caller has to check the
        // contents itself to tell a missing key from a found one.
        return sqlReturn;
    }
}
