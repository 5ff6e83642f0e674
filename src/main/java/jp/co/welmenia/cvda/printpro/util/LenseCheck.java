/*
 * Decides whether licence checking passes for a data source type code. It looks up two values for
 * that code through ST_SELECT_ITEM_EX on the given connection, then passes them to LKChecker:
 * first to build licence text, then to validate it. It returns true only when the validation
 * result begins with "OK".
 */
package jp.co.welmenia.cvda.printpro.util;

import cv.util.LKChecker;

import java.sql.Connection;

import jp.co.welmenia.cvda.printpro.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpro.db.container.C_ST_DD_LOG;
import jp.co.welmenia.cvda.printpro.db.table.ST_SELECT_ITEM_EX;

public class LenseCheck {

	/**
	 * ライセンスが認証済みかをチェックするメソッド　
	 * @param dstype データソース種別コード
	 * @param con
	 * @return
	 * @throws Exception
	 */
	public boolean l_check(String dstype,Connection con)throws Exception{

		//ライセンス情報をDBから取り出してチェック
		System.out.println("LenseCheck.l_check : 開始");

		boolean result = false;

		C_ST_DD_LOG db_log = new C_ST_DD_LOG();
		db_log.setDL_DS_TYPECD(dstype);
		System.out.println("LenseCheck.l_check : Sコンテナへのセット完了");

         // Element 0 goes to chkLicenseText as text, and element 1 is parsed as an integer for
         // both LKChecker calls.
         String[] ex_data = new ST_SELECT_ITEM_EX(new ConnectionAdapter(con), db_log).select();

         System.out.println("LenseCheck.l_check : ST_SELECT_ITEM_EX情報取得");

         System.out.println("LenseCheck.l_check : "+"ex_data[0]="+ex_data[0]+" , ex_data[1]="+ex_data[1]);

     	LKChecker check = null;
     	String licence_info = null;
     	String st_licence = null;

     	//ライセンス情報を利用するとき
     	if(!ex_data[1].equals("0")){

	     	try{
	     		System.out.println("LenseCheck.l_check : ライセンス情報：0");
	         check = new LKChecker();
	         System.out.println("LenseCheck.l_check : ライセンス情報：1");
	         // A non-numeric element 1 throws NumberFormatException, which the catch rethrows
	         // unchanged.
	         licence_info = check.chkLicenseText(dstype,ex_data[0],Integer.parseInt(ex_data[1]));
	         System.out.println("LenseCheck.l_check : ライセンス情報：2");
             st_licence = check.isValid(licence_info , Integer.parseInt(ex_data[1]));
             System.out.println("LenseCheck.l_check : ライセンス情報："+st_licence);
	        }catch(Exception e){
	           throw e;
	        }


		if(st_licence != null){
			System.out.println("LenseCheck.l_check : ライセンス情報："+st_licence);


			// A result such as "OK..." yields true, but a result shorter than two characters
			// throws StringIndexOutOfBoundsException.
			if(st_licence.substring(0,2).equals("OK")){
				result = true;
			}
		}

     }

     System.out.println("LenseCheck.l_check : 終了");

	return result;
	}
}
