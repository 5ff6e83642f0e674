package jp.co.welmenia.cvda.printpropdf.db.table;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import jp.co.welmenia.cvda.printpro.db.container.C_DD_Contener;
import jp.co.welmenia.cvda.printpropdf.common.RepetitionException;
import jp.co.welmenia.cvda.printpropdf.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpropdf.db.DatabaseManager;
import jp.co.welmenia.cvda.printpropdf.db.FwkBinaryStream;
import jp.co.welmenia.cvda.printpropdf.db.FwkString;
import jp.co.welmenia.cvda.printpropdf.util.LogFileOutput;

/**
 * REDOデータ（ST_DD_REDO_DATAS）テーブルアクセスクラス<br>
 * ST_DD_REDO_DATASテーブルを対象とした各種SQLを行い、<br>
 * 実行結果を返す。
 */
public class ST_DD_REDO_DATAS extends DatabaseManager implements SQL_Constant {

	/** コンテナ */
	C_DD_Contener contener;

	/**
	 * コンストラクタ
	 * @param ca コネクションアダプタ
	 * @param cont コンテナ
	 * @throws Exception
	 */
	public ST_DD_REDO_DATAS(ConnectionAdapter ca,C_DD_Contener cont) throws Exception{
		if(ca!=null){
			con=ca.getConnection();
		}
		contener=cont;

		try{
			lo=new LogFileOutput("");
		}catch(Exception e){
			throw e;
		}
	}

	/**
	 * 実行ID・詳細ID・REDOデータIDに該当するREDOデータの件数を取得します。
	 * @param fi_id REDOデータID
	 * @return 取得件数
	 * @throws Exception
	 */
	public int select(String fi_id) throws Exception{
		lo.write("debug","ST_DD_REDO_DATAS.select : 開始",null);
		lo.write("data","ST_DD_REDO_DATAS.select : 初期値 fi_id = "+fi_id,null);

		int count=0;
		ResultSet rs=null;

		// プレースホルダにセットする値を管理するリスト
		ArrayList params=new ArrayList();
		params.add(new FwkString(contener.getDL_EXECID()));
		params.add(new FwkString(contener.getDI_ID()));
		params.add(new FwkString(fi_id));

		try{
			rs=excuteQuery(ST_DD_REDO_DATAS_S,params);
			lo.write("debug","ST_DD_REDO_DATAS.select : excuteQuery実行完了",null);

			// レコード件数を取得
			while(rs.next()){
				count++;
			}
			lo.write("data","ST_DD_REDO_DATAS.select : count = "+count,null);
		}catch(Exception e){
			lo.write("info","ST_DD_REDO_DATAS.select : ERR",null);
			throw e;
		}finally{
			try{
				if(rs!=null){
					rs.close();
				}
				closeDB();
				lo.write("debug","ST_DD_REDO_DATAS.select : closeDBの実行完了",null);
			}catch(SQLException e){
				lo.write("info","ST_DD_REDO_DATAS.select : コネクションクローズERR",null);
				throw e;
			}
		}

		lo.write("debug","ST_DD_REDO_DATAS.select : 終了",null);
		return count;
	}

	/**
	 * パラメータをCLOBとして登録します。
	 * @param fi_id REDOデータID
	 * @param fi_name REDOデータ名
	 * @return 登録件数
	 * @throws Exception
	 */
	public int input(String fi_id,String fi_name) throws Exception{
		lo.write("debug","ST_DD_REDO_DATAS.input : 開始",null);
		lo.write("data","ST_DD_REDO_DATAS.input : 初期値 fi_id = "+fi_id+" , fi_name = "+fi_name,null);

		int count=0;

		// プレースホルダにセットする値を管理するリスト
		ArrayList params=new ArrayList();
		params.add(new FwkString(contener.getDL_EXECID()));
		params.add(new FwkString(contener.getDI_ID()));
		params.add(new FwkString(fi_id));
		params.add(new FwkString(fi_name));
		params.add(new FwkString(contener.getParam()));	/* DR_CLOB_VALUE パラメータ */

		try{
			count=excuteUpdate(ST_DD_REDO_DATAS_I,params);
			lo.write("debug","ST_DD_REDO_DATAS.input : excuteUpdateの実行完了",null);
		}catch(Exception e){
			lo.write("info","ST_DD_REDO_DATAS.input : ERR",null);
			throw e;
		}finally{
			try{
				closeDB();
				lo.write("debug","ST_DD_REDO_DATAS.input : closeDBの実行完了",null);
			}catch(SQLException e){
				lo.write("info","ST_DD_REDO_DATAS.input : コネクションクローズERR",null);
				throw e;
			}
		}

		lo.write("debug","ST_DD_REDO_DATAS.input : 終了",null);
		return count;
	}

