/*
 * Runs SQL over the shared connection con, which must be set before any call. excuteQuery and
 * excuteUpdate first pass the SQL through createSQL, which replaces each @ with an underscore plus
 * a value read through DH_REFNUM; excuteQuery1 runs the SQL as given. Each call builds a
 * PrepareStatementAdapter from the SQL and a parameter list and keeps it in a field, with the
 * ResultSetAdapter for queries, and the next call overwrites both. closeDB closes only the last
 * statement. Failures are logged and rethrown as RepetitionException carrying the SQL and the
 * parameters.
 */
package jp.co.welmenia.cvda.printpropdf.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import jp.co.welmenia.cvda.printpropdf.common.RepetitionException;
import jp.co.welmenia.cvda.printpropdf.db.table.DH_REFNUM;
import jp.co.welmenia.cvda.printpropdf.util.LogFileOutput;

/**
 * データベース操作マネージャ<br>
 * データベースにアクセスする
 *
 */

public class DatabaseManager {

	/** デフォルト接続URL */
	protected String url ="jdbc:db2://192.168.117.249:50000/CVDB";

	/** ユーザID */
	protected String id = "dbadmin";

	/** パスワード */
	protected String pass = "DB_PASSWORD_PLACEHOLDER";

	/** コネクション */
	public Connection con;

	/**
	 * Statement from the most recent call; each call replaces it, and closeDB closes it.
	 */
	PrepareStatementAdapter pstmt_=null;
	
	ResultSetAdapter rs_=null;

	/** ログ出力用 */
	public LogFileOutput lo;
	
	/**
	 * SQL文クエリを実行しその結果をResultSetに登録します。
	 *
	 * @param sql SQL文
	 * @param params 検索パラメータ
	 * @return ResultSet データベース接続クラス
	 */
	
	public ResultSet excuteQuery(String sql,ArrayList params) throws Exception{
		if(lo==null){
			lo=new LogFileOutput("");
		}
		lo.write("debug","DatabaseManager.excuteQuery : 開始",null);
		
		String c_sql=createSQL(sql);
		
		lo.write("sql","DatabaseManager.excuteQuery : 実行SQL ="+c_sql,null);
		
		try {
			pstmt_ =  new PrepareStatementAdapter(con,
												  c_sql,
												  params
							 				  )
			;

			lo.write("debug","DatabaseManager.excuteQuery : PrepareStatementAdapter作成完了",null);

			rs_ =  new ResultSetAdapter(
									pstmt_.getStatement()
							   )
 			;

			lo.write("debug","DatabaseManager.excuteQuery :ResultSetAdapterの作成完了",null);

			rs_.executeQuery();
		} catch( Exception e ){
			lo.write("info","DatabaseManager.excuteQuery : ERR",null);

			lo.write("exception_logout",null,e);
			// Flag 0 marks a failed query, while excuteUpdate uses 1; the SQL recorded here is the
			// rewritten one.
			throw new RepetitionException(
										  "DBエラー"
										  , c_sql
										  , params
										  , e
										  ,0
			);
		}
		
		lo.write("debug","DatabaseManager.excuteQuery : 終了",null);

		// The result set is returned open, and its statement stays in pstmt_ until closeDB runs or
		// the next call replaces it.
		return rs_.getResultSet();
	}

	/**
	 * SQL文クエリを実行しその結果をResultSetに登録します。<br>
	 * SQL文の"@"は置き換えずにそのまま実行する
	 *
	 * @param sql SQL文
	 * @param params 検索パラメータ
	 * @return ResultSet データベース接続クラス
	 */
	
	public ResultSet excuteQuery1(String sql,ArrayList params) throws Exception{
		if(lo==null){
			lo=new LogFileOutput("");
		}
		lo.write("debug","DatabaseManager.excuteQuery : 開始",null);

		lo.write("sql","DatabaseManager.excuteQuery : 実行SQL ="+sql,null);

		
		try {
			pstmt_ =  new PrepareStatementAdapter(con,
												  sql,
												  params
							 				  )
			;

			lo.write("debug","DatabaseManager.excuteQuery : PrepareStatementAdapter作成完了",null);

			rs_ =  new ResultSetAdapter(
									pstmt_.getStatement()
							   )
 			;
			lo.write("debug","DatabaseManager.excuteQuery :ResultSetAdapterの作成完了",null);
			rs_.executeQuery();
		} catch( Exception e ){
			lo.write("exception_logout",null,e);

			lo.write("info","DatabaseManager.excuteQuery : ERR",null);

			throw new RepetitionException(
										  "DBエラー"
										  , sql
										  , params
										  , e
										  ,0
			);
		}
		
		lo.write("debug","DatabaseManager.excuteQuery : 終了",null);

		return rs_.getResultSet();
	}
	
