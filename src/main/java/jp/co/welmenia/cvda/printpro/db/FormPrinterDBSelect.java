/*
 * Reads the printer definition rows for a given printer code through DB2UDB and returns four of
 * their columns as a string matrix, or null if anything throws.
 */
package jp.co.welmenia.cvda.printpro.db;

import java.io.IOException;
import java.sql.ResultSet;

import jp.co.welmenia.cvda.printpro.util.LogFileOutput;

/**
 *
 * Propertiesから接続先を取得して
 * ＤＢに接続しＳＱＬを実行し文字列の二次元配列を返却するクラス
 *
 *
 */
public class FormPrinterDBSelect {

	/** DB2 */
	private DB2UDB db2 = null;


	/** SQL */
	private String sql = "select * from ST_DD_PRINTER_DEF WHERE DP_DS_REFNUM=1 AND DP_CD ='";


	/**
	 *
	 * 指定されたプリンタコードのプリンタ情報を取得する
	 *
	 * @param data プリンタコード
	 * @return プリンタ情報（4項目×件数）、エラー時はnull
	 * @throws IOException
	 */
	public String[][] GetPrinterInfo(String data) throws IOException ,Exception{
		LogFileOutput lo = new LogFileOutput(null);

		//文字列リテラル内のシングルクォートをエスケープ
		String code = data == null ? null : data.replace("'", "''");
		// Single quotes in the code are doubled so the value stays inside the literal; a null code
		// becomes the text null.
		String sql = this.sql + code + "'";



		sql = sql +  "AND DP_DEL = 0";

		System.out.println(sql);
		try {

			this.db2 = new DB2UDB();
			this.db2.open();
			db2.query(sql);
			ResultSet rs = db2.getResultSet();

			int iCount=0;
			while(rs.next()){
				iCount++;
			}
			// The query runs twice: the first pass only counts rows to size the array, the second
			// fills it.
			db2.query(sql);
			rs = db2.getResultSet();

			// Indexed by field, then row; with no match each of the four rows has length zero, and
			// the matrix itself is not null.
			String[][] ret = new String[4][iCount];
			int i=0;
			if(!rs.next()){
				System.out.println("Printerが見つかりませんでした。");
			}else{
				do {
					ret[0][i] = rs.getString(10);
					ret[1][i] = rs.getString(18);
					ret[2][i] = rs.getString(14);
					ret[3][i] = rs.getString(16);
					i++;
				}while (rs.next());
			}

			db2.close();
			return ret;


		} catch (Exception e) {
			lo.info(e.getMessage());
			try {
				db2.close();
			} catch (Exception e2) {
			}


		}
		return null;



	}
}
