/*
 * Reads a binary DEF definition file and turns its item and form definitions into lists for a
 * settings screen. Byte offsets and record sizes come from the defRead.properties resource through
 * the shared GetProperty instance. Each entry point reads the whole file, decodes the item and
 * form counts with getINumber, then the form names with getfName and the item names and types with
 * getIData. getfName and getIData store their results in per-thread ThreadLocals, which the
 * two-argument getitemDataNum searches later on the same thread.
 */
package jp.co.welmenia.cvda.printpro.util;

import com.appresso.ds.common.dp.constraint.Item;
import com.appresso.ds.common.dp.constraint.Multi;
import com.appresso.ds.dp.spi.Configurator;
import com.appresso.ds.dp.spi.OperationConfiguration;
import com.appresso.ds.dp.spi.OperationConfigurator;
import com.appresso.ds.dp.spi.ParameterObject;
import com.appresso.ds.dp.spi.ParameterObserver;
import com.appresso.ds.dp.spi.SimpleParameter;
import com.appresso.ds.dp.spi.TableParameter;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import jp.co.welmenia.cvda.printpro.adapter.Constants;

public class GetDefData implements ParameterObserver,Constants {

//	DEFファイルのパス
	String def_path ;

	//メソッド間共通で使う変数を格納
	public static ThreadLocal<String> tlDef_Path = new ThreadLocal<String>();

	//設定ファイルの値を取得するためのインスタンス
	GetProperty pro = new GetProperty("/defRead.properties");
	LogFileOutput lo;

	//ItemData用変数
	public static ThreadLocal<String[][]> tlItemData = new ThreadLocal<String[][]>();
	//Formデータ用の変数
	public static ThreadLocal<String[]> tlFormData = new ThreadLocal<String[]>();

	/**
	 * Runs when the DEF path parameter changes: it parses the file at the parameter's current
	 * value and refills the item table, the form table and three option lists, then returns the
	 * keys of the parameters it updated. Any exception is printed and swallowed, so the same five
	 * keys are returned even when nothing was refreshed.
	 */
	public String[] valueChanged(ParameterObject param,Configurator config) throws Exception{

	pro.setPfileName("/defRead.properties");
	lo = new LogFileOutput(null);

	lo.debug("GetDefData.valueChanged : 発火開始");
	//DEFファイルのパスを取得
	String def_path;
//	def_pathに読み込み先のパスを代入

		try{

//			def構造定義ファイルのパスを取得
			def_path =((SimpleParameter)param).getCurrentValue();

			//DEFファイルをバイナリデータとして読み込む
			FileInputStream fis = new FileInputStream(def_path);
			// The buffer is sized from available(), and the file is read in one call.
			byte[] def_data = new byte[fis.available()];
			fis.read(def_data,0,fis.available());
			//ストリームを閉じる
			fis.close();

			//項目数を取得
			int i_num = getINumber(def_data,Integer.parseInt(pro.getPropertyData("B_INum")),Integer.parseInt(pro.getPropertyData("E_INum")));
			//フォーム数を取得
			int f_num = getINumber(def_data,Integer.parseInt(pro.getPropertyData("B_FNum")),Integer.parseInt(pro.getPropertyData("E_FNum")));
			//フォーム名取得
			String[] f_name = getfName(def_data,Integer.parseInt(pro.getPropertyData("B_FNAME")),Integer.parseInt(pro.getPropertyData("E_FNAME")),f_num,i_num);
			//項目名・項目タイプ
			String[][] item_data = getIData(def_data,i_num);

			//設定画面のパラメータ取得用インスタンス
			OperationConfigurator configObj = ((OperationConfigurator)config);
			//項目テーブル用パラメータ取得
			TableParameter table_item = (TableParameter)configObj.getParameter("KEYDATATABLE");
			//項目データを縦横反転
			String item_retu_gyo[][] = new String[item_data[0].length][item_data.length];
			// Turns the [2][n] name/type array into n rows of {name, type}. For example, names
			// {A,B} and types {文字,数値} become {A,文字},{B,数値}. With zero items this gives an empty
			// table.
			for(int i = 0 ; i<item_data[0].length ; i++){
				for(int j = 0 ; j<item_data.length ; j++){
					item_retu_gyo[i][j] = item_data[j][i];
				}
			}
			//項目テーブルに項目データセット
			table_item.setNewValues(item_retu_gyo);

			//フォームテーブル用のデータ作成
			String[][] form_data = new String[f_name.length][2];
			
			// Only column 0 is filled with the form name; column 1 of each row is left null.
			for(int i = 0 ; i < f_name.length ; i ++){
				form_data[i][0] = f_name[i];
				System.out.println("form_data[i][0]："+form_data[i][0]);
				
			}

			TableParameter table_form =(TableParameter)configObj.getParameter("KEYFORMTABLE");
			//FORMテーブルにフォームデータセット
			table_form.setNewValues(form_data);


			//出力様式選択コンボボックスにフォーム名セット

			((Multi)((SimpleParameter)configObj.getParameter("PPSELECTFORM")).getConstraint()).setItems(createItem(f_name));

			//PPFORMLINKITEM（フォーム連携項目）フォーム枠用にフォーム連携用データセット
			Multi formlinkitem = (Multi)((SimpleParameter)configObj.getParameter("PPFORMLINKITEM")).getConstraint();
			// Both the form-link and key-break lists offer the item names (row 0), not the types.
			formlinkitem.setItems(createItem(item_data[0]));

			//PPKEYBREAKITEM（キーブレイク項目）フォーム枠用に項目データセット
			((Multi)((SimpleParameter)configObj.getParameter("PPKEYBREAKITEM")).getConstraint()).setItems(createItem(item_data[0]));

		}
	    catch(java.io.FileNotFoundException e){
	       System.out.println("ERRR");
	       e.printStackTrace();
	    }
	    catch(Exception e){
	    	System.out.println("取得エラー");
	    	e.printStackTrace();
	    }

		return new String[]{
							"KEYDATATABLE",
							"KEYFORMTABLE",
							"PPSELECTFORM",
							"PPFORMLINKITEM",
							"PPKEYBREAKITEM"
				};
	}

