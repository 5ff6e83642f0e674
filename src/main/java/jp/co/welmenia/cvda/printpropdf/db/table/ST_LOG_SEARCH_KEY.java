/*
 * Counts, inserts and updates search-key rows identified by execution ID, detail ID and key code,
 * taking every value from the C_DD_Contener given at construction. Each method builds its
 * parameter list, runs one prepared statement through the base class and calls closeDB in finally,
 * rethrowing any SQLException from closing. insert and update bind the same five fields in
 * different orders, so each order must match its own SQL constant.
 */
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
 * 検索キー（ST_LOG_SEARCH_KEY）テーブルアクセスクラス<br>
 * ST_LOG_SEARCH_KEYテーブルを対象とした各種SQLを行い、<br>
 * 実行結果を返す。
 */
public class ST_LOG_SEARCH_KEY extends DatabaseManager implements SQL_Constant {

	/** コンテナ */
	C_DD_Contener contener;

	/**
	 * コンストラクタ
	 * @param ca コネクションアダプタ
	 * @param cont コンテナ
	 * @throws Exception
	 */
	public ST_LOG_SEARCH_KEY(ConnectionAdapter ca,C_DD_Contener cont) throws Exception{
		// With a null adapter the assignment is skipped, and con keeps whatever the base class
		// holds.
		if(ca!=null){
			con=ca.getConnection();
		}
		contener=cont;

		lo=new LogFileOutput("");
	}

	/**
	 * 実行ID・詳細ID・検索キーコードに該当する検索キーの件数を取得します。
	 * @return 取得件数
	 * @throws Exception
	 */
	public int select() throws Exception{
		lo.write("debug","ST_LOG_SEARCH_KEY.select : 開始",null);

		int count=0;	// 件数カウント
		ResultSet rs=null;

		// プレースホルダにセットする値を管理するリスト
		ArrayList params=new ArrayList();
		// These three keys, in this order, identify the search key. select returns how many rows
		// share them.
		params.add(new FwkString(contener.getDL_EXECID()));
		params.add(new FwkString(contener.getDI_ID()));
		params.add(new FwkString(contener.getDK_KEYCD()));

		try{
			rs=excuteQuery(ST_LOG_SEARCH_KEY_S,params);
			lo.write("debug","ST_LOG_SEARCH_KEY.select : excuteQuery実行完了",null);

			// レコード件数を取得
			while(rs.next()){
				count++;
			}
			// count is the number of rows read, and 0 when no row has the three keys.
			lo.write("data","ST_LOG_SEARCH_KEY.select : count = "+count,null);
		}catch(Exception e){
			lo.write("info","ST_LOG_SEARCH_KEY.select : ERR",null);
			throw e;
		}finally{
			try{
				// rs is null when excuteQuery threw before assigning it, so it is closed only when
				// present.
				if(rs!=null){
					rs.close();
				}
				closeDB();
				lo.write("debug","ST_LOG_SEARCH_KEY.select : DBクローズ完了",null);
			}catch(SQLException e){
				lo.write("info","ST_LOG_SEARCH_KEY.select : コネクションクローズERR",null);
				throw e;
			}
		}

		lo.write("debug","ST_LOG_SEARCH_KEY.select : 終了",null);
		return count;
	}

	/**
	 * 検索キーを登録します。
	 * @return 登録件数
	 * @throws Exception
	 */
	public int insert() throws Exception{
		lo.write("debug","ST_LOG_SEARCH_KEY.insert : 開始",null);

		int count=0;

		// プレースホルダにセットする値を管理するリスト
		ArrayList params=new ArrayList();
		// insert order: execution ID, detail ID and key code, then key name and key value.
		params.add(new FwkString(contener.getDL_EXECID()));
		params.add(new FwkString(contener.getDI_ID()));
		params.add(new FwkString(contener.getDK_KEYCD()));
		params.add(new FwkString(contener.getDK_KEYNAME()));
		params.add(new FwkString(contener.getDK_KEY()));

		try{
			count=excuteUpdate(ST_LOG_SEARCH_KEY_I,params);
			lo.write("debug","ST_LOG_SEARCH_KEY.insert : excuteUpdateの終了",null);
		}catch(Exception e){
			lo.write("info","ST_LOG_SEARCH_KEY.insert : ERR",null);
			throw e;
		}finally{
			try{
				closeDB();
			}catch(SQLException e){
				lo.write("info","ST_LOG_SEARCH_KEY.insert : DBクローズERR",null);
				throw e;
			}
		}

		lo.write("debug","ST_LOG_SEARCH_KEY.insert : 終了",null);
		return count;
	}

	/**
	 * 検索キー名称・検索キーを更新します。
	 * @return 更新件数
	 * @throws Exception
	 */
	public int update() throws Exception{
		lo.write("debug","ST_LOG_SEARCH_KEY.update : 開始",null);

		// update binds the two changeable fields first, key name then key value, followed by the
		// three identifying keys. DBHelpersTest binds ST_LOG_SEARCH_KEY_U in the same order.
		int count=0;

		// プレースホルダにセットする値を管理するリスト
		ArrayList params=new ArrayList();
		/* 更新内容設定 */
		params.add(new FwkString(contener.getDK_KEYNAME()));
		params.add(new FwkString(contener.getDK_KEY()));
		/* 検索ＫＥＹ設定 */
		params.add(new FwkString(contener.getDL_EXECID()));
		params.add(new FwkString(contener.getDI_ID()));
		params.add(new FwkString(contener.getDK_KEYCD()));

		try{
			count=excuteUpdate(ST_LOG_SEARCH_KEY_U,params);
			lo.write("debug","ST_LOG_SEARCH_KEY.update : excuteUpdate実行完了",null);
		}catch(Exception e){
			lo.write("info","ST_LOG_SEARCH_KEY.update : ERR",null);
			throw e;
		}finally{
			try{
				// A close failure is logged and rethrown, and the completion message is written
				// only after a successful close.
				closeDB();
				lo.write("debug","ST_LOG_SEARCH_KEY.update : DBクローズ完了",null);
			}catch(SQLException e){
				lo.write("info","ST_LOG_SEARCH_KEY.update : コネクションクローズERR",null);
				throw e;
			}
		}

		lo.write("debug","ST_LOG_SEARCH_KEY.update : 終了",null);
		return count;
	}
}
