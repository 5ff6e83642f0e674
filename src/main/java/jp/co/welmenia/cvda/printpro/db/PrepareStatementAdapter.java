/*
 * Wraps a JDBC PreparedStatement so that one SQL string and a list of typed search keys become a
 * ready-to-run statement in a single constructor call. The constructor sets up logging, prepares
 * the statement on the given connection, then binds each key by position. The statement is held in
 * one field: getStatement hands it out for execution and close releases it, so callers must call
 * close themselves when done. Each step is echoed both to standard output and to the debug log.
 */
package jp.co.welmenia.cvda.printpro.db;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

import jp.co.welmenia.cvda.printpro.util.LogFileOutput;

public class PrepareStatementAdapter {

	/** PreparedStatement インタフェース変数 */
	PreparedStatement pstmt = null;

	/**
	 * Debug log created in the constructor; createPStatement and setserchkey write to it, so it
	 * must be set before either of them runs.
	 */
	LogFileOutput lo;

	// SQL文のパラメータ型
	protected final static int TYPE_INTEGER = 1;
	/**
	 * Codes compared against FwkValue.getType() in setserchkey to choose the JDBC setter; each
	 * code pairs with the Fwk wrapper class that is cast in the matching case.
	 */
	protected final static int TYPE_STRING = 2;
	protected final static int TYPE_TIMESTAMP = 3;
	protected final static int TYPE_DATE = 4;
	protected final static int TYPE_DOUBLE = 5;
	protected final static int TYPE_TIME = 6;
	protected final static int TYPE_LONG = 7;
	protected final static int TYPE_DECIMAL = 8;
	protected final static int TYPE_BINARYSTREAM = 10;
	protected final static int TYPE_ASCIISTREAM = 11;
	protected final static int TYPE_CHARACTERSTREAM = 12;
	protected final static int TYPE_PASSWORD = 20;

	/** 一覧検索の最大行数 */
	protected int maxrecords = 200;

