/*
 * Counts, inserts and updates detail-log rows keyed by execution ID and detail ID, with every
 * value taken from the C_DD_Contener given at construction. Each method binds an ordered parameter
 * list for one prepared statement and calls closeDB in finally. The select and update paths
 * rethrow a close failure, while insert only logs it.
 */
package jp.co.welmenia.cvda.printpropdf.db.table;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import jp.co.welmenia.cvda.printpro.db.container.C_DD_Contener;
import jp.co.welmenia.cvda.printpropdf.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpropdf.db.DatabaseManager;
import jp.co.welmenia.cvda.printpropdf.db.FwkInteger;
import jp.co.welmenia.cvda.printpropdf.db.FwkString;
import jp.co.welmenia.cvda.printpropdf.db.FwkTimestamp;
import jp.co.welmenia.cvda.printpropdf.util.LogFileOutput;

/**
 * 詳細ログ（ST_DD_LOG_ITEM）テーブルアクセスクラス
 */
public class ST_DD_LOG_ITEM extends DatabaseManager implements SQL_Constant {

	/** コンテナ */
	C_DD_Contener contener;

	/**
	 * コンストラクタ
	 * @param ca コネクションアダプタ
	 * @param cont コンテナ
	 * @throws Exception
	 */
	public ST_DD_LOG_ITEM(ConnectionAdapter ca,C_DD_Contener cont) throws Exception{
		// With a null adapter the assignment is skipped, and con keeps whatever the base class
		// holds.
		if(ca!=null){
			con=ca.getConnection();
		}
		contener=cont;

		lo=new LogFileOutput("");
	}

	/**
	 * 実行ID・詳細IDに該当する詳細ログの件数を取得します。
	 * @return 取得件数
	 * @throws Exception
	 */
	public int select() throws Exception{
		lo.write("debug","ST_DD_LOG_ITEM.select : 開始",null);

		int count=0;
		ResultSet rs=null;

		// PreparedStatementにセットするインスタンスを入れたListを生成
		ArrayList params=new ArrayList();
		/* 検索ＫＥＹ設定 */
		params.add(new FwkString(contener.getDL_EXECID()));
		// The two keys bind in this order: execution ID, then detail ID.
		params.add(new FwkString(contener.getDI_ID()));

		try{
			rs=excuteQuery(ST_DD_LOG_ITEM_S,params);
			lo.write("debug","ST_DD_LOG_ITEM.select : excuteQuery完了",null);

			// 取得レコード数を取得
			while(rs.next()){
				count++;
			}
			// count is the number of rows read for the key pair, and 0 when none match.
			lo.write("data","ST_DD_LOG_ITEM.select : ST_DD_LOG_ITEMの登録件数 = "+count,null);
		}catch(Exception e){
			lo.write("info","ST_DD_LOG_ITEM.select : ERR",null);
			throw e;
		}finally{
			try{
				if(rs!=null){
					rs.close();
				}
				closeDB();
			}catch(SQLException e){
				lo.write("info","ST_DD_LOG_ITEM.select : コネクションクローズERR",null);
				throw e;
			}
		}

		lo.write("debug","ST_DD_LOG_ITEM.select : 終了",null);
		return count;
	}

