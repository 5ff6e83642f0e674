/*
 * Builds the inputs for one print request to a print server, using operation configuration values,
 * a logical-printer database row, DEF file lookups through gf, and the tabular input data.
 * setPropertyToPPBean fills the shared PrintParamBean from the getXxx helpers. createPrintData
 * turns the input table into tab-separated lines. setAllPPParam then reads that same bean back
 * into the pp_param string for re-printing, so it must run after setPropertyToPPBean. Failures are
 * mostly rethrown as RepetitionException with level 1, and each RepetitionException raised inside
 * a try is rethrown as is, so its specific message is kept.
 */
package jp.co.welmenia.cvda.printpro.util;

import com.appresso.ds.common.xmlfw.table.Column;
import com.appresso.ds.common.xmlfw.table.Row;
import com.appresso.ds.common.xmlfw.table.TableRowIterator;
import com.appresso.ds.dp.spi.OperationConfiguration;
import com.appresso.ds.xmlfw.DataParserFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.welmenia.cvda.ppserver.DefBean;
import jp.co.welmenia.cvda.ppserver.PrintEnvBean;
import jp.co.welmenia.cvda.ppserver.PrintParamBean;
import jp.co.welmenia.cvda.printpro.adapter.Constants;
import jp.co.welmenia.cvda.printpro.common.RepetitionException;
import jp.co.welmenia.cvda.printpro.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpro.db.FormPrinterDBSelect;
import jp.co.welmenia.cvda.printpro.db.container.C_ST_DD_PRINTER_DEF;
import jp.co.welmenia.cvda.printpro.db.table.ST_DD_PRINTER_DEF;

////////////////////////////////////////////////////////////////////////////////////////////////
// 機能    ： PrintProServerの実行処理関連の操作定義を行う操作クラス
// 機能説明 ：
// ・PrintProServerの実行処理関連の操作
////////////////////////////////////////////////////////////////////////////////////////////////

public class PrintProExecuteProcessing implements Constants{
	
	// コンフィグレーション設定
	private final OperationConfiguration conf;
	
	//ログ出力ファイル
	LogFileOutput lo;
	
	// コネクションアダプター
	ConnectionAdapter con;

 // 定義ファイルデータの取得
 GetDefData gf=null;
 
 /**
  * Holds the message of the last exception caught in getDef's registered-printer branch; that
  * message is reused for the RepetitionException thrown there.
  */
 String err_msg="";
 
 // PPBeanクラス
 PrintParamBean ppb = null;

 /**
  * Accumulates the re-print string across setPPParam and setPPEnv calls; it is only ever appended
  * to, so each further setAllPPParam call adds to the previous text instead of replacing it.
  */
 String pp_param= "";
 
//  /**
//  * コンストラクタ
//  * 実行処理関連の操作に必要なクラスのインスタンス化を行う
//  * @param conf -- コンフィグレーション設定
//  * @param c -- コネクションアダプター
//  * @param g -- 定義ファイルデータ取得クラス
//  * @param ppb -- PPBeanクラス
//  */
 public PrintProExecuteProcessing(
	OperationConfiguration conf
	,ConnectionAdapter c
	,GetDefData g
	,PrintParamBean ppb
 ) throws Exception {
	
	// These references are kept, not copied: ppb is the same bean the caller passed in, and
	// setPropertyToPPBean fills it in place.
	this.conf = conf;
	this.con = c;
	this.gf = g;
	this.ppb = ppb;
	
	// The log writer is named from the EXECUTE_ID configuration value; a missing value fails here,
	// so the object is never created without a logger.
	try {
		// ログの準備
		lo = new LogFileOutput(conf.getValue("EXECUTE_ID").toString());
	} catch (Exception e) {
		throw e;
	}
 }

///**
//* 印刷データの作成
//* @return String -- 印刷データ
//*/
 public String createPrintData(Map pmap) throws IOException,Exception{
	lo.info("PrintProExecuteProcessing.createPrintData : 開始");
	// 送信印刷データ
	Object inputData = null;
	String printData = null;
	
	try{
		// 入力データの取得
		inputData = pmap.get("INPUTDATA");
		// Reads the raw input under the key "INPUTDATA"; any type DataParserFactory can iterate as
		// a table is accepted.
		System.out.println("KEY_INPUT_DATAINPUTDATA");
	 
		 StringBuffer sbf = new StringBuffer();
		 
			// Each row becomes one line, with columns joined by tabs and the line ended with CRLF;
			// for example a row of "A" and integer 12 becomes "A\t12\r\n", and input with no rows
			// yields "".
			TableRowIterator iter = DataParserFactory.newTableRowIterator(inputData);
			while (iter.hasNext()) {
				Row row = iter.next();
				int count = row.getColumnCount();
				for (int k = 0; k < count; k++) {
					Column col = row.getColumn(k);
					String colValue = this.getColumnValue(col);
					// A null column value is written as an empty field, so the column count per
					// line stays the same.
					if (colValue == null) {
						colValue = "";
					}
					sbf.append(colValue).append("\t");
				}
				// 行末のタブを取り除く
				int lastIndex = sbf.length();
				// When the row has at least one column the last character is always the appended
				// tab, so it is removed; for a zero-column row it is the previous line's newline
				// and stays, but a zero-column first row gives index -1 and the substring call
				// fails.
				lastIndex -= 1;
				String lastChar = sbf.substring(lastIndex, lastIndex +1);
					if(lastChar.equals("\t")){
							sbf.delete(lastIndex, lastIndex +1);
					}
				// CRLF is appended after every row, including the last one.
				sbf.append("\r\n");
			}
				printData = new String(sbf);
      
		 lo.info("PrintProExecuteProcessing.createPrintData : 実行処理入力データ取得終了");
	}catch(RepetitionException e){
		throw e;
	}catch(Exception e){
		lo.info("PrintProExecuteProcessing.createPrintData : 印刷データの作成処理");
		lo.info(e.getMessage());
		// Any parse or column failure is logged and replaced by a generic RepetitionException; the
		// original exception is not attached, only its message is logged.
		throw new RepetitionException("印刷データの作成処理に失敗しました","",null,new Exception(),1);
	}
	
	lo.info("PrintProExecuteProcessing.createPrintData : 終了");
	return printData;
 }
 
