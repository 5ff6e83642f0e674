/*
 * Checks whether the current run already has rows in the execution log, detail log and search-key
 * tables, and updates an existing row or inserts a new one. Each check builds a table helper from
 * the shared connection and container and calls select for a count, then updates, inserts or
 * throws RepetitionException when a duplicate is not allowed. The constructor must run first,
 * because it creates the log writer and hands the raw connection to DatabaseManager. The check
 * methods return true only when a row already existed, and setST_DD_REDO_DATAS writes the redo
 * parts for the container's data-server type.
 */
package jp.co.welmenia.cvda.printpro.util;

import jp.co.welmenia.cvda.printpro.adapter.Constants;
import jp.co.welmenia.cvda.printpro.common.RepetitionException;
import jp.co.welmenia.cvda.printpro.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpro.db.DatabaseManager;
import jp.co.welmenia.cvda.printpro.db.container.C_DD_Contener;
import jp.co.welmenia.cvda.printpro.db.table.SQL_Constant;
import jp.co.welmenia.cvda.printpro.db.table.ST_DD_LOG;
import jp.co.welmenia.cvda.printpro.db.table.ST_DD_LOG_ITEM;
import jp.co.welmenia.cvda.printpro.db.table.ST_DD_REDO_DATAS;
import jp.co.welmenia.cvda.printpro.db.table.ST_LOG_SEARCH_KEY;

/*****************************************************************************************
 * <p>
 *    ログテーブル確認のユーティリティクラス
 * </p>
 */
public class CheckTable implements SQL_Constant, Constants {

    /* フィールド */
    private ConnectionAdapter con_;
    /**
     * Passed to every table helper built here and to lo.createLog, so the rows written and the
     * logged values all come from this one container.
     */
    private C_DD_Contener contner;
    /**
     * Set in the constructor, which throws if it cannot be built, so every method can log through
     * it.
     */
    LogFileOutput lo;
    /**
     * Used here only to build the SQL text handed to RepetitionException; it gets the connection
     * in the constructor.
     */
    DatabaseManager dm = new DatabaseManager();
    /**
     * コンストラクタ<br>
     *
     * @param con
     *            コネクション
     * @throws Exception
     */
    public CheckTable(ConnectionAdapter con, C_DD_Contener contner) throws Exception
    {

        this.con_ = con;
        this.contner = contner;
        try {
            // If the log writer cannot be created, the trace is printed and the error rethrown, so
            // no instance exists without a logger.
            lo = new LogFileOutput("");
        } catch (Exception err) {
            err.printStackTrace();
            throw err;
        }
        // Reached only after the logger exists; dm works on the underlying JDBC connection rather
        // than the adapter.
        dm.setCon(con.getConnection());

    }