	/**
	 * 項目数・フォーム数を取得するためのメソッド
	 * @param data バイナリデータが格納された配列
	 * @param b_index 取得対象領域の開始位置
	 * @param e_index 取得対象領域の終了位置
	 * @return int 項目数・フォーム数
	 */
	public int getINumber(byte[] data , int b_index ,int e_index){
		// Reads a 16-bit little-endian unsigned count at b_index. The range must be at least two
		// bytes long, and any bytes after the second are copied but ignored.
		System.out.println("PrintPro.getINumber : 開始");

		// Example: bytes 0x2C,0x01 give 44 + 1*256 = 300, and the range of the result is 0 to
		// 65535.
		int result=0;
		//取得対象領域のバイト数(e_index-b_index+1)で配列を初期化する
		byte[] byte_num_i = new byte[e_index-b_index+1];
		//int型で宣言変数のindexを用意
		int index = 0;

		//取得対象領域のバイナリデータを配列にコピー
		for(int tmp = b_index ; tmp < e_index+1 ; tmp++){
			byte_num_i[index] = data[tmp];
			index++;
		}
		//下位バイト + 上位バイト*256
		result = (byte_num_i[0]&0xff) + (byte_num_i[1]&0xff)*256;

		System.out.println("PrintPro.getINumber : i_num = "+ result);

		return result;
	}

	/**
	 * 項目名・項目タイプを取得する為のメソッド
	 * @param data 　バイナリデータ
	 * @param num_max_i 項目数
	 * @return String[][] [0]に項目名、[1]に項目タイプが格納された配列
	 * @throws NumberFormatException
	 * @throws java.io.FileNotFoundException
	 * @throws java.io.IOException
	 */
	public String[][] getIData(byte[] data, int num_max_i) throws NumberFormatException ,java.io.FileNotFoundException ,java.io.IOException{

		//必要なデータをバイト型で格納するための領域を用意
		String[][] result = new String[2][num_max_i];
		//定義定数から各種設定項目を取得
		//I_Name_Maxは項目名の取得領域のバイト数
		int max_byte_i = Integer.parseInt(pro.getPropertyData("I_Name_Max"));
		// The first item name starts at F_HEADER + B_FILEFNum, and each later item record is
		// FIELDDATA bytes further on.
		int b_f_name = Integer.parseInt(pro.getPropertyData("B_FILEFNum"));
		int f_heder = Integer.parseInt(pro.getPropertyData("F_HEADER"));
		int f_data = Integer.parseInt(pro.getPropertyData("FIELDDATA"));

		int data_index;
		byte[] byte_name = new byte[max_byte_i];
		String name_res;

		byte[] item_name_byte;
		System.out.println("maX:"+max_byte_i);

		// Example: with F_HEADER 100, B_FILEFNum 4 and FIELDDATA 50, item 2 starts at 100+4+50*2 =
		// 204 and its name covers I_Name_Max bytes from there.
		for(int i = 0 ; i < num_max_i ; i++){
			//i番目の項目定義の項目名の開始位置
			data_index = f_heder + b_f_name+ f_data * i ;
			//定義ファイルの項目名データの取得領域まで
			for(int j=0 ; j<max_byte_i ; j++){
				// The same byte_name buffer is reused for every item; this is fine because
				// delByteData copies the bytes it keeps into a new array.
				byte_name[j] = data[data_index];
				data_index++;
			}
			//項目名のデータからヌルデータを取り除いた正しい配列を取得
			item_name_byte = delByteData(byte_name);
			//Byte型文字列からWindows-31Jで文字列に変換
			name_res = new String(item_name_byte,"Windows-31j");
			// Item names are decoded as Windows-31J. After the loop, data_index points just past
			// the name field, which is where the type byte sits.
			result[0][i] = name_res;
			//項目名の直後のバイトが項目タイプ
			result[1][i] = getIType(data[data_index]);
		}


		tlItemData.set(result);

		return result;
	}

