/*
 * Reads and writes rows of the ST_DD_LOG_ITEM table that are keyed by an execution id and an item
 * id. Every bound value comes from the one container object that is passed to the constructor.
 * Each public method builds a list of framework-typed wrappers in the same order as its
 * placeholders. It then runs that list through the inherited query or update helper and calls
 * closeDB before it returns. Callers must fill the container's fields before calling a method,
 * because the values are read only when the method runs.
 */
package jp.co.welmenia.cvda.printpro.db.table;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import jp.co.welmenia.cvda.printpro.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpro.db.DatabaseManager;
import jp.co.welmenia.cvda.printpro.db.FwkInteger;
import jp.co.welmenia.cvda.printpro.db.FwkString;
import jp.co.welmenia.cvda.printpro.db.FwkTimestamp;
import jp.co.welmenia.cvda.printpro.db.container.C_ST_DD_LOG_ITEM;
import jp.co.welmenia.cvda.printpro.util.LogFileOutput;

/**
 * <!--
 * ST_DD_LOG_ITEMテーブルアクセスクラス
 * -->
 */

public class ST_DD_LOG_ITEM extends DatabaseManager implements SQL_Constant {

    //コンテナ
    C_ST_DD_LOG_ITEM contener;

    /**
     * When the adapter is null, con is not assigned here and keeps whatever value the inherited
     * field already has. If the logger cannot be created, the failure is printed and rethrown, so
     * no object is returned without a logger.
     */
    public ST_DD_LOG_ITEM(ConnectionAdapter connectionAdapter, //コンテナ
            C_ST_DD_LOG_ITEM contener) throws Exception {
        if(connectionAdapter != null) {
            this.con = connectionAdapter.getConnection();
        }
        this.contener = contener;
        try {
            this.lo = new LogFileOutput("");
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }


    //------------------------------------------------------
    // データ取得
    //------------------------------------------------------
    public int select() throws Exception {
        // Counts matching rows by stepping through the result set rather than with a COUNT query.
        // For example, two rows that share the same execution id and item id make it return 2, and
        // no match returns 0.
        lo.debug("ST_DD_LOG_ITEM.select : 開始");

        String sqlStatement;
        ResultSet resultset = null;
        int count = 0;
        ArrayList bindDto = new ArrayList();

        // The bind order must follow the placeholders: the execution id fills DI_DL_EXECID and
        // then the item id fills DI_ID.
        bindDto.add(new FwkString(contener.getDL_EXECID()));
        bindDto.add(new FwkString(contener.getDI_ID()));

        try {
            // SQLステートメントを取得
            sqlStatement = ("SELECT * FROM ST_DD_LOG_ITEM@ WHERE DI_DL_EXECID=? AND DI_ID=?");

            // SQL文を実行
            resultset = this.excuteQuery(sqlStatement, bindDto);
            lo.debug("ST_DD_LOG_ITEM.select : excuteQuery完了");
            // 取得レコード数を取得
            while (resultset.next()) {
                count = count + 1;

            }
            lo.debug("ST_DD_LOG_ITEM.select : ST_DD_LOG_ITEMの登録件数 = " + count);
            // The finally block runs closeDB and close again, so resources are also released when
            // the query or iteration throws.
            this.closeDB();
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
            lo.debug("ST_DD_LOG_ITEM.select : ERR");

            throw e;
        } finally {
            try {
                this.closeDB();
                if (resultset != null) {
                    resultset.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
                lo.debug("ST_DD_LOG_ITEM.select : コネクションクローズERR");

                // A close failure is rethrown here. If the try block has already thrown, this
                // exception replaces the original one.
                throw e;
            }
        }
        lo.debug("ST_DD_LOG_ITEM.select : 開始");
        return count;
    }

    //------------------------------------------------------
    // データ取得
    //------------------------------------------------------
    public String[] select1() throws Exception {
        // Returns a two-element array holding the status code and the deletable flag as text. When
        // no row matches, both entries stay null.
        lo.debug("ST_DD_LOG_ITEM.select1 : 開始");

        String sqlStatement;
        String[] sqlReturn = new String[2];
        ResultSet resultset = null;
        ArrayList bindDto = new ArrayList();

        bindDto.add(new FwkString(contener.getDL_EXECID()));
        bindDto.add(new FwkString(contener.getDI_ID()));

        try {
            // SQLステートメントを取得
            sqlStatement = ("SELECT DI_STATUS_CD,DI_DELETABLE FROM ST_DD_LOG_ITEM@ WHERE DI_DL_EXECID=? AND DI_ID=?");
            // SQL文を実行
            resultset = this.excuteQuery(sqlStatement, bindDto);
            lo.debug("ST_DD_LOG_ITEM.select1 : excuteQuery完了");
            // 取得データを格納（複数件の場合は最終行の値）
            while (resultset.next()) {
                // If several rows match, each one overwrites the array, so the last row read wins.
                sqlReturn[0] = resultset.getString("DI_STATUS_CD");
                // ResultSet.getInt yields 0 for SQL NULL, so a null DI_DELETABLE comes back as "0"
                // rather than null.
                sqlReturn[1] = String.valueOf(resultset.getInt("DI_DELETABLE"));
            }
            lo.debug("ST_DD_LOG_ITEM.select1 : DBよりデータ取得完了");
            lo.debug("ST_DD_LOG_ITEM.select1 : ST_STATUS =" + sqlReturn[0] + "   ,DI_DELETABLE =" + sqlReturn[1]);
            this.closeDB();
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
            lo.debug("ST_DD_LOG_ITEM.select1 : ERR");

            throw e;
        } finally {
            try {
                this.closeDB();
                if (resultset != null) {
                    resultset.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
                lo.debug("ST_DD_LOG_ITEM.select1 : コネクションクローズERR");

                throw e;
            }
        }
        lo.debug("ST_DD_LOG_ITEM.select1 : 終了");
        return sqlReturn;
    }

    //------------------------------------------------------
    // データ挿入
    //------------------------------------------------------
    public int insert() throws Exception {

    // The start of the insert goes to standard output as well as to the debug log.
    System.out.println("ST_DD_LOG_ITEM.insert : 開始");
    lo.debug("ST_DD_LOG_ITEM.insert : 開始");

        int sqlReturn = 0;
        ArrayList bindDto = new ArrayList();

        // These fourteen values line up one to one with the column list below. The container's
        // DL_DS_TYPECD and DL_DS_TYPE values go into the DI_DS_TYPECD and DI_DS_TYPE columns.
        // DI_PARAM1 is bound as an integer and DI_PARAM5 as a string.
        bindDto.add(new FwkTimestamp(contener.getDI_STMP()));
        bindDto.add(new FwkTimestamp(contener.getDI_ETMP()));
        bindDto.add(new FwkString(contener.getDL_EXECID()));
        bindDto.add(new FwkString(contener.getDI_ID()));
        bindDto.add(new FwkString(contener.getDI_STATUS_CD()));
        bindDto.add(new FwkString(contener.getDI_STATUS()));
        bindDto.add(new FwkString(contener.getDL_DS_TYPECD()));
        bindDto.add(new FwkString(contener.getDL_DS_TYPE()));
        bindDto.add(new FwkInteger(contener.getDI_ITEM_REDO()));
        bindDto.add(new FwkInteger(contener.getDI_DELETABLE()));
        bindDto.add(new FwkInteger(contener.getDI_PARAM1()));
        bindDto.add(new FwkString(contener.getDI_PARAM5()));
        bindDto.add(new FwkString(contener.getDI_ERROR()));
        bindDto.add(new FwkString(contener.getDI_ERRMSG()));

        // SQLステートメントを作成
        String sqlStatement = ("INSERT INTO ST_DD_LOG_ITEM@(" +
            "DI_STMP,"+
            "DI_ETMP,"+
            "DI_DL_EXECID,"+
            "DI_ID,"+
            "DI_STATUS_CD,"+
            "DI_STATUS,"+
            "DI_DS_TYPECD,"+
            "DI_DS_TYPE,"+
            "DI_ITEM_REDO,"+
            "DI_DELETABLE,"+
            "DI_PARAM1,"+
            "DI_PARAM5,"+
            "DI_ERROR,"+
            "DI_ERRMSG )"+
            " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        try {
            // SQL文を実行
            sqlReturn = this.excuteUpdate(sqlStatement, bindDto);
            this.closeDB();
        } catch (Exception e) {
            e.printStackTrace();
            lo.debug("ST_DD_LOG_ITEM.insert : ERR");

            throw e;
        } finally {
            try {
            // Unlike select, a close failure here is only printed and logged, so an insert that
            // succeeded still returns its result.
            this.closeDB();
            } catch (SQLException e) {
                e.printStackTrace();
                lo.debug("ST_DD_LOG_ITEM.insert : DBクローズエラー");
            }
        }
        lo.debug("ST_DD_LOG_ITEM.insert : 終了");
        return sqlReturn;

    }

    //------------------------------------------------------
    // データ更新
    //------------------------------------------------------
    public int update() throws Exception {
        // Rewrites the status, deletable and error columns of the row matched by execution id and
        // item id. The timestamps, type and parameter columns are left as they are.
        lo.debug("ST_DD_LOG_ITEM.update : 開始");

        String sqlStatement;
        int sqlReturn = 0;
        ArrayList bindDto = new ArrayList();
        // The first five wrappers fill the SET placeholders in order, and the last two fill the
        // WHERE keys.
        bindDto.add(new FwkString(contener.getDI_STATUS_CD()));
        bindDto.add(new FwkString(contener.getDI_STATUS()));
        bindDto.add(new FwkInteger(contener.getDI_DELETABLE()));
        bindDto.add(new FwkString(contener.getDI_ERROR()));
        bindDto.add(new FwkString(contener.getDI_ERRMSG()));
        bindDto.add(new FwkString(contener.getDL_EXECID()));
        bindDto.add(new FwkString(contener.getDI_ID()));

        try {
            // SQLステートメントを作成

            sqlStatement = ("UPDATE ST_DD_LOG_ITEM@ SET DI_STATUS_CD=?,DI_STATUS=?,DI_DELETABLE=?,DI_ERROR=?,DI_ERRMSG=? WHERE DI_DL_EXECID=? AND DI_ID=?");
            // SQL文を実行
                sqlReturn = this.excuteUpdate(sqlStatement, bindDto);
                lo.debug("ST_DD_LOG_ITEM.update : excuteUpdate実行完了");
        } catch (Exception e) {
            // This path logs the error without printing a stack trace before rethrowing.
            lo.debug("ST_DD_LOG_ITEM.update : ERR");
            throw e;
        } finally {
            try {

                this.closeDB();
            } catch (SQLException e) {
                e.printStackTrace();
                lo.debug("ST_DD_LOG_ITEM.update : コネクションクローズERR");
                // A close failure is rethrown. If the update itself has already failed, this
                // exception replaces the update's exception.
                throw e;
            }
        }
        lo.debug("ST_DD_LOG_ITEM.update : 終了");
        return sqlReturn;

    }

    //------------------------------------------------------
    // データ更新
    //------------------------------------------------------
    public int update1() throws Exception {
        // Marks the keyed row as deletable by setting DI_DELETABLE to 1.
        lo.debug("ST_DD_LOG_ITEM.update1 : 開始");

        String sqlStatement;
        int sqlReturn = 0;
        ArrayList bindDto = new ArrayList();
        // The constant 1 is bound regardless of the container's own DI_DELETABLE value, so only
        // the execution id and item id are read from the container.
        bindDto.add(new FwkInteger(1));
        bindDto.add(new FwkString(contener.getDL_EXECID()));
        bindDto.add(new FwkString(contener.getDI_ID()));

        try {
            // SQLステートメントを作成
            sqlStatement = ("UPDATE ST_DD_LOG_ITEM@ SET DI_DELETABLE=? WHERE DI_DL_EXECID=? AND DI_ID=?");
            // SQL文を実行
            sqlReturn = this.excuteUpdate(sqlStatement, bindDto);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {

                this.closeDB();
            } catch (SQLException e) {
                e.printStackTrace();
                // A close failure is logged at info level and not rethrown, so the update result
                // is still returned.
                lo.info("ST_DD_LOG_ITEM.update1 : コネクションクローズERR");
            }
        }
        lo.debug("ST_DD_LOG_ITEM.update1 : 終了");
        return sqlReturn;
    }
}
