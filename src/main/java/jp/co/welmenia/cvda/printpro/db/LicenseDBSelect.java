/*
 * Looks up ST_SELECT_ITEM_EX rows whose SX_SI_VALUE is 'PP'; each getter opens a new DB2UDB
 * connection and returns one column of the last matching row, or its default when none match or an
 * exception occurs.
 */
package jp.co.welmenia.cvda.printpro.db;

import java.sql.ResultSet;

public class LicenseDBSelect {
	/** DB2 */
	private DB2UDB db2 = null;
	
	/** SQL */
	private String sql =
		"select * from ST_SELECT_ITEM_EX WHERE SX_SI_VALUE ='PP'";

	
	/**
	 * 該当行の11列目の値を取得する
	 * @return 最後の該当行の値、該当なし・エラー時は0
	 */
	public int getOrder() {
		int order = 0;
		try {
			db2 = new DB2UDB();
			db2.open();			
			db2.query(this.sql);		
			db2.query(this.sql);
			ResultSet rs = db2.getResultSet();
						
			int i=0;
			if(!rs.next()){
				System.out.println("Printerが見つかりませんでした。");
			}else{
				// Each row overwrites order, so if the rows hold 3 then 5 in column 11, 5 is
				// returned.
				do {
					order = rs.getInt(11);
					i++;
				}	while (rs.next());
			}			
									
			db2.close();			
			return order;
						
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return order;
	}
	
	/**
	 * 該当行の9列目の値を取得する
	 * @return 最後の該当行の値、該当なし・エラー時は空文字
	 */
	public String getText() {
		String text = "";
		try {
			db2 = new DB2UDB();
			db2.open();			
			db2.query(this.sql);		
			db2.query(this.sql);
			ResultSet rs = db2.getResultSet();
						
			int i=0;
			if(!rs.next()){
				System.out.println("Printerが見つかりませんでした。");
			}else{
				do {
						// Column 9 is read by its 1-based position, so a change in the table's
						// column order changes the result.
						text = rs.getString(9);
						i++;
				}	while (rs.next());
			}			
									
			db2.close();			
			return text;
						
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return text;
	}

}
