/*
 * Reads a binary definition file into memory and extracts its item count, form count, form names,
 * and item names with type labels, using byte offsets and record sizes taken from
 * /defRead.properties. valueChanged does this when the file-path parameter changes and pushes the
 * results into the TABLE parameter and three choice lists, while getf_name and getdef_f_i run the
 * same parse for other callers. getfName and getIData leave their results in per-thread storage,
 * which getitemDataNum and the static getters read later, so a parse must first have run on the
 * same thread. The shared lo logger must be assigned before getINumber runs, and each parsing
 * entry point does this at its start.
 */
package jp.co.welmenia.cvda.printpropdf.util;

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

import jp.co.welmenia.cvda.printpropdf.adapter.Constants;

public class GetDefData implements ParameterObserver,Constants{

	String def_path;
	/**
	 * Offsets and sizes for the definition file layout come from this resource; the values are
	 * loaded on the first lookup and then served from the cached copy.
	 */
	GetProperty pro = new GetProperty("/defRead.properties");
	/**
	 * Per-thread result of getIData: row 0 holds the item names and row 1 their type labels; it is
	 * null on a thread that has not parsed a file.
	 */
	public static ThreadLocal<String[][]> tlItemData = new ThreadLocal<String[][]>();
	/**
	 * Per-thread form names from getfName, which getitemDataNum uses to locate a form name.
	 */
	public static ThreadLocal<String[]> tlFormData = new ThreadLocal<String[]>();
	LogFileOutput lo;

	/**
	 * Called when the observed parameter changes, taking its current value as the definition file
	 * path. Errors are printed and swallowed, so the four parameter names are returned even when
	 * nothing was updated.
	 */
	public String[] valueChanged(ParameterObject param ,Configurator conf)
	 throws Exception {
		
		// This only changes the name; if the properties were already loaded, GetProperty keeps the
		// cached values and does not read the file again.
		pro.setPfileName("/defRead.properties");

        	//初期化
        	lo = new LogFileOutput("");
        	lo.write("data", "GetDefData.valueChanged : 開始", null);
        try {
            SimpleParameter p1 = (SimpleParameter)param;

            String filename = (String)p1.getCurrentValue();
			// The whole file is read into Data, and every later step indexes into this array by
			// absolute byte offset.
			FileInputStream is = new FileInputStream(filename);
			byte Data[] = new byte[is.available()];
			is.read(Data,0,is.available());
			is.close();

			//本体---------------------------------------------------------------

			//項目数
			int i_num = getINumber(Data, Integer.parseInt(pro.getPropertyData("B_INum")), Integer.parseInt(pro.getPropertyData("E_INum")));
			lo.write("data", "GetDefData.valueChanged : i_num=" + i_num, null);
			//フォーム数
			int f_num = getINumber(Data, Integer.parseInt(pro.getPropertyData("B_FNum")), Integer.parseInt(pro.getPropertyData("E_FNum")));
			//フォーム名を取得する。
			String[] f_name = getfName(Data, Integer.parseInt(pro.getPropertyData("B_FNAME")),Integer.parseInt(pro.getPropertyData("E_FNAME")),f_num,i_num); 
			//項目情報を所得
			String[][] i_data = getIData(Data,i_num);
			lo.write("data", "GetDefData.valueChanged : 項目取得OK", null);
			OperationConfigurator conf1 = (OperationConfigurator)conf;

			/**
			 * 作成した項目数とフォーム数でテーブルを定義。
			 * 配列を転置する必要あり。
			 */
			TableParameter  tp = (TableParameter) conf1.getParameter("TABLE");
			// i_data is 2 by i_num (a names row and a types row), but the table needs one row per
			// item, so it is transposed to i_num by 2; for example, items A and B with types 文字
			// and 数値 become rows {A,文字} and {B,数値}.
			String[][] tp_value = new String[i_data[0].length][i_data.length];
			for(int i=0;i<i_data[0].length;i++){
				for(int j=0;j<i_data.length;j++){
					tp_value[i][j] = i_data[j][i];
				}
			}
			//テーブルにセットする。
			tp.setNewValues(tp_value);

			//ドラッグボックスにセットする
			((Multi)((SimpleParameter)conf1.getParameter("PPSELECTFORM")).getConstraint()).setItems(createItem(f_name));
			// The form-link and key-break lists both offer the item names, while the form
			// selection list set just above offers the form names.
			Multi linkConstraint = (Multi)((SimpleParameter)conf1.getParameter("PPFORMLINKITEM")).getConstraint();
			linkConstraint.setItems(createItem(i_data[0]));
			((Multi)((SimpleParameter)conf1.getParameter("PPKEYBREAKITEM")).getConstraint()).setItems(createItem(i_data[0]));
			//-------------------------------------------------------------------

		} catch (FileNotFoundException e) {
			System.out.println("ERRR");
			e.printStackTrace();
		} catch (Exception e) {
			System.out.println("取得エラー");
			e.printStackTrace();
		}
        lo.write("data", "GetDefData.valueChanged : 終了", null);
		return new String[]{"TABLE","PPSELECTFORM","PPFORMLINKITEM","PPKEYBREAKITEM"};
	}

