/*
 * Carries the details of a failed database call as a checked exception: an error message, the SQL
 * text, its parameter list, the underlying exception and an int logout flag. DatabaseManager fills
 * all five through the five-argument constructor, passing flag 0 when a query fails and 1 when an
 * update fails.
 */
package jp.co.welmenia.cvda.printpropdf.common;

import java.util.ArrayList;

/**
 * エラーメッセージ・SQL文・SQLパラメタ・原因例外を保持する例外クラス
 */

public class RepetitionException extends Exception {

    /** 例外クラス用メッセージ */
    String msg;

    /** 例外クラス用メッセージシリアルNO */
    private static final long serialVersionUID = 515068931472838603L;

    /** エラーメッセージ */
    String err_msg="";
	
	/** SQL文 */
	String sql="";
	
	/** SQLパラメタ */
	ArrayList sql_param;
	
	/** 例外クラス */
	Exception e;
	
	/** ログアウトフラグ */
	int logout_flg;
	
    public RepetitionException() {
	    return;
    }

    /** エラーメッセージを指定して生成します */
    public RepetitionException(String msg) {

        // The text goes to err_msg, not to Exception's own message, so read it back with
        // getErr_msg.
        this.err_msg = msg;

    }
    
    /** エラーメッセージ・SQL文・SQLパラメタ・原因例外・ログアウトフラグを指定して生成します */
	public RepetitionException(String msg, String sql,ArrayList sql_param,Exception e,int logout_flg){
		this.err_msg=msg;
		this.sql=sql;
		this.sql_param=sql_param;
		this.e=e;
		this.logout_flg=logout_flg;
	}

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
	
	/** Exceptionを返します */
	public Exception getE(){
		return e;
	}
	
	/** Exceptionをセットします */
	public void setE(Exception e){
		this.e=e;
	}
	
	/** エラーメッセージを返します */
	public String getErr_msg(){
		return err_msg;
	}
	
	/** エラーメッセージをセットします */
	public void setErr_msg(String msg){
		this.err_msg=msg;
	}
	
	/** SQL文を返します */
	public String getSql(){
		return sql;
	}
	
	/** SQL文をセットします */
	public void setSql(String sql){
		this.sql=sql;
	}
	
	/** SQLパラメタを返します */
	public ArrayList getSql_param(){
		return sql_param;
	}
	
	/** SQLパラメタをセットします */
	public void setSql_param(ArrayList sql_param){
		this.sql_param=sql_param;
	}
	
	/** ログアウトフラグを返します */
	public int getLogout_flg(){
		return logout_flg;
	}

	/** ログアウトフラグをセットします */
	public void setLogout_flg(int logout_flg){
		this.logout_flg=logout_flg;
	}

    /** ログアウトフラグを返します */
    public int isLogout_flg() {
        return logout_flg;
    }

}
