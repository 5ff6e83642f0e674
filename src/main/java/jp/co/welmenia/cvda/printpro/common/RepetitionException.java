package jp.co.welmenia.cvda.printpro.common;

import java.util.ArrayList;

/**
 * DBREのエラーの時に送出され
 * 再実行するかどうかの判定に使う例外
 */
public class RepetitionException extends Exception {
    private static final long serialVersionUID = 515068931472838603L;

    String msg;
    String err_msg = "";

    String sql = "";
    ArrayList sql_param;

    Exception e;

    int logout_flg;

    public RepetitionException() {
        super();
    }

    public RepetitionException(String err_msg) {
        this.err_msg = err_msg;
    }

    public RepetitionException(String err_msg, String sql,
            ArrayList sql_param, Exception e, int logout_flg) {
        this.err_msg = err_msg;
        this.sql = sql;
        this.sql_param = sql_param;
        this.e = e;
        this.logout_flg = logout_flg;

    }
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * @return Returns the serialVersionUID.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * @return Returns the e.
     */
    public Exception getE() {
        return e;
    }

    /**
     * @param e
     *            The e to set.
     */
    public void setE(Exception e) {
        this.e = e;
    }

    /**
     * @return Returns the err_msg.
     */
    public String getErr_msg() {
        return err_msg;
    }

    /**
     * @param err_msg
     *            The err_msg to set.
     */
    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    /**
     * @return Returns the sql.
     */
    public String getSql() {
        return sql;
    }

    /**
     * @param sql
     *            The sql to set.
     */
    public void setSql(String sql) {
        this.sql = sql;
    }

    /**
     * @return Returns the sql_param.
     */
    public ArrayList getSql_param() {
        return sql_param;
    }

    /**
     * @param sql_param
     *            The sql_param to set.
     */
    public void setSql_param(ArrayList sql_param) {
        this.sql_param = sql_param;
    }

    /**
     * @return Returns the logout_flg.
     */
    public int isLogout_flg() {
        return logout_flg;
    }

    /**
     * @param logout_flg
     *            The logout_flg to set.
     */
    public void setLogout_flg(int logout_flg) {
        this.logout_flg = logout_flg;
    }

    /**
     * @return Returns the logout_flg.
     */
    public int getLogout_flg() {
        return logout_flg;
    }

}
