/*
 * Builds the printing parameters for a re-execution run from values in the operation
 * configuration. The caller passes in the configuration, a connection, a definition-data reader
 * and a PrintParamBean. createPrintData returns the stored print data. setPropertyToPPBean looks
 * up the logical printer row and fills that bean with adjustments, form settings, the key break
 * and a DefBean. setAllPPParam must run after it, because it reads ppb.getDef(); it turns the bean
 * and further configuration values into the pp_param string. pp_param is only ever appended to, so
 * calling setAllPPParam a second time adds to the earlier text, and most failures surface as
 * RepetitionException with code 1.
 */
package jp.co.welmenia.cvda.printpro.util;

import com.appresso.ds.dp.spi.OperationConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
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

/**
 * @brief 再実行データ作成クラス<br> <br>
 * 再実行時の処理の大きな流れ <br>
 * １、再実行時の印刷データを取得する createPrintData() <br>
 * ２、再実行時のパラメータをセットする setAllPPParam() <br>
 */

public class PrintProReExecuteProcessing implements Constants{
  /**
   * Logger created in the constructor from EXECUTE_ID; every method writes through it, so no
   * method can be used unless construction succeeded.
   */
  LogFileOutput lo;
  private final OperationConfiguration conf;
  ConnectionAdapter con;
  /**
   * Definition-data reader; setPropertyToPPBean calls getf_name on it before getKeyBreak asks it
   * for a key item number.
   */
  GetDefData gf = null;
  /**
   * Holds the message of the exception caught in getDef's registered-printer branch, which is
   * reused as the RepetitionException message.
   */
  String err_msg = "";
  /**
   * Bean supplied by the caller; setPropertyToPPBean fills and returns this same instance, and
   * setAllPPParam reads it back.
   */
  PrintParamBean ppb = null;
  /**
   * Accumulates comma-separated key=value pairs followed by the "#$#" environment entries;
   * starting empty keeps a comma from appearing before the first pair.
   */
  String pp_param = "";

  /**
   * @brief 再実行クラスコンストラクタ<br>
   *  <br>
   * 設定の実行IDを元にログ出力を作成する。<br>
   *  <br>
   *   
   * @param conf OperationConfiguration
   * @param con ConnectionAdapter
   * @param gf GetDefData
   * @param ppb 再実行パラメータ
   * @exception Exception ログ出力の作成に失敗した場合
   *            
   */
  public PrintProReExecuteProcessing (OperationConfiguration conf, ConnectionAdapter con, GetDefData gf, PrintParamBean ppb)throws Exception {
	  this.conf = conf;
	  this.con = con;
	  this.gf = gf;
	  this.ppb = ppb;
	  try{
		  // Any failure building the logger is rethrown unchanged, so no instance exists without a
		  // logger.
		  this.lo = new LogFileOutput(conf.getValue("EXECUTE_ID").toString());
		  
	  }catch(Exception e){
		  throw e;
		  
	  }
  }
  