 //
 //	/**
 //	* PPBeanにプロパティーの値を設定
 //	* プロパティーの値をPPBeanクラスに設定する
 //	* @return PrintParamBean -- PPBeanクラスへの参照
 //	*/
 public PrintParamBean setPropertyToPPBean() throws IOException, Exception{
	lo.info("PrintProExecuteProcessing.setPropertyToPPBean : 開始");
	
	// プロパティの取得
	GetProperty gp = new GetProperty("/pp_server_config.properties");
	// Debug mode comes from the DEBUG entry of pp_server_config.properties on the classpath, not
	// from the operation configuration.
	ST_DD_PRINTER_DEF spl = null;
	String[] logicPrinterInfo = null;
	
	// 設定された印刷条件の取得
	String printerMode = conf.getValue("PRINTERMODE").toString();	// プリンタ指定情報
	// formMode selects between "フォーム指定", "項目連動" and any other value, which the helpers treat as a
	// third case.
	String formMode = conf.getValue("PPSELECTFORMMODE").toString();
	String keyDefPrinter = null;
	String logic_Name = conf.getValue("PPLOGICNAME").toString();	// 論理プリンタ名
	
	try{
	 // 論理プリンタ印刷情報を取得する
	 lo.info("PrintProExecuteProcessing.setPropertyToPPBean : 論理プリンタ印刷情報取得開始");
	 // The logical-printer row is always read, even when printerMode is not "論理プリンタ", so a missing
	 // or failing lookup aborts every mode here.
	 C_ST_DD_PRINTER_DEF cpl = new C_ST_DD_PRINTER_DEF();
	 spl = new ST_DD_PRINTER_DEF(new ConnectionAdapter(con.getConnection()),cpl);
		// The returned array is indexed by position: 0 printer name, 1 orientation, 3 tray number,
		// 5 paper size number, 7 and 8 the values used for the Y and X adjustments, 9
		// magnification.
		logicPrinterInfo=spl.select(logic_Name);
	 lo.data("PrintProExecuteProcessing.setPropertyToPPBean : 論理プリンタから取得プリンタ名：" + logicPrinterInfo[0] +
								"向き：" + logicPrinterInfo[1] + "向き名：" + logicPrinterInfo[2] + "指定トレー番号：" + logicPrinterInfo[3] +
								"指定トレー名：" + logicPrinterInfo[4] + "指定用紙サイズ番号：" + logicPrinterInfo[5] + "指定用紙サイズ名：" + logicPrinterInfo[6] +
								"用紙横の長さ：" + logicPrinterInfo[7] + "用紙縦の長さ：" + logicPrinterInfo[8] + "拡大率：" + logicPrinterInfo[9]);
	} catch(RepetitionException e){
		throw e;
	}catch(Exception e){
		// Unlike the other handlers this one keeps the original exception as the cause of the
		// rethrown RepetitionException.
		lo.exception_logout(e);
		throw new RepetitionException("論理プリンタ情報の取得に失敗しました。","",null,e,1);
	}
	
	//DEFファイルの準備
	keyDefPrinter = conf.getValue("KEYDEFPRINTER").toString();
	lo.debug("PrintProExecuteProcessing.setPropertyToPPBean : DEFファイルの読み込み：開始");
	
	// Loads the DEF file data before the setters below, several of which look up item numbers
	// through gf.
	gf.getf_name(conf);
	lo.debug("PrintProExecuteProcessing.setPropertyToPPBean : DEFファイルの読み込み：終了");

	// Order matters only for failures: each getter throws on an invalid value, so the first bad
	// setting stops the bean fill part way with earlier fields already set.
	ppb.setAdjustX(getAdjustX(printerMode,logicPrinterInfo));
	ppb.setAdjustY(getAdjustY(printerMode,logicPrinterInfo));
	// Datatype, end page, form check, preview mode, start label and start page are fixed values,
	// not taken from configuration.
	ppb.setDatatype(0);
	ppb.setDef(getDef(printerMode,formMode,logicPrinterInfo));
	ppb.setDefPrinter(getDefPrinter(keyDefPrinter));
	ppb.setEndPage(0);
	ppb.setFormCheck(-1);
	ppb.setFormLinkItem(getFormLinkItem(formMode));
	// keyDefPrinter is passed too, because "複写" overrides the form mode when the form set mode is
	// chosen.
	ppb.setFormSetMode(getFormSetMode(formMode,keyDefPrinter));
	ppb.setKeyBreak(getKeyBreak());
	ppb.setMagnification(getMagnification(printerMode,logicPrinterInfo));
	// A DEBUG property of "1" gives mode 2, anything else gives 0; a missing property reaches
	// getMode as null.
	ppb.setMode(getMode(gp.getPropertyData("DEBUG")));
	ppb.setNumPage(getNumPage());
	ppb.setPreviewMode(5000);
	ppb.setSelectForm(getSelctForm(formMode));
	ppb.setStartLabel(0);
	ppb.setStartPage(0);
	ppb.setTitle(getTitleData());
		
	lo.info("PrintProExecuteProcessing.setPropertyToPPBean : 終了");
	// Returns the same bean given to the constructor, now filled.
	return ppb;
 }