	/**
	 * @param  data 取得情報
	 * @param bigin 開始位置
	 * @param end 終了位置
	 * @return 戻り値 2バイト(リトルエンディアン)の数値
	 */
	public int getINumber(byte[] data, int bigin, int end) {
		// Reads a 16-bit little-endian unsigned value from data[bigin..end]; only the first two
		// copied bytes are used, so end must be at least bigin+1 or the k_data[1] read fails.
		int i_num = 0;
		byte def_data[] = data;

		lo.write("data", "GetDefData.getINumber : 開始", null);
		lo.write("data", "GetDefData.getINumber : bigin=" + bigin, null);
		lo.write("data", "GetDefData.getINumber : end=" + end, null);
		lo.write("data", "GetDefData.getINumber : def_data=" + def_data.length, null);
		// The range is inclusive at both ends, hence end - bigin + 1 bytes.
		byte k_data[] = new byte[end - bigin + 1];
		int h = bigin;
		int i = 0;
		while(h < end + 1) {
			k_data[i] = def_data[h];
			h += 1;
			i += 1;

		}
		lo.write("data", "GetDefData.getINumber : k_data[1]=" + k_data[1] + " 反転k_data[1]=" + (k_data[1] & 0xFF), null);
		lo.write("data", "GetDefData.getINumber : k_data[0]=" + k_data[0] + " 反転k_data[0]=" + (k_data[0] & 0xFF), null);
		// Masking with 0xFF treats each byte as unsigned, so bytes 0x2C then 0x01 give 44 + 1*256
		// = 300.
		i_num = (k_data[0] & 0xFF) + (k_data[1] & 0xFF) * 256;
		lo.write("data", "GetDefData.getINumber : i_num=" + i_num, null);
		lo.write("data", "GetDefData.getINumber : 終了", null);
		return i_num;
	}
	/**************************************************************************
	 ** 機能	-	項目情報の所得を行います。
	 ** 引数	-   data 取得情報 ,i_num 認識情報
	 ** 戻り値- 	項目情報
	 **************************************************************************/
	public String[][] getIData(byte[] data,int i_num) throws NumberFormatException, FileNotFoundException, IOException{

		// Row 0 receives item names and row 1 type labels, with one column per item record.
		String[][] i_data = new String[2][i_num];

		int I_Name_Max = Integer.parseInt(pro.getPropertyData("I_Name_Max"));
		int B_FILEFNum = Integer.parseInt(pro.getPropertyData("B_FILEFNum"));
		int F_HEADER = Integer.parseInt(pro.getPropertyData("F_HEADER"));
		int FIELDDATA = Integer.parseInt(pro.getPropertyData("FIELDDATA"));
		// One buffer serves every item; each pass overwrites all I_Name_Max bytes before the name
		// is cut and decoded, so no leftovers from a longer earlier name remain.
		byte[] data_num = new byte[I_Name_Max];
		// Item records start after the file header and the B_FILEFNum block; record n begins at p
		// + FIELDDATA*n, so the third item (n = 2) starts at p + 2*FIELDDATA.
		int p = F_HEADER + B_FILEFNum;
		System.out.println("maX:"+I_Name_Max);
		for(int item = 0;item < i_num;item++){
			// The name fills the first I_Name_Max bytes of the record, and after the copy loop h
			// points at the next byte, which is read as the item's type code.
			int h = p + FIELDDATA*item;	//領域を変換

			//項目名の文字列を切り出す
			for(int i=0;i<I_Name_Max;i++){
				data_num[i] = data[h];
				h += 1;
			}
			//項目名のByte配列からnull以後の文字数を除く
			byte[] tmp = delByteData(data_num);
			//String型で格納する
			i_data[0][item] = new String(tmp,"Windows-31j");
			//項目属性
			i_data[1][item] = getIType(data[h]);
		}

		//項目名と属性を保存
		tlItemData.set(i_data);
		// The same array is also kept in tlItemData so later calls on this thread can look items
		// up by name.
		return i_data;
	}