  /**
   * 設定値（REDATA）から再実行時の印刷データを取得する。
   *  <br>
   * @param dcon 未使用
   * @return 再実行印刷データ
   *            
   */
  public String createPrintData (Map dcon) throws IOException, Exception{
	  lo.info("PrintProReExecuteProcessing.createPrintData : 開始");
	  String printData = "";
	  try{
	  
		  // REDATA is returned as stored; on failure the original exception appears only in the
		  // log, because the RepetitionException wraps a fresh Exception.
		  printData = conf.getValue("REDATA").toString();
	  }catch(Exception e){
		  
		  lo.info("PrintProReExecuteProcessing.createPrintData : 印刷データの作成処理");
		  lo.info(e.getMessage());
		  throw new RepetitionException("印刷データの作成処理に失敗しました", "", null, new Exception(), 1);

	  }
	  lo.info("PrintProReExecuteProcessing.createPrintData : 終了");
	  return printData;
  }
  
  
  /**
   * 再実行時のプリントパラメータをセットする。<br>
   * 再実行時の設定値から、再実行パラメータ群へ設定する。
   * @return 再実行パラメータ群
   *            
   */
  public PrintParamBean setPropertyToPPBean() throws IOException, Exception {
	  lo.info("PrintProReExecuteProcessing.setPropertyToPPBean : 開始");

	  // Only the DEBUG property is read from this file, and it feeds getMode.
	  GetProperty ppsp = new GetProperty("/pp_server_config.properties");

	  
	  ST_DD_PRINTER_DEF std = null;
	  C_ST_DD_PRINTER_DEF cstdpd = null;
	  String []logic_printer_info = null;

	  // These three reads sit outside the try, so a failure here propagates unwrapped instead of
	  // as RepetitionException.
	  String mode = conf.getValue("REMODE").toString(); //再実行モード
	  String form_mode = conf.getValue("REFORMMODE").toString(); //フォーム指定モード
	  String logic_printer = conf.getValue("RELOGIC").toString(); //論理プリンタ名

	  try {
		  lo.info("PrintProReExecuteProcessing.setPropertyToPPBean : 論理プリンタ印刷情報取得開始");
		  cstdpd = new C_ST_DD_PRINTER_DEF();
		  // Wraps the same underlying connection in a new adapter for the table lookup.
		  std = new ST_DD_PRINTER_DEF(new ConnectionAdapter(con.getConnection()), cstdpd);
		  // The lookup runs whatever REMODE is; the log below reads indices 0 to 9, so an array
		  // with fewer than ten entries fails here and is turned into RepetitionException.
		  logic_printer_info = std.select(logic_printer);

		  lo.data("PrintProReExecuteProcessing.setPropertyToPPBean : 論理プリンタから取得プリンタ名：" + logic_printer_info[0] + "向き：" + logic_printer_info[1] + "向き名：" + logic_printer_info[2] + "指定トレー番号：" + logic_printer_info[3] + "指定トレー名：" + logic_printer_info[4] + "指定用紙サイズ番号：" + logic_printer_info[5] + "指定用紙サイズ名：" + logic_printer_info[6] + "用紙横の長さ：" + logic_printer_info[7] + "用紙縦の長さ：" + logic_printer_info[8] + "拡大率：" + logic_printer_info[9]);
	  }catch (RepetitionException re) {
	      // A RepetitionException from the lookup is passed on as is, so its own message and code
	      // survive; any other exception is logged and wrapped.
	      throw re;
	  }catch (Exception e) {
		  lo.exception_logout(e);
		  throw new RepetitionException("論理プリンタ情報の取得に失敗しました。", "", null, e, 1);
	  }

	  String def = conf.getValue("REOPTION").toString(); //再実行印刷オプション
	  lo.debug("PrintProReExecuteProcessing.setPropertyToPPBean : DEFファイルの読み込み：開始");
	  // Loads the DEF data into gf; this must precede getKeyBreak below, which asks gf for a key
	  // item number.
	  gf.getf_name(this.conf);
	  lo.debug("PrintProReExecuteProcessing.setPropertyToPPBean : DEFファイルの読み込み：終了");
	  // The adjustments and magnification read logic_printer_info only in 論理プリンタ mode; other modes
	  // take REYOKO, RETATE and REBAIRITU from the configuration.
	  ppb.setAdjustX(getAdjustX(mode, logic_printer_info));
	  ppb.setAdjustY(getAdjustY(mode, logic_printer_info));
	  // The data type, end page, form check, preview mode, start label and start page are fixed
	  // values, not taken from the configuration.
	  ppb.setDatatype(0);
	  ppb.setDef(getDef(mode, form_mode, logic_printer_info));
	  ppb.setDefPrinter(getDefPrinter(def));
	  ppb.setEndPage(0);
	  ppb.setFormCheck(-1);
	  ppb.setFormLinkItem(getFormLinkItem(form_mode));
	  // REOPTION is passed here as well, because the value 複写 overrides the form mode.
	  ppb.setFormSetMode(getFormSetMode(form_mode, def));
	  // getKeyBreak returns -1 instead of throwing when the key item lookup fails.
	  ppb.setKeyBreak(getKeyBreak());
	  ppb.setMagnification(getMagnification(mode, logic_printer_info));
	  ppb.setMode(getMode(ppsp.getPropertyData("DEBUG")));
	  ppb.setNumPage(getNumPage());
	  ppb.setPreviewMode(5000);
	  ppb.setSelectForm(getSelctForm(form_mode));
	  ppb.setStartLabel(0);
	  ppb.setStartPage(0);
	  ppb.setTitle(getTitleData());

	  lo.info("PrintProReExecuteProcessing.setPropertyToPPBean : 終了");
	  return ppb;
  }
  
  /**
   * @brief
   * 再実行パラメータ群と設定値から再実行パラメータ文字列を作成する<br>
   * @return 再実行パラメータ文字列
   *            
   */