 //
 ////	/**
 ////	* 再印刷用のデータの作成
 ////	* 再印刷情報を文字列にまとめて返す
 ////	*/
 public String setAllPPParam() throws IOException, Exception{
	lo.debug("PrintProExecuteProcessing.setAllPPParam : 開始");
	// KEYFORMTABLE holds one row per form, with column 0 a form value and column 1 the printer
	// setting for that form.
	int len = conf.getTable("KEYFORMTABLE").getRowCount();
	String formList = "";
	String printerList = "";
	
 // Every value is followed by a tab, the last one included; two rows "F1","F2" give "F1\tF2\t".
 for(int k=0 ; k<len ; k++){
	 formList += conf.getTable("KEYFORMTABLE").getValue(k,0).toString()+"\t";
	 printerList += conf.getTable("KEYFORMTABLE").getValue(k,1).toString()+"\t";
 }
	try{
	 
	// Reads back what setPropertyToPPBean stored in ppb, so calling this first fails on getDef()
	// being null or records default values.
	setPPParam("FormLinkItem",Integer.toString(ppb.getFormLinkItem()));
		setPPParam("FormSetMode",Integer.toString(ppb.getFormSetMode()));
		// The stored key break is shifted by one, so the "通常" value -1 is written as 0 and item
		// index 2 as 3.
		setPPParam("KeyBreak",Integer.toString(ppb.getKeyBreak()+1));
		setPPParam("DefPrinter",Integer.toString(ppb.getDefPrinter()));
		setPPParam("SelectForm",Integer.toString(ppb.getSelectForm()));
		setPPParam("再実行倍率",Integer.toString(ppb.getMagnification()));
		setPPParam("再実行微調整縦",Integer.toString(ppb.getAdjustY()));
		setPPParam("再実行部数",Integer.toString(ppb.getNumPage()));
		setPPParam("再実行フォーム指定",Integer.toString(ppb.getSelectForm()));
		setPPParam("再実行データ定義",ppb.getDef().getDefFile());
		setPPParam("再実行項目連動",Integer.toString(ppb.getFormLinkItem()));
		// These entries copy raw configuration strings, so a re-run sees the original mode names
		// rather than the numeric codes.
		setPPParam("再実行プリンタ指定",conf.getValue("PRINTERMODE").toString());
		setPPParam("再実行フォーム一覧",formList);
		setPPParam("再実行プリンタ一覧",printerList);
		
	setPPParam("再実行改ページ",conf.getValue("PPKEYBREAK").toString());
	setPPParam("再実行キー項目",conf.getValue("PPKEYBREAKITEM").toString());
	setPPParam("再実行フォーム指定モード",conf.getValue("PPSELECTFORMMODE").toString());
	setPPParam("再実行印刷オプション",conf.getValue("KEYDEFPRINTER").toString());
	setPPParam("再実行論理プリンタ名",conf.getValue("PPLOGICNAME").toString());
	setPPParam("再実行微調整横",Integer.toString(ppb.getAdjustX()));
	
	// Each print environment adds five entries suffixed with its index, for example
	// "#$#formNo0$#$1" for environment 0 with form number 1.
	for ( int i = 0; i< ppb.getDef().getPrintEnvs().length ; i++ ){
		setPPEnv("defaultSourceNo",Short.toString(ppb.getDef().getPrintEnvs()[i].getDefaultSourceNo()),i);
		setPPEnv("formNo",Short.toString(ppb.getDef().getPrintEnvs()[i].getFormNo()),i );
		setPPEnv("orientation",Short.toString(ppb.getDef().getPrintEnvs()[i].getOrientation()),i);
		setPPEnv("paperSizeNo",Short.toString(ppb.getDef().getPrintEnvs()[i].getPaperSizeNo()),i);
		setPPEnv("printerName",ppb.getDef().getPrintEnvs()[i].getPrinterName(),i);
	 }
			
			lo.debug("PrintProExecuteProcessing.setAllPPParam : 終了");
		}catch(RepetitionException e){
			throw e;
		}catch(Exception e){
			lo.info("PrintProExecuteProcessing.setAllPPParam : 再実行データの作成処理");
			lo.info(e.getMessage());
			// Failures are replaced by a generic RepetitionException and only the message is
			// logged.
			throw new RepetitionException("再実行データの作成処理に失敗しました","",null,new Exception(),1);
		}		
	// The result is comma-separated key=value pairs followed by the "#$#" environment blocks, the
	// layout getRedoPrinterEnvData splits again.
	return pp_param;
 }

/**
 * Converts one table cell to text for createPrintData.
 */
private String getColumnValue(Column col) throws Exception {
	String colValue = "";
	switch (col.getType()) {
		// 型2の列は整数値として取得する
		case 2: {
				// Column type 2 is read as an integer and written in decimal; its string form is
				// not used.
				colValue = String.valueOf(col.getIntegerValue());
				break;
				}
		default: {
				// Every other type uses the string value, which may be null; the caller turns null
				// into "".
				colValue = col.getStringValue();
				}
	}
	return colValue;
}

 //	/**
 //	* 印刷オプション文字を数値に変換
 //	* @param mDefPrinter String -- 印刷オプション文字列
 //	* @return int -- 印刷オプション文字列を数値に変換したもの
 //	*/
 public int getDefPrinter(String mDefPrinter) throws IOException, Exception{
	lo.debug("PrintProExecuteProcessing.getDefPrinter : 開始 mDefPrinter=" + mDefPrinter);
	// Maps the print option name to its code: "１スプールオプション" 3, "複写" 5, "スプール分割" 1, any other value
	// 7.
	int defPrinter = 0;
	
	// A null option throws NullPointerException here, since equals is called on the argument.
	if(mDefPrinter.equals("１スプールオプション")){
		defPrinter = 3;		// １スプールオプション
	}else if(mDefPrinter.equals("複写")){
		defPrinter = 5;		// 複写
	}else if(mDefPrinter.equals("スプール分割")){
		defPrinter = 1;		// スプール分割
	}else{
		defPrinter = 7;		// その他
	}
	
	lo.debug("PrintProExecuteProcessing.getDefPrinter : 終了 defPrinter = " + defPrinter);
	return defPrinter;
 }

 //	/**
 //	* 項目連動情報の取得
 //	* @return int -- 項目連動番号
 //	*/
 public int getFormLinkItem(String formMode) throws IOException, Exception {
	lo.debug("PrintProExecuteProcessing.getMagnification : 開始 formMode=" + formMode);
	// Only "項目連動" produces a non-zero value; every other mode gives 0.
	int formLinkItem = 0;
	
	if (formMode.equals("フォーム指定")) {	// フォーム指定
		formLinkItem = 0;
	} else if (formMode.equals("項目連動")) {	// 項目連動
		// The value is the index of the configured link item among the DEF items, found by
		// getKeyItem.
		formLinkItem = getKeyItem(conf);
	} else {
		formLinkItem = 0;
	}
	
	lo.debug("PrintProExecuteProcessing.getFormLinkItem :終了 formLinkItem = " + formLinkItem);
	return formLinkItem;
 }

