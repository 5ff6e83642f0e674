/*
 * Reads the display text and display order of a select item detail from ST_SELECT_ITEM_EX, keyed
 * by the DL_DS_TYPECD value held in the C_ST_DD_LOG container passed to the constructor. The
 * constructor takes the connection from the adapter and builds the inherited lo logger. select
 * binds the container's type code to SX_SI_VALUE, runs the query, and calls closeDB in its finally
 * block.
 */
package jp.co.welmenia.cvda.printpro.db.table;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import jp.co.welmenia.cvda.printpro.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpro.db.DatabaseManager;
import jp.co.welmenia.cvda.printpro.db.FwkString;
import jp.co.welmenia.cvda.printpro.db.container.C_ST_DD_LOG;
import jp.co.welmenia.cvda.printpro.util.LogFileOutput;

/** 
* <b>
* 	PNAME : DBメンテナンス機能_セレクト項目詳細(ドロップダウンリスト等)情報
* </b>
*
*/
public class ST_SELECT_ITEM_EX extends DatabaseManager implements SQL_Constant {


	
	/**
	 * Supplies the lookup key; only select reads it, so it must hold the type code before select
	 * is called.
	 */
	C_ST_DD_LOG  contener ;

	//コンストラクタ
	public ST_SELECT_ITEM_EX(ConnectionAdapter db_con,C_ST_DD_LOG  contener)throws Exception{
		con = db_con.getConnection();
		this.contener=contener;

		try
		{				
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
	* <br>　１．コンテナのDL_DS_TYPECDで条件文を作成し<br>
	*  　　　SELECT実行して表示名と表示順番号を取得 <br>
	* 
	* 《引数》<br>	
	* 	なし
	* <br>
	* 《戻り値》 <br>
	* 	String[] 　　		セレクト項目の表示名と表示順
	*/
	public String[] select()throws Exception{
			System.out.println("ST_SELECT_ITEM_EX.select : 開始");
			lo.debug("ST_SELECT_ITEM_EX.select : 開始");
			
			// 変数の宣言
			ResultSet		rset	= null;		// SQLリザルトセット		
			// Fixed two slots, text first and order second; if no row matches, both stay null and
			// the array itself is still returned.
			String[]			s_data	= new String[2];		// SQL結果格納
			ArrayList 		array	= new ArrayList();
			
			array.add(new FwkString(contener.getDL_DS_TYPECD()));
			try{
				
				/** ＳＱＬ*/
				String	sql;
				
				sql = "select SX_TEXT,SX_ORDER from ST_SELECT_ITEM_EX WHERE SX_SI_VALUE=?";
		    	
				// ＳＱＬ実行
				rset = excuteQuery1(sql,array);
				System.out.println("ST_SELECT_ITEM_EX.select : excuteQuery完了");
				lo.debug("ST_SELECT_ITEM_EX.select : excuteQuery完了");
				
	    		// ＤＢデータ変換
		      	// 配列へDBデータを格納
				while(rset.next())			{
					// Each row overwrites both slots, so with several matches the last row
					// returned wins; getInt reads SX_ORDER as a number, so a SQL NULL comes back
					// as 0 and is stored as "0".
					s_data[0]=rset.getString("SX_TEXT");
					s_data[1]=String.valueOf(rset.getInt("SX_ORDER"));

				}												

			}
			catch(Exception e)
			{
				e.printStackTrace();
				System.out.println("ST_SELECT_ITEM_EX.select : ERR");
				lo.debug("ST_SELECT_ITEM_EX.select : ERR");
				throw e;
			}finally{
				try {
					// Runs after success or failure; closeDB precedes closing the result set, and
					// only SQLException is caught and logged here before being rethrown.
					this.closeDB();		//コネクションクローズ
					if (rset != null)
						rset.close();		//リザルトセットクローズ
					lo.debug("ST_SELECT_ITEM_EX.select : DBクローズ完了");
				} catch (SQLException e) {
					e.printStackTrace();
					System.out.println("ST_SELECT_ITEM_EX.select : コネクションクローズERR");
					lo.debug("ST_SELECT_ITEM_EX.select : コネクションクローズERR");	
					throw e;
				}
			}
			System.out.println("ST_SELECT_ITEM_EX.select : 開始");
			lo.debug("ST_SELECT_ITEM_EX.select : 開始");
			return s_data;
			
	}
}