  public String setAllPPParam() throws IOException, Exception{
	  lo.debug("PrintProReExecuteProcessing.setAllPPParam : 開始");

	  // KEYFORMTABLE column 0 holds forms and column 1 holds printers; each value is followed by a
	  // tab, so rows (F1,P1),(F2,P2) give "F1\tF2\t" and "P1\tP2\t". This runs outside the try, so
	  // table errors propagate unwrapped.
	  int numrow = conf.getTable("KEYFORMTABLE").getRowCount();
	  String setkeyform = "";
	  String setprint = "";
	  for (int u = 0; u < numrow; u++) {
		  setkeyform = setkeyform + conf.getTable("KEYFORMTABLE").getValue(u, 0).toString() + "\t";
		  setprint = setprint + conf.getTable("KEYFORMTABLE").getValue(u, 1).toString() + "\t";

	  }

	  try{
	  setPPParam("FormLinkItem", Integer.toString(ppb.getFormLinkItem()));
			  setPPParam("FormSetMode", Integer.toString(ppb.getFormSetMode()));
			  // The stored key break is written plus one: -1 (no condition) becomes 0, 0 (every
			  // record) becomes 1, and item number n becomes n+1.
			  setPPParam("KeyBreak",Integer.toString(ppb.getKeyBreak() + 1));
			  setPPParam("DefPrinter", Integer.toString(ppb.getDefPrinter()));
			  setPPParam("SelectForm",Integer.toString(ppb.getSelectForm()));
			  setPPParam("再実行倍率", Integer.toString(ppb.getMagnification()));
			  setPPParam("再実行微調整縦", Integer.toString(ppb.getAdjustY()));
			  setPPParam("再実行部数", Integer.toString(ppb.getNumPage()));
			  setPPParam("再実行フォーム指定", Integer.toString(ppb.getSelectForm()));
			  // Needs the DefBean set by setPropertyToPPBean; if it is absent, this call fails and
			  // the failure is wrapped below.
			  setPPParam("再実行データ定義", ppb.getDef().getDefFile());
			  setPPParam("再実行項目連動", Integer.toString(ppb.getFormLinkItem()));
			  setPPParam("再実行プリンタ指定", conf.getValue("PRINTERMODE").toString());
			  setPPParam("再実行フォーム一覧", setkeyform);
			  setPPParam("再実行プリンタ一覧", setprint);
			  setPPParam("再実行改ページ", conf.getValue("PPKEYBREAK").toString());
			  setPPParam("再実行キー項目", conf.getValue("PPKEYBREAKITEM").toString());
			  setPPParam("再実行フォーム指定モード", conf.getValue("PPSELECTFORMMODE").toString());
			  setPPParam("再実行印刷オプション", conf.getValue("KEYDEFPRINTER").toString());
			  setPPParam("再実行論理プリンタ名", conf.getValue("PPLOGICNAME").toString());
			  setPPParam("再実行微調整横", Integer.toString(ppb.getAdjustX()));

			  // Each PrintEnvBean adds five entries suffixed with its index. For index 0 and
			  // printer P, the name entry is "#$#printerName0$#$P", which is the key$#$value form
			  // that getRedoPrinterEnvData parses.
			  for(int i = 0; i < ppb.getDef().getPrintEnvs().length; i++) {
				  setPPEnv("defaultSourceNo", Short.toString(ppb.getDef().getPrintEnvs()[i].getDefaultSourceNo()), i);
				  setPPEnv("formNo", Short.toString(ppb.getDef().getPrintEnvs()[i].getFormNo()), i);
				  setPPEnv("orientation", Short.toString(ppb.getDef().getPrintEnvs()[i].getOrientation()), i);
				  setPPEnv("paperSizeNo", Short.toString(ppb.getDef().getPrintEnvs()[i].getPaperSizeNo()), i);
				  setPPEnv("printerName", ppb.getDef().getPrintEnvs()[i].getPrinterName(), i);
			  }

			  lo.debug("PrintProReExecuteProcessing.setAllPPParam : 終了");

	  }catch(RepetitionException re){
		  
		  throw re;
	  }catch(Exception e){
		  lo.info("PrintProReExecuteProcessing.setAllPPParam : 再実行データの作成処理");
		  lo.info(e.getMessage());
		  // Other exceptions are logged by message only and replaced by a RepetitionException
		  // carrying a fresh cause.
		  throw new RepetitionException("再実行データの作成処理に失敗しました", "", null, new Exception(), 1);
	  }
	  
	  // Returns the field, which still holds any text from earlier calls.
	  return pp_param;
  }
  
  
  
  
  /**
   * @brief
   * 再実行印刷オプションを設定する。<br>
   * コード化<br>
   * @param mDefPrinter : 再実行印刷オプション
   * @return コード化したオプション
   *            
   */

  public int getDefPrinter(String mDefPrinter) throws IOException, Exception {
	  lo.debug("PrintProReExecuteProcessing.getDefPrinter : 開始 mDefPrinter="+mDefPrinter);
	  int defPrinter = 0;

	  // Exact matches map 1スプールオプション to 3, 複写 to 5 and スプール分割 to 1; any other text, including an
	  // empty string, gives 7.
	  if (mDefPrinter.equals("１スプールオプション")) {
		  defPrinter = 3;
		  
	  } else if(mDefPrinter.equals("複写")) {
		  defPrinter = 5;
		  
	  }else if(mDefPrinter.equals("スプール分割")) {
		  defPrinter = 1;
		  
	  } else {
		  defPrinter = 7;
		  
	  }
	  lo.debug("PrintProReExecuteProcessing.getDefPrinter : defPrinter = "+defPrinter);
	  return defPrinter;
  }
  
  
  /**
   * @brief
   * 再実行時の項目連動値を設定する。<br>
   * @param form_mode : フォーム指定モード
   * @return 項目連動値
   *            
   */
  public int getFormLinkItem(String form_mode) throws IOException, Exception {
	  lo.debug("PrintProReExecuteProcessing.getFormLinkItem : 開始 formMode="+form_mode);
	  int formLinkItem = 0;

	  // Every branch parses RESELECTITEM, so form_mode changes only the log; a value that is not
	  // an integer throws NumberFormatException to the caller.
	  if (form_mode.equals("フォーム指定")) {

		  formLinkItem = Integer.parseInt(conf.getValue("RESELECTITEM").toString());
	  } else if (form_mode.equals("項目連動")) {

		  formLinkItem = Integer.parseInt(conf.getValue("RESELECTITEM").toString());
	  } else {

		  formLinkItem = Integer.parseInt(conf.getValue("RESELECTITEM").toString());
	  }
	  lo.debug("PrintProReExecuteProcessing.getFormLinkItem : 終了 formLinkItem = "+formLinkItem);
	  return formLinkItem;
  }
  
  
  