    /**
     * The three steps must run in this order: the log is used by the calls that follow, and keys
     * can be bound only once the statement exists. If prepareStatement throws, the exception
     * propagates without close because no statement was assigned. If binding fails, the statement
     * is closed first and the error is then rethrown.
     */
    public PrepareStatementAdapter(Connection con, String SQL, ArrayList key) throws Exception {
        try {
            // ログ出力準備
        	this.lo = new LogFileOutput(null);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		System.out.println("PrepareStatementAdapter.PrepareStatementAdapter : コンストラクタ開始");
		this.lo.debug("PrepareStatementAdapter.PrepareStatementAdapter : コンストラクタ開始");
		// SQL文確認ログ
		System.out.println("PrepareStatementAdapter.PrepareStatementAdapter : SQL = " + SQL);
		this.lo.debug("PrepareStatementAdapter.PrepareStatementAdapter : SQL = " + SQL);

    	//PrepareStatementオブジェクトの生成
    	this.createPStatement(con , SQL);

    	//INパラメータをプリペアドステートメントに設定する。
        try {
            setserchkey(key);
        } catch (Exception e) {
            close();
            throw e;
        }
		System.out.println("PrepareStatementAdapter.PrepareStatementAdapter : コンストラクタ終了");
		this.lo.debug("PrepareStatementAdapter.PrepareStatementAdapter : コンストラクタ終了");
    }

    /**
	 * PreparedStatement オブジェクトを生成します。
	 *
	 * @param con データベース接続
	 * @param SQL SQL文
	 *
	 * @exception IOException
	 * @exception SQLException
	 */
	public void createPStatement(Connection con, String SQL) throws java.io.IOException, Exception{
		System.out.println("PrepareStatementAdapter.createPStatement : 開始");
		this.lo.debug("PrepareStatementAdapter.createPStatement : 開始");
		System.out.println("PrepareStatementAdapter.createPStatement : 初期値　SQL="+SQL);
		this.lo.debug("PrepareStatementAdapter.createPStatement : 初期値　SQL="+SQL);

		try {
			// Only the prepare call is caught, so that its SQLException can be traced and logged
			// before it is rethrown unchanged to the constructor.
			pstmt = con.prepareStatement(SQL);
		}
        catch (SQLException sqle) {
            sqle.printStackTrace();
    		System.out.println("PrepareStatementAdapter.createPStatement : ERR");
			this.lo.debug("PrepareStatementAdapter.createPStatement : ERR");
            throw sqle;
        }
		System.out.println("PrepareStatementAdapter.createPStatement : 終了");
		this.lo.debug("PrepareStatementAdapter.createPStatement : 終了");
	}

	/**
	 * PreparedStatement オブジェクトを返します。
	 *
	 *
	 * @exception SQLException
	 */
	public PreparedStatement getStatement() throws SQLException{
		return pstmt;
	}

	/*************************************************************************************
	 * メンバメソッド
	 ************************************************************************************/
	/**
	 * PreparedStatement オブジェクトを設定します。
	 * @param pstmt プリペアードステートメント
	 */
	public void setStatement(PreparedStatement pstmt){
		// Replaces the held statement without closing the previous one; close and setserchkey then
		// act on the new statement.
		this.pstmt = pstmt;
	}

	/**
	 * リソースをクローズします。
	 *
	 * @exception SQLException
	 */
	public void close() throws SQLException{
		// Does nothing when no statement is held, for example when close runs before any statement
		// has been prepared.
		if (pstmt != null) {
		pstmt.close();
		}
	}

	/**
	 * 検索キーをINパラメータとして設定します。
	 *
	 * @exception SQLException
	 */
	public void setserchkey(ArrayList key) throws java.io.IOException, Exception{
		// Binds keys in list order: element i goes to placeholder i+1, because JDBC indexes from
		// 1. So the list [FwkInteger 5, FwkString "A"] fills the first ? with 5 and the second
		// with "A". Each element must be an FwkValue whose type code matches the wrapper class
		// cast in its case, otherwise the cast fails. A null list binds nothing, and an element
		// whose type code matches no case is skipped.
		FwkValue value;
		System.out.println("PrepareStatementAdapter.setserchkey : 開始");
		this.lo.debug("PrepareStatementAdapter.setserchkey : 開始");

		if(key != null){
		    for(int i=0 ; i<key.size() ; i++){
		        value = (FwkValue)key.get(i);
		        switch (value.getType()) {
		            case TYPE_INTEGER:
		            	System.out.println("PrepareStatementAdapter.setserchkey : Integer型のタイプ ・"+((FwkInteger)value).getValue());
		            	this.lo.debug("PrepareStatementAdapter.setserchkey : Integer型のタイプ ・"+((FwkInteger)value).getValue());
		                pstmt.setInt(i+1,((FwkInteger)value).getValue());
			                break;
		            case TYPE_STRING:
		            	System.out.println("PrepareStatementAdapter.setserchkey : String型のタイプ　・"+((FwkString)value).getValue());
		            	this.lo.debug("PrepareStatementAdapter.setserchkey : String型のタイプ　・"+((FwkString)value).getValue());
		                pstmt.setString(i+1,((FwkString)value).getValue());
			                break;
		            case TYPE_TIMESTAMP:
		            	System.out.println("PrepareStatementAdapter.setserchkey : Timestamp型のタイプ　・"+((FwkTimestamp)value).getValue());
		            	this.lo.debug("PrepareStatementAdapter.setserchkey : Timestamp型のタイプ　・"+((FwkTimestamp)value).getValue());
		                pstmt.setTimestamp(i+1,((FwkTimestamp)value).getValue());
			                break;
		            case TYPE_DATE:
		                // Date, double, time, long and decimal keys are bound without logging
		                // their values.
		                pstmt.setDate(i+1,((FwkDate)value).getValue());
			                break;
		            case TYPE_DOUBLE:
		                pstmt.setDouble(i+1,((FwkDouble)value).getValue());
			                break;
		            case TYPE_TIME:
		                pstmt.setTime(i+1,((FwkTime)value).getValue());
			                break;
		            case TYPE_LONG:
		                pstmt.setLong(i+1,((FwkLong)value).getValue());
			                break;
		            case TYPE_DECIMAL:
		                pstmt.setBigDecimal(i+1, ((FwkDecimal)value).getValue());
			                break;
		            case TYPE_BINARYSTREAM:
		            	System.out.println("PrepareStatementAdapter.setserchkey : BINARYSTREAM型のタイプ　・"+((FwkBinaryStream)value).getValue().toString());
		            	this.lo.debug("PrepareStatementAdapter.setserchkey : BINARYSTREAM型のタイプ　・"+((FwkBinaryStream)value).getValue().toString());
		                // Stream keys also pass the wrapper's length, so the driver knows how much
		                // to read from the stream.
		                pstmt.setBinaryStream(i+1, ((FwkBinaryStream)value).getValue(),((FwkBinaryStream)value).getLength());
			                break;
		            case TYPE_ASCIISTREAM:
		                pstmt.setAsciiStream(i+1, ((FwkAsciiStream)value).getValue(),((FwkAsciiStream)value).getLength());
			                break;
		            case TYPE_CHARACTERSTREAM:
		                pstmt.setCharacterStream(i+1, ((FwkCharacterStream)value).getValue(),((FwkCharacterStream)value).getLength());
		            	break;
		            case TYPE_PASSWORD:
		                // Password keys bind exactly like strings, but unlike the string case
		                // their value is not written to stdout or to the log.
		                pstmt.setString(i+1, ((FwkString)value).getValue());
	                break;
		        }
		    }
		}
		System.out.println("PrepareStatementAdapter.setserchkey : 終了");
		this.lo.debug("PrepareStatementAdapter.setserchkey : 終了");
	}
}