 //	/**
 //	* フォーム指定情報の取得
 //	* @return int -- フォーム指定番号
 //	*/
 public int getSelctForm(String formMode) throws IOException, Exception {
	lo.debug("PrintProExecuteProcessing.getSelctForm : 開始 formMode=" + formMode);
	// In "項目連動" mode no form is selected and 0 is returned; every other mode looks up the
	// PPSELECTFORM item number.
	int selectForm = 0;
	
	if (formMode.equals("フォーム指定")) {	// フォーム指定
		// プロパティ情報からフォーム指定を取得する
		selectForm = gf.getitemDataNum(1,conf.getValue("PPSELECTFORM").toString()); 
	} else if (formMode.equals("項目連動")) {	// 項目連動
		selectForm = 0; 
	} else {
		// Any mode other than "フォーム指定" or "項目連動" does the same lookup as "フォーム指定".
		selectForm = gf.getitemDataNum(1,conf.getValue("PPSELECTFORM").toString()); 
	}
	lo.debug("PrintProExecuteProcessing.getSelctForm :終了 selectForm = " + selectForm);
	
	return selectForm;
 }

 //	/**
 //	* 倍率指定情報の取得
 //	* @return int -- 倍率指定番号
 //	*/
 public int getMagnification(String printerMode,String[] logicPrinterInfo) throws IOException, Exception {
	lo.debug("PrintProExecuteProcessing.getMagnification : 開始 printerMode=" + printerMode + ",logicPrinterinfo=" +logicPrinterInfo.toString());
	// Accepted magnification is 10 through 400 inclusive; for example 9 and 401 are rejected and
	// 10 and 400 pass.
	int magni = 0;
	int limitMax = 400;	// 倍率MAX値
	int limitMin = 10;	// 倍率MIN値

	// For a logical printer the value comes from the database row; the other two modes both parse
	// the MAGNIFICATION setting.
	if(printerMode.equals("論理プリンタ")){			// 論理プリンタの場合
		// A non-numeric database value is not caught here and leaves as NumberFormatException
		// rather than RepetitionException.
		magni = Integer.parseInt(logicPrinterInfo[9]);
	}else if(printerMode.equals("登録プリンタ")){	// 登録プリンタの場合
		// プロパティから情報を取得する
		try{
			// A missing or non-integer setting such as "100.5" fails parsing and becomes a
			// RepetitionException.
			magni = Integer.parseInt(conf.getValue("MAGNIFICATION").toString());
		} catch(Exception e) {
			// エラーの場合、処理を終了する
			lo.info("PrintProExecuteProcessing.getMagnification : 倍率の変換に失敗しました magni = " + magni);
			lo.info(e.getMessage());
			throw new RepetitionException("倍率の変換に失敗しました","",null,new Exception(),1);
		}
	}else{
		// プロパティから情報を取得する
		try{
			magni = Integer.parseInt(conf.getValue("MAGNIFICATION").toString());
		} catch(Exception e) {
			// エラーの場合、処理を終了する
			lo.info("PrintProExecuteProcessing.getMagnification : 倍率の変換に失敗しました magni = " + magni);
			lo.info(e.getMessage());
			throw new RepetitionException("倍率の変換に失敗しました","",null,new Exception(),1);
		}
	}
	
	// 倍率のチェック
	if(magni < limitMin || magni > limitMax){
		lo.info("PrintProExecuteProcessing.getMagnification : 倍率が10未満又は400より大きい値です magni = " + magni);
		throw new RepetitionException("倍率が10未満又は400より大きい値です","",null,new Exception(),1);
	}
	
	// Reached only when the value passed the range check above.
	lo.debug("PrintProExecuteProcessing.getMagnification :終了 magni = " + magni);
	return magni;
 }

 //	/**
 //	* フォームセットモードの取得
 //	* @return int -- フォームセットモード
 //	*/
 public int getFormSetMode(String formMode,String DefPrinter) throws IOException, Exception {
	lo.debug("PrintProExecuteProcessing.getFormSetMode : 開始 formMode=" + formMode + ",mDefPrinter=" + DefPrinter);
	// The code: "複写" print option 5, otherwise "フォーム指定" 0, "項目連動" 1, any other form mode 2.
	int formSetMode = 1;
		
	// The print option is tested first, so "複写" gives 5 whatever the form mode.
	if (DefPrinter.equals("複写")) {	// 複写
		formSetMode = 5;
	} else if (formMode.equals("フォーム指定")) {	// フォーム指定
		formSetMode = 0;
	} else if (formMode.equals("項目連動")) {			// 項目連動
		formSetMode = 1;
	} else {
		formSetMode = 2;
	}
	lo.debug("PrintProExecuteProcessing.getFormSetMode :終了 formSetMode = " + formSetMode);
	
	return formSetMode;
 }

 //	/**
 //	* 実行モードの取得
 //	* @param pMode -- DEBUG設定値
 //	* @return int -- 実行モード
 //	*/
 public int getMode(String pMode) throws IOException, Exception {
	lo.debug("PrintProExecuteProcessing.getMode : 開始 pMode=" + pMode);
	// Only the exact string "1" selects mode 2; "true" or " 1" give 0.
	int mode = 0;
	
	if(pMode.equals("1")){
		mode = 2;
	}else{
		mode = 0;
	}
	lo.debug("PrintProExecuteProcessing.getMode :終了 mode = " + mode);
	
	return mode;
 }

