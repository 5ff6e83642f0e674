/*
 * Wraps a JDBC PreparedStatement: the constructor prepares the SQL on a caller-supplied
 * connection, then binds a list of typed parameter objects in order, logging progress through
 * LogFileOutput. Each list entry is a FwkValue whose type code selects both the JDBC setter and
 * the subclass it is cast to, and its position in the list gives the parameter index. If binding
 * fails, the constructor closes the statement before rethrowing. Callers run the statement
 * obtained from getStatement and release it with close.
 */
package jp.co.welmenia.cvda.printpropdf.db;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.sql.DataSource;

import jp.co.welmenia.cvda.printpropdf.util.LogFileOutput;

/** java.sql.PreparedStatementをラップする*/
public class PrepareStatementAdapter {
	
	/**
	 * Holds the statement created by createPStatement; it stays null if preparation fails, which
	 * close allows for.
	 */
	PreparedStatement pstmt=null;
	
	LogFileOutput lo;
	
	private DataSource	ds				= null;
	private String 		dbuserid 		= null;									
	private String 		dbpassword 		= null;

	/**
	 * Type codes returned by FwkValue.getType and matched in setserchkey; a code with no case
	 * there binds nothing for its position.
	 */
	protected static final int TYPE_INTEGER            = 1;
	protected static final int TYPE_STRING             = 2;
	protected static final int TYPE_TIMESTAMP          = 3;
	protected static final int TYPE_DATE               = 4;
	protected static final int TYPE_DOUBLE             = 5;
	protected static final int TYPE_TIME               = 6;
	protected static final int TYPE_LONG               = 7;
	protected static final int TYPE_DECIMAL            = 8;
	protected static final int TYPE_BINARYSTREAM       = 10;
	protected static final int TYPE_ASCIISTREAM        = 11;
	protected static final int TYPE_CHARACTERSTREAM    = 12;
	protected static final int TYPE_PASSWORD           = 20;

	protected int maxrecords								=200;

	
	public PrepareStatementAdapter(Connection con,
								   String sql,
								   ArrayList params
	) throws  Exception{
		
		lo=new LogFileOutput("");

		lo.write("debug","PrepareStatementAdapter.PrepareStatementAdapter : コンストラクタ開始",null);

		lo.write("data","PrepareStatementAdapter.PrepareStatementAdapter : SQL = "+sql,null);

		// If preparing fails, the exception propagates directly because there is no statement to
		// close yet.
		createPStatement(con,sql);
		
		try{
			setserchkey(params);
		}catch(Exception e){
			// The statement is closed here because the caller gets no reference to this object
			// once the constructor throws.
			close();
			throw e;
		}

		lo.write("debug","PrepareStatementAdapter.PrepareStatementAdapter : コンストラクタ終了",null);
	}
	
	/**
	 * Replaces pstmt with a statement prepared from sql on con; a statement already held in pstmt
	 * is not closed here.
	 */
	public void createPStatement(Connection con,String sql) throws IOException,Exception {

		lo.write("debug","PrepareStatementAdapter.createPStatement : 開始",null);
		lo.write("data","PrepareStatementAdapter.createPStatement : 初期値　SQL="+sql,null);

		try {
			pstmt = con.prepareStatement(sql);

		} catch (Exception e) {
			// Logs at info level, then rethrows the original exception unchanged.
			lo.write("info","PrepareStatementAdapter.createPStatement : ERR",null);
			throw e;
		}

		lo.write("debug","PrepareStatementAdapter.createPStatement : 終了",null);
	}
	
	public PreparedStatement getStatement() throws SQLException{
		return pstmt;
	}
	
	/**
	 * Lets a caller substitute the wrapped statement; later calls to setserchkey and close act on
	 * the new one.
	 */
	public void setStatement(PreparedStatement pstmt){
		this.pstmt=pstmt;
	}
	public void close() throws SQLException {
		if (pstmt != null) {
			pstmt.close();
		}
	}
	