	/**
	 * getIDataの補助メソッド
	 * バイト型のデータから項目タイプを調べて返す。
	 * @param type バイト型のデータ値
	 * @return 項目タイプ
	 */
	public String getIType(int type){

		// The byte is passed in signed, so stored values of 0x80 and above arrive negative and,
		// like any code above 12, map to "エラー".
		switch(type){
			case 0:
				return "文字";
			case 1:
				return "数値";
			case 2:
				return "日付";
			case 3:
				return "郵便番号";
			case 4:
				return "電話番号";
			case 5:
				return "集計";
			case 6:
				return "演算";
			case 7:
				return "イメージ";
			case 8:
				return "バーコード";
			case 9:
				return "部数";
			case 10:
				return "連番";
			case 11:
				return "時間";
			case 12:
				return "固定データ";
			default:
				return "エラー";
		}
	}

	/**
	 * フォーム名取得時に取り出した
	 * バイトデータにヌルデータが含まれる場合があるので
	 * その除去を行う
	 * @param data いらない文字数値を含んだbye型の配列
	 * @return 不要なデータを削除したbyte型の配列
	 */
	public byte[] delByteData(byte[] data){

		byte[] result;

		// If the array has no zero byte, the whole array is kept.
		int b_data_null=data.length;

		// Cuts at the first zero byte, so the bytes after it are dropped even if they are not
		// zero. For example, {0x41,0x42,0x00,0x43} becomes {0x41,0x42}.
		for(int i = 0 ; i < data.length ; i++){
			if( data[i] == 0){
				b_data_null = i;
				break;
			}
		}
		System.out.println("新規の項目名のバイト："+b_data_null);
		result = new byte[b_data_null];

		for(int i = 0 ; i < b_data_null ; i++){
			result[i] = data[i];
		}

		System.out.println(new String(result));

		return result;

	}

	//0から指定数-1までの番号のItemを生成する。0の場合は"0"のItemを1つ返す
	public Item[] createItem(int f_num_LENGTH){
		System.out.println("****f_num_LENGTH****"+f_num_LENGTH);
		Item[] ITEM = null;

		// A negative count makes the array allocation throw NegativeArraySizeException.
		if(f_num_LENGTH != 0){
			ITEM = new Item[f_num_LENGTH];
			for(int i = 0 ; i<f_num_LENGTH ; i++){
				ITEM[i] = new Item(Integer.toString(i));
				System.out.println("カウント："+i);
			}
		}else{
			ITEM = new Item[1];
			ITEM[0] = new Item("0");
		}

		System.out.println("****ITEM_LENGTH****"+ITEM.length);
		return ITEM;
	}

	//文字列配列からItemを生成する
	public Item[] createItem(String[] f_name){

		// Each string becomes one Item, in the same order, so the list order follows the DEF file
		// order.
		Item[] result = new Item[f_name.length];
		for(int i = 0 ;i<f_name.length ; i++){
			result[i] = new Item(f_name[i]);
		}
		return result;
	}