 //	/**
 //	* 改ページ情報の取得
 //	* @return int -- 改ページキー
 //	*/
 public int getKeyBreak() throws IOException, Exception {
	lo.debug("PrintProExecuteProcessing.getKeyBreak : 開始");
	// Returns -1 for "通常" or any unknown value, 0 for "毎レコード", or the DEF item number of
	// PPKEYBREAKITEM for "キー項目".
	int keyBreak = -1;
	String str = conf.getValue("PPKEYBREAK").toString();
	String item = null;
	try{
		// A missing PPKEYBREAK fails before this try and propagates, while failures inside it are
		// swallowed.
		if(str.equals("通常")){//通常
			lo.debug("getKeyBreak :　通常");
			keyBreak = -1;
			lo.debug("getKeyBreak :　終了　-1");
		}else if(str.equals("毎レコード")){//毎レコード
			lo.debug("getKeyBreak :　毎レコード");
			keyBreak = 0;
			lo.debug("getKeyBreak :　終了　0");
		}else if(str.equals("キー項目")){//キー項目
			lo.debug("getKeyBreak :　キー項目");
			// The item name is looked up in item group 0 of the DEF data, unlike form selection,
			// which uses group 1.
			item = conf.getValue("PPKEYBREAKITEM").toString();
			keyBreak = gf.getitemDataNum(0,item);
			lo.debug("getKeyBreak :　" + keyBreak);
		}else{
			lo.debug("getKeyBreak :　以外");
			keyBreak = -1;
			lo.debug("getKeyBreak :　終了　-1");
		}
		
	} catch(IOException e) {
		// Any lookup failure falls back to -1, the same as "通常", so a wrong key item silently
		// disables key breaks.
		e.printStackTrace();
		keyBreak = -1;
	} catch(Exception e) {
		e.printStackTrace();
		keyBreak = -1;	
	}
	
	lo.debug("PrintProExecuteProcessing.getNumPage :終了 keyBreak = " + keyBreak);
	return keyBreak;
 }

 public int getNumPage() throws IOException, Exception {
	lo.debug("PrintProExecuteProcessing.getNumPage : 開始");
	// The copy count must be a positive integer; "0", "-2" or "abc" all end in a
	// RepetitionException.
	int numPage = 1;
	
	//プロパティから情報を取得する
	try{
		numPage = Integer.parseInt(conf.getValue("PPNUMPAGE").toString());
		if(numPage <= 0){
			lo.info("PrintProExecuteProcessing.getNumPage : 印刷部数が0以下の値です numPage = " + numPage);
			throw new RepetitionException("印刷部数が0以下の値です","",null,new Exception(),1);
		}
	} catch(RepetitionException re) {
		// Rethrown separately so the specific non-positive message is not replaced by the generic
		// conversion error below.
		throw re;
	} catch(Exception e) {
		lo.info("PrintProExecuteProcessing.getNumPage : 印刷部数の変換に失敗しました");
		lo.info(e.getMessage());
		throw new RepetitionException("印刷部数の変換に失敗しました","",null,new Exception(),1);
	}
	lo.debug("PrintProExecuteProcessing.getNumPage :終了 numPage = " + numPage);
	
	return numPage;
 }