  /**
   * @brief
   * 再実行時のフォームを選択<br>
   * @param form_mode : フォーム指定モード
   * @return フォーム番号
   *            
   */

  public int getSelctForm(String form_mode) throws IOException, Exception {
	  lo.debug("PrintProReExecuteProcessing.getSelctForm : 開始 formMode="+form_mode);
	  int selectForm = 0;

	  // Every branch parses RESELECTFORM, so the result does not depend on form_mode; a value that
	  // is not an integer throws NumberFormatException.
	  if (form_mode.equals("フォーム指定")) {

		  selectForm = Integer.parseInt(conf.getValue("RESELECTFORM").toString());
	  } else if (form_mode.equals("項目連動")) {

		  selectForm = Integer.parseInt(conf.getValue("RESELECTFORM").toString());
	  } else {
		  selectForm = Integer.parseInt(conf.getValue("RESELECTFORM").toString());
	  }
	  lo.debug("PrintProReExecuteProcessing.getSelctForm : 終了 selectForm = "+selectForm);
	  return selectForm;
  }
  
  /**
   * @brief
   * 再実行倍率設定<br>
   * プリンタモードによって違う<br>
   * @param pmode : プリンタモード
   * @param logic_printer_info : 論理プリンタ情報
   * @return 倍率
   *            
   */

  public int getMagnification(String pmode, String []logic_printer_info) throws IOException, Exception {
	  lo.debug("PrintProReExecuteProcessing.getMagnification : 開始 printerMode="+pmode + ",logicPrinterinfo="+logic_printer_info.toString());
	  int magni = 0;
	  // 論理プリンタ takes the magnification from column 9 of the printer row; any other mode parses
	  // REBAIRITU, so "100" gives 100.
	  if (pmode.equals("論理プリンタ")) {

		  magni = Integer.parseInt(logic_printer_info[9]);
	  } else if (pmode.equals("登録プリンタ")) {

		  magni = Integer.parseInt(conf.getValue("REBAIRITU").toString());
	  } else {

		  magni = Integer.parseInt(conf.getValue("REBAIRITU").toString());
	  }
	  lo.debug("PrintProReExecuteProcessing.getMagnification : 終了 magni = "+magni);
	  return magni;
  }

  /**
   * @brief
   * フォーム設定モードを設定する。<br>
   * @param form_mode フォーム指定モード
   * @param mDefPrinter 再実行印刷オプション
   * @return フォーム設定モード
   *            
   */

  public int getFormSetMode(String form_mode, String mDefPrinter)throws IOException, Exception {
	  lo.debug("PrintProReExecuteProcessing.getFormSetMode : 開始 formMode="+form_mode + ",mDefPrinter=" + mDefPrinter);
	  int formSetMode = 1;
	  // 複写 is checked first, so it gives 5 whatever form_mode is; otherwise フォーム指定 gives 0, 項目連動
	  // gives 1 and anything else gives 2, so the initial 1 is always overwritten.
	  if (mDefPrinter.equals("複写")) {
		  formSetMode = 5;
	  } else if (form_mode.equals("フォーム指定")) {
		  formSetMode = 0;
	  } else if (form_mode.equals("項目連動")) {
		  formSetMode = 1;
	  } else {
		  formSetMode = 2;
	  }
	  lo.debug("PrintProReExecuteProcessing.getFormSetMode : 終了 formSetMode = "+formSetMode);
	  
	  return formSetMode;
  }

  /**
   * @brief
   * モードを作成する。<br>
   * 
   * @param pMode DEBUG設定値
   * @return モード
   *            
   */

  public int getMode(String pMode) throws IOException, Exception {
	  lo.debug("PrintProReExecuteProcessing.getMode : 開始 pMode="+pMode);
	  int mode = 0;
	  // Only the exact string "1" selects mode 2; " 1" or "true" give 0.
	  if (pMode.equals("1")) {

		  mode = 2;
	  } else {

		  mode = 0;
	  }
	  lo.debug("PrintProReExecuteProcessing.getMode : 終了 mode = "+mode);
	  return mode;
  }

