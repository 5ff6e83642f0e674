/*
 * Looks up the display text and display order for the container's DL_DS_TYPECD and returns them as
 * a two-element string array. The result set is closed and closeDB called after the lookup, on
 * success or failure.
 */
package jp.co.welmenia.cvda.printpropdf.db.table;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import jp.co.welmenia.cvda.printpro.db.container.C_ST_DD_LOG;
import jp.co.welmenia.cvda.printpropdf.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpropdf.db.DatabaseManager;
import jp.co.welmenia.cvda.printpropdf.db.FwkString;
import jp.co.welmenia.cvda.printpropdf.util.LogFileOutput;

/**
 * セレクト項目詳細情報（ST_SELECT_ITEM_EX）テーブルアクセスクラス
 */
public class ST_SELECT_ITEM_EX extends DatabaseManager implements SQL_Constant {

	/** コンテナ */
	C_ST_DD_LOG contener;

	/**
	 * コンストラクタ
	 * @param ca コネクションアダプタ
	 * @param cont コンテナ
	 * @throws Exception
	 */
	public ST_SELECT_ITEM_EX(ConnectionAdapter ca,C_ST_DD_LOG cont) throws Exception{
		if(ca!=null){
			con=ca.getConnection();
		}
		// Unlike the other table classes here, this one holds a C_ST_DD_LOG container.
		contener=cont;

		lo=new LogFileOutput("");
	}

	/**
	 * コンテナのDL_DS_TYPECDに該当する表示名と表示順を取得します。
	 * @return [0]:表示名(SX_TEXT) [1]:表示順(SX_ORDER)（複数件の場合は最終行の値）
	 * @throws Exception
	 */
	public String[] select() throws Exception{
		lo.write("debug","ST_SELECT_ITEM_EX.select : 開始",null);
		lo.write("data","ST_SELECT_ITEM_EX.select : 初期値 DL_DS_TYPECD = "+contener.getDL_DS_TYPECD(),null);

		// Both slots start null, so with no matching row the method returns {null, null}.
		String[] s_data=new String[2];		// SQL結果格納
		ResultSet rs=null;

		ArrayList params=new ArrayList();
		params.add(new FwkString(contener.getDL_DS_TYPECD()));

		try{
			rs=excuteQuery1(ST_SELECT_ITEM_EX_S,params);
			lo.write("debug","ST_SELECT_ITEM_EX.select : excuteQuery完了",null);

			// 配列へDBデータを格納
			while(rs.next()){
				s_data[0]=rs.getString("SX_TEXT");
				// getInt returns 0 for SQL NULL, so a null order becomes "0" and a stored 3
				// becomes "3". Each row overwrites both slots, so the last row read wins.
				s_data[1]=String.valueOf(rs.getInt("SX_ORDER"));
			}
		}catch(Exception e){
			lo.write("info","ST_SELECT_ITEM_EX.select : ERR",null);
			throw e;
		}finally{
			// A close failure is logged and rethrown, replacing any exception from the try block.
			try{
				if(rs!=null){
					rs.close();		//リザルトセットクローズ
				}
				closeDB();			//コネクションクローズ
				lo.write("debug","ST_SELECT_ITEM_EX.select : DBクローズ完了",null);
			}catch(SQLException e){
				lo.write("info","ST_SELECT_ITEM_EX.select : コネクションクローズERR",null);
				throw e;
			}
		}

		lo.write("data","ST_SELECT_ITEM_EX.select : SX_TEXT = "+s_data[0]+" , SX_ORDER = "+s_data[1],null);
		lo.write("debug","ST_SELECT_ITEM_EX.select : 終了",null);
		return s_data;
	}
}
