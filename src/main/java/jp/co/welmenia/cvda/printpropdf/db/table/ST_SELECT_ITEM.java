package jp.co.welmenia.cvda.printpropdf.db.table;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import jp.co.welmenia.cvda.printpro.db.container.C_DD_Contener;
import jp.co.welmenia.cvda.printpropdf.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpropdf.db.DatabaseManager;
import jp.co.welmenia.cvda.printpropdf.db.FwkString;
import jp.co.welmenia.cvda.printpropdf.util.LogFileOutput;

/**
 * セレクト項目情報（ST_SELECT_ITEM）テーブルアクセスクラス
 */
public class ST_SELECT_ITEM extends DatabaseManager implements SQL_Constant {

	/** コンテナ */
	C_DD_Contener contener;

	/**
	 * コンストラクタ
	 * @param ca コネクションアダプタ
	 * @param cont コンテナ
	 * @throws Exception
	 */
	public ST_SELECT_ITEM(ConnectionAdapter ca,C_DD_Contener cont) throws Exception{
		if(ca!=null){
			con=ca.getConnection();
		}
		contener=cont;

		lo=new LogFileOutput("");
	}

	/**
	 * 項目のSELECT IDと表示名からセレクト値を取得します。
	 * @param SI_SL_CD 項目のSELECT ID
	 * @param SI_TEXT 項目の表示名
	 * @return セレクト値（複数件の場合は最終行の値、該当なしはnull）
	 * @throws Exception
	 */
	public String select2(String SI_SL_CD,String SI_TEXT) throws Exception{
		// Looks up the select value from the display text.
		return select("select2",ST_SELECT_S2,SI_SL_CD,SI_TEXT,"SI_VALUE");
	}

	/**
	 * 項目のSELECT IDとセレクト値から表示名を取得します。
	 * @param SI_SL_CD 項目のSELECT ID
	 * @param SI_VALUE 項目のセレクト値
	 * @return 表示名（複数件の場合は最終行の値、該当なしはnull）
	 * @throws Exception
	 */
	public String select3(String SI_SL_CD,String SI_VALUE) throws Exception{
		// The reverse lookup of select2, from the select value to the display text.
		return select("select3",ST_SELECT_S3,SI_SL_CD,SI_VALUE,"SI_TEXT");
	}

	/**
	 * 項目のSELECT IDともう一つの条件で1列を取得します。
	 * @param method ログに出すメソッド名
	 * @param sql 検索SQL
	 * @param SI_SL_CD 項目のSELECT ID
	 * @param key 表示名またはセレクト値
	 * @param column 取得する列
	 * @return 取得値（複数件の場合は最終行の値、該当なしはnull）
	 * @throws Exception
	 */
	private String select(String method,String sql,String SI_SL_CD,String key,String column) throws Exception{
		lo.write("debug","ST_SELECT_ITEM."+method+" : 開始",null);
		lo.write("data","ST_SELECT_ITEM."+method+" : 初期値 SI_SL_CD = "+SI_SL_CD+" , key = "+key,null);

		String c_data=null;
		ResultSet rs=null;

		ArrayList params=new ArrayList();
		params.add(new FwkString(SI_SL_CD));
		params.add(new FwkString(key));

		try{
			// The value is read by the column name passed in, so that column must be in the SELECT
			// list of the given SQL.
			rs=excuteQuery1(sql,params);
			lo.write("debug","ST_SELECT_ITEM."+method+" : excuteQuery完了",null);

			// 抽出データの格納
			while(rs.next()){
				c_data=rs.getString(column);
			}
			lo.write("debug","ST_SELECT_ITEM."+method+" : DBデータの取得完了",null);
		}catch(Exception e){
			lo.write("info","ST_SELECT_ITEM."+method+" : ERR",null);
			throw e;
		}finally{
			try{
				if(rs!=null){
					rs.close();		//リザルトセットクローズ
				}
				closeDB();			//コネクションクローズ
				lo.write("debug","ST_SELECT_ITEM."+method+" : DBクローズ完了",null);
			}catch(SQLException e){
				lo.write("info","ST_SELECT_ITEM."+method+" : コネクションクローズERR",null);
				throw e;
			}
		}

		lo.write("data","ST_SELECT_ITEM."+method+" : "+column+" = "+c_data,null);
		lo.write("debug","ST_SELECT_ITEM."+method+" : 終了",null);
		return c_data;
	}
}
