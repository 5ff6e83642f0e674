package jp.co.welmenia.cvda.printpro.db;

import java.sql.ResultSet;

public class PrinterDBSelect {

	private DB2UDB				db2 = null;										//DB2接続オブジェクト
	private String				sql = "select * from ST_DD_PRINTER_DEF" +
										" WHERE DP_DS_REFNUM IN (SELECT DS_REFNUM FROM ST_DD_SERVERS";	//SQL文本体

	public String[][] GetPrinterInfo(String vmIPAddress, String IP){

		String	strData[][];
		// Works on a local copy, so the base SQL held in the field stays the same across calls.
		String	sql = this.sql;

		//<問合せSQLの編集>
		//引数がnullのときはすべての条件で検索する
		if(vmIPAddress == null && IP == null){
			sql = "select * from ST_DD_PRINTER_DEF WHERE 1=1 ";

		}
		//印刷サーバにVMのIPAddressが設置されていなければ
		//印刷サーバにlocalhost,127.0.0.1,JOBサーバを検索し、印刷サーバに設置されているPrinter定義情報を取得する。
		else if(vmIPAddress == null && IP != null){
			sql += " WHERE DS_ADDRESS='" + escape(IP) + " ' OR DS_ADDRESS='localhost' OR DS_ADDRESS='127.0.0.1')";
		}else if(vmIPAddress != null && IP == null){
			sql += " WHERE DS_ADDRESS='" + escape(vmIPAddress) + "' OR DS_ADDRESS='localhost' OR DS_ADDRESS='127.0.0.1')";
		}else{
			sql += " WHERE DS_ADDRESS='" + escape(vmIPAddress) + "' OR DS_ADDRESS='" + escape(IP) + "' OR DS_ADDRESS='localhost' OR DS_ADDRESS='127.0.0.1')";
		}
		// Appended in every branch; in the all-null branch the 1=1 clause gives this AND a
		// condition to join.
		sql += "AND DP_DEL=0";

		//システムメッセージ出力
		System.out.println(sql);

		try{
			//DB2UDBクラス生成・DB接続・SQL実行
			db2 = new DB2UDB();
			db2.open();
			db2.query(sql);

			//検索結果件数（Printer定義情報の件数）を取得
			ResultSet result = db2.getResultSet();
			int i = 0;
			while(result.next()){
				i++;
			}

			//表示したい情報のデータ保存変数を取得した検索結果に合わせて生成し直す。

			//再度SQL実行
			db2.query(sql);
			result = db2.getResultSet();

			// Indexed [column][row]: with 3 matches, strData[1][2] holds result column 10 of the
			// third row. With no matches all seven arrays have length 0 and are still returned;
			// null comes back only when an exception is caught.
			strData = new String[7][i];
			i = 0;

			//検索を行い、結果をリターンバリューに格納。
			if(!result.next()){
				System.out.println("Printerが見つかりませんでした。");
			}else{
				do {
					strData[0][i] = result.getString(1);
					strData[1][i] = result.getString(10);
					strData[2][i] = result.getString(12);
					strData[3][i] = result.getString(19);
					strData[4][i] = result.getString(17);
					strData[5][i] = result.getString(8);
					strData[6][i] = result.getString(9);
					i++;
				} while(result.next());
			}

            //DB切断
            db2.close();

		}catch(Exception ex){
			System.out.println(ex.getMessage());
			try {
				db2.close();
			} catch (Exception e) {
			}
			return null;
		}

		return strData;

	}

	//SQL文字列リテラル内の単一引用符をエスケープする
	private static String escape(String value){
		return value.replace("'", "''");
	}
}