 public DefBean getDef(String printerMode,String formMode,String[] logicPrinterInfo) throws IOException, Exception{
	lo.debug("PrintProExecuteProcessing.getDef : 開始 printerMode=" + printerMode + ",formMode=" + formMode + "logicPrinterinfo=" +logicPrinterInfo.toString());
	// 送信定義情報
	DefBean db = null;
	PrintEnvBean pes = null;
	// The definition file name comes from PPDEFNAME; each branch then attaches print environments
	// to it.
	db = new DefBean(conf.getValue("PPDEFNAME").toString());
	if(printerMode.equals("論理プリンタ")){			// 論理プリンタの場合
		lo.debug("PrintProExecuteProcessing.getDef : printerMode = 論理プリンタ");
		if (formMode.equals("フォーム指定")) {	// フォーム指定
			lo.debug("PrintProExecuteProcessing.getDef : formMode = フォーム指定");
			// For "フォーム指定" the form number is looked up with the definition name as an extra
			// argument, unlike the other branches.
			int homeNo = gf.getitemDataNum(1,conf.getValue("PPSELECTFORM").toString(),conf.getValue("PPDEFNAME").toString());
					db.setPrintEnv(setPrinterParam(homeNo,logicPrinterInfo[0],logicPrinterInfo[1],logicPrinterInfo[5],logicPrinterInfo[3]));
		} else if (formMode.equals("項目連動")) {	// 項目連動
			lo.debug("PrintProExecuteProcessing.getDef : formMode = 項目連動");
			int homeNo = 0;
			// For "項目連動" a single environment with form number 0 is used.
			db.setPrintEnv(setPrinterParam(homeNo,logicPrinterInfo[0],logicPrinterInfo[1],logicPrinterInfo[5],logicPrinterInfo[3]));
		} else {
			lo.debug("PrintProExecuteProcessing.getDef : formMode = 鏡明細");
			// フォーム指定情報を取得する
			int homeNo = gf.getitemDataNum(1,conf.getValue("PPSELECTFORM").toString());
			// The remaining form mode gets two environments, the selected form and the next one,
			// both on the same logical printer; for example homeNo 3 gives forms 3 and 4.
			db.setPrintEnv(setPrinterParam(homeNo,logicPrinterInfo[0],logicPrinterInfo[1],logicPrinterInfo[5],logicPrinterInfo[3]));
			// Both environments share printer name, orientation, paper size and tray, taken from
			// indexes 0, 1, 5 and 3 of the logical-printer row.
			db.setPrintEnv(setPrinterParam(homeNo+1,logicPrinterInfo[0],logicPrinterInfo[1],logicPrinterInfo[5],logicPrinterInfo[3]));
			for( int i=0; i<db.getPrintEnvs().length; i++ ){
				lo.debug("PrintProExecuteProcessing.getDef : db.getPrintEnvs()[" + i + "]" + " =" + db.getPrintEnvs()[i]);
			}
		}
	} else if(printerMode.equals("登録プリンタ")){	// 登録プリンタの場合
		lo.debug("PrintProExecuteProcessing.getDef : printerMode = 登録プリンタ");
		String[] pcode = null;
		String[] form_array = null;
		
		lo.info("PrintProExecuteProcessing.getDef : 登録プリンタ通常実行設定開始");		
		// プリンタタイプに応じてフォーム情報を設定する
		try{
			// pcode starts empty with one slot per form row and is filled by dbSet with the
			// printer codes.
			pcode = new String[conf.getTable("KEYFORMTABLE").getRowCount()];
			form_array= new String[conf.getTable("KEYFORMTABLE").getRowCount()];
			
			//formarrayに各フォームに設定するプリンタ名をセット
			for(int i=0;i<pcode.length;i++){
				form_array[i] = conf.getTable("KEYFORMTABLE").getValue(i,1).toString();
			}
			// dbSet adds one environment per form row that has a printer set.
			db = dbSet(db,pcode,form_array);
		}catch(RepetitionException e){
			throw e;
		}catch(Exception e){
			err_msg =  e.getMessage();
			lo.debug("PrintProExecuteProcessing.getDef : 登録プリンタ通常実行設定ERR");
			lo.exception_logout(e);
			lo.info(e.getMessage());
			throw new RepetitionException(err_msg,"",null,e,1);
		}
	} else {										// フォーム指定プリンタ
		lo.info("PrintProExecuteProcessing.getDef : フォーム指定プリンタ");
		// The form-specified printer mode attaches one PrintEnvBean with no values set.
		pes = new PrintEnvBean();
		db.setPrintEnv(pes);
	}
	
	// Every branch ends with pmode 1.
	db.setPmode(1);
		
	lo.debug("PrintProExecuteProcessing.getDef : 終了 db.getDefFile()=" + db.getDefFile());
	return db;
 }
 public DefBean dbSet(DefBean db,String[] printercode,String[] form_array) throws IOException, Exception {
	lo.debug("PrintProExecuteProcessing.dbSet : 開始 db=" + db + ",printercode=" + printercode.toString() + ",form_array=" + form_array.toString());
	
	// printercode and form_array must have the same length, since both are indexed by i.
	for(int i=0;i<printercode.length;i++){
		// Rows set to "設定なし" or empty are skipped and only logged, so they add no environment.
		if(!form_array[i].equals("設定なし") && !form_array[i].equals("")){
			// The printer code is the text before the first "/"; "P01/Main" gives "P01", and a
			// value without "/" is used whole.
			printercode[i] = splitString(form_array[i],"/")[0];
			lo.info("PrintProExecuteProcessing.dbSet : 登録プリンタ情報取得開始");
			lo.info("PrintProExecuteProcessing.dbSet : 登録プリンタ設定のプリンタコード："+printercode[i]);
			// Each call reads the printer settings from the database; the result is read as [0][0]
			// name, [1][0] paper size, [2][0] orientation, [3][0] tray.
			String[][] formPrinterinfo = getPrinterInfo(printercode[i]);
			lo.info("formPrinterinfo.length"+formPrinterinfo.length);
			lo.info("PrintProExecuteProcessing.dbSet : 登録プリンタ情報取得終了");
		
			// The form number of each environment is the row index i, so form numbers follow
			// KEYFORMTABLE order.
			db.setPrintEnv(setPrinterParam(i,formPrinterinfo[0][0],formPrinterinfo[2][0],formPrinterinfo[1][0],formPrinterinfo[3][0]));
			lo.info("PrintProExecuteProcessing.dbSet : PrintEnvBean ："+db.getPrintEnvs());
			lo.info("PrintProExecuteProcessing.dbSet : 登録プリンタ情報：プリンタ名："+formPrinterinfo[0][0]+" 用紙方向："+formPrinterinfo[2][0]+
				 " 用紙サイズ："+formPrinterinfo[1][0]+
				 " トレイ："+formPrinterinfo[3][0]);
			
		}else{
			lo.info("PrintProExecuteProcessing.dbSet : フォーム番号"+i+"番はプリンタ設定されていないため、設定できません。");
		}
	}
	for( int i=0; i<db.getPrintEnvs().length; i++ ){
		lo.debug("PrintProExecuteProcessing.dbSet : 終了 db.getPrintEnvs[" + i + "].getFormNo()=" + db.getPrintEnvs()[i].getFormNo());
		lo.debug("PrintProExecuteProcessing.dbSet : 終了 db.getPrintEnvs[" + i + "].getPrinterName()=" + db.getPrintEnvs()[i].getPrinterName());
		lo.debug("PrintProExecuteProcessing.dbSet : 終了 db.getPrintEnvs[" + i + "].getOrientation()=" + db.getPrintEnvs()[i].getOrientation());
		lo.debug("PrintProExecuteProcessing.dbSet : 終了 db.getPrintEnvs[" + i + "].getPaperSizeNo()=" + db.getPrintEnvs()[i].getPaperSizeNo());
		lo.debug("PrintProExecuteProcessing.dbSet : 終了 db.getPrintEnvs[" + i + "].getDefaultSourceNo()=" + db.getPrintEnvs()[i].getDefaultSourceNo());
	}
	return db;
 }
 
