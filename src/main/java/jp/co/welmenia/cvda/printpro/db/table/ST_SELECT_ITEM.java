/*
 * Looks up rows of the ST_SELECT_ITEM table by select code (SI_SL_CD), mapping between display
 * text SI_TEXT and value SI_VALUE in both directions through the query and close helpers inherited
 * from DatabaseManager. select returns every text/value pair for a code as a two-column array,
 * which it builds by passing the result set to getDBData. select2 returns the value for a given
 * text, and select3 returns the text for a given value. Each lookup method runs one parameterized
 * query and then calls closeDB in its finally block, whether the query succeeded or threw. The
 * constructor must finish first, since it creates the lo logger that every method writes to.
 */
package jp.co.welmenia.cvda.printpro.db.table;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;

import jp.co.welmenia.cvda.printpro.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpro.db.DatabaseManager;
import jp.co.welmenia.cvda.printpro.db.FwkString;
import jp.co.welmenia.cvda.printpro.db.container.C_ST_SELECT_ITEM;
import jp.co.welmenia.cvda.printpro.util.LogFileOutput;

/** 
* <b>
* 	PNAME : DBメンテナンス機能_セレクト項目情報
* <br>　CODE : ST_SELECT_ITEM
* </b>
*
*/
public class ST_SELECT_ITEM extends DatabaseManager implements SQL_Constant {

	/**
	 * Never assigned or read by the methods of this class.
	 */
	Connection con;
	
	/**
	 * Default kept until setC_cd replaces it; no query in this class reads it, it is only exposed
	 * through getC_cd and setC_cd.
	 */
	protected String c_cd="510";		//施設コード名
	
	/**
	 * Stored by the constructor but not read by any method of this class.
	 */
	C_ST_SELECT_ITEM  contener ;