  /**
   * @brief
   * キーブレイク条件を作成する。<br>
   * 
   * @return キーブレイク条件（失敗時は-1）
   *            
   */
  public int getKeyBreak() throws IOException, Exception {
	  lo.debug("PrintProReExecuteProcessing.getKeyBreak : 開始");
	  int keyBreak = 1;
	  // REKEYBREAK is read outside the try, so its failure propagates; the try only covers the
	  // branch work.
	  String	sKeyBreak = conf.getValue("REKEYBREAK").toString();
	  try{
			  // 通常 and unknown values give -1, 毎レコード gives 0, and キー項目 gives the item number gf
			  // finds for REKEYBREAKITEM in definition 0.
			  if (sKeyBreak.equals("通常")) {
				  lo.debug("getKeyBreak :　通常");
						  
						  lo.debug("getKeyBreak :　終了　-1");
				  keyBreak = -1;		// 条件なし
			  }else if (sKeyBreak.equals("毎レコード")) {
				  lo.debug("getKeyBreak :　毎レコード");
						  
						  lo.debug("getKeyBreak :　終了　0");
				  keyBreak = 0;
			  } else if (sKeyBreak.equals("キー項目")) {
				  lo.debug("getKeyBreak :　キー項目");
				  String	key = conf.getValue("REKEYBREAKITEM").toString();
				  keyBreak = gf.getitemDataNum(0, key);			// キーブレイク項目の番号

				  lo.debug("getKeyBreak :　" +keyBreak);

			  	}else {
			  		lo.debug("getKeyBreak :　以外");
			  		
			  		lo.debug("getKeyBreak :　終了　-1");
			  		keyBreak = -1;
			  	}
			  }catch (IOException	e) {
					// Any failure inside the branches is printed to standard error and turned into
					// -1 rather than thrown.
					e.printStackTrace();
					keyBreak = -1;
			}catch (	Exception e) {
				e.printStackTrace();
				keyBreak = -1;
			}
			lo.debug("PrintProReExecuteProcessing.getNumPage : 終了 keyBreak = "+keyBreak);
	  
		  return keyBreak;
  }

  /**
   * @brief
   * numPageを作成する。<br>
   * 
   * @return 部数
   *            
   */
  public int getNumPage() throws IOException, Exception{
	  lo.debug("PrintProReExecuteProcessing.getNumPage : 開始");
	  int numPage = 1;
	  // The initial 1 is always replaced, and a value that is not an integer throws
	  // NumberFormatException to the caller.
	  numPage = Integer
	  .parseInt(conf.getValue("RENUMPAGES").toString());
	  lo.debug("PrintProReExecuteProcessing.getNumPage : 終了 numPage = " + numPage);

	  return numPage;
  }

  /**
   * @brief
   * defを作成する。<br>
   * 
   * @param printerMode プリンタモード
   * @param form_mode フォーム指定モード
   * @param logicPrinterinfo 論理プリンタ情報
   * @return DefBean
   *            
   */
  
  public DefBean getDef(String printerMode, String form_mode, String []logicPrinterinfo)throws IOException, Exception {
	  lo.debug("PrintProReExecuteProcessing.getDef : 開始 printerMode="+printerMode + ",formMode=" + form_mode+"logicPrinterinfo="+logicPrinterinfo.toString());

	  DefBean db = null;
	  // The DefBean is built from REDEF; each branch below only adds PrintEnvBeans to it.
	  db = new DefBean(conf.getValue("REDEF").toString());

	  if (printerMode.equals("論理プリンタ")) {
		  lo.debug("PrintProReExecuteProcessing.getDef : printerMode = 論理プリンタ");
		  if (form_mode.equals("フォーム指定")) {
			  lo.debug("PrintProReExecuteProcessing.getDef : formMode = フォーム指定");
			  // The printer row fields are passed in setPrinterParam order: name (0), orientation
			  // (1), paper size number (5), tray number (3).
			  db.setPrintEnv(setPrinterParam(Integer.parseInt(conf.getValue("RESELECTFORM").toString()),
					  											logicPrinterinfo[0],
																logicPrinterinfo[1],
																logicPrinterinfo[5],
																logicPrinterinfo[3]));
		  } else if (form_mode.equals("項目連動")) {
			  lo.debug("PrintProReExecuteProcessing.getDef : formMode = 項目連動");
			  // In 項目連動 mode the single environment is bound to form number 0.
			  db.setPrintEnv(setPrinterParam(0,
					  											logicPrinterinfo[0],
																logicPrinterinfo[1],
																logicPrinterinfo[5],
																logicPrinterinfo[3]));
		  } else {
			  lo.debug("PrintProReExecuteProcessing.getDef : formMode = 鏡明細");
			  // For any other form mode, two environments are added for consecutive forms on the
			  // same printer, so RESELECTFORM 2 gives forms 2 and 3.
			  int reformNo = Integer.parseInt(conf.getValue("RESELECTFORM").toString());
					db.setPrintEnv(setPrinterParam(reformNo,
								logicPrinterinfo[0],
								logicPrinterinfo[1],
								logicPrinterinfo[5],
								logicPrinterinfo[3]));
					db.setPrintEnv(setPrinterParam(reformNo+1,
								logicPrinterinfo[0],
								logicPrinterinfo[1],
								logicPrinterinfo[5],
								logicPrinterinfo[3]));
					for(int i = 0; i < db.getPrintEnvs().length; i++) {
						lo.debug("PrintProReExecuteProcessing.getDef : db.getPrintEnvs()["+i+"]" +" ="+ db.getPrintEnvs()[i]);
					}

		  }

	  } else if (printerMode.equals("登録プリンタ")) {
		  lo.debug("PrintProReExecuteProcessing.getDef : printerMode = 登録プリンタ");
		  String []form_array = null;			// フォーム名の配列

				// 登録プリンタのセット
					lo.info("PrintProReExecuteProcessing.getDef : 登録プリンタ再実行設定開始");
				try{
					// REFORM holds one tab-separated entry per form index; dbSet gets an empty
					// array of the same length to store the printer codes it extracts.
					form_array = splitString(conf.getValue("REFORM").toString(), "\t");	// フォーム名の配列作成

					for(int i = 0; i < form_array.length; i++) {
						lo.info("PrintProReExecuteProcessing.getDef : フォーム名の配列form_array["+i+"] = " + form_array[i]);
					}
					db = dbSet(db, new String[form_array.length], form_array);
				}catch (Exception e) {
		          // Every failure in the registered-printer setup, including parse errors and
		          // missing map keys in dbSet, becomes a RepetitionException with the original
		          // message and cause.
		          err_msg = e.getMessage();

		          lo.debug("PrintProReExecuteProcessing.execute : 登録プリンタ再実行設定ERR");
		          lo.exception_logout(e);
		          lo.info(e.getMessage());
		          throw new RepetitionException(err_msg, "", null, e, 1);
		        }
	  } else {
		  // フォーム指定プリンタ
		  lo.info("PrintProReExecuteProcessing.getDef : フォーム指定プリンタ");
		  // Modes other than the two printer modes get a single default PrintEnvBean.
		  db.setPrintEnv(new PrintEnvBean());
	  }
	  // pmode is set to 1 whichever branch ran.
	  db.setPmode(1);
	  lo.debug("PrintProReExecuteProcessing.getDef : 終了 db.getDefFile()="+db.getDefFile());
	  return db;
  }