	/**
	 * SQL文更新を実行します。<br>
	 * SQL文に"@"を埋め込むことが出来ないので注意
	 *
	 * @param sql 更新するためのSQL 文 (INSERT文、UPDATE文など)
	 * @param params 更新パラメータ
	 * @return 更新件数
	 */
	
	public int excuteUpdate(String sql,ArrayList params) throws Exception{

		if(lo==null){
			lo=new LogFileOutput("");
		}
		lo.write("debug","DatabaseManager.excuteUpdate : 開始",null);

		int rtn=0;
		
		String c_sql=createSQL(sql);
		
		lo.write("sql","DatabaseManager.excuteUpdate : 実行SQL ="+c_sql,null);
		
		try {
			pstmt_ =  new PrepareStatementAdapter(con,
												  c_sql,
												  params
							 				  )
			;

			lo.write("debug","DatabaseManager.excuteQuery : PrepareStatementAdapter作成完了",null);

			// Returns the driver's update count; unlike the query paths, a failure here is not
			// written to the exception log before it is rethrown.
			rtn =  pstmt_.getStatement().executeUpdate();
			
		} catch( Exception e ){
			lo.write("info","DatabaseManager.excuteUpdate : ERR",null);
			throw new RepetitionException(
										  "DBエラー"
										  , c_sql
										  , params
										  , e
										  ,1
			);
		}
		
		lo.write("debug","DatabaseManager.excuteUpdate : 終了",null);
		return rtn;
	}

	/**
	 * DB接続を閉じます。
	 *
	 */
	public void closeDB() throws Exception{
		if(lo==null){
			lo=new LogFileOutput("");
		}
		lo.write("debug","DatabaseManager.closeDB : 開始",null);

		if( pstmt_ != null ){
			pstmt_.close();
		}
		
		lo.write("debug","DatabaseManager.closeDB : 終了",null);
	}
	
	/**
	 * SQL文中の「@」を「_」+DH_REFNUMの取得値に置き換えたSQL文を生成する<br>
	 * @param sql 「@」が埋め込まれたSQL文
	 * @return 置き換え後のSQL文
	 */
	public String createSQL(String sql) throws Exception{

		if(lo==null){
			lo=new LogFileOutput("");
		}
		lo.write("debug","DatabaseManager.createSQL : 開始",null);
		lo.write("data","DatabaseManager.createSQL : 初期値sql = "+sql,null);

		DH_REFNUM refnum=null;
		String ref_str="_";
		

		
		// A limit of -1 keeps trailing empty strings, so a trailing @ is still replaced. With a
		// lookup value of 2, "A@B@" splits into A, B and an empty string and becomes "A_2B_2"; the
		// default split would drop the last piece and give "A_2B".
		String[] s_sql=sql.split("@", -1);

		// Wrapping con here also sets it to READ COMMITTED, and the lookup runs on every call,
		// even when the SQL contains no @.
		ConnectionAdapter con_adp=new ConnectionAdapter(con);

		refnum=new DH_REFNUM(con_adp);
		lo.write("debug","DatabaseManager.createSQL : DH_REFNUMのインスタンス作成完了",null);
		try{
			ref_str=ref_str+refnum.select();
		}catch(Exception e){
			lo.write("info","DatabaseManager.createSQL : DH_REFNUMのERR",null);
		}

		lo.write("debug","DatabaseManager.createSQL : DH_REFNUMの実行",null);

		String c_sql=s_sql[0];

		if(s_sql.length>1){
			for(int index=1;index<s_sql.length;index++){
				lo.write("debug","DatabaseManager.createSQL : c_sql = "+c_sql,null);

				c_sql=c_sql+ref_str+s_sql[index];
			}
		}
		
		lo.write("data","DatabaseManager.createSQL : SQL = "+c_sql,null);
		lo.write("debug","DatabaseManager.createSQL : 終了",null);

		return c_sql;
	}
	
	/** データベースへの接続を返します。
	 * @return データベースへの接続
	 */
  public Connection getCon() {
    return con;
  }
  
  public void setCon(Connection con){
      this.con = con;
  }
}