	//フォーム名を取得する
	public String[] getfName(byte[] data ,int b_fName , int e_fName,int f_num,int i_num) throws NumberFormatException ,java.io.FileNotFoundException ,java.io.IOException{

		System.out.println("PrintPro.getfName : 開始");

		//初期値を出力

		System.out.println("PrintPro.getfName : 初期値 b_fName ="+b_fName+", e_fName="+e_fName+" , f_num="+f_num);
		//フォーム名を格納する配列をフォーム数分用意

		String[] f_name;
		f_name = new String[f_num];

		System.out.println("PrintPro.getfName : 1");
		//定義定数から各種設定項目を取得
		int f_heder = Integer.parseInt(pro.getPropertyData("F_HEADER"));
		System.out.println("PrintPro.getfName : 2 f_heder = "+f_heder);
		int f_data = Integer.parseInt(pro.getPropertyData("FIELDDATA"));
		System.out.println("PrintPro.getfName : 3 f_data = "+f_data);
		int f_index = Integer.parseInt(pro.getPropertyData("FORMINDEX"));
		System.out.println("PrintPro.getfName : 4 f_index = "+f_index);
		int max_f_name = Integer.parseInt(pro.getPropertyData("F_NAME_MAX"));
		System.out.println("PrintPro.getfName : 5 f_name_index = "+max_f_name);


		//項目定義の後ろからフォーム名定義が始まるので
		//フォームヘッダー + （項目定義全体のサイズ） + 取得を開始したい先頭から格納される項目名の位置から取得を開始
		int  f_name_idx = f_heder + (f_data*i_num) + b_fName;
		// Form names come after all the item records. Example: with F_HEADER 100, FIELDDATA 50, 3
		// items and B_FNAME 8, the first name starts at 100+150+8 = 258.
		System.out.println("PrintPro.getfName : フォーム名開始位置算出完了 :"+f_name_idx);


				// Each form reads F_NAME_MAX bytes at f_name_idx and then moves on by FORMINDEX
				// bytes; e_fName does not affect where the reading happens.
				for(int i=0;i<f_num;i++){

					byte[] f_name_byte;
					byte[] d_name_byte_null = new byte[max_f_name];
					int index2 = f_name_idx;

					for(int j=0;j<max_f_name;j++){
						d_name_byte_null[j] = data[index2];
						index2++;
					}
					f_name_byte = delByteData(d_name_byte_null);

					f_name[i] = new String(f_name_byte,"Windows-31J");

					f_name_idx += f_index;
				}


		for(int i=0; i<f_name.length;i++){
			System.out.println("PrintPro.getfName :f_name ="+f_name[i]);
		}

		//取得結果をスレッドごとに保存
		tlFormData.set(f_name);

		for(int i = 0 ; i < getTLFormData().length ; i++){
			System.out.println("PrintPro.getfName :formData ="+getTLFormData()[i]);
		}


		System.out.println("PrintPro.getfName : 終了");

		return f_name;
	}


	/**
	 * Parses the DEF file named by the PPDEFNAME setting so that both ThreadLocals are filled for
	 * this thread; the names are only logged, and the map is returned as it was created.
	 */
	public HashMap<String, String> getf_name(OperationConfiguration config)throws Exception{
		String def_path;
		lo = new LogFileOutput(null);
		lo.debug("GetDefData.getf_name ："+"開始");
		pro.setPfileName("/defRead.properties");

		HashMap<String, String> f_name_form = new HashMap<String, String>();

		def_path =config.getValue("PPDEFNAME").toString();
		lo.debug("GetDefData.getf_name ："+"DEFファイルパス："+def_path);
		FileInputStream fis = new FileInputStream(def_path);
		lo.debug("GetDefData.getf_name ："+"DEF読み込み完了");
		byte[] def_data = new byte[fis.available()];
		fis.read(def_data,0,fis.available());
		fis.close();
		lo.debug("GetDefData.getf_name ："+"バイナリ変換完了");

		//項目数を取得
		int i_num = getINumber(def_data,Integer.parseInt(pro.getPropertyData("B_INum")),Integer.parseInt(pro.getPropertyData("E_INum")));
		//フォーム数を取得
		int f_num = getINumber(def_data,Integer.parseInt(pro.getPropertyData("B_FNum")),Integer.parseInt(pro.getPropertyData("E_FNum")));
		lo.debug("フォーム番号："+f_num);
		String[] f_name = getfName(def_data,Integer.parseInt(pro.getPropertyData("B_FNAME")),Integer.parseInt(pro.getPropertyData("E_FNAME")),f_num,i_num);
		getIData(def_data,i_num);

		for(int i = 0 ; i < f_name.length; i++){
			lo.debug("f_name = "+f_name[i]);
		}


		lo.debug("GetDefData.getf_name ："+"終了");

		return f_name_form;
	}