	/**
	 * Binds each element by its list position, so element 0 goes to placeholder 1 and element 2
	 * goes to placeholder 3. A null list binds nothing, and a null element fails on getType. Each
	 * element's class must match its type code, otherwise the cast throws ClassCastException.
	 */
	public void setserchkey(ArrayList param_obj) throws IOException,Exception{
		
		lo.write("debug","PrepareStatementAdapter.setserchkey : 開始",null);
		
		if( param_obj != null ){
			for (int index = 0; index < param_obj.size(); index++) {
				FwkValue fwk =
					(FwkValue)param_obj.get(index);

				switch( fwk.getType() ){
					case TYPE_INTEGER:
			    		lo.write("data","PrepareStatementAdapter.setserchkey : Integer型のタイプ ・"+((FwkInteger)fwk).getValue(),null);

						pstmt.setInt(
										index+1
										,((FwkInteger)fwk).getValue()
						);
					break;
					case TYPE_LONG:
			    		pstmt.setLong(
			    						index+1
			    						,((FwkLong)fwk).getValue()
			    		);
		    		break;
					case TYPE_STRING:
						lo.write("data","PrepareStatementAdapter.setserchkey : String型のタイプ　・"+((FwkString)fwk).getValue(),null);

						pstmt.setString(
										index+1,
										((FwkString)fwk).getValue()
			    		);
			    	break;
					case TYPE_DECIMAL:
			    		pstmt.setBigDecimal(
			    							index+1
			    							,((FwkDecimal)fwk).getValue()
			    		);
			    	break;
					case TYPE_DOUBLE:
			    		pstmt.setDouble(
			    							index+1
			    							,((FwkDouble)fwk).getValue()
			    		);
			    	break;
					case TYPE_TIMESTAMP:
			    		lo.write("data","PrepareStatementAdapter.setserchkey : Timestamp型のタイプ　・"+((FwkTimestamp)fwk).getValue(),null);
		    			pstmt.setTimestamp(
									   index+1
									   ,((FwkTimestamp)fwk).getValue()
			    		);
			    	break;
					case TYPE_DATE:
						pstmt.setDate(
									  index+1
									  ,((FwkDate)fwk).getValue()
				    			);
			    	break;
					case TYPE_TIME:
						pstmt.setTime(
										index+1
										,((FwkTime)fwk).getValue()
				    		);
						
			    	break;
					case TYPE_BINARYSTREAM:
						// Only the stream object's toString is logged, not the stream's content.
						lo.write("data","PrepareStatementAdapter.setserchkey : BINARYSTREAM型のタイプ　・"+(((FwkBinaryStream)fwk).getValue()).toString(),null);

		    			// The value from getLength tells the driver how much to read from the
		    			// stream.
		    			pstmt.setBinaryStream(
									  			index+1
									  			,((FwkBinaryStream)fwk).getValue()
									  			,((FwkBinaryStream)fwk).getLength()
					     );
					break;
					case TYPE_ASCIISTREAM:
						pstmt.setAsciiStream(
									  			index+1
									  			,((FwkAsciiStream)fwk).getValue()
									  			,((FwkAsciiStream)fwk).getLength()
					     );
					break;
					case TYPE_CHARACTERSTREAM:
						pstmt.setCharacterStream(
									  			index+1
									  			,((FwkCharacterStream)fwk).getValue()
									  			,((FwkCharacterStream)fwk).getLength()
		    			);
					break;	
					// Password values are carried as FwkString and bound like strings; only the
					// logging is skipped.
					case TYPE_PASSWORD:
						// パスワードはログに出力しない
						pstmt.setString(
										index+1,
										((FwkString)fwk).getValue()
				    		);
			    	break;
				}
			}
		}
		lo.write("debug","PrepareStatementAdapter.setserchkey : 終了",null);

	}
	
	
}