 // 再印刷項目用プリンタ環境データの取得
 public HashMap getRedoPrinterEnvData() throws IOException, Exception{
	lo.debug("PrintProExecuteProcessing.getRedoPrinterEnvData : 開始");
	String [] splitList = null;
	HashMap ppeMap = new HashMap();
	
	// Splits the REYOKO setting on "#$#" and skips the first part, which holds the comma-separated
	// key=value text written by setPPParam.
	splitList = splitString(conf.getValue("REYOKO").toString(),"#$#");
	// An input without "#$#" gives a single part, so the loop does not run and the map is empty.
	for(int i=1;i<splitList.length;i++){
		// Each remaining part must contain "$#$"; "formNo0$#$1" maps "formNo0" to "1", while a
		// part without it fails with an index error, and duplicate keys keep the last value.
		ppeMap.put(splitString(splitList[i],"$#$")[0], splitString(splitList[i],"$#$")[1]);
	}
	lo.debug("PrintProExecuteProcessing.getRedoPrinterEnvData : 終了 ppeMap.get('defaultSourceNo')" + ppeMap.get("defaultSourceNo"));
	lo.debug("PrintProExecuteProcessing.getRedoPrinterEnvData : 終了 ppeMap.get('formNo')" + ppeMap.get("formNo"));
	lo.debug("PrintProExecuteProcessing.getRedoPrinterEnvData : 終了 ppeMap.get('orientation')" + ppeMap.get("orientation"));
	lo.debug("PrintProExecuteProcessing.getRedoPrinterEnvData : 終了 ppeMap.get('paperSizeNo')" + ppeMap.get("paperSizeNo"));
	lo.debug("PrintProExecuteProcessing.getRedoPrinterEnvData : 終了 ppeMap.get('printerName')" + ppeMap.get("printerName"));
	
	return ppeMap;
 }
 
//プリンタ情報取得
 public String[][] getPrinterInfo(String printercode) throws IOException, Exception{
	lo.debug("PrintProExecuteProcessing.getPrinterInfo : 開始 printercode = " + printercode);
	FormPrinterDBSelect formPrinter = null;
	//プリンタ設定情報をDBから参照
	formPrinter = new FormPrinterDBSelect();
	lo.debug("PrintProExecuteProcessing.getPrinterInfo : 終了");
	// A new FormPrinterDBSelect is created for every lookup, so no printer data is cached between
	// rows.
	return formPrinter.GetPrinterInfo(printercode);
 }

 // 文字列を分割
 public String[] splitString(String str, String splitString) throws IOException, Exception {
	lo.debug("PrintProExecuteProcessing.splitString :開始 str = " + str + "sep = " + splitString);
	String[] s = null;
	ArrayList al = new ArrayList();
	// pos1 is the start of the current piece and pos2 the next separator position, or -1 when none
	// remains.
	int pos1 = 0;	
	int pos2 = 0;
	// 指定文字列を除く文字列を取得
	while(pos2!=-1){
		// The separator must be non-empty: with "" indexOf keeps finding pos1 and the loop never
		// ends.
		pos2 = str.indexOf(splitString,pos1);

		if(pos2!=-1){
			al.add(str.substring(pos1,pos2));
			pos1 = pos2+splitString.length();
		}
	}
	// The text after the last separator is always added, so "a/b" gives ["a","b"], "a/" gives
	// ["a",""] and "" gives [""].
	al.add(str.substring(pos1,str.length()));
 
 // 配列化
 s = new String[al.size()];
 // Copies the list into an array in order; each piece is also printed to standard output.
 Iterator it  = al.iterator();
 for(int i=0;it.hasNext();i++){
	s[i] = (String)it.next();
	System.out.println("strArray["+i+"]= "+s[i]);
 }
	lo.debug("PrintProExecuteProcessing.splitString : 終了");
	return s;
 }
 	
	/**
	* タイトルデータ取得
	* @return String title -- タイトルデータ
	*/
	public String getTitleData() throws IOException,Exception{
		lo.debug("PrintProExecuteProcessing.getTitleData : 開始");
		// タイトルデータ
		String title = "PrintProServer";
		lo.debug("PrintProExecuteProcessing.getTitleData : 終了 title = " + title);
		// The title is always the fixed text "PrintProServer".
		return title;
	}

	/**
	* 横微調整取得
	* プロパティより微調整情報を取得しint型に変換
	* @return int adjustX -- 横微調整
	*/
	public int getAdjustX(String printerMode,String[] logicPrinterInfo) throws Exception {
		lo.debug("PrintProExecuteProcessing.getAdjustX : 開始 printerMode=" + printerMode + ",logicPrinterinfo=" +logicPrinterInfo.toString());
		double adjustX = 0;
		
		// プロパティから情報を取得する
		if(printerMode.equals("論理プリンタ")){			// 論理プリンタの場合
			// For a logical printer, index 8 has its dots removed and is parsed as an integer, so
			// "1.5" becomes 15 and "12.34" becomes 1234; a parse failure here is not converted.
			adjustX = Integer.parseInt(logicPrinterInfo[8].replace(".", ""));
		}else if(printerMode.equals("登録プリンタ")){	// 登録プリンタの場合
			try{
				// Other modes scale the ADJUSTX setting by ten, so "1.5" becomes 15.0 and "-2.25"
				// becomes -22.5.
				adjustX = Double.parseDouble(conf.getValue("ADJUSTX").toString())*10;
			} catch(Exception e) {
				// エラーの場合、処理を終了する
				lo.info("PrintProExecuteProcessing.getAdjustX : adjustXの変換に失敗しました");
				lo.info(e.getMessage());
				throw new RepetitionException("adjustXの変換に失敗しました","",null,new Exception(),1);
			}
		}else{
			try{
				adjustX = Double.parseDouble(conf.getValue("ADJUSTX").toString())*10;
			} catch(Exception e) {
				// エラーの場合、処理を終了する
				lo.info("PrintProExecuteProcessing.getAdjustX : adjustXの変換に失敗しました");
				lo.info(e.getMessage());
				throw new RepetitionException("adjustXの変換に失敗しました","",null,new Exception(),1);
			}
		}
		
		// 微調整のチェック
		if(adjustX <= -1000 || adjustX >= 1000){
			// The accepted range is strictly between -1000 and 1000; "99.9" gives 999 and passes,
			// while "100" gives 1000 and fails.
			lo.info("PrintProExecuteProcessing.getAdjustX : adjustXが-1000以下又は1000以上の値です adjustX = " + adjustX);
			throw new RepetitionException("adjustXが-1000以下又は1000以上の値です","",null,new Exception(),1);
		}
		lo.debug("PrintProExecuteProcessing.getAdjustX : 終了 adjustX = " + adjustX);
		// The cast truncates toward zero, so 12.5 becomes 12 and -22.5 becomes -22.
		return (int)adjustX;
	}

