package jp.co.welmenia.cvda.printpropdf.db.table;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import jp.co.welmenia.cvda.printpro.db.container.C_DD_Contener;
import jp.co.welmenia.cvda.printpropdf.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpropdf.db.DatabaseManager;
import jp.co.welmenia.cvda.printpropdf.db.FwkBinaryStream;
import jp.co.welmenia.cvda.printpropdf.db.FwkString;
import jp.co.welmenia.cvda.printpropdf.db.FwkValue;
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

		lo=new LogFileOutput("");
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
		// Three keys: execution ID, detail ID, then the REDO data ID passed in.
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
		// input and input2 share the same five-value layout and differ only in the SQL constant
		// and in which container text goes into the last slot.
		return insert("input",ST_DD_REDO_DATAS_I,fi_id,fi_name,new FwkString(contener.getParam()));	/* DR_CLOB_VALUE パラメータ */
	}

	/**
	 * 処理対象データをCLOBとして登録します。
	 * @param fi_id REDOデータID
	 * @param fi_name REDOデータ名
	 * @return 登録件数
	 * @throws Exception
	 */
	public int input2(String fi_id,String fi_name) throws Exception{
		return insert("input2",ST_DD_REDO_DATAS_I_2,fi_id,fi_name,new FwkString(contener.getText_data()));	/* DR_CLOB_VALUE 処理対象データ */
	}

	/**
	 * バイナリーファイルをBLOBとして登録します。
	 * @param fi_id REDOデータID
	 * @param fi_name REDOデータ名
	 * @return 登録件数
	 * @throws Exception
	 */
	public int input3(String fi_id,String fi_name) throws Exception{
		// The stream length comes from BLOB_LENGTH in the container and is not measured here.
		return insert("input3",ST_DD_REDO_DATAS_I_3,fi_id,fi_name,new FwkBinaryStream(contener.getDR_BLOB_VALUE(),contener.getBLOB_LENGTH()));	/* DR_BLOB_VALUE バイナリーファイル */
	}

	/**
	 * CNFファイルをBLOBとして登録します。
	 * @param fi_id REDOデータID
	 * @param fi_name REDOデータ名
	 * @return 登録件数
	 * @throws Exception
	 */
	public int input4(String fi_id,String fi_name) throws Exception{
		// Reuses ST_DD_REDO_DATAS_I_3, the same statement as input3. Only the source of the bytes
		// and its length differ.
		return insert("input4",ST_DD_REDO_DATAS_I_3,fi_id,fi_name,new FwkBinaryStream(contener.getCNF_FILE(),contener.getCNF_FILE_LENGTH()));	/* DR_BLOB_VALUE CNFファイル */
	}

	/**
	 * REDOデータを1件登録します。DBエラーのRepetitionExceptionはSQLパラメタ（5項目）を持ったまま呼び出し元へ返します。
	 * @param method ログに出すメソッド名
	 * @param sql 登録SQL
	 * @param fi_id REDOデータID
	 * @param fi_name REDOデータ名
	 * @param value DR_CLOB_VALUE または DR_BLOB_VALUE の値
	 * @return 登録件数
	 * @throws Exception
	 */
	private int insert(String method,String sql,String fi_id,String fi_name,FwkValue value) throws Exception{
		lo.write("debug","ST_DD_REDO_DATAS."+method+" : 開始",null);
		lo.write("data","ST_DD_REDO_DATAS."+method+" : 初期値 fi_id = "+fi_id+" , fi_name = "+fi_name,null);

		int count=0;

		// プレースホルダにセットする値を管理するリスト
		ArrayList params=new ArrayList();
		params.add(new FwkString(contener.getDL_EXECID()));
		params.add(new FwkString(contener.getDI_ID()));
		params.add(new FwkString(fi_id));
		params.add(new FwkString(fi_name));
		params.add(value);

		try{
			count=excuteUpdate(sql,params);
			lo.write("debug","ST_DD_REDO_DATAS."+method+" : excuteUpdateの実行完了",null);
		}catch(Exception e){
			lo.write("info","ST_DD_REDO_DATAS."+method+" : ERR",null);
			throw e;
		}finally{
			try{
				// A close failure is rethrown, so a caller can see an exception after a row was
				// already inserted.
				closeDB();
				lo.write("debug","ST_DD_REDO_DATAS."+method+" : closeDBの実行完了",null);
			}catch(SQLException e){
				lo.write("info","ST_DD_REDO_DATAS."+method+" : コネクションクローズERR",null);
				throw e;
			}
		}

		lo.write("debug","ST_DD_REDO_DATAS."+method+" : 終了",null);
		return count;
	}
}
