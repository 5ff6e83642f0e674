/*
 * Reads the address, port, ID and password of the server entry whose DS_TYPE equals a fixed value,
 * and returns them as a four-element string array. The connection comes from the adapter at
 * construction, each step is logged to stdout and the log file, and closeDB runs in a finally
 * block after the query.
 */
package jp.co.welmenia.cvda.printpro.db.table;

import java.sql.ResultSet;
import java.util.ArrayList;

import jp.co.welmenia.cvda.printpro.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpro.db.DatabaseManager;
import jp.co.welmenia.cvda.printpro.db.FwkString;
import jp.co.welmenia.cvda.printpro.db.container.C_ST_DD_SERVERS;
import jp.co.welmenia.cvda.printpro.util.LogFileOutput;

/**
 * ST_DD_SERVERS<br>
 * DBマネージャクラス.<br>
 * ST_DD_SERVERSテーブルを対象とした各種SQLを行い、<br>
 * 実行結果を返す。<br>
 */
public class ST_DD_SERVERS extends DatabaseManager implements SQL_Constant {
	// コンテナ・クラス
	C_ST_DD_SERVERS contener;

	// コンストラクタ
	public ST_DD_SERVERS(ConnectionAdapter con, C_ST_DD_SERVERS temp) throws Exception {
		super.con = con.getConnection();
		this.contener = temp;
		//ログファイル出力のインスタンス生成
		try{
			lo = new LogFileOutput("");
		} catch (Exception e){
			e.printStackTrace();
			throw e;
		}
	}

	// selectメソッド
	public String[] select() throws Exception {
		lo.debug("ST_DD_SERVERS.select : 開始");
		ResultSet rs = null;
		// 各情報Set
		String[] Set = new String[4];
		// プレースホルダにセットする値を管理するリスト
		ArrayList<FwkString> tempList = new ArrayList<FwkString>();
		// リストに値をセット
		tempList.add(new FwkString("PrintPro Server"));
		try {
			rs = this.excuteQuery("SELECT DS_ADDRESS,DS_PORT,DS_ID,DS_PSWD FROM ST_DD_SERVERS WHERE DS_TYPE=?",tempList);
			System.out.println("ST_DD_SERVERS.select : " + "excuteQuery実行完了");
			lo.debug("ST_DD_SERVERS.select : " + "excuteQuery実行完了");
			// サーバ情報を取得
			while(rs.next()) {
				// Slots are address, port, ID, password in that order; each row overwrites the
				// previous one, so with several matches the last row wins and with none all four
				// stay null.
				Set[0] = rs.getString("DS_ADDRESS");
				Set[1] = rs.getString("DS_PORT");
				Set[2] = rs.getString("DS_ID");
				Set[3] = rs.getString("DS_PSWD");
			}
			// DBのコネクションクローズ
			this.closeDB();
			// 結果セットのクローズ
			rs.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("ST_DD_SERVERS.select : " + "ERR");
			lo.debug("ST_DD_SERVERS.select : " + "ERR");
			// Rethrown after logging, so no partly filled array reaches the caller.
			throw e;
		} finally {
			try {
				this.closeDB();
				System.out.println("ST_DD_SERVERS.select : " + "closeDBの実行完了");
				lo.debug("ST_DD_SERVERS.select : " + "closeDBの実行完了");
			}
			catch (Exception e) {
				e.printStackTrace();
				System.out.println("ST_DD_SERVERS.select : " + "コネクションクローズERR");
				lo.debug("ST_DD_SERVERS.select : " + "コネクションクローズERR");
				throw e;
			}
		}
		System.out.println("ST_DD_SERVERS.select : " + "終了");
		lo.debug("ST_DD_SERVERS.select : " + "終了");
		// The array is returned even when no row matched, holding four nulls.
		return Set;
	}

}