	/**
	 * Returns a two-row ragged array: [0] holds the form names and [1] holds the item names.
	 * Failures are logged and then rethrown to the caller.
	 */
	public String[][] getdef_f_i(String path)throws Exception{

		lo = new LogFileOutput(null);
		lo.debug("GetDefData.getdef_f_i ："+"開始");

		String[][] def_f_i = null;
		try {
			FileInputStream fis = new FileInputStream(path);
			lo.debug("GetDefData.getf_name ："+"DEF読み込み完了");
			byte[] def_data = new byte[fis.available()];
			fis.read(def_data,0,fis.available());
			fis.close();
			lo.debug("GetDefData.getf_name ："+"バイナリ変換完了");

			//項目数を取得
			int i_num = getINumber(def_data,Integer.parseInt(pro.getPropertyData("B_INum")),Integer.parseInt(pro.getPropertyData("E_INum")));
			//フォーム数を取得
			int f_num = getINumber(def_data,Integer.parseInt(pro.getPropertyData("B_FNum")),Integer.parseInt(pro.getPropertyData("E_FNum")));
			lo.debug("フォーム番号："+f_num);
			String[] f_name = getfName(def_data,Integer.parseInt(pro.getPropertyData("B_FNAME")),Integer.parseInt(pro.getPropertyData("E_FNAME")),f_num,i_num);
			String[][] item_data = getIData(def_data,i_num);

			def_f_i = new String[2][];

			def_f_i[0] = f_name;
			def_f_i[1] = item_data[0];

			lo.debug("GetDefData.getdef_f_i ："+"終了");

		} catch (Exception e) {
			lo.debug("GetDefData.getdef_f_i ："+"ERR");
			throw e;
		}

		return def_f_i;
	}

	/**
	 * 項目名またはフォーム名の位置を取得する
	 * @param i_type 0:項目名から検索、1:フォーム名から検索
	 * @param insertData 検索する名前
	 * @return 見つかった位置、見つからない場合は0
	 * @throws Exception
	 */
	public int getitemDataNum(int i_type ,String insertData)throws Exception{

		lo = new LogFileOutput(null);
		lo.debug("GetDefData.getitemDataNum"+" : 初期値 ="+insertData);


		int num = 0;
		String[][] item_data;
		String[] f_Data;
		int f_flag = 0;


		// A null or empty name skips the search, so the result is 0.
		if(insertData==null)insertData="";

		if(!insertData.equals("")){

			//項目名にあるか確認
			if(i_type == 0){

					System.out.println("GetDefData.getitemDataNum : 項目情報取得");
					lo.debug("GetDefData.getitemDataNum : 項目情報取得");
					//項目データの取得
					item_data = getTLItemData();
					// For items the result is 1-based: a match at q gives q+1, so the third item
					// returns 3.
					for(int q = 0 ; q < item_data[0].length ; q++){
						lo.debug("GetDefData.getitemDataNum : q="+q);
						// With no item data stored on this thread, item_data is null here, and the
						// item branch is not inside a try.
						if(item_data[0][q].equals(insertData)){
							System.out.println("GetDefData.getitemDataNum : q="+q);
							lo.debug("GetDefData.getitemDataNum : itemData = "+item_data[0][q]);
							//アプリ側での項目の配置場所を設定・・・
							num += 1;
							f_flag = 1;
							break;
						}
						//見つからない場合は、カウントを一つ増やし次のデータを確認
						num +=1;
					}
				}

			//フォーム名にあるか確認
			else if(i_type == 1){

					System.out.println("GetDefData.getitemDataNum : フォーム情報取得");
					lo.debug("GetDefData.getitemDataNum : フォーム情報取得");
					try {

						//フォーム名の取得
						f_Data =getTLFormData();

						// For forms the result is the 0-based index q, because num is not
						// incremented on a match; the third form returns 2.
						for(int q = 0 ; q <f_Data.length ; q ++){
							lo.debug("GetDefData.getitemDataNum : q="+q);
							if(f_Data[q].equals(insertData)){
								//アプリ側での項目の配置場所を設定・・・
								f_flag = 1;
								break;
							}
							//見つからない場合は、カウントを一つ増やし次のデータを確認
							num+=1;

						}
					} catch (Exception e) {
						// Any failure in the form search, such as the stored form list being null,
						// also yields 0.
						num = 0;
						lo.debug(e.getMessage());
					}


				}

			// A search that finishes without a match resets the running count to 0.
			if(f_flag == 0){
				lo.debug("GetDefData.getitemDataNum : countを0に戻す");
				num = 0;
			}
		}

		lo.debug("GetDefData.getitemDataNum : count = "+num);

		lo.debug("GetDefData.getitemDataNum : 終了");

		return num;

	}