    /**
     * ・ST_DD_LOG存在確認<br>
     * <br>
     *
     * @return 真偽値(false=開始ログ作成可能、true=すでに開始ログ存在)
     * @throws Exception
     */
    public boolean checkST_DD_LOG(int process_flg, int redo_flg) throws Exception {
        lo.debug("CheckTable.checkST_DD_LOG : 開始");
        lo.debug("CheckTable.checkST_DD_LOG : 初期値 process_flg=" + process_flg);
        boolean flg = false;
        try {
            ST_DD_LOG stdd = new ST_DD_LOG(con_, contner);
            // A count of 0 means no row exists yet; any other value is treated as an existing row.
            int count = stdd.select();
            lo.debug("CheckTable.checkST_DD_LOG : count = " + count);
            // With an existing row, process_flg 0 updates it, and process_flg 1 with redo_flg 0
            // throws; any other combination writes nothing. For example, process_flg=1 with
            // redo_flg=1 skips the update and still returns true.
            if (count != 0) {
                lo.debug("CheckTable.checkST_DD_LOG : 実行ログの重複確認");
                if (process_flg == 0) {
                    //UPDATE処理
                    lo.debug("CheckTable.checkST_DD_LOG : UPDATE開始");
                    stdd.update();
                }else if(process_flg == 1){
                    if(redo_flg == 0){
                        lo.debug("CheckTable.checkST_DD_LOG : process_flgが0以外");

                        // The exception carries the ST_DD_LOG INSERT text after dm.createSQL, a
                        // log built from the container, null, and the code 1; the other checks
                        // pass 2.
                        throw new RepetitionException("実行ログ重複エラー",dm.createSQL(
                                "INSERT INTO ST_DD_LOG@(" +
                                "DL_STMP,DL_ETMP,DL_EXECID,DL_ENVID,DL_TRIGGER,DL_TYPE,DL_TRIGGERID," +
                                "DL_SCRIPT,DL_PROJECT,DL_DS_TYPECD,DL_DS_TYPE,DL_EXEC,DL_STATUS_CD," +
                                "DL_STATUS,DL_REDO,DL_ITEM_REDO,DL_DELETABLE,DL_ALL_CNT,DL_ERROR_CNT," +
                                "DL_LAST_ERRMSG ) VALUES(?,?,?,?,?,?," +
                                "?,?,?,?,?,?," +
                                "?,?,?,?,?,?," +
                                "?,?" +
                                ")"), lo.createLog(contner),null, 1);

                    }
                }
                // Reached on every existing-row path that did not throw, whether or not an update
                // ran.
                flg = true;
            } else if (count == 0) {
                //ログ未記録
                //INSERT処理
                lo.debug("CheckTable.checkST_DD_LOG : INSERT開始");
                // A new row is inserted and flg stays false, meaning a start log could be created.
                stdd.insert();
            }
        } catch (Exception err) {
            // RepetitionException thrown inside the try also passes through here, so it is logged
            // with its stack before being rethrown.
            lo.exception_logout(err);
            lo.info("CheckTable.checkST_DD_LOG : ERR");
            throw err;
        }
        lo.debug("CheckTable.checkST_DD_LOG : flg = " + flg);
        lo.debug("CheckTable.checkST_DD_LOG : 終了");
        return flg;
    }


    /**
     * ・ST_DD_LOG_ITEM存在確認<br>
     * <br>
     *
     * @return 真偽値(false=開始ログ作成可能、true=すでに開始ログ存在)
     * @throws Exception
     */
    public boolean checkST_DD_LOG_ITEM(int process_flg) throws Exception {
        System.out.println("CheckTable.checkST_DD_LOG_ITEM : 開始");
        lo.debug("CheckTable.checkST_DD_LOG_ITEM : 開始");
        System.out.println("CheckTable.checkST_DD_LOG_ITEM : 初期値　process_flg =" + process_flg);
        lo.debug("CheckTable.checkST_DD_LOG_ITEM : 初期値　process_flg =" + process_flg);
        boolean flg = false;
        try {
            ST_DD_LOG_ITEM stdd = new ST_DD_LOG_ITEM(con_, contner);
            int count = stdd.select();

            // An existing detail row is updated only when process_flg is 0; any non-zero value
            // throws before the update.
            if (count != 0) {
                System.out.println("CheckTable.checkST_DD_LOG_ITEM : UPDATE開始");
                lo.debug("CheckTable.checkST_DD_LOG_ITEM : UPDATE開始");
                // This is stricter than checkST_DD_LOG, which throws only for process_flg 1 with
                // redo_flg 0. Here 1, 2 or -1 all throw.
                if(process_flg != 0){
                    lo.debug("CheckTable.checkST_DD_LOG_ITEM : process_flgが0以外");

                    // The statement text lists the ST_DD_LOG_ITEM columns, and the code passed is
                    // 2.
                    throw new RepetitionException("詳細ログ重複エラー",dm.createSQL("INSERT INTO ST_DD_LOG_ITEM@("+
                       "DI_STMP,DI_ETMP,DI_DL_EXECID,DI_ID,DI_STATUS_CD,DI_STATUS,DI_DS_TYPECD," +
                       "DI_DS_TYPE,DI_ITEM_REDO,DI_DELETABLE,DI_PARAM1,DI_PARAM5,DI_ERROR," +
                       "DI_ERRMSG ) VALUES(?,?,?,?,?,?," +
                       "?,?,?,?,?,?," +
                       "?,?)"
                    ), lo.createLog(contner),null, 2);
                }
                stdd.update();
                flg = true;
            } else if (count == 0) {
                //ログ未記録
                //INSERT処理
                System.out.println("CheckTable.checkST_DD_LOG_ITEM : INSERT開始");
                lo.debug("CheckTable.checkST_DD_LOG_ITEM : INSERT開始");
                stdd.insert();
            }
        } catch (Exception err) {
            // Unlike checkST_DD_LOG, the exception itself is not written out here; only the ERR
            // line is logged before rethrowing.
            lo.info("CheckTable.checkST_DD_LOG_ITEM : ERR");
            throw err;
        }
        System.out.println("CheckTable.checkST_DD_LOG_ITEM : flg = " + flg);
        lo.debug("CheckTable.checkST_DD_LOG_ITEM : flg = " + flg);
        System.out.println("CheckTable.checkST_DD_LOG_ITEM : 終了");
        lo.debug("CheckTable.checkST_DD_LOG_ITEM : 終了");
        return flg;
    }