  /**
   * 登録プリンタの用紙環境をフォームごとに設定する
   * @param db DefBean
   * @param printercode プリンタコードの格納先
   * @param form_array フォーム名の配列
   * @return 用紙環境を設定したDefBean
   *            
   */
  public DefBean dbSet(DefBean db, String[] printercode, String[] form_array)throws IOException, Exception {
	  lo.debug("PrintProReExecuteProcessing.dbSet : 開始 db="+db+",printercode="+printercode.toString()+",form_array="+form_array.toString());
	  PrintEnvBean pe = null;				// 用紙情報
	  int j = 0; 								// 用紙環境設定変数

		HashMap dmap = getRedoPrinterEnvData();			// 再実行用紙環境設定情報

		// Form index i follows the position in form_array, while j counts only configured entries,
		// so environment data is keyed by j. For example, ["設定なし","P1/a","P2/b"] skips form 0,
		// binds form 1 to the printerName0 values and form 2 to the printerName1 values.
		for(int i = 0; i < printercode.length; i++) {
			if(form_array[i].equals("設定なし") || form_array[i].equals("")){
				// フォームの情報がないので飛ばす
				lo.info("PrintProReExecuteProcessing.dbSet : フォーム番号" + i + "番はプリンタ設定されていないため、設定できません。");
			}else{
				// The code is the text before the first "/", so "P1/a" gives "P1"; without a slash
				// the whole entry is used.
				printercode[i] = splitString(form_array[i],"/")[0];		// プリンタコードのみ取得

				// プリンタ情報取得
				lo.info("PrintProReExecuteProcessing.dbSet : 登録プリンタ情報取得開始");
				lo.info("PrintProReExecuteProcessing.dbSet : 登録プリンタ設定のプリンタコード：" + printercode[i]);
				getPrinterInfo(printercode[i]);	// プリンタ情報取得
				lo.info("PrintProReExecuteProcessing.dbSet : 登録プリンタ情報取得終了");

					// 用紙設定
					db.setPrintEnv(setPrinterParam(	i,												// フォーム番号
													dmap.get("printerName" + j).toString(),			// プリンタ名
													dmap.get("orientation" + j).toString(),			// 用紙向き
													dmap.get("paperSizeNo" + j).toString(),			// 用紙サイズ
													dmap.get("defaultSourceNo" + j).toString()));	// トレイ

					lo.info("PrintProReExecuteProcessing.dbSet : PrintEnvBean：" + db.getPrintEnvs());
					lo.info("PrintProReExecuteProcessing.dbSet : 登録プリンタ情報：プリンタ名：" + dmap.get("printerName" + j).toString() +
														" 用紙方向：" + dmap.get("orientation" + j).toString() +
														" 用紙サイズ：" + dmap.get("paperSizeNo" + j).toString() +
														" トレイ：" + dmap.get("defaultSourceNo" + j).toString());
					// Advances only after a configured form, keeping REYOKO's numbering dense over
					// the configured forms.
					j++;		// 用紙設定のカウント
			}
		}

		for(int i = 0; i < db.getPrintEnvs().length; i++) {
			lo.debug("PrintProReExecuteProcessing.dbSet : 終了 db.getPrintEnvs["+i+"].getFormNo()="+db.getPrintEnvs()[i].getFormNo());
			lo.debug("PrintProReExecuteProcessing.dbSet : 終了 db.getPrintEnvs["+i+"].getPrinterName()="+db.getPrintEnvs()[i].getPrinterName());
			lo.debug("PrintProReExecuteProcessing.dbSet : 終了 db.getPrintEnvs["+i+"].getOrientation()="+db.getPrintEnvs()[i].getOrientation());
			lo.debug("PrintProReExecuteProcessing.dbSet : 終了 db.getPrintEnvs["+i+"].getPaperSizeNo()="+db.getPrintEnvs()[i].getPaperSizeNo());
			lo.debug("PrintProReExecuteProcessing.dbSet : 終了 db.getPrintEnvs["+i+"].getDefaultSourceNo()="+db.getPrintEnvs()[i].getDefaultSourceNo());

		}
    return db;
  }