	/**
	 * DEFファイルを読み込んだうえで項目名またはフォーム名の位置を取得する
	 * @param i_type 0:項目名から検索、1:フォーム名から検索
	 * @param insertData 検索する名前
	 * @param path DEFファイルのパス
	 * @return 見つかった位置、見つからない場合は0
	 * @throws Exception
	 */
	public int getitemDataNum(int i_type ,String insertData,String path)throws Exception{

		// Parses the file at path first so that this thread's item and form data are current, then
		// runs the same search as the two-argument overload.
		lo = new LogFileOutput(null);
		lo.debug("GetDefData.getitemDataNum : 初期値 ="+insertData);

		pro.setPfileName("/defRead.properties");


		FileInputStream fis = new FileInputStream(path);
		byte[] def_data = new byte[fis.available()];
		fis.read(def_data,0,fis.available());
		fis.close();
			//項目数を取得
			int i_num = getINumber(def_data,Integer.parseInt(pro.getPropertyData("B_INum")),Integer.parseInt(pro.getPropertyData("E_INum")));
			//フォーム数を取得
			int f_num = getINumber(def_data,Integer.parseInt(pro.getPropertyData("B_FNum")),Integer.parseInt(pro.getPropertyData("E_FNum")));
			//フォーム名取得
			int b_fName = Integer.parseInt(pro.getPropertyData("B_FNAME"));
			int e_fName = Integer.parseInt(pro.getPropertyData("E_FNAME"));
			// getfName also stores its result in tlFormData, so the ThreadLocal holds the same
			// array either way.
			tlFormData.set(getfName(def_data,b_fName,e_fName,f_num,i_num));
			//項目名・項目タイプ
			getIData(def_data,i_num);

		int num = 0;
		String[][] item_data;
		String[] f_Data;
		int f_flag = 0;



		if(insertData==null)insertData="";

		if(!insertData.equals("")){

			//項目名にあるか確認
			if(i_type == 0){

					System.out.println("GetDefData.getitemDataNum : 項目情報取得");
					lo.debug("GetDefData.getitemDataNum : 項目情報取得");
					//項目データの取得
					item_data = getTLItemData();
					for(int q = 0 ; q < item_data[0].length ; q++){
						lo.debug("GetDefData.getitemDataNum : q="+q);
						if(item_data[0][q].equals(insertData)){
							System.out.println("GetDefData.getitemDataNum : q="+q);
							lo.debug("GetDefData.getitemDataNum : itemData = "+item_data[0][q]);
							//アプリ側での項目の配置場所を設定・・・
							num += 1;
							f_flag = 1;
							break;
						}
						//見つからない場合は、カウントを一つ増やし次のデータを確認
						num +=1;
					}
				}

			//フォーム名にあるか確認
			else if(i_type == 1){

					System.out.println("GetDefData.getitemDataNum : フォーム情報取得");
					lo.debug("GetDefData.getitemDataNum : フォーム情報取得");
					try {

						//フォーム名の取得
						f_Data =getTLFormData();

						for(int q = 0 ; q <f_Data.length ; q ++){
							lo.debug("GetDefData.getitemDataNum : q="+q);
							if(f_Data[q].equals(insertData)){
								//アプリ側での項目の配置場所を設定・・・
								f_flag = 1;
								break;
							}
							//見つからない場合は、カウントを一つ増やし次のデータを確認
							num+=1;

						}
					} catch (Exception e) {
						num = 0;
						lo.debug(e.getMessage());
					}


				}

			if(f_flag == 0){
				lo.debug("GetDefData.getitemDataNum : countを0に戻す");
				num = 0;
			}
		}

		lo.debug("GetDefData.getitemDataNum : count = "+num);

		lo.debug("GetDefData.getitemDataNum : 終了");

		return num;

	}





	/**
	 * Returns null on a thread where getIData has not run.
	 */
	public static String[][] getTLItemData() {
		return tlItemData.get();
	}

	public static String[] getTLFormData() {
		return tlFormData.get();
	}

}
