/*
 * Wraps a PreparedStatement so that a query runs once through executeQuery and its rows are read
 * afterwards through getResultSet, with the start, end and any failure of each step written to the
 * log.
 */
package jp.co.welmenia.cvda.printpropdf.db;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.welmenia.cvda.printpropdf.util.LogFileOutput;

/** java.sql.ResultSetをラップする*/
public class ResultSetAdapter {
	
	PreparedStatement pstmt=null;
	
	ResultSet rs=null;
	
	LogFileOutput lo;
	
	public ResultSetAdapter(PreparedStatement pstmt) throws  Exception{
		
		lo=new LogFileOutput("");

		lo.write("debug","ResultSetAdapter.ResultSetAdapter : コンストラクタ開始",null);

		this.pstmt=pstmt;

		lo.write("debug","ResultSetAdapter.ResultSetAdapter : コンストラクタ終了",null);
	}
	
	/**
	 * Must run before getResultSet, which otherwise returns null. A failure is logged at info
	 * level and rethrown unchanged, and the assignment to rs is then skipped.
	 */
	public void executeQuery() throws IOException,Exception {

		lo.write("debug","ResultSetAdapter.executeQuery : 開始",null);

		try {
			rs = pstmt.executeQuery();

		} catch (Exception e) {
			lo.write("info","ResultSetAdapter.executeQuery : ERR",null);
			throw e;
		}

		lo.write("debug","ResultSetAdapter.executeQuery : 終了",null);
	}
	
	public ResultSet getResultSet() throws SQLException{
		return rs;
	}
	
}