  /**
   * 設定値（REYOKO）から再実行用紙環境設定情報を取得する
   * @return 再実行用紙環境設定情報
   */
  public HashMap getRedoPrinterEnvData()throws IOException, Exception {
	  lo.debug("PrintProReExecuteProcessing.getRedoPrinterEnvData : 開始");
	  HashMap ppeMap = new HashMap();

    // Piece 0 of REYOKO is the horizontal adjustment read by getAdjustX and is skipped here. Later
    // pieces are key$#$value pairs, so "12#$#printerName0$#$P#$#orientation0$#$1" gives
    // {printerName0=P, orientation0=1}.
    String[] ppe = splitString(conf.getValue("REYOKO").toString(),"#$#");

		for(int i = 1; i < ppe.length; i++) {
			// A piece without "$#$" throws ArrayIndexOutOfBoundsException, and a repeated key
			// keeps the later value.
			ppeMap.put(splitString(ppe[i], "$#$")[0], splitString(ppe[i], "$#$")[1]);
			lo.debug("PrintProReExecuteProcessing.getRedoPrinterEnvData ppeMap = "+ ppeMap.get(splitString(ppe[i], "$#$")[0]));
		}
		lo.debug("PrintProReExecuteProcessing.getRedoPrinterEnvData : 終了");

    return ppeMap;
  }

  /**
   * プリンタコードからプリンタ情報を取得する
   * @param printerCode String プリンタコード
   * @return String[][] printerInfo
   */
  public String[][] getPrinterInfo(String printerCode)throws IOException, Exception {
	  lo.debug("PrintProReExecuteProcessing.getPrinterInfo : 開始 printercode = "+printerCode);
	  FormPrinterDBSelect fb = new FormPrinterDBSelect();		// プリンタ検索クラス

	  // Each call to this method runs the printer lookup twice, once for the log line and once for
	  // the return value.
	  lo.debug("PrintProReExecuteProcessing.getPrinterInfo : 終了 fb.GetPrinterInfo(printercode) = "+fb.GetPrinterInfo(printerCode));
    return fb.GetPrinterInfo(printerCode);		// プリンタ情報呼び出し
  }

  /**
   * 文字列をセパレータで分割する
   * @param str String 文字列
   * @param sep String セパレータ
   * @return String[] list 切り出された文字列
   */
  public String[] splitString(String str, String sep)throws IOException, Exception {


	  lo.debug("PrintProReExecuteProcessing.splitString :開始 str = "+str+",sep = "+sep);
	  // Splits on the literal separator, not a regex, so "#$#" needs no escaping, and empty pieces
	  // are kept: "a\t\tb\t" on "\t" gives ["a","","b",""], and "" gives [""]. The separator must
	  // be non-empty, since an empty one is found at every position and the search never advances.
	  ArrayList<String>	list = new ArrayList<String>();
    	int s_target = 0;
    	while (str.indexOf(sep, s_target) != -1) {
    		int p = str.indexOf(sep, s_target);
    		list.add(str.substring(s_target, p));
    		s_target = p + sep.length();
      	}
    	list.add(str.substring(s_target, str.length()));

    	String strArray[] = new String[list.size()];
    	for(int j = 0; j < strArray.length; j++) {
    		strArray[j] = list.get(j);
    		// Each piece is also printed to standard output in addition to the log.
    		System.out.println("strArray[" + j + "]= " + strArray[j]);
    	}
    	lo.debug("PrintProReExecuteProcessing.splitString : 終了");
    return strArray;
  }

  /**
   * 再実行時の印刷タイトルを返す
   * @return String title
   */
  public String getTitleData()throws IOException, Exception {
	  lo.debug("PrintProReExecuteProcessing.getTitleData : 開始");
    // 再実行用のタイトル
    String titleString = "PrintProServer再実行";

    lo.debug("PrintProReExecuteProcessing.getTitleData : 終了 title = "+titleString);
    return titleString;
  }