	/**
	 * 項目属性取得
	 * @param iType　int
	 * @return iTypeStr String
	 */
	public String getIType(int iType){
		// The byte arrives sign-extended, so codes 0 to 12 get a label and anything else,
		// including bytes 0x80 and above which arrive negative, stays エラー.
		String iTypeStr = "エラー";

		switch(iType){
		case 0:
			iTypeStr = "文字";
			break;
		case 1:
			iTypeStr = "数値";
			break;
		case 2:
			iTypeStr = "日付";
			break;
		case 3:
			iTypeStr = "郵便番号";
			break;
		case 4:
			iTypeStr = "電話番号";
			break;
		case 5:
			iTypeStr = "集計";
			break;
		case 6:
			iTypeStr = "演算";
			break;
		case 7:
			iTypeStr = "イメージ";
			break;
		case 8:
			iTypeStr = "バーコード";
			break;
		case 9:
			iTypeStr = "部数";
			break;
		case 10:
			iTypeStr = "連番";
			break;
		case 11:
			iTypeStr = "時間";
			break;
		case 12:
			iTypeStr = "固定データ";
			break;
		}
		return iTypeStr;
	}


	/********
	 * byte配列からnull以後を無視する
	 *
	 * @param srcByte
	 * @return makByte
	 */
	public byte[] delByteData(byte[] srcByte){

		// Returns a copy up to, but not including, the first zero byte: {0x41,0x42,0,0x43} gives
		// {0x41,0x42}. With no zero the whole array is copied, and a leading zero gives an empty
		// array.
		int srcByteSize = srcByte.length;
		byte[] makByte = null;
		int count = srcByteSize;

		//nullが格納されている位置（＝バイト数）を取得
		for(int i=0;i<srcByteSize;i++){
			if(srcByte[i] == 0){
				count = i;
				break;
			}
		}
		//コピーするByte配列を作成
		makByte = new byte[count];
		for(int i=0;i<count;i++){
			makByte[i] = srcByte[i];
		}	
		return makByte;
	}
    /**
     * @param size
     * @return items
     */
    public Item[] createItem(int size) {
        Item[] items = null;
        // Items are labelled with their indices 0 to size-1, and a size of zero still yields a
        // one-element list labelled 0.
        if(size != 0){
            items = new Item[size];
            for(int i=0;i<size;i++) {
                items[i] = new Item(Integer.toString(i));
                System.out.println("カウント：" + i);
            }
        } else {
            items = new Item[1];
            items[0] = new Item("0");
        }

        return items;
    }
    /**
     * @param name
     * @return items
     */
    public Item[] createItem(String[] name) {
        Item[] items = new Item[name.length];
        for(int i=0;i<name.length;i++) {
            items[i] = new Item(name[i]);
        }
        return items;
    }
	/**************************************************************************
	 ** 機能	-	フォームの取得を行います。
	 ** 引数	-   Def情報取得、i_num 認識情報
	 ** 戻り値-  フォーム情報
	 **************************************************************************/
	public String[] getfName( byte[] Data, int B_FNAME, int E_FNAME, int f_num, int i_num) throws NumberFormatException, FileNotFoundException, IOException {

		// Assigns lo here so the method can log even without an earlier entry point; if
		// construction fails the error is only printed and lo keeps whatever it held before.
		try {
			lo = new LogFileOutput("");
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		lo.write("data", "GetDefData.getfName : 開始", null);
		
		String[] f_name = new String[f_num];

		int F_HEADER = Integer.parseInt(pro.getPropertyData("F_HEADER"));
		int FIELDDATA = Integer.parseInt(pro.getPropertyData("FIELDDATA"));
		int FORMINDEX = Integer.parseInt(pro.getPropertyData("FORMINDEX"));
		int F_NAME_MAX = Integer.parseInt(pro.getPropertyData("F_NAME_MAX"));

		//フォームデータの開始位置
		int formDataIndex = F_HEADER + FIELDDATA * i_num;
		int formIndex = formDataIndex + B_FNAME;

		for(int i=0;i<f_num;i++){

			// Each name is F_NAME_MAX bytes, cut at the first zero and decoded as Windows-31J;
			// successive names are FORMINDEX bytes apart.
			byte[] data_num = new byte[F_NAME_MAX];
			
			//フォーム名を取り出し
			int h = formIndex;
			for(int l=0;l<F_NAME_MAX;l++){
				data_num[l] = Data[h];
				h += 1;
			}
			//フォーム名のByte配列からnull以後の文字数を除く
			byte byte_tmp[] = delByteData(data_num);
			//Byte配列からString型に
			f_name[i] = new String(byte_tmp,"Windows-31J");
			//次のフォーム名Indexへ移動
			formIndex += FORMINDEX;
		}//for文終了
		//性格検証用（ここから）
		for(int i=0;i<f_name.length;i++){
			System.out.println("PrintProPDF.getfName :f_name =" + f_name[i]);
		}
		//性格検証用（ここまで）

		//Filter用のリストにフォーム情報をセット
		tlFormData.set(f_name);
				
		//性格検証用（ここから）
		for(int i = 0;i < getTLFormData().length;i++){
			System.out.println("PrintPro.getfName :formData =" + getTLFormData()[i]);
		}

		lo.write("data", "GetDefData.getfName : 終了", null);//性格検証用（ここまで）

		// The names are also kept in tlFormData, where getitemDataNum looks forms up on this
		// thread.
		return f_name;
	}
	
	/**************************************************************************
		 ** 機能	-	フォーム情報の取得を行います。
		 ** 引数	-	 OperationConfiguration配置情報
		 ** 戻り値	-	返却値
		 **************************************************************************/
		public HashMap getf_name(com.appresso.ds.dp.spi.OperationConfiguration conf) throws Exception{
			// Parses the file named by the DEFFILE setting the same way as valueChanged, but does
			// not touch any parameters.
			pro.setPfileName("/defRead.properties");
			try {
				lo = new LogFileOutput("");
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			
			String f_name[] = null;
			lo.write("data", "GetDefData.getf_name : 開始", null);
			
			// The map is returned without entries; callers obtain the parsed forms and items
			// through getTLFormData and getTLItemData.
			HashMap map = new HashMap();
			
			// The configured DEFFILE value is passed through PathCheack.createPath before the file
			// is opened.
			String name = new PathCheack().createPath( conf.getValue("DEFFILE").toString() );		
			lo.write("data", "GetDefData.getf_name : DEFファイルパス=" + name, null);
			
			FileInputStream is = new FileInputStream(name);
			byte Data[] = new byte[is.available()];
			is.read(Data,0,is.available());
			is.close();

			//本体---------------------------------------------------------------

			//項目数
			int i_num = getINumber(Data, Integer.parseInt(pro.getPropertyData("B_INum")), Integer.parseInt(pro.getPropertyData("E_INum")));
			//フォーム数
			int f_num = getINumber(Data, Integer.parseInt(pro.getPropertyData("B_FNum")), Integer.parseInt(pro.getPropertyData("E_FNum")));
			//フォーム名を取得する。
			f_name = getfName(Data,Integer.parseInt(pro.getPropertyData("B_FNAME")),Integer.parseInt(pro.getPropertyData("E_FNAME")),f_num,i_num);
			//項目情報を所得
			getIData(Data,i_num);
			//-------------------------------------------------------------------
		
			//性格検証用（ここから）
			for(int i=0;i<f_name.length;i++){
					System.out.println("f_name = " + f_name[i]);
			}
			//性格検証用（ここまで）
			lo.write("data", "GetDefData.getf_name : 終了", null);
					
			return map;
		}
		
		/**
		 * Parses the file at name and returns a jagged array whose row 0 holds form names and row
		 * 1 item names. Item types are left out of the result but remain in tlItemData, and any
		 * exception reaches the caller.
		 */
		public String[][] getdef_f_i(String name) throws Exception{
			lo = new LogFileOutput("");
			try{
					String[][] fandi = null;
					FileInputStream is = new FileInputStream(name);
					byte Data[] = new byte[is.available()];
					is.read(Data,0,is.available());
					is.close();
					
					//本体---------------------------------------------------------------
					
					//項目数
					int i_num = getINumber(Data, Integer.parseInt(pro.getPropertyData("B_INum")), Integer.parseInt(pro.getPropertyData("E_INum")));
					//フォーム数
					int f_num = getINumber(Data, Integer.parseInt(pro.getPropertyData("B_FNum")), Integer.parseInt(pro.getPropertyData("E_FNum")));
					//フォーム名を取得する。
					String[] f_name = getfName(Data,Integer.parseInt(pro.getPropertyData("B_FNAME")),Integer.parseInt(pro.getPropertyData("E_FNAME")),f_num,i_num);
					//項目情報を所得
					String[][] i_data = getIData(Data,i_num);
					//-------------------------------------------------------------------

					fandi = new String[2][];
					fandi[0] = f_name;
					fandi[1] = i_data[0];
					return fandi;
			}catch(Exception e){
						throw e;
			}
		}	
	    /**************************************************************************
		 ** 機能	-	引数の値に一致する項目・フォームの位置を取得する
	     *                  引数チェックに使用する
		 ** 引数	-	filterid 0:項目 1:フォーム、val 検索する値
		 ** 戻り値	-	一致した位置（一致しない場合は0）
		 * @throws Exception 
		 **************************************************************************/
		public int getitemDataNum(int filterid ,String val) throws Exception
		{
			lo = new LogFileOutput("");

			lo.write("data", "GetDefData.getitemDataNum : 初期値 ="+val, null);
			
			// A position is returned only when val is found; a null or empty val, no match, or a
			// filterid other than 0 or 1 all give 0.
			int count = 0;
			boolean flg = false;
			
			if(val == null) {
				val = "";
			}
			
			if(! val.equals("")) {

				if(filterid == 0) {
					lo.debug("GetDefData.getitemDataNum : 項目情報取得");
					// Reads tlItemData for this thread, so getIData must already have run here.
					for(int i = 0; i < GetDefData.getTLItemData()[0].length; i ++) {
						if(GetDefData.getTLItemData()[0][i].equals(val)) {
							lo.debug("GetDefData.getitemDataNum : itemData = " + GetDefData.getTLItemData()[0][i]);
							// For items the count is incremented before breaking, making it
							// one-based: a match at index 2 returns 3.
							count ++;
							flg = true;
							break;
						}
						count ++;
					}
				}else if(filterid == 1){
					lo.write("debug", "GetDefData.getitemDataNum : フォーム情報取得", null);

					// For forms the loop breaks before incrementing, so the count equals the
					// zero-based index: a match at index 2 returns 2.
					for(int i = 0; i < GetDefData.getTLFormData().length; i ++) {
						if(GetDefData.getTLFormData()[i].equals(val)) {
							flg = true;
							break;
						}
						count ++;
					}

				}
				if(flg == false){
					count = 0;
				}

			}			
			
			lo.write("data", "GetDefData.getitemDataNum : count = " + count, null);
			
			lo.write("debug", "GetDefData.getitemDataNum : 終了", null);
			
			return count;
		}
		
		
		/*
		 * 現在のスレッドに保存された項目情報・フォーム情報を返す
		 */
		public static String[][] getTLItemData(){
			// Null until getIData has run on the current thread.
			return GetDefData.tlItemData.get();
		}
		public static String[] getTLFormData(){
			// Null until getfName has run on the current thread.
			return GetDefData.tlFormData.get();
		}
}