    /**
     * ・ST_DD_REDO_DATASに情報登録<br>
     *
     * <br>
     * @return 常にfalse
     * @throws Exception
     */

    public boolean setST_DD_REDO_DATAS() throws Exception {
        System.out.println("CheckTable.setST_DD_REDO_DATAS :開始");
        lo.debug("CheckTable.setST_DD_REDO_DATAS :開始");
        boolean flg = false;


        ST_DD_REDO_DATAS redoDs = new ST_DD_REDO_DATAS(con_, contner);

        if (redoDs == null) {
            redoDs = new ST_DD_REDO_DATAS(con_, contner);
        }

        // The container's type code is matched against db_server_type entries 2, 1 and 0 in turn.
        // A code that matches none writes no redo rows, and a null code throws
        // NullPointerException.
        if(contner.getDL_DS_TYPECD().equals(db_server_type[2])){ //Mailの場合
            // Each of the three parts is written on its own when its value is non-empty, so a
            // container with only text data produces one row with key "1". A null getter result
            // throws NullPointerException.
            if(!contner.getParam().equals("")){
                System.out.println("CheckTable.setST_DD_REDO_DATAS :Mail送信のparam");
                lo.debug("CheckTable.setST_DD_REDO_DATAS :Mail送信のparam");
                redoDs.input("0","パラメータ");
            }if(!contner.getText_data().equals("")){
                System.out.println("CheckTable.setST_DD_REDO_DATAS :Mail送信のtext_data");
                lo.debug("CheckTable.setST_DD_REDO_DATAS :Mail送信のtext_data");
                redoDs.input2("1","メールデータ");
            }if(!contner.getDR_BLOB_VALUE().equals("")){
                System.out.println("CheckTable.setST_DD_REDO_DATAS :Mail送信のinps");
                lo.debug("CheckTable.setST_DD_REDO_DATAS :Mail送信のinps");
                redoDs.input3("2","添付ファイル");
            }
        }else if(contner.getDL_DS_TYPECD().equals(db_server_type[1])){   //PDF
            if(!contner.getParam().equals("")){
                System.out.println("CheckTable.setST_DD_REDO_DATAS :PDFのparam");
                lo.debug("CheckTable.setST_DD_REDO_DATAS :PDFのparam");
                redoDs.input("0","パラメータ");
            }if(!contner.getText_data().equals("")){
                System.out.println("CheckTable.setST_DD_REDO_DATAS :PDFのtext_data");
                lo.debug("CheckTable.setST_DD_REDO_DATAS :PDFのtext_data");
                redoDs.input2("1","印刷単位データ");
            }if(!contner.getDR_BLOB_VALUE().equals("")){
                System.out.println("CheckTable.setST_DD_REDO_DATAS :PDFのinps");
                lo.debug("CheckTable.setST_DD_REDO_DATAS :PDFのinps");
                redoDs.input3("2","DEFファイル");
            }
        }else if(contner.getDL_DS_TYPECD().equals(db_server_type[0])){ //PrintProの場合
            if(!contner.getParam().equals("")){
                System.out.println("CheckTable.setST_DD_REDO_DATAS :PrintProのparam");
                lo.debug("CheckTable.setST_DD_REDO_DATAS :PrintProのparam");
                redoDs.input("0","パラメータ");
            }if(!contner.getText_data().equals("")){
                System.out.println("CheckTable.setST_DD_REDO_DATAS :PrintProのtext_data");
                lo.debug("CheckTable.setST_DD_REDO_DATAS :PrintProのtext_data");
                redoDs.input2("1","印刷単位データ");
            }if(!contner.getDR_BLOB_VALUE().equals("")){
                System.out.println("CheckTable.setST_DD_REDO_DATAS :PrintProのinps");
                lo.debug("CheckTable.setST_DD_REDO_DATAS :PrintProのinps");
                redoDs.input3("2","DEFファイル");
            }
        }
        System.out.println("CheckTable.setST_DD_REDO_DATAS :終了");
        lo.debug("CheckTable.setST_DD_REDO_DATAS :終了");

        // flg is never changed, so the method returns false; write failures propagate because
        // there is no try/catch.
        return flg;
    }