	/**
	* 縦微調整取得
	* プロパティより微調整情報を取得しint型に変換
	* @return int adjustY -- 縦微調整
	*/
	public int getAdjustY(String printerMode,String[] logicPrinterInfo) throws Exception {
		lo.debug("PrintProExecuteProcessing.getAdjustY : 開始 printerMode=" + printerMode + ",logicPrinterinfo=" +logicPrinterInfo.toString());
		double adjustY = 0;
		
		// プロパティから情報を取得する
		if(printerMode.equals("論理プリンタ")){			// 論理プリンタの場合
			// Same as getAdjustX but from index 7; "2.0" becomes 20 after dot removal.
			adjustY = Integer.parseInt(logicPrinterInfo[7].replace(".", ""));
		}else if(printerMode.equals("登録プリンタ")){	// 登録プリンタの場合
			try{
				// ADJUSTY is scaled by ten the same way, so "0.5" becomes 5.0.
				adjustY = Double.parseDouble(conf.getValue("ADJUSTY").toString())*10;
			} catch(Exception e) {
				// エラーの場合、処理を終了する
				lo.info("PrintProExecuteProcessing.getAdjustY : adjustYの変換に失敗しました");
				lo.info(e.getMessage());
				throw new RepetitionException("adjustYの変換に失敗しました","",null,new Exception(),1);
			}
		}else{
			try{
				adjustY = Double.parseDouble(conf.getValue("ADJUSTY").toString())*10;
			} catch(Exception e) {
				// エラーの場合、処理を終了する
				lo.info("PrintProExecuteProcessing.getAdjustY : adjustYの変換に失敗しました");
				lo.info(e.getMessage());
				throw new RepetitionException("adjustYの変換に失敗しました","",null,new Exception(),1);
			}
		}
		
		// 微調整のチェック
		if(adjustY <= -1000 || adjustY >= 1000){
			lo.info("PrintProExecuteProcessing.getAdjustY : adjustYが-1000以下又は1000以上の値です adjustY = " + adjustY);
			throw new RepetitionException("adjustYが-1000以下又は1000以上の値です","",null,new Exception(),1);
		}
		lo.debug("PrintProExecuteProcessing.getAdjustY : 終了 adjustY = " + adjustY);
		// Returns the checked value truncated toward zero, as getAdjustX does.
		return (int)adjustY;
	}
	
 /**
  * プリンタ情報の設定
  *
  * @param	homeNo			ホームNO
  * @return PrintEnvBean
  */
	public PrintEnvBean setPrinterParam(int homeNo,String pName,String orientation,String pSizeNo,String dSourceNo) 
																					throws IOException, Exception{
		lo.debug("PrintProExecuteProcessing.setPrinterParam : 開始 homeNo = " + homeNo + "pName" + pName + "orientation" + orientation + 
					"pSizeNo" + pSizeNo + "dSourceNo" + dSourceNo);
		// Builds one environment; the form number is cast to short, so values above 32767 wrap.
		PrintEnvBean pe = new PrintEnvBean();
		pe.setFormNo((short)homeNo);
		pe.setPrinterName(pName);
		// orientation, paper size and tray must be decimal strings in short range; null, "" or
		// "1.0" throw NumberFormatException.
		pe.setOrientation(Short.valueOf(orientation).shortValue());
		pe.setPaperSizeNo(Short.valueOf(pSizeNo).shortValue());
		pe.setDefaultSourceNo(Short.valueOf(dSourceNo).shortValue());
		lo.debug("PrintProExecuteProcessing.setPrinterParam : 終了");
		return pe;
	}
 
 /**
  * キー項目位置を検出します。
  *
  * @param	conf	コンフィグレーション設定
  * @return キー項目位置
  */
	public int getKeyItem(OperationConfiguration conf) throws IOException, Exception{
		lo.info("PrintProExecuteProcessing.getKeyItem : 開始");
		// count ends as the index of the first item name equal to PPFORMLINKITEM, or as the number
		// of items when none matches.
		int count = 0;
		String i_name = conf.getValue("PPFORMLINKITEM").toString();
		lo.info("i_name="+i_name);
		if(i_name!=null){
			// Items are read from row 0 of the static item data, which must already be loaded by
			// the DEF reading step.
			for(int i=0;i<GetDefData.getTLItemData()[0].length;i++){
				lo.info("GetDefData.itemData[0][i]="+GetDefData.getTLItemData()[0][i]);
				if(GetDefData.getTLItemData()[0][i].equals(i_name)){
					lo.debug("PrintProExecuteProcessing.getKeyItem :GetDefData.itemData="+GetDefData.getTLItemData()[0][i]);
					lo.debug("PrintProExecuteProcessing.getKeyItem :i_name="+i_name);
				break;
			}
				// Incremented only for non-matching items, since break leaves before it; with
				// items "ID","NAME" a search for "NAME" returns 1, and one for "X" returns 2.
				count++;
		 }
		}
		lo.debug("PrintProExecuteProcessing.getKeyItem : 終了 count = " + count);
		// Returns 0 when i_name is null, the same as a match on the first item.
		return count;
	}
 
 public void setPPParam(String key,String data) throws IOException, Exception{
	lo.debug("PrintProExecuteProcessing.setPPParam : 開始 key = " + key + "data" + data);
	// A comma is added only when text is already present, so the first pair has no leading comma.
	if(pp_param != null && !pp_param.equals(""))
		pp_param += ",";
		// This append runs on every call, whether or not the comma was added; "A" then "B" give
		// "A=x,B=y".
		pp_param += key + "=" + data;
		lo.debug("PrintProExecuteProcessing.setPPParam : 終了 pp_param = " + pp_param);
 }
 public void setPPEnv(String key,String data,int count) throws IOException, Exception{
	lo.debug("PrintProExecuteProcessing.setPPEnv : 開始 key = " + key + "data" + data + "count" + count);
	// No comma is used here; each entry starts with "#$#" and joins key plus index to the value
	// with "$#$", the format getRedoPrinterEnvData splits.
	pp_param += "#$#" + key + count + "$#$" + data;
	lo.debug("PrintProExecuteProcessing.setPPEnv : 終了 pp_param = " + pp_param);
 }
}
