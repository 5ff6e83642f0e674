/*
 * Decides whether a given run type is licensed. It loads that type's license record through
 * ST_SELECT_ITEM_EX and, when the record's second field is not "0", passes the first field and
 * that number to LKChecker. It returns true only when the validation text begins with "OK".
 * Progress and the result are logged through LogFileOutput.
 */
package jp.co.welmenia.cvda.printpropdf.util;

import cv.util.LKChecker;

import java.sql.Connection;

import jp.co.welmenia.cvda.printpropdf.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpro.db.container.C_ST_DD_LOG;
import jp.co.welmenia.cvda.printpropdf.db.table.ST_SELECT_ITEM_EX;

/**
 * ライセンスチェック
 */
public class LenseCheck {


    /**
     * ライセンスチェック
     *
     * @param type                実行種類
     * @param con                 データベース接続オブジェクト
     *
     * @throws Exception          例外
     *
     * @return   boolean          true:使用権限あり false:使用権限なし
     */
    public boolean l_check(String type, Connection con) throws Exception {

        LogFileOutput lfo = new LogFileOutput("");
        lfo.write("debug", "LenseCheck.l_check : 開始",null);

        // Starts false, so a "0" field or a non-OK result both deny use.
        boolean flg = false;

        C_ST_DD_LOG rl_c_st_log = new C_ST_DD_LOG();        // 処理分レコードコンテナ
        rl_c_st_log.setDL_DS_TYPECD(type);                  // CV種類
        lfo.write("debug", "LenseCheck.l_check : コンテナへのセット完了",null);

        ConnectionAdapter          ca           = new ConnectionAdapter( con );   // コネクションアダプタ
        ST_SELECT_ITEM_EX          st_sh_item   = new ST_SELECT_ITEM_EX( ca , rl_c_st_log );

        String[]                   sh_atrr      = null;   // ライセンス情報

        // 実行種類に対する処理分レコードを読み込み
        try{
            // A failure here is logged at info level and not rethrown, so execution goes on to the
            // field check below.
            sh_atrr = st_sh_item.select();
            lfo.write("debug", "LenseCheck.l_check : ST_SELECT_ITEM_EX.select実行完了",null);
        }catch(Exception e){
            lfo.write("info", "LenseCheck.l_check : ST_SELECT_ITEM_EX.select ERR",null);
        }

        String                     sh_info      = null;
        // ライセンス情報が0の時はライセンスチェック終了
        if( !sh_atrr[1].equals("0") ){
            try{
                LKChecker lkcheck = new LKChecker();
                // sh_atrr[1] is parsed as an int for both calls, so a non-numeric value throws,
                // which is logged and rethrown.
                String lic = lkcheck.chkLicenseText( type, sh_atrr[0], Integer.parseInt( sh_atrr[1] ) );
                sh_info = lkcheck.isValid( lic, Integer.parseInt( sh_atrr[1] ) );
                lfo.write("debug", "LenseCheck.l_check : ライセンス取得完了",null);
            }catch(Exception e){
                lfo.write("info", "LenseCheck.l_check : ERR",null);
                throw e;
            }
            if( sh_info != null ) {
                // Only the first two characters count: "OK..." grants use, and anything else keeps
                // false.
                if( sh_info.substring( 0 , 2 ).equals( "OK" ) ){
                    flg = true;
                }
            }
        }
        lfo.write("data", "LenseCheck.l_check : flg="+flg,null);
        lfo.write("debug", "LenseCheck.l_check : 終了",null);


        return flg;
    }
}