	//コンストラクタ
	public ST_SELECT_ITEM(ConnectionAdapter db_con,C_ST_SELECT_ITEM  contener)throws Exception{
		// 親クラスの接続に設定（このクラスの con フィールドではない）
		super.con = db_con.getConnection();
		this.contener=contener;

		try
		{				
			// Every method logs through the inherited lo as its first step, so the logger has to
			// exist before any lookup; a failure here is printed and rethrown, so construction
			// fails instead of returning an object without a logger.
			lo=new LogFileOutput("");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	* 《処理概略》
	* <br>　１．条件文を作成し<br>
	*  　　　SELECT実行して表示名を取得 <br>
	* 
	* 《引数》<br>
	* 	String sl_cd			項目のSELECTID
	* <br>
	* 《戻り値》 <br>
	* 	String[][] 	　　		セレクト項目の表示名とセレクト値
	*/
	public String[][] select(String sl_cd)throws Exception{
		System.out.println("ST_SELECT_ITEM.select : 開始");
		lo.debug("ST_SELECT_ITEM.select : 開始");
		
		// 変数の宣言
		ResultSet		rset	= null;		// SQLリザルトセット		
		// Stays null only when the query or conversion throws, and in that case the exception
		// propagates and nothing is returned.
		String[][]		s_data	= null;		// SQL結果格納
		ArrayList 		array	= new ArrayList();
		
		
		// The single bind value for the one placeholder in the query below, wrapped in FwkString
		// for the inherited excuteQuery1.
		array.add(new FwkString(sl_cd));
		// The query has no ORDER BY, so the pairs come back in whatever order the database returns
		// them.
		try{
			
			/** ＳＱＬ*/
			
			String sql ="SELECT SI_TEXT,SI_VALUE FROM ST_SELECT_ITEM WHERE SI_SL_CD=?";
			
			/**
			 * 実行処理 
			 */
			// ＳＱＬ実行
			rset = excuteQuery1(sql,array);
			System.out.println("ST_SELECT_ITEM.select : excuteQuery完了");
			lo.debug("ST_SELECT_ITEM.select : excuteQuery完了");
			
			// 抽出データの格納
			s_data=getDBData(rset);
			System.out.println("ST_SELECT_ITEM.select : DBデータの変換完了");
			lo.debug("ST_SELECT_ITEM.select : DBデータの変換完了");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("ST_SELECT_ITEM.select : ERR");
			lo.debug("ST_SELECT_ITEM.select : ERR");
			throw e;
		}finally{
			try {
				// Runs whether the try block succeeded or threw; closeDB is called before the
				// result set is closed, and an exception thrown here replaces any exception
				// already propagating from the try block.
				this.closeDB();		//コネクションクローズ
				if (rset != null)
					rset.close();		//リザルトセットクローズ
				lo.debug("ST_SELECT_ITEM.select : DBクローズ完了");
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("ST_SELECT_ITEM.select : コネクションクローズERR");
				lo.debug("ST_SELECT_ITEM.select : コネクションクローズERR");	
				throw e;
			}
		}
		System.out.println("ST_SELECT_ITEM.select : 終了");
		lo.debug("ST_SELECT_ITEM.select : 終了");
		return s_data;
	}

	
	/**
	* 《処理概略》
	* <br>　１．条件文を作成し<br>
	*  　　　SELECT実行してセレクト値を取得 <br>
	* 
	* 《引数》<br>	
	* 	String SI_SL_CD				項目のSELECT ID
	* 	String SI_TEXT					項目の表示名	
	* <br>
	* 《戻り値》 <br>
	* 	String 　　　		隠しvalue値
	*/
	public String select2(String SI_SL_CD,String SI_TEXT )throws Exception{
		System.out.println("ST_SELECT_ITEM.select2 : 開始");
		lo.debug("ST_SELECT_ITEM.select2 : 開始");	
			
		// 変数の宣言
		ResultSet		rset	= null;		// SQLリザルトセット
		ArrayList 		array	= new ArrayList();
		String c_data;
		
		array.add(new FwkString(SI_SL_CD));
		array.add(new FwkString(SI_TEXT));
		
		
		try{
			
			/** ＳＱＬ*/
			String	sql;
			sql ="SELECT SI_VALUE FROM ST_SELECT_ITEM WHERE SI_SL_CD=? AND SI_TEXT=?";
	    	
			// ＳＱＬ実行
			rset = excuteQuery1(sql,array);
			System.out.println("ST_SELECT_ITEM.select2 : excuteQuery完了");
			lo.debug("ST_SELECT_ITEM.select2 : excuteQuery完了");
			
			//	抽出データの格納
			c_data=null;
					
			// Every matching row overwrites c_data, so with duplicate rows for the same code and
			// text the last row returned wins, and with no match the method returns null.
			while(rset.next())			{
				c_data=rset.getString("SI_VALUE");
				
			}						
			System.out.println("ST_SELECT_ITEM.select2 : DBデータの取得完了");
			lo.debug("ST_SELECT_ITEM.select2 : DBデータの取得完了");

		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("ST_SELECT_ITEM.select2 : ERR");
			lo.debug("ST_SELECT_ITEM.select2 : ERR");
			throw e;
		}finally{
			try {
				this.closeDB();		//コネクションクローズ
				if (rset != null)
					rset.close();		//リザルトセットクローズ
				lo.debug("ST_SELECT_ITEM.select2 : DBクローズ完了");
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("ST_SELECT_ITEM.select2 : コネクションクローズERR");
				lo.debug("ST_SELECT_ITEM.select2 : コネクションクローズERR");	
				throw e;
			}
		}
		System.out.println("ST_SELECT_ITEM.select2 : s_data = " + c_data);
		System.out.println("ST_SELECT_ITEM.select2 : 終了");
		
		return c_data;
	}

	
	/**
	* 《処理概略》
	* <br>　１．条件文を作成し<br>
	*  　　　SELECT実行して表示名を取得 <br>
	* 
	* 《引数》<br>	
	* 	String SI_SL_CD				項目のSELECT ID
	* 	String SI_VALUE					項目のセレクト値	
	* <br>
	* 《戻り値》 <br>
	* 	String 　　　		表示名
	*/
	public String select3(String SI_SL_CD,String SI_VALUE )throws Exception{
		System.out.println("ST_SELECT_ITEM.select3 : 開始");
		lo.debug("ST_SELECT_ITEM.select3 : 開始");	
			
		// 変数の宣言
		ResultSet		rset	= null;		// SQLリザルトセット
		ArrayList 		array	= new ArrayList();
		String c_data;
		
		array.add(new FwkString(SI_SL_CD));
		array.add(new FwkString(SI_VALUE));
		
		
		try{
			
			/** ＳＱＬ*/
			String sql ="SELECT SI_TEXT FROM ST_SELECT_ITEM WHERE SI_SL_CD=? AND SI_VALUE=?";
	    	
			// ＳＱＬ実行
			rset = excuteQuery1(sql,array);
			System.out.println("ST_SELECT_ITEM.select3 : excuteQuery完了");
			lo.debug("ST_SELECT_ITEM.select3 : excuteQuery完了");
			
			//	抽出データの格納
			c_data=null;
					
			// As in select2, the last matching row wins and no match yields null.
			while(rset.next())			{
				c_data=rset.getString("SI_TEXT");
				
			}						
			System.out.println("ST_SELECT_ITEM.select3 : DBのデータ取得完了");
			lo.debug("ST_SELECT_ITEM.select3 : DBのデータ取得完了");

		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("ST_SELECT_ITEM.select3 : ERR");
			lo.debug("ST_SELECT_ITEM.select3 : ERR");
			throw e;
		}finally{
			try {
				this.closeDB();		//コネクションクローズ
				if (rset != null)
					rset.close();		//リザルトセットクローズ
				lo.debug("ST_SELECT_ITEM.select3 : DBクローズ完了");
			} catch (SQLException e) {
				e.printStackTrace();
				System.out.println("ST_SELECT_ITEM.select3 : コネクションクローズERR");
				lo.debug("ST_SELECT_ITEM.select3 : コネクションクローズERR");	
				throw e;
			}
		}
		System.out.println("ST_SELECT_ITEM.select3 : 表示名(SI_TEXT) = " + c_data);
		lo.debug("ST_SELECT_ITEM.select3 : 表示名(SI_TEXT) = " + c_data);
		System.out.println("ST_SELECT_ITEM.select3 : 終了");
		lo.debug("ST_SELECT_ITEM.select3 : 終了");
		
		return c_data;
	}

		//SELECT文を実行して取得したデータを変換
	
		/**
		 * @param rset データベースリザルト
		 * @return SELECT項目表示(表示名とセレクト値)
		 */
		public String[][] getDBData(ResultSet rset)throws Exception,SQLException{
			System.out.println("ST_SELECT_ITEM.getDBData : 開始");
			lo.debug("ST_SELECT_ITEM.getDBData : 開始");
			
			// 変数の宣言
			ResultSetMetaData meta	= null;		// SQLデータタイプ
			String[][]			s_data	= null;		// SQLResultセット格納配列								
			ArrayList  svt			= new ArrayList();		//セレクト表示名
			ArrayList  svv			= new ArrayList();		//セレクト値

				// リザルトセットから取得
				meta =rset.getMetaData();
				// 配列へDBデータを格納
						
				while(rset.next())	{
					// Both columns are read by name, so the result set must contain SI_TEXT and
					// SI_VALUE; the two lists grow in step, one entry per row.
					svt.add(rset.getString("SI_TEXT"));
					svv.add(rset.getString("SI_VALUE"));
					System.out.println("ST_SELECT_ITEMのSI_TEXT"+rset.getString("SI_TEXT"));
					lo.debug("ST_SELECT_ITEMのSI_TEXT"+rset.getString("SI_TEXT"));
				}				
				// 変換
				s_data=new String[svt.size()][meta.getColumnCount()];		
				// Row count comes from the lists and width from the result set's column count, so
				// the two-column query in select turns three rows into a 3x2 array with text in
				// column 0 and value in column 1; no rows gives a zero-length array, not null.
				for(int i =0;i<svt.size();i++){					
			      	s_data[i][0] = (String) svt.get(i);
			      	s_data[i][1] = (String) svv.get(i);
			    }
			
			System.out.println("ST_SELECT_ITEM.getDBData : 終了");
			lo.debug("ST_SELECT_ITEM.getDBData : 終了");
			
			return s_data;
		}

		public String getC_cd() {
			return c_cd;
		}

		public void setC_cd(String cd) {
			c_cd = cd;
		}

}