	/**
	 * 詳細ログを登録します。
	 * @return 登録件数
	 * @throws Exception
	 */
	public int insert() throws Exception{
		lo.write("debug","ST_DD_LOG_ITEM.insert : 開始",null);

		int count=0;

		// PreparedStatementにセットするインスタンスを入れたListを生成
		ArrayList params=new ArrayList();
		// Fourteen values bind in placeholder order. The type code and type name come from the DL_
		// fields rather than DI_ ones, DI_PARAM1 is bound as an integer and DI_PARAM5 as a string.
		params.add(new FwkTimestamp(contener.getDI_STMP()));		/* 開始日時 */
		params.add(new FwkTimestamp(contener.getDI_ETMP()));		/* 終了日時 */
		params.add(new FwkString(contener.getDL_EXECID()));			/* 実行ＩＤ */
		params.add(new FwkString(contener.getDI_ID()));				/* 詳細ＩＤ */
		params.add(new FwkString(contener.getDI_STATUS_CD()));		/* 処理状況CD */
		params.add(new FwkString(contener.getDI_STATUS()));			/* 処理状況 */
		params.add(new FwkString(contener.getDL_DS_TYPECD()));		/* 種類CD */
		params.add(new FwkString(contener.getDL_DS_TYPE()));		/* 種類 */
		params.add(new FwkInteger(contener.getDI_ITEM_REDO()));		/* 再処理カウンタ */
		params.add(new FwkInteger(contener.getDI_DELETABLE()));		/* 削除可 */
		params.add(new FwkInteger(contener.getDI_PARAM1()));		/* パラメータ情報 */
		params.add(new FwkString(contener.getDI_PARAM5()));			/* パラメータ情報 */
		params.add(new FwkString(contener.getDI_ERROR()));			/* エラーコード */
		params.add(new FwkString(contener.getDI_ERRMSG()));			/* エラーメッセージ */

		try{
			count=excuteUpdate(ST_DD_LOG_ITEM_I,params);
			lo.write("debug","ST_DD_LOG_ITEM.insert : excuteUpdate実行完了",null);
		}catch(Exception e){
			lo.write("info","ST_DD_LOG_ITEM.insert : ERR",null);
			throw e;
		}finally{
			try{
				// A close error here is logged and not rethrown, so insert still returns count
				// after a successful insert whose close failed.
				closeDB();
			}catch(SQLException e){
				lo.write("info","ST_DD_LOG_ITEM.insert : DBクローズエラー",null);
			}
		}

		lo.write("debug","ST_DD_LOG_ITEM.insert : 終了",null);
		return count;
	}

	/**
	 * 詳細ログを更新します。
	 * @return 更新件数
	 * @throws Exception
	 */
	public int update() throws Exception{
		lo.write("debug","ST_DD_LOG_ITEM.update : 開始",null);

		int count=0;

		// PreparedStatementにセットするインスタンスを入れたListを生成
		ArrayList params=new ArrayList();
		/* 更新内容設定 */
		params.add(new FwkTimestamp(contener.getDI_STMP()));		/* 開始日時 */
		// Eight SET values come before the two keys, execution ID then detail ID. Unlike insert,
		// the type and parameter fields are not bound here.
		params.add(new FwkTimestamp(contener.getDI_ETMP()));		/* 終了日時 */
		params.add(new FwkString(contener.getDI_STATUS_CD()));		/* 処理状況CD */
		params.add(new FwkString(contener.getDI_STATUS()));			/* 処理状況 */
		params.add(new FwkInteger(contener.getDI_ITEM_REDO()));		/* 再処理カウンタ */
		params.add(new FwkInteger(contener.getDI_DELETABLE()));		/* 削除可 */
		params.add(new FwkString(contener.getDI_ERROR()));			/* エラーコード */
		params.add(new FwkString(contener.getDI_ERRMSG()));			/* エラーメッセージ */
		/* 検索ＫＥＹ設定 */
		params.add(new FwkString(contener.getDL_EXECID()));
		params.add(new FwkString(contener.getDI_ID()));

		try{
			count=excuteUpdate(ST_DD_LOG_ITEM_U,params);
			lo.write("debug","ST_DD_LOG_ITEM.update : excuteUpdate実行完了",null);
		}catch(Exception e){
			lo.write("info","ST_DD_LOG_ITEM.update : ERR",null);
			throw e;
		}finally{
			try{
				// Unlike in insert, a close failure here is rethrown after logging.
				closeDB();
			}catch(SQLException e){
				lo.write("info","ST_DD_LOG_ITEM.update : コネクションクローズERR",null);
				throw e;
			}
		}

		lo.write("debug","ST_DD_LOG_ITEM.update : 終了",null);
		return count;
	}
}