	/**
	 * 処理対象データをCLOBとして登録します。
	 * @param fi_id REDOデータID
	 * @param fi_name REDOデータ名
	 * @return 登録件数
	 * @throws Exception
	 */
	public int input2(String fi_id,String fi_name) throws Exception{
		lo.write("debug","ST_DD_REDO_DATAS.input2 : 開始",null);
		lo.write("data","ST_DD_REDO_DATAS.input2 : 初期値 fi_id = "+fi_id+" , fi_name = "+fi_name,null);

		int count=0;

		// プレースホルダにセットする値を管理するリスト
		ArrayList params=new ArrayList();
		params.add(new FwkString(contener.getDL_EXECID()));
		params.add(new FwkString(contener.getDI_ID()));
		params.add(new FwkString(fi_id));
		params.add(new FwkString(fi_name));
		params.add(new FwkString(contener.getText_data()));	/* DR_CLOB_VALUE 処理対象データ */

		try{
			count=excuteUpdate(ST_DD_REDO_DATAS_I_2,params);
			lo.write("debug","ST_DD_REDO_DATAS.input2 : excuteUpdateの実行完了",null);
		}catch(Exception e){
			lo.write("info","ST_DD_REDO_DATAS.input2 : ERR",null);
			throw e;
		}finally{
			try{
				closeDB();
				lo.write("debug","ST_DD_REDO_DATAS.input2 : closeDBの実行完了",null);
			}catch(SQLException e){
				lo.write("info","ST_DD_REDO_DATAS.input2 : コネクションクローズERR",null);
				throw e;
			}
		}

		lo.write("debug","ST_DD_REDO_DATAS.input2 : 終了",null);
		return count;
	}

	/**
	 * バイナリーファイルをBLOBとして登録します。
	 * @param fi_id REDOデータID
	 * @param fi_name REDOデータ名
	 * @return 登録件数
	 * @throws Exception
	 */
	public int input3(String fi_id,String fi_name) throws Exception{
		lo.write("debug","ST_DD_REDO_DATAS.input3 : 開始",null);
		lo.write("data","ST_DD_REDO_DATAS.input3 : 初期値 fi_id = "+fi_id+" , fi_name = "+fi_name,null);

		int count=0;

		// プレースホルダにセットする値を管理するリスト
		ArrayList params=new ArrayList();
		params.add(new FwkString(contener.getDL_EXECID()));
		params.add(new FwkString(contener.getDI_ID()));
		params.add(new FwkString(fi_id));
		params.add(new FwkString(fi_name));
		params.add(new FwkBinaryStream(contener.getDR_BLOB_VALUE(),contener.getBLOB_LENGTH()));	/* DR_BLOB_VALUE バイナリーファイル */

		try{
			count=excuteUpdate(ST_DD_REDO_DATAS_I_3,params);
			lo.write("debug","ST_DD_REDO_DATAS.input3 : excuteUpdateの実行完了",null);
		}catch(RepetitionException e){
			// 呼び出し元でSQLパラメタ（5項目）を参照するため、そのまま再スローする
			lo.write("info","ST_DD_REDO_DATAS.input3 : DBエラー",null);
			throw e;
		}catch(Exception e){
			lo.write("info","ST_DD_REDO_DATAS.input3 : ERR",null);
			throw e;
		}finally{
			try{
				closeDB();
				lo.write("debug","ST_DD_REDO_DATAS.input3 : closeDBの実行完了",null);
			}catch(SQLException e){
				lo.write("info","ST_DD_REDO_DATAS.input3 : コネクションクローズERR",null);
				throw e;
			}
		}

		lo.write("debug","ST_DD_REDO_DATAS.input3 : 終了",null);
		return count;
	}

	/**
	 * CNFファイルをBLOBとして登録します。
	 * @param fi_id REDOデータID
	 * @param fi_name REDOデータ名
	 * @return 登録件数
	 * @throws Exception
	 */
	public int input4(String fi_id,String fi_name) throws Exception{
		lo.write("debug","ST_DD_REDO_DATAS.input4 : 開始",null);
		lo.write("data","ST_DD_REDO_DATAS.input4 : 初期値 fi_id = "+fi_id+" , fi_name = "+fi_name,null);

		int count=0;

		// プレースホルダにセットする値を管理するリスト
		ArrayList params=new ArrayList();
		params.add(new FwkString(contener.getDL_EXECID()));
		params.add(new FwkString(contener.getDI_ID()));
		params.add(new FwkString(fi_id));
		params.add(new FwkString(fi_name));
		params.add(new FwkBinaryStream(contener.getCNF_FILE(),contener.getCNF_FILE_LENGTH()));	/* DR_BLOB_VALUE CNFファイル */

		try{
			count=excuteUpdate(ST_DD_REDO_DATAS_I_3,params);
			lo.write("debug","ST_DD_REDO_DATAS.input4 : excuteUpdateの実行完了",null);
		}catch(RepetitionException e){
			// 呼び出し元でSQLパラメタ（5項目）を参照するため、そのまま再スローする
			lo.write("info","ST_DD_REDO_DATAS.input4 : DBエラー",null);
			throw e;
		}catch(Exception e){
			lo.write("info","ST_DD_REDO_DATAS.input4 : ERR",null);
			throw e;
		}finally{
			try{
				closeDB();
				lo.write("debug","ST_DD_REDO_DATAS.input4 : closeDBの実行完了",null);
			}catch(SQLException e){
				lo.write("info","ST_DD_REDO_DATAS.input4 : コネクションクローズERR",null);
				throw e;
			}
		}

		lo.write("debug","ST_DD_REDO_DATAS.input4 : 終了",null);
		return count;
	}
}