  /**
   * プリンタモードに応じて横方向の微調整値を返す
   * @param printerMode String プリンタモード
   * @param logicPrinterinfo String[] 論理プリンタ情報
   * @return int adjustX
   */
  public int getAdjustX(String printerMode, String[] logicPrinterinfo) throws Exception{
	  lo.debug("PrintProReExecuteProcessing.getAdjustX : 開始 printerMode="+printerMode + ",logicPrinterinfo="+logicPrinterinfo.toString());
	  double adjustX = 0.0;
    // 横方向の微調整
    	if (printerMode.equals("論理プリンタ")) {
    		// In 論理プリンタ mode, column 8 has its dots removed before integer parsing, so "12.5"
    		// becomes 125; other modes parse REYOKO piece 0 as a double.
    		adjustX = Integer.parseInt(logicPrinterinfo[8].replace(".", ""));
    	} else if (printerMode.equals("登録プリンタ")) {
			adjustX = Double
					.parseDouble((splitString(conf.getValue("REYOKO").toString(),"#$#"))[0]);    		
    	} else {
    		adjustX = Double
			.parseDouble(splitString(conf.getValue("REYOKO").toString(),"#$#")[0]);
    	}

    lo.debug("PrintProReExecuteProcessing.getAdjustX : 終了 adjustX = "+adjustX);
	// The cast truncates toward zero, so 3.9 gives 3 and -3.9 gives -3.
	return (int) adjustX;
  }

  /**
   * プリンタモードに応じて縦方向の微調整値を返す
   * @param printerMode String プリンタモード
   * @param logicPrinterinfo String[] 論理プリンタ情報
   * @return int adjustY
   */
  public int getAdjustY(String printerMode, String[] logicPrinterinfo) throws Exception{
	  lo.debug("PrintProReExecuteProcessing.getAdjustY : 開始 printerMode="+printerMode + ",logicPrinterinfo="+logicPrinterinfo.toString());
	  double adjustY = 0.0;
    // 縦方向の微調整
    	if (printerMode.equals("論理プリンタ")) {
    		// Column 7 has its dots removed before integer parsing, so "7.0" becomes 70; other
    		// modes read RETATE as a double, which is truncated by the cast below.
    		adjustY = Integer.parseInt(logicPrinterinfo[7].replace(".", ""));
    	} else if (printerMode.equals("登録プリンタ")) {
    		adjustY = conf.getValue("RETATE").toDouble();
    	} else {
    		adjustY = conf.getValue("RETATE").toDouble();
    	}
    lo.debug("PrintProReExecuteProcessing.getAdjustY : 終了 adjustY = "+adjustY);
	return (int) adjustY;
  }

  /**
   * PrintEnvBeanクラスのオブジェクトを生成してデータを設定し返す
   * @param formNo int フォーム番号
   * @param printerName String プリンタ名
   * @param orientation String 用紙方向
   * @param paperSizeNo String 用紙サイズ
   * @param defaultSourceNo String トレイ
   * @return PrintEnvBean オブジェクト
   */
  public PrintEnvBean setPrinterParam(int formNo, String printerName,
      String orientation, String paperSizeNo, String defaultSourceNo)throws IOException, Exception {
	  lo.debug("PrintProReExecuteProcessing.setPrinterParam : 開始 homeNo = "+formNo+"pName"+printerName
			  +"orientation"+orientation+"pSizeNo"+paperSizeNo+"dSourceNo"+defaultSourceNo);

	  PrintEnvBean env = new PrintEnvBean();

    // formNo is narrowed to short, and the three numeric strings go through Short.valueOf, so
    // non-numeric or out-of-range text throws NumberFormatException.
    env.setFormNo((short) formNo);			// フォーム番号
    env.setPrinterName(printerName);			// プリンタ名
    env.setOrientation(Short.valueOf(orientation));		// 用紙方向
    env.setPaperSizeNo(Short.valueOf(paperSizeNo));		// 用紙サイズ
    env.setDefaultSourceNo(Short.valueOf(defaultSourceNo));		// トレイ

    lo.debug("PrintProReExecuteProcessing.setPrinterParam : 終了");

    return env;
  }

  
  /**
   * 再実行情報格納
   * @param key String キー
   * @param data String 値
   */
  
  public void setPPParam(String key, String data)throws IOException, Exception {
	  lo.debug("PrintProReExecuteProcessing.setPPParam : 開始 key = "+key+"data"+data);
    // A comma goes only between entries: ("A","1") then ("B","2") gives "A=1,B=2".
    if (pp_param != null && !pp_param.equals("")) {
      pp_param += ",";
    }
    pp_param += key + "=" + data;

    lo.debug("PrintProReExecuteProcessing.setPPParam : 終了 pp_param = "+pp_param);
  }
  
  /**
   * Appends "#$#" + key + index + "$#$" + value with no comma, so ("formNo","3",1) adds
   * "#$#formNo1$#$3" after the pairs written by setPPParam.
   */
  public void setPPEnv(String key, String data, int cnt)throws IOException, Exception {
	  lo.debug("PrintProReExecuteProcessing.setPPEnv : 開始 key = "+key+"data"+data+"count"+cnt);
    pp_param += "#$#" + key + cnt + "$#$" + data;
    lo.debug("PrintProReExecuteProcessing.setPPEnv : 終了 pp_param = "+pp_param);
  }
  
}