    /**
     * ・ST_LOG_SEARCH_KEY存在確認<br>
     * <br>
     *
     * @return 真偽値(false=開始ログ作成可能、true=すでに開始ログ存在)
     * @throws Exception
     */
    public boolean checkST_LOG_SEARCH_KEY(int process_flg) throws Exception {
        System.out.println("CheckTable.checkST_LOG_SEARCH_KEY : 開始");
        lo.debug("CheckTable.checkST_LOG_SEARCH_KEY : 開始");
        lo.debug("CheckTable.checkST_LOG_SEARCH_KEY : 初期値　process_flg = " + process_flg);
        boolean flg = false;
        try {
            ST_LOG_SEARCH_KEY stdd = new ST_LOG_SEARCH_KEY(con_, contner);
            int count = stdd.select();

            System.out.println("CheckTable.checkST_LOG_SEARCH_KEY : count = " + count);
            lo.debug("CheckTable.checkST_LOG_SEARCH_KEY : count = " + count);
            if (count != 0) {
                // The same rule as the detail log applies: any non-zero process_flg with an
                // existing row throws, and only 0 reaches the update.
                if(process_flg != 0){
                    lo.debug("CheckTable.checkST_LOG_SEARCH_KEY : process_flgが0以外");

                    // The exception carries the ST_DD_LOG INSERT text and the code 2.
                    throw new RepetitionException("詳細ログ重複エラー",dm.createSQL("INSERT INTO ST_DD_LOG@("+
                       "DL_STMP,DL_ETMP,DL_EXECID,DL_ENVID,DL_TRIGGER,DL_TYPE,DL_TRIGGERID," +
                       "DL_SCRIPT,DL_PROJECT,DL_DS_TYPECD,DL_DS_TYPE,DL_EXEC,DL_STATUS_CD," +
                       "DL_STATUS,DL_REDO,DL_ITEM_REDO,DL_DELETABLE,DL_ALL_CNT,DL_ERROR_CNT," +
                       "DL_LAST_ERRMSG ) VALUES(?,?,?,?,?,?," +
                       "?,?,?,?,?,?," +
                       "?,?,?,?,?,?," +
                       "?,?" +
                       ")"), lo.createLog(contner),null, 2);
                }

                stdd.update();
                flg = true;
            } else if (count == 0) {
                //ログ未記録
                //INSERT処理
                stdd.insert();
                // After the insert, flg stays false.
                System.out.println("CheckTable.checkST_LOG_SEARCH_KEY : INSERT完了");
                lo.debug("CheckTable.checkST_LOG_SEARCH_KEY : INSERT完了");
            }
        } catch (Exception err) {
            lo.info("CheckTable.checkST_LOG_SEARCH_KEY : ERR");
            throw err;
        }
        System.out.println("CheckTable.checkST_LOG_SEARCH_KEY : flg = " + flg);
        lo.debug("CheckTable.checkST_LOG_SEARCH_KEY : flg = " + flg);
        System.out.println("CheckTable.checkST_LOG_SEARCH_KEY : 終了");
        lo.debug("CheckTable.checkST_LOG_SEARCH_KEY : 終了");

        return flg;
    }

    /**
     * ログテーブル<br>
     * 【引　数】 String<br>
     * 【戻り値】 常にnull<br>
     *
     * @throws Exception
     */
    public String createSQL(String sql) throws Exception {
        // The checks above call dm.createSQL, not this method.
        return null;
    }

}
