/*
 * Builds the settings screen, the input and output description and the runtime operation for a
 * print-output put-data step. createOperationConfigurator first looks up this machine's address
 * and host name and loads matching printer rows into printerinfo. It then opens the shared
 * database connection, runs a license check and registers five parameter groups in a fixed order:
 * hidden run-log fields, basic settings, detail settings, log settings and hidden retry fields.
 * Several builders take their enabled state from the saved configuration through cheakPriter,
 * searchprintermode, searchkeybreak and searchFormmode, and three inner observers re-toggle the
 * same parameters when a mode selection changes. createOperationIO derives the XML input schema
 * from the rows of the hidden column table.
 */
package jp.co.welmenia.cvda.printpro.adapter;

import com.appresso.ds.common.dp.constraint.FileInputFillin;
import com.appresso.ds.common.dp.constraint.Fillin;
import com.appresso.ds.common.dp.constraint.InformationConstraint;
import com.appresso.ds.common.dp.constraint.Item;
import com.appresso.ds.common.dp.constraint.Multi;
import com.appresso.ds.common.dp.constraint.NumberFillin;
import com.appresso.ds.common.dp.constraint.OutputValueConstraint;
import com.appresso.ds.common.dp.constraint.ParameterGroup;
import com.appresso.ds.common.dp.constraint.ResourceConstraint;
import com.appresso.ds.common.dp.constraint.StringOutput;
import com.appresso.ds.common.dp.constraint.TableConstraint;
import com.appresso.ds.common.dp.constraint.XMLInput;
import com.appresso.ds.common.xmlfw.table.TableDataTypeUtil;
import com.appresso.ds.dp.spi.Configurator;
import com.appresso.ds.dp.spi.InformationParameter;
import com.appresso.ds.dp.spi.Operation;
import com.appresso.ds.dp.spi.OperationConfiguration;
import com.appresso.ds.dp.spi.OperationConfigurator;
import com.appresso.ds.dp.spi.OperationContext;
import com.appresso.ds.dp.spi.OperationIO;
import com.appresso.ds.dp.spi.OperationMetaData;
import com.appresso.ds.dp.spi.ParameterObject;
import com.appresso.ds.dp.spi.ParameterObserver;
import com.appresso.ds.dp.spi.PutDataOperationFactory;
import com.appresso.ds.dp.spi.ResourceParameter;
import com.appresso.ds.dp.spi.SimpleParameter;
import com.appresso.ds.dp.spi.TableColumn;
import com.appresso.ds.dp.spi.TableParameter;
import com.appresso.ds.dp.spi.TableSchemaGenerator;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import jp.co.welmenia.cvda.printpro.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpro.db.PrinterDBSelect;
import jp.co.welmenia.cvda.printpro.util.GetDefData;
import jp.co.welmenia.cvda.printpro.util.GetProperty;
import jp.co.welmenia.cvda.printpro.util.LenseCheck;
import jp.co.welmenia.cvda.printpro.util.LogFileOutput;

/**
 * Put Dataオペレーション作成クラス
 *
 */
public class PrintProAdapterOperationFactory extends PutDataOperationFactory
				implements Constants{
	
	/**
	 * Printer table loaded by createOperationConfigurator for the local host. getFormTableParam
	 * passes it to createPriterItem, so it must be filled before that table is built. Rows are
	 * addressed by position: row 1 gives the printer count, and rows 6 and 2 supply the text of
	 * each choice.
	 */
	String[][] printerinfo;
	/**
	 * Configuration stored by createOperationConfigurator. The enablement helpers and the builders
	 * that call createItem read this field rather than a parameter, so they only work after that
	 * method has assigned it.
	 */
	OperationConfiguration conf;
	/**
	 * Database connection shared by later calls on this factory. getConnection creates it only
	 * while it is null and reuses it after that.
	 */
	ConnectionAdapter con_ = null;
	
	/**
	 * プロパティファイルオブジェクト
	 */
	GetProperty prop = new GetProperty("/Script_var.properties");
	
	
	/* (非 Javadoc)
	 * @see com.appresso.ds.dp.spi.PutDataOperationFactory#createOperationConfigurator(com.appresso.ds.dp.spi.OperationConfiguration, com.appresso.ds.dp.spi.OperationContext)
	 */
	public OperationConfigurator createOperationConfigurator(OperationConfiguration conf, OperationContext ctx) throws Exception {
		
		// Assigned first because cheakPriter, searchprintermode, searchkeybreak, searchFormmode
		// and createItem, called further down, read this.conf.
		this.conf = conf;
		boolean l_check;
		// Address and host name stay null if the host lookup fails, and are then passed to the
		// printer lookup as null.
		String errAddress = null;
		String errhostname = null;
		LogFileOutput log = new LogFileOutput(null);
		
		OperationConfigurator configurator = new OperationConfigurator(conf, ctx);
		
		try{
			//PrintProサーバーの IPアドレスの取得
			InetAddress addr = InetAddress.getLocalHost();
			// The address and host name become the key for the printer lookup below, and both are
			// also written to the log.
			errAddress=addr.getHostAddress();
			errhostname = addr.getHostName();
			log.info("PrintProAdapterOperationFactory.createOperationConfigurator："+ 
					"PrintProServerのIPアドレス:"+errAddress+"プリントサーバーのホスト名:"+errhostname);
		}catch(UnknownHostException e){
			// A failed lookup is only logged. Configuration continues and the printer lookup
			// receives null values.
			log.info("PrintProAdapterOperationFactory.createOperationConfigurator："+"PrintProServerのIPアドレスを取得できませんでした");
		}

		log.info("PrintProAdapterOperationFactory.createOperationConfigurator："+"PrintProServer情報取得開始");
		PrinterDBSelect pds = new PrinterDBSelect();
		// Must run before getFormTableParam is called below, because that builder makes its
		// printer choices from printerinfo.
		printerinfo = pds.GetPrinterInfo(errAddress,errhostname);
		log.info("PrintProAdapterOperationFactory.createOperationConfigurator："+"PrintProServer情報取得終了");
		
		//コネクション取得
		log.info("PrintProAdapterOperationFactory.createOperationConfigurator："+"コネクション取得開始");
		// Opens con_ on first use. The license check two lines down needs its underlying
		// connection, so this call must come first.
		getConnection();
		log.info("PrintProAdapterOperationFactory.createOperationConfigurator："+"コネクション取得終了");
		log.info("PrintProAdapterOperationFactory.createOperationConfigurator："+"ライセンスチェック開始");
		LenseCheck lcc = new LenseCheck();
		// The result only decides whether a license warning is added to the basic tab. A false
		// result does not stop the rest of the screen from being built.
		l_check = lcc.l_check("PP",con_.getConnection());
		log.info("PrintProAdapterOperationFactory.createOperationConfigurator："+"ライセンスチェック終了");
	
		//-------------------------------------------------------------------
		//実行ログタブ実装
		/*--------------------------------------------------------------------*/
		
		ParameterGroup groupST = new ParameterGroup("ST_DT_LOG","実行ログ");
		// Every run-log parameter added below is hidden and required. Each one except the status
		// field takes its initial value from Script_var.properties through prop, so the values
		// reach the operation without any user input.
		configurator.addGroup(groupST);
		SimpleParameter bTime = exe_b_time();
		configurator.addSimpleParameter("ST_DT_LOG",bTime);
		SimpleParameter eTime = exe_e_time();
		configurator.addSimpleParameter("ST_DT_LOG",eTime);
		SimpleParameter exe = exe_id();
		configurator.addSimpleParameter("ST_DT_LOG",exe);
		SimpleParameter ini_id = exeini_id();
		configurator.addSimpleParameter("ST_DT_LOG",ini_id);
		SimpleParameter trigname = trigger_name();
		configurator.addSimpleParameter("ST_DT_LOG", trigname);
		SimpleParameter trigType = trigger_type();
		configurator.addSimpleParameter("ST_DT_LOG", trigType);
		SimpleParameter script_name = script_name();
		configurator.addSimpleParameter("ST_DT_LOG", script_name);
		SimpleParameter project_name = project_name();
		configurator.addSimpleParameter("ST_DT_LOG", project_name);
		SimpleParameter user = user();
		configurator.addSimpleParameter("ST_DT_LOG", user);
		SimpleParameter pro_count = pro_count();
		configurator.addSimpleParameter("ST_DT_LOG", pro_count);
		SimpleParameter err_count = err_count();
		configurator.addSimpleParameter("ST_DT_LOG", err_count);
		SimpleParameter err_msg = err_msg();
		configurator.addSimpleParameter("ST_DT_LOG", err_msg);
		SimpleParameter serverType = serverType();
		configurator.addSimpleParameter("ST_DT_LOG",serverType);
	
		//-------------------------------------------------------------------
		//基本設定タブ実装
		/*--------------------------------------------------------------------*/
		//グループ追加
		ParameterGroup groupBASIC = new ParameterGroup("BASICTAB", "基本設定");
		// Basic tab. The order of the add calls below is the order in which parameters are
		// registered in this group.
		configurator.addGroup(groupBASIC);
		//情報パラメータ
		if(!l_check) configurator.addInformationParameter("BASICTAB", createLiChkInformationConstraintParameter());
		//パラメータ登録
		ResourceParameter ppser = createPPServerSetParameter();
		// Hidden server resource. It is registered but never shown on the screen.
		configurator.addResourceParameter("BASICTAB", ppser);
		//データ定義
		SimpleParameter ppdefname = createPP_defnameParameter(ctx);
		// The definition file chosen here is read later by createItem through conf. Changes to it
		// are handled by the GetDefData observer registered below.
		configurator.addSimpleParameter("BASICTAB", ppdefname);
		SimpleParameter pplogicname = createPP_logicnameParameter();
		configurator.addSimpleParameter("BASICTAB", pplogicname);
		
		//プリンタモード
		SimpleParameter printermode = createPrinterModeParameter();
		// Its stored text drives cheakPriter and searchprintermode while the screen is built, and
		// PrinterSetObserver after the value changes.
		configurator.addSimpleParameter("BASICTAB", printermode);
		
		//テーブル登録
		TableParameter keyTableParam = getDataTableParam();
		// Hidden column table. createSchema turns its rows into the input XML schema.
		configurator.addTableParameter("BASICTAB", keyTableParam);
		//テーブル登録
		TableParameter formTableParam =getFormTableParam();
		// Its printer choices are built from printerinfo, which was filled earlier in this method.
		configurator.addTableParameter("BASICTAB", formTableParam);
		
		//注意パラメータ
		InformationParameter setExp = createSetPrinterInformationConstraintParameter();
		// Two fixed notices for the basic tab. They carry text only and have no observer.
		configurator.addInformationParameter("BASICTAB", setExp);
		InformationParameter exp = createPrinterInformationConstraintParameter();
		configurator.addInformationParameter("BASICTAB", exp);
		
		// The three adjustment fields start enabled or disabled according to the saved printer
		// mode, through cheakPriter. PrinterSetObserver changes them after that.
		SimpleParameter adjustx = createAdjustxParameter();
		configurator.addSimpleParameter("BASICTAB", adjustx);
		SimpleParameter adjusty = createAdjustyParameter();
		configurator.addSimpleParameter("BASICTAB", adjusty);
		SimpleParameter magnf = createMagnificationParameter();
		configurator.addSimpleParameter("BASICTAB",magnf);
		
		//プリンタオブザーバーセット
		PrinterSetObserver printerob = new PrinterSetObserver();
		// Observers are keyed by parameter name. When PRINTERMODE changes, this one re-toggles the
		// definition file, form table, adjustments and magnification.
		configurator.setObserver("PRINTERMODE", printerob);
		
		GetDefData gdd = new GetDefData();
		// GetDefData is registered as the observer for the definition-file parameter. What it does
		// on change is defined in its own class.
		configurator.setObserver("PPDEFNAME", gdd);
		
		//-------------------------------------------------------------------
		//詳細設定タブ実装
		/*--------------------------------------------------------------------*/
		ParameterGroup groupDEF = new ParameterGroup("DEFTAB", "詳細設定");
		// Detail tab: page break, form selection, print option and copy count.
		configurator.addGroup(groupDEF);
		
		//改ページパラメータ
		SimpleParameter pp_keybreak = createPP_keybreakParameter();
		configurator.addSimpleParameter("DEFTAB",pp_keybreak);
		//改ページ項目
		SimpleParameter pp_keyitem = createPP_keybreakItemParameter();
		// Its choices come from row 1 of the saved definition file through createItem(0, conf). It
		// starts enabled only when searchkeybreak finds a mode other than normal or every record.
		configurator.addSimpleParameter("DEFTAB", pp_keyitem);
		
		//フォーム指定モードパラメータ
		SimpleParameter selectmode = createPP_selectformModeParameter();
		configurator.addSimpleParameter("DEFTAB", selectmode);
		//フォーム指定パラメータ
		SimpleParameter form = createPP_selectformParameter();
		// Its choices come from row 0 of the definition data through createItem(1, conf). It
		// starts disabled only in item-link mode.
		configurator.addSimpleParameter("DEFTAB", form);
		//項目連動パラメータ
		SimpleParameter linkitem = createPP_formlinkitemParameter();
		// Its choices come from row 1 of the definition data, the same row the key-item list uses.
		configurator.addSimpleParameter("DEFTAB", linkitem);
		
		//印刷オプションパラメータ
		SimpleParameter defPrinter = createdefPrinterParameter();
		configurator.addSimpleParameter("DEFTAB", defPrinter);
		
		//注意文
		InformationParameter oneSPLExp = createOneSPLInformationConstraintParameter();
		// Two fixed notices describing the one-spool and split-spool print options.
		configurator.addInformationParameter("DEFTAB", oneSPLExp);
		
		//注意文
		InformationParameter spldiviExp = createSPLDiviInformationConstraintParameter();
		configurator.addInformationParameter("DEFTAB", spldiviExp);
		
		//印刷部数
		SimpleParameter pp_num = createPP_numpageParameter();
		configurator.addSimpleParameter("DEFTAB", pp_num);
		
		//オブザーバーセット
		//フォーム指定モードオブザーバーセット
		ItemSetObserver isbob = new ItemSetObserver();
		// Switches between the form-selection and item-link parameters when the selection mode
		// changes.
		configurator.setObserver("PPSELECTFORMMODE", isbob);
		
		
		KeyBreakSetObserver keyob = new KeyBreakSetObserver();
		// Enables the key-item list only while the page-break mode is key item.
		configurator.setObserver("PPKEYBREAK", keyob);
		
		//-------------------------------------------------------------------
		//ログ設定タブ実装
		/*--------------------------------------------------------------------*/
		//DB接続パラメータ
		ParameterGroup group = new ParameterGroup("LOGTAB", "ログ設定");
		configurator.addGroup(group);
		
		ResourceParameter db_ser = createDBServerSetParameter();
		// Log database resource. Unlike the server resource it is visible and required.
		configurator.addResourceParameter("LOGTAB", db_ser);
		
		//再実行可能モードオブジェクトを保持
		SimpleParameter re_try = retry();
		// Two visible required choices, retry-allowed and delete-allowed, each limited to the
		// strings TRUE and FALSE.
		configurator.addSimpleParameter("LOGTAB",re_try);
		
		//削除可能フラグオブジェクトを保持
		SimpleParameter del_pro = del_pro();
		configurator.addSimpleParameter("LOGTAB",del_pro);
		
		//-------------------------------------------------------------------
		//再実行設定タブ実装
		/*--------------------------------------------------------------------*/
		ParameterGroup group1 = new ParameterGroup("RETRYTAB", "再実行設定");
		configurator.addGroup(group1);
		
		//再実行用パラメータ定義
		SimpleParameter redataparam = createPP_Re_DataParameter();
		// Retry tab. Every parameter here is hidden and optional, and each starts from its own RE_
		// key in Script_var.properties.
		configurator.addSimpleParameter("RETRYTAB", redataparam);
		SimpleParameter reprintmodeparam = createPP_Re_PrintModeParameter();
		configurator.addSimpleParameter("RETRYTAB", reprintmodeparam);
		SimpleParameter relogicparam = createPP_Re_LogicParameter();
		configurator.addSimpleParameter("RETRYTAB", relogicparam);
		SimpleParameter reprintparam = createPP_Re_PrintParameter();
		configurator.addSimpleParameter("RETRYTAB", reprintparam);
		SimpleParameter reformparam= createPP_Re_FormParameter();
		configurator.addSimpleParameter("RETRYTAB", reformparam);
		SimpleParameter reyokoparam = createPP_Re_YokoParameter();
		configurator.addSimpleParameter("RETRYTAB", reyokoparam);
		SimpleParameter retateparam = createPP_Re_TateParameter();
		configurator.addSimpleParameter("RETRYTAB", retateparam);
		SimpleParameter rebairituparam = createPP_Re_BairituParameter();
		configurator.addSimpleParameter("RETRYTAB", rebairituparam);
		SimpleParameter rekeyparam = createPP_Re_KeyBreakParameter();
		configurator.addSimpleParameter("RETRYTAB", rekeyparam);
		SimpleParameter rekeyitemparam = createPP_Re_KeyBreakItemParameter();
		configurator.addSimpleParameter("RETRYTAB", rekeyitemparam);
		SimpleParameter reformmodeparam = createPP_Re_FormModeParameter();
		configurator.addSimpleParameter("RETRYTAB", reformmodeparam);
		SimpleParameter reselectformparam = createPP_Re_SelectFormParameter();
		configurator.addSimpleParameter("RETRYTAB", reselectformparam);
		SimpleParameter reselectitemparam = createPP_Re_SelectItemModeParameter();
		configurator.addSimpleParameter("RETRYTAB", reselectitemparam);
		SimpleParameter reoptionparam = createPP_Re_OptionParameter();
		configurator.addSimpleParameter("RETRYTAB", reoptionparam);
		SimpleParameter renumpagesparam = createPP_Re_NumPagesParameter();
		configurator.addSimpleParameter("RETRYTAB", renumpagesparam);
		
		// The configurator now holds all five groups and the three observers registered above.
		return configurator;
	}

	/* (非 Javadoc)
	 * @see com.appresso.ds.dp.spi.PutDataOperationFactory#createOperationIO(com.appresso.ds.dp.spi.OperationConfiguration, com.appresso.ds.dp.spi.OperationContext)
	 */
	public OperationIO createOperationIO(OperationConfiguration config, OperationContext ctx) throws Exception {
		
		// Describes one XML input and six string outputs for the step.
		OperationIO io = new OperationIO();
		//入力情報設定
		XMLInput xmlInput = new XMLInput("INPUTDATA");
		// The schema depends on the KEYDATATABLE rows of the saved configuration, so it changes
		// whenever that table changes.
		xmlInput.setSchema(createSchema(config));
		
		//出力情報設定
		StringOutput outputStartTime = new StringOutput("cvda_pp_startTime");
		StringOutput outputEndTime = new StringOutput("cvda_pp_endTime");
		StringOutput outputParam = new StringOutput("cvda_pp_param");
		StringOutput outputData = new StringOutput("cvda_pp_data");
		StringOutput outputDefPath = new StringOutput("cvda_pp_defPath");
		StringOutput outputErrMessage = new StringOutput("cvda_pp_errMessage");
		
		// Each output is added in its own single-element array, which gives six separate
		// single-value string outputs.
		io.addOutput(new OutputValueConstraint[]{outputStartTime});
		io.addOutput(new OutputValueConstraint[]{outputEndTime});
		io.addOutput(new OutputValueConstraint[]{outputParam});
		io.addOutput(new OutputValueConstraint[]{outputData});
		io.addOutput(new OutputValueConstraint[]{outputDefPath});
		io.addOutput(new OutputValueConstraint[]{outputErrMessage});
		// The input is added last, after all six outputs.
		io.addInput(xmlInput);

		return io;
	}

	/* (非 Javadoc)
	 * @see com.appresso.ds.dp.spi.OperationFactory#createOperation(com.appresso.ds.dp.spi.OperationConfiguration, com.appresso.ds.dp.spi.OperationContext)
	 */
	public Operation createOperation(OperationConfiguration conf,
			OperationContext ctx) throws Exception {
		// Every call creates a new operation, passing it the configuration and context as given.
		return new PrintProAdapterOperation(conf, ctx);
	}

	/**
	 * オペレーションのメタデータを作成する。
	 * @see com.appresso.ds.dp.spi.HasOperationMetaData#getOperationMetaData(com.appresso.ds.dp.spi.OperationContext)
	 */
	@Override
	public OperationMetaData getOperationMetaData(OperationContext ctx)
			throws Exception {
		// Supplies the base name, the display label and the description text for the step.
		OperationMetaData meta = new OperationMetaData(this, ctx);
		meta.setBaseName("PrintPro_output"); 
		meta.setLabel("PrintPro出力実行"); 
		meta.setDescription("PrintPro出力を実行します");
		return meta;
	}


	/**
	 * PrintProServer接続先設定パラメータ
	 * 
	 * @return 作成されたパラメータオブジェクト
	 */
	public ResourceParameter createPPServerSetParameter() {
	
		// Hidden resource constraint. The user cannot see or change the server it points to.
		ResourceConstraint con = new ResourceConstraint();
		con.setLabel("PrintProServer接続先");
		//リソースの不可視化
		con.setVisible(false);
		// Only resources whose name matches this pattern are offered.
		con.setResourceNameRegex("ServerSet");
		
		ResourceParameter param = new ResourceParameter("ServerSet_RESOURCE", con);
		return param;
	}
	
	/**
	 * DB接続設定パラメータ
	 * 
	 * @return 作成されたパラメータオブジェクト
	 */
	public ResourceParameter createDBServerSetParameter() {
	
		ResourceConstraint con = new ResourceConstraint();
		con.setLabel("DB接続先");
		con.setVisible(true);
		con.setRequired(true);
		// The required log database resource is chosen from resources whose names match this
		// pattern.
		con.setResourceNameRegex("DBServer_REGEX");
		
		ResourceParameter param = new ResourceParameter("DBServer", con);
		return param;
	}
	
	/**
	 * 実行ログ作成用
	 * @throws FileNotFoundException 
	 * @throws IOException 
	 */
	private SimpleParameter exe_b_time() throws FileNotFoundException, IOException{
		// Pattern shared by the run-log builders below: a required hidden Fillin of length 10,
		// whose initial value is read from Script_var.properties under a fixed key and which is
		// stored under its own parameter name.
		Fillin b_con = new Fillin();
		b_con.setLabel("実行ログ開始時間");
		b_con.setRequired(true);
		b_con.setLength(10);
		b_con.setVisible(false);
		b_con.setDescription("実行ログ開始時間を指定します");
		String time = prop.getPropertyData("B_TIME");
		b_con.setInitialValue(time);
		SimpleParameter bTime = new SimpleParameter("EXELOG_BIGIN_TIME", b_con);
		
		return bTime;
	}
	/**
	 * Same pattern, reading E_TIME and stored as EXELOG_END_TIME.
	 */
	private SimpleParameter exe_e_time() throws FileNotFoundException, IOException{
		Fillin b_con = new Fillin();
		b_con.setLabel("実行ログ終了時間");
		b_con.setRequired(true);
		b_con.setLength(10);
		b_con.setVisible(false);
		b_con.setDescription("実行ログ終了時間を指定します");
		String time = prop.getPropertyData("E_TIME");
		b_con.setInitialValue(time);
		SimpleParameter bTime = new SimpleParameter("EXELOG_END_TIME", b_con);
		
		return bTime;
	}
	/**
	 * Same pattern, reading EXE_ID and stored as EXECUTE_ID.
	 */
	private SimpleParameter exe_id() throws FileNotFoundException, IOException{
		Fillin b_con = new Fillin();
		b_con.setLabel("実行ID");
		b_con.setRequired(true);
		b_con.setLength(10);
		b_con.setVisible(false);
		b_con.setDescription("実行IDを指定します");
		String time = prop.getPropertyData("EXE_ID");
		b_con.setInitialValue(time);
		SimpleParameter bTime = new SimpleParameter("EXECUTE_ID", b_con);
		
		return bTime;
	}
	/**
	 * Same pattern, reading EXEINI_ID and stored as EXECUTE_INI_ID.
	 */
	private SimpleParameter exeini_id() throws FileNotFoundException, IOException{
		Fillin b_con = new Fillin();
		b_con.setLabel("実行環境ID");
		b_con.setRequired(true);
		b_con.setLength(10);
		b_con.setVisible(false);
		b_con.setDescription("実行環境IDを指定します");
		String time = prop.getPropertyData("EXEINI_ID");
		b_con.setInitialValue(time);
		SimpleParameter bTime = new SimpleParameter("EXECUTE_INI_ID", b_con);
		
		return bTime;
	}
	/**
	 * Same pattern, reading TRIG_NAME and stored as TRIGGER_NAME.
	 */
	private SimpleParameter trigger_name() throws FileNotFoundException, IOException{
		Fillin b_con = new Fillin();
		b_con.setLabel("トリガー名");
		b_con.setRequired(true);
		b_con.setLength(10);
		b_con.setVisible(false);
		b_con.setDescription("トリガー名を指定します");
		String time = prop.getPropertyData("TRIG_NAME");
		b_con.setInitialValue(time);
		SimpleParameter bTime = new SimpleParameter("TRIGGER_NAME", b_con);
		
		return bTime;
	}
	/**
	 * Same pattern, reading TRIG_TYPE and stored as TRIGGER_TYPE.
	 */
	private SimpleParameter trigger_type() throws FileNotFoundException, IOException{
		Fillin b_con = new Fillin();
		b_con.setLabel("トリガータイプ");
		b_con.setRequired(true);
		b_con.setLength(10);
		b_con.setVisible(false);
		b_con.setDescription("トリガータイプを指定します");
		String time = prop.getPropertyData("TRIG_TYPE");
		b_con.setInitialValue(time);
		SimpleParameter bTime = new SimpleParameter("TRIGGER_TYPE", b_con);
		
		return bTime;
	}
	/**
	 * Same pattern, reading SCRIPT_NAME and stored under the same name.
	 */
	private SimpleParameter script_name() throws FileNotFoundException, IOException{
		Fillin b_con = new Fillin();
		b_con.setLabel("スクリプト名");
		b_con.setRequired(true);
		b_con.setLength(10);
		b_con.setVisible(false);
		b_con.setDescription("スクリプト名を指定します");
		String time = prop.getPropertyData("SCRIPT_NAME");
		b_con.setInitialValue(time);
		SimpleParameter bTime = new SimpleParameter("SCRIPT_NAME", b_con);
		
		return bTime;
	}
	/**
	 * Same pattern, reading PRO_NAME and stored as PROJECT_NAME.
	 */
	private SimpleParameter project_name() throws FileNotFoundException, IOException{
		Fillin b_con = new Fillin();
		b_con.setLabel("プロジェクト名");
		b_con.setRequired(true);
		b_con.setLength(10);
		b_con.setVisible(false);
		b_con.setDescription("プロジェクト名を指定します");
		String time = prop.getPropertyData("PRO_NAME");
		b_con.setInitialValue(time);
		SimpleParameter bTime = new SimpleParameter("PROJECT_NAME", b_con);
		
		return bTime;
	}
	/**
	 * Same pattern, reading USER and stored under the same name.
	 */
	private SimpleParameter user() throws FileNotFoundException, IOException{
		Fillin b_con = new Fillin();
		b_con.setLabel("実行者");
		b_con.setRequired(true);
		b_con.setLength(10);
		b_con.setVisible(false);
		b_con.setDescription("実行者を指定します");
		String time = prop.getPropertyData("USER");
		b_con.setInitialValue(time);
		SimpleParameter bTime = new SimpleParameter("USER", b_con);
		
		return bTime;
	}
	/**
	 * Visible, required list with exactly two choices. The selected item text, TRUE or FALSE, is
	 * the value stored under RYTRY_MODE.
	 */
	private SimpleParameter retry() throws FileNotFoundException, IOException{
		Multi mu = new Multi();
		mu.setLabel("再実行可能");
		mu.setRequired(true);
		mu.setDescription("再実行可能モード選択");
		//再実行可能の指定を行う
		mu.setVisible(true);
		Item[] data = new Item[2];
		data[0] = new Item("TRUE");
		data[1] = new Item("FALSE");
		mu.setItems(data);
		mu.setStyle(0);
		SimpleParameter bTime = new SimpleParameter("RYTRY_MODE", mu);
		
		return bTime;
	}
	/**
	 * Built the same way as the retry list, stored under DELETE_MODE.
	 */
	private SimpleParameter del_pro() throws FileNotFoundException, IOException{
		Multi mu = new Multi();
		mu.setLabel("削除可能フラグ");
		mu.setRequired(true);
		mu.setDescription("削除可能の指定");
		//削除可能を指定する
		mu.setVisible(true);
		Item[] data = new Item[2];
		data[0] = new Item("TRUE");
		data[1] = new Item("FALSE");
		mu.setItems(data);
		mu.setStyle(0);
		SimpleParameter bTime = new SimpleParameter("DELETE_MODE", mu);
		
		return bTime;
	}
	/**
	 * Same pattern, reading ALL_COUNT and stored as PROSESS_NUM.
	 */
	private SimpleParameter pro_count() throws FileNotFoundException, IOException{
		Fillin b_con = new Fillin();
		b_con.setLabel("処理件数");
		b_con.setRequired(true);
		b_con.setLength(10);
		b_con.setVisible(false);
		b_con.setDescription("処理件数を指定します");
		String time = prop.getPropertyData("ALL_COUNT");
		b_con.setInitialValue(time);
		SimpleParameter bTime = new SimpleParameter("PROSESS_NUM", b_con);
		
		return bTime;
	}
	private SimpleParameter err_count() throws FileNotFoundException, IOException{
		Fillin b_con = new Fillin();
		b_con.setLabel("エラー件数");
		b_con.setRequired(true);
		b_con.setLength(10);
		b_con.setVisible(false);
		b_con.setDescription("エラー件数を指定します");
		String time = prop.getPropertyData("ERR_COUNT");
		b_con.setInitialValue(time);
		// The error count is stored under the name DATATYPE. Code that reads the error count must
		// use that name.
		SimpleParameter bTime = new SimpleParameter("DATATYPE", b_con);
		
		return bTime;
	}
	private SimpleParameter err_msg() throws FileNotFoundException, IOException{
		Fillin b_con = new Fillin();
		b_con.setLabel("最新エラーメッセージ");
		b_con.setRequired(true);
		b_con.setLength(10);
		b_con.setVisible(false);
		b_con.setDescription("最新エラーメッセージを指定します");
		String time = prop.getPropertyData("ERR_MSG");
		b_con.setInitialValue(time);
		// Same pattern, reading ERR_MSG and stored as NEW_ERRMESSAGE.
		SimpleParameter bTime = new SimpleParameter("NEW_ERRMESSAGE", b_con);
		
		return bTime;
	}
	/**
	 * The only run-log field that does not read Script_var.properties. It has a constant initial
	 * value and a length of 20 instead of 10.
	 */
	private SimpleParameter serverType() throws Exception{
		Fillin b_con = new Fillin();
		b_con.setLabel("ステータス");
		b_con.setRequired(true);
		b_con.setLength(20);
		b_con.setVisible(false);
		b_con.setDescription("最新エラーメッセージを指定します");
		String time = "PrintPro";
		b_con.setInitialValue(time);
		SimpleParameter bTime = new SimpleParameter("STATUS", b_con);
		
		return bTime;
	}
	
	/**
	 * 論理プリンタ名パラメータ作成クラス
	 * 
	 * @return 作成されたパラメータオブジェクト
	 * @throws IOException 
	 */
	private SimpleParameter createPP_logicnameParameter() throws IOException {
		Fillin fill = new Fillin();
		fill.setVisible(false);
		// The logical printer name is not shown to the user. It comes only from the LOGIC_NAME
		// property.
		String logicName = prop.getPropertyData("LOGIC_NAME");
		fill.setInitialValue(logicName);
		fill.setLabel("論理プリンタ名");
		fill.setRequired(true);
		fill.setDescription("論理プリンタ名を指定します。");
		
		SimpleParameter p = new SimpleParameter("PPLOGICNAME", fill);

		return p;
	}

	/**
	 * 印刷位置微調整値・横方向
	 * @return 作成されたパラメータ
	 */
	private SimpleParameter createAdjustxParameter() {
		Fillin adjust = new Fillin();
		adjust.setVisible(true);
		adjust.setLabel("印刷位置微調整値・横方向");
		// The offset starts at 0 and is editable unless the saved mode is the logical printer.
		adjust.setInitialValue("0");
		adjust.setEnabled(cheakPriter());
		adjust.setRequired(true);
		adjust.setDescription("印刷位置微調整値・横方向を指定します。");
		SimpleParameter p = new SimpleParameter("ADJUSTX",adjust);
		return p;
	}
	
	/**
	 * 印刷位置微調整値・縦方向
	 * @return 作成されたパラメータ
	 */
	private SimpleParameter createAdjustyParameter() {
		Fillin adjust = new Fillin();
		adjust.setVisible(true);
		adjust.setLabel("印刷位置微調整値・縦方向");
		adjust.setInitialValue("0");
		// Enabled by the same rule as the horizontal offset. For example, with the logical printer
		// saved, cheakPriter returns false and the field starts disabled.
		adjust.setEnabled(cheakPriter());
		adjust.setRequired(true);
		adjust.setDescription("印刷位置微調整値・縦方向を指定します。");
		SimpleParameter p = new SimpleParameter("ADJUSTY",adjust);
		return p;
	}
	
	/**
	 * 印刷倍率変数
	 * @return 作成されたパラメータ
	 */
	private SimpleParameter createMagnificationParameter() {
		NumberFillin fill = new NumberFillin();
		fill.setVisible(true);
		fill.setLabel("印刷倍率");
		// Starts at 100. The 10 to 400 range appears only in the description text shown to the
		// user.
		fill.setInitialValue("100");
		fill.setRequired(true);
		fill.setEnabled(cheakPriter());
		fill.setDescription("印刷の倍率を10～400%の範囲で指定します。");
		SimpleParameter p = new SimpleParameter("MAGNIFICATION",fill);
		return p;
	}
	
	/**
	 * データ定義パラメータ
	 * @param ctx コンテキスト
	 * @return 作成されたパラメータ
	 */
	private SimpleParameter createPP_defnameParameter(OperationContext ctx) {
		FileInputFillin fill = new FileInputFillin();
		fill.setVisible(true);
		fill.setLabel("データ定義");
		// Only local files are offered, and the extension list below limits the choice to .def
		// files.
		fill.setLocalFile(true);
		fill.setRequired(true);
		fill.setDescription("データ定義を指定します。");
		String extensions[] = new String[1];
		extensions[0] = "def";
		fill.setFileExtensions(extensions);
		SimpleParameter p = new SimpleParameter("PPDEFNAME", fill);
		return p;
	}
	
	/**
	 * フォーム/プリンタ一覧のテーブルを作成する。
	 * @return 作成されたテーブルパラメータ
	 */
	public TableParameter getFormTableParam(){
		
		TableConstraint tblconst = new TableConstraint();
		tblconst.setLabel("フォーム/プリンタ一覧");
		// The table's edit buttons are hidden.
		tblconst.setDisplayEditButtons(false);
		// searchprintermode returns true only when the saved mode is neither the logical printer
		// nor the form-specified printer. That leaves the registered printer, or any other text.
		tblconst.setEnabled(searchprintermode());
		TableParameter tableParam = new TableParameter("KEYFORMTABLE",tblconst);

		//フォーム名
	    TableColumn colFormName = new TableColumn("KEYFORM",new Fillin());
	    // The form name column is read-only, so users can only choose the printer in each row.
	    colFormName.getConstraint().setEditable(false);
	    colFormName.getConstraint().setLabel("フォーム名");
	    
	    //コード/プリンタ名
	    Multi variable2Data = new Multi();
	    // The printer choices come from createPriterItem(printerinfo), whose first choice is
	    // always the no-setting entry.
	    TableColumn colPrinterData = new TableColumn("PRINTER_INFO",variable2Data);
	    //空白データがある可能性を想定
		colPrinterData.getConstraint().setItems(createPriterItem(printerinfo));
		//必須
	    colPrinterData.getConstraint().setRequired(true);
	    colPrinterData.getConstraint().setLabel("コード/プリンタ名");
	    
	    tableParam.addColumn(colFormName);
	    tableParam.addColumn(colPrinterData);

	    return tableParam;
	}
	
	/**
	 * 列一覧のテーブルを作成する。
	 * @return 作成されたテーブルパラメータ
	 */
	public TableParameter getDataTableParam() {
	
		TableConstraint con = new TableConstraint();
		con.setLabel("列一覧");
		// Hidden table. Its rows are still read by createSchema to build the input schema.
		con.setVisible(false);
		TableParameter tableParam = new TableParameter("KEYDATATABLE",con);

		//名前
	    TableColumn colName = new TableColumn("KEY_NAME_COLUMN",new Fillin());
	    colName.getConstraint().setLabel("名前");
	    
	    //型
	    Multi type = new Multi();
	    type.setLabel("型");
	    // typeItems is inherited from the Constants interface. The chosen text is later parsed by
	    // TableDataTypeUtil.parseType in createSchema.
	    type.setItems(typeItems);
	    TableColumn colType = new TableColumn("KEY_TYPE_COLUMN",type);
		
	    tableParam.addColumn(colName);
	    tableParam.addColumn(colType);

	    
		return tableParam;
	}
	
	/**
	 * プリンタ指定パラメータ作成クラス
	 * @return プリンタ指定オブジェクト
	 */
	private SimpleParameter createPrinterModeParameter(){
	
		Multi p = new Multi();
		p.setLabel("プリンタ指定");
		
		// The three printer modes are compared as literal text in cheakPriter, searchprintermode
		// and PrinterSetObserver. Renaming an item means changing those comparisons too.
		Item[] items = new Item[3];
		items[0] = new Item("論理プリンタ");
		items[1] = new Item("登録プリンタ"); 
		items[2] = new Item("フォーム指定プリンタ");
		
		p.setItems(items);
		p.setStyle(1);
		// Not required, so the printer mode can be saved unset.
		p.setRequired(false);
		p.setDescription("プリンタモードを指定します。");
		
		SimpleParameter param = new SimpleParameter("PRINTERMODE",p);

		return param;
	}
	
	private SimpleParameter createdefPrinterParameter(){
		
		Multi multi = new Multi();
		multi.setLabel("印刷オプション");
		
		Item[] items = new Item[4];
		items[0] = new Item("１スプールオプション"); 
		items[1] = new Item("１スプールオプション解除");
		items[2] = new Item("複写");
		items[3] = new Item("スプール分割");
		
		multi.setItems(items);
		// The first option, one spool, is preselected.
		multi.setInitialValue("１スプールオプション");
		multi.setRequired(false);
		multi.setDescription("印刷オプションを指定します。");
		
		SimpleParameter param = new SimpleParameter("KEYDEFPRINTER",multi);
		
		return param;
	}
	
	
	/**
	 * フォーム指定モードパラメータ作成クラス
	 * @return フォーム指定モードオブジェクト
	 */
	private SimpleParameter createPP_selectformModeParameter(){
		
		Multi p = new Multi();
		p.setVisible(true);
		p.setLabel("フォーム指定モード");
		p.setRequired(false);
		// These three mode strings are compared as literal text in searchFormmode and
		// ItemSetObserver.
		p.setItems(new Item[]{new Item("フォーム指定"),new Item("鏡明細"),new Item("項目連動")});
		p.setDescription("フォーム指定モードを指定します。");
		p.setStyle(1);
		
		SimpleParameter param = new SimpleParameter("PPSELECTFORMMODE",p);

		return param;
	}
	
	/**
	 * フォーム指定パラメータ作成クラス
	 * @return フォーム指定オブジェクト
	 */
	private SimpleParameter createPP_selectformParameter() throws Exception{
		
		Multi p = new Multi();
		p.setVisible(true);
		p.setLabel("フォーム指定");
		p.setRequired(false);
		p.setDescription("フォーム指定番号を指定します。");

		// searchFormmode(0) returns false only when the saved selection mode is item link.
		p.setEnabled(searchFormmode(0));

		// With flag 1, createItem takes its choices from row 0 of the definition data.
		p.setItems(createItem(1, conf));
		SimpleParameter param = new SimpleParameter("PPSELECTFORM",p);
		return param;
	}
	
	/**
	 * 項目連動パラメータ作成クラス
	 * @return 項目連動オブジェクト
	 */
	private SimpleParameter createPP_formlinkitemParameter() throws Exception{
		
		Multi p = new Multi();
		p.setLabel("項目連動");
		p.setRequired(false);
		p.setDescription("項目連動を指定します。");
		
		// searchFormmode(1) returns false when the saved mode is form specification or the second
		// mode item, so this field starts enabled only for item link or any other value.
		p.setEnabled(searchFormmode(1));
		
		p.setItems(createItem(0, conf));
		SimpleParameter param = new SimpleParameter("PPFORMLINKITEM",p);
	
		return param;	
	}

	/**
	 * 改ページパラメータ作成クラス
	 * @return 改ページオブジェクト
	 */
	private SimpleParameter createPP_keybreakParameter(){
		
		Multi p = new Multi();
		p.setVisible(true);
		p.setLabel("改ページ");
		p.setRequired(false);
		// These three page-break modes are compared as literal text in searchkeybreak and
		// KeyBreakSetObserver.
		p.setItems(new Item[]{new Item("通常"),new Item("毎レコード"),new Item("キー項目")});
		p.setDescription("改ページ方法を指定します。");
		p.setStyle(1);
		
		SimpleParameter param = new SimpleParameter("PPKEYBREAK",p);
		return param;
	}
	
	/**
	 * 項目パラメータ作成クラス
	 * @return 項目オブジェクト
	 */
	private SimpleParameter createPP_keybreakItemParameter() throws Exception{
		
		Multi p = new Multi();
		p.setLabel("キー項目");
		p.setRequired(false);
		p.setDescription("改ページセットを指定します。");
		
		// Enabled only when searchkeybreak sees a mode other than normal or every record.
		p.setEnabled(searchkeybreak());
		
		// Uses the same row of the definition data as the item-link list.
		p.setItems(createItem(0, conf));
		SimpleParameter param = new SimpleParameter("PPKEYBREAKITEM",p);
	
		return param;	
	}
	
	/**
	 * 印刷部数パラメータ
	 * @return 印刷部数オブジェクト
	 */
	private SimpleParameter createPP_numpageParameter(){

		NumberFillin numpages = new NumberFillin();	
		numpages.setLabel("印刷部数");
		numpages.setRequired(false);
		//設定値１から入力を開始する
		numpages.setInitialValue("1");
		// Starts at 1. The lower bound of 1 is stated only in the description text.
		numpages.setDescription("印刷部数を指定します。(1～)");
		SimpleParameter param = new SimpleParameter("PPNUMPAGE", numpages);
	
		return param;	
	}

	//-------------------------------------------------------------------
	//再実行パラメータ作成
	/*--------------------------------------------------------------------*/
	/**
	 * 再実行用データパラメータ作成クラス
	 * @return 再実行用データオブジェクト
	 */
	private SimpleParameter createPP_Re_DataParameter() throws FileNotFoundException, IOException{
	
		// Hidden and optional, seeded from RE_DATA. Each retry builder below follows this pattern
		// with its own property key.
		Fillin dat = new Fillin();
		dat.setLabel("再実行データ");
		dat.setRequired(false);
		String reData = prop.getPropertyData("RE_DATA");
		dat.setInitialValue(reData);
		dat.setVisible(false);
		SimpleParameter param = new SimpleParameter("REDATA", dat);
		
		return param;
	}
	
	/**
	 * プリンタモード再実行用指定パラメータ作成クラス
	 * @return プリンタ指定再実行用オブジェクト
	 */
	private SimpleParameter createPP_Re_PrintModeParameter() throws FileNotFoundException, IOException{
		
		Fillin mode = new Fillin();
		mode.setLabel("再実行プリンタ設定");
		mode.setRequired(false);
		String reMode = prop.getPropertyData("RE_MODE");
		mode.setInitialValue(reMode);
		mode.setVisible(false);
		SimpleParameter param = new SimpleParameter("REMODE", mode);
		
		return param;
		
	}
	
	/**
	 * プリンタ指定（論理プリンタ）パラメータ作成クラス
	 * @return プリンタ指定（論理プリンタ）オブジェクト
	 */
	private SimpleParameter createPP_Re_LogicParameter() throws FileNotFoundException, IOException{
		
		Fillin logic = new Fillin();
		logic.setLabel("再実行論理プリンタ名");
		logic.setRequired(false);
		String reLogic = prop.getPropertyData("RE_LOGIC");
		logic.setInitialValue(reLogic);
		logic.setVisible(false);
		SimpleParameter param = new SimpleParameter("RELOGIC", logic);
		
		return param;
	}

	/**
	 * プリンタ指定（登録プリンタ）パラメータ作成クラス
	 * @return プリンタ指定（登録プリンタ）オブジェクト
	 */
	private SimpleParameter createPP_Re_PrintParameter() throws FileNotFoundException, IOException{
		
		Fillin print = new Fillin();
		print.setLabel("再実行プリンタ");
		print.setRequired(false);
		String rePrint = prop.getPropertyData("RE_PRINT");
		print.setInitialValue(rePrint);
		print.setVisible(false);
		SimpleParameter param = new SimpleParameter("REPRINT", print);
		
		return param;	
	}
	
	/**
	 * フォーム指定パラメータ作成クラス
	 * @return フォーム指定オブジェクト
	 */
	private SimpleParameter createPP_Re_FormParameter() throws FileNotFoundException, IOException{
		
		Fillin form = new Fillin();
		form.setLabel("再実行フォーム");
		form.setRequired(false);
		String reForm = prop.getPropertyData("RE_FORM");
		form.setInitialValue(reForm);
		form.setVisible(false);
		SimpleParameter param = new SimpleParameter("REFORM", form);
		
		return param;
	}

	/**
	 * 横調整パラメータ作成クラス
	 * @return 横調整オブジェクト
	 */
	private SimpleParameter createPP_Re_YokoParameter() throws FileNotFoundException, IOException{
		
		Fillin yoko = new Fillin();
		yoko.setLabel("再実行微調整横");
		yoko.setRequired(false);
		String reYoko = prop.getPropertyData("RE_YOKO");
		yoko.setInitialValue(reYoko);
		yoko.setVisible(false);
		SimpleParameter param = new SimpleParameter("REYOKO", yoko);
		
		return param;
	}
	
	/**
	 * 縦調整パラメータ作成クラス
	 * @return 縦調整オブジェクト
	 */
	private SimpleParameter createPP_Re_TateParameter() throws FileNotFoundException, IOException{
		
		Fillin tate = new Fillin();
		tate.setLabel("再実行微調整縦");
		tate.setRequired(false);
		String reTate = prop.getPropertyData("RE_TATE");
		tate.setInitialValue(reTate);
		tate.setVisible(false);
		SimpleParameter param = new SimpleParameter("RETATE", tate);
		
		return param;
	}
	
	/**
	 * 倍率パラメータ作成クラス
	 * @return 倍率オブジェクト
	 */
	private SimpleParameter createPP_Re_BairituParameter() throws FileNotFoundException, IOException{
		
		Fillin bairitu = new Fillin();
		bairitu.setLabel("再実行倍率");
		bairitu.setRequired(false);
		String reBairitu = prop.getPropertyData("RE_BAIRITU");
		bairitu.setInitialValue(reBairitu);
		bairitu.setVisible(false);
		SimpleParameter param = new SimpleParameter("REBAIRITU", bairitu);
		
		return param;
	}
	
	/**
	 * 改ページパラメータ作成クラス
	 * @return 改ページオブジェクト
	 */
	private SimpleParameter createPP_Re_KeyBreakParameter() throws FileNotFoundException, IOException{
	
		Fillin fil = new Fillin();
		fil.setLabel("再実行改ページ");
		fil.setRequired(false);
		String reKeyBreak = prop.getPropertyData("RE_KEYBREAK");
		fil.setInitialValue(reKeyBreak);
		fil.setVisible(false);
		SimpleParameter param = new SimpleParameter("REKEYBREAK", fil);
		
		return param;
	}
	
	/**
	 * キー項目パラメータ作成クラス
	 * @return キー項目オブジェクト
	 */
	private SimpleParameter createPP_Re_KeyBreakItemParameter() throws FileNotFoundException, IOException{
	
		Fillin fil = new Fillin();
		fil.setLabel("再実行キー項目");
		fil.setRequired(false);
		String reKeyBreakItem = prop.getPropertyData("RE_KEYBREAKITEM");
		fil.setInitialValue(reKeyBreakItem);
		fil.setVisible(false);
		SimpleParameter param = new SimpleParameter("REKEYBREAKITEM", fil);
		
		return param;
	}
	/**
	 * フォーム指定モードパラメータ作成クラス
	 * @return フォーム指定モードオブジェクト
	 */
	private SimpleParameter createPP_Re_FormModeParameter() throws FileNotFoundException, IOException{
		
		Fillin fill = new Fillin();
		fill.setLabel("再実行フォーム指定モード");
		fill.setRequired(false);
		String reFrom = prop.getPropertyData("RE_FORMMODE");
		fill.setInitialValue(reFrom);
		fill.setVisible(false);
		SimpleParameter param = new SimpleParameter("REFORMMODE", fill);

		return param;
	}
	
	/**
	 * フォーム指定パラメータ作成クラス
	 * @return フォーム指定オブジェクト
	 */
	private SimpleParameter createPP_Re_SelectFormParameter() throws FileNotFoundException, IOException{
		
		Fillin fill = new Fillin();
		fill.setLabel("再実行フォーム指定");
		fill.setRequired(false);
		String reSel = prop.getPropertyData("RE_SELECTFORM");
		fill.setInitialValue(reSel);
		fill.setVisible(false);
		SimpleParameter param = new SimpleParameter("RESELECTFORM", fill);
		
		return param;
	}
	
	/**
	 * 項目連動パラメータ作成クラス
	 * @return 項目連動オブジェクト
	 */
	private SimpleParameter createPP_Re_SelectItemModeParameter() throws FileNotFoundException, IOException{
		
		Fillin fill = new Fillin();
		fill.setLabel("再実行項目連動");
		fill.setRequired(false);
		String reItem = prop.getPropertyData("RE_SELECTITEM");
		fill.setInitialValue(reItem);
		fill.setVisible(false);
		SimpleParameter param = new SimpleParameter("RESELECTITEM", fill);
		
		return param;
	}
	/**
	 * 印刷オプションパラメータ作成クラス
	 * @return 印刷オプションオブジェクト
	 */
	private SimpleParameter createPP_Re_OptionParameter() throws FileNotFoundException, IOException{
		
		Fillin fill = new Fillin();
		fill.setLabel("再実行印刷オプション");
		fill.setRequired(false);
		String reOpt = prop.getPropertyData("RE_OPTION");
		fill.setInitialValue(reOpt);
		fill.setVisible(false);
		SimpleParameter param = new SimpleParameter("REOPTION", fill);
		
		return param;
	}
	
	/**
	 * 印刷部数パラメータ作成クラス
	 * @return 印刷部数オブジェクト
	 */
	private SimpleParameter createPP_Re_NumPagesParameter() throws FileNotFoundException, IOException{
		
		Fillin fill = new Fillin();
		fill.setLabel("再実行印刷部数");
		fill.setRequired(false);
		String reNum = prop.getPropertyData("RE_NUMPAGES");
		fill.setInitialValue(reNum);
		fill.setVisible(false);
		SimpleParameter param = new SimpleParameter("RENUMPAGES", fill);
		
		return param;
	}
	
	
	
	/**
	 * 注意文作成クラス
	 * @return 注意文パラメータ
	 */
	private InformationParameter createOneSPLInformationConstraintParameter() {
		// Information parameters take two empty strings in the constructor, then get their label,
		// title and message through setters.
		InformationConstraint con = new InformationConstraint("","");
		con.setLabel("InformationConstraint");
		con.setTitle("１スプール設定について");
		con.setMessage("PrintPro印刷スプールを１つのスプールとして出力します。");
		return new InformationParameter("ONESPLEXPLANATION", con);
	}
	
	/**
	 * 注意文作成クラス
	 * @return 注意文パラメータ
	 */
	private InformationParameter createSetPrinterInformationConstraintParameter() {
		InformationConstraint con = new InformationConstraint("","");
		con.setLabel("InformationConstraint");
		con.setTitle("注意");
		con.setMessage("コード/プリンタ名に[設定なし]を設定した場合はデータ定義に設定しているプリンタで印刷されます。");
		return new InformationParameter("SETPRINTEREXPLANATION", con);
	}
	
	/**
	 * 注意文作成クラス
	 * @return 注意文パラメータ
	 */
	private InformationParameter createPrinterInformationConstraintParameter() {
		InformationConstraint con = new InformationConstraint("","");
		con.setLabel("InformationConstraint");
		con.setTitle("注意");
		con.setMessage("登録プリンタを使用する場合は管理コンソールで登録されたプリンタ情報（印刷位置微調整値・横/縦、印刷倍率）は使用されません。");
		return new InformationParameter("PRINTEREXPLANATION", con);
	}
	
	/**
	 * 注意文作成クラス
	 * @return 注意文パラメータ
	 */
	private InformationParameter createSPLDiviInformationConstraintParameter() {
		InformationConstraint con = new InformationConstraint("","");
		con.setLabel("InformationConstraint");
		con.setTitle("スプール分割設定について");
		con.setMessage("印刷時、スプールを特定のタイミングで分割して印刷を行います。両面印刷時に使用します。");
		
		return new InformationParameter("SPLDIVIEXPLANATION", con);
	}
	
	/**
	 * Added to the basic tab only when the license check in createOperationConfigurator returns
	 * false.
	 */
	private InformationParameter createLiChkInformationConstraintParameter() {
		
		InformationConstraint con = new InformationConstraint("","");
		con.setLabel("WarningConstraint");
		con.setTitle("ライセンス情報");
		con.setVisible(true);
		con.setMessage("登録されているライセンスは有効ではありません");
		return new InformationParameter("KEYLICHK", con);
	}
	
	/**
	 * Returns false only when the saved PRINTERMODE text equals the logical printer item. The
	 * registered printer, the form-specified printer or any other text all return true. It needs
	 * conf to have been stored first.
	 */
	public boolean cheakPriter(){
		
		boolean result = true;
		if(conf.getValue("PRINTERMODE").toString().equals("論理プリンタ")){
			result = false;
		}
		return result;
	}
	
	
	/**
	 * Re-applies the enabled and required flags of five parameters whenever the printer mode
	 * changes, reading the new value from the configurator rather than from source.
	 */
	private class PrinterSetObserver implements ParameterObserver ,Constants{ 
		/**
		 * Fetches each parameter by name and casts it, so renaming any of these parameters breaks
		 * this observer. It returns the five names whose constraints it may have changed.
		 */
		public String[] valueChanged(ParameterObject source,Configurator config) throws Exception{
			
			//値を変更するSimpleParameterの取得//引数値
			String str = String.valueOf(((SimpleParameter)((OperationConfigurator)config).getParameter("PRINTERMODE")).getConfiguration().getValue("PRINTERMODE"));

			//イベントを発生させるパラメータフォームパラメータの取得
			SimpleParameter param1 = (SimpleParameter)((OperationConfigurator)config).getParameter("PPDEFNAME");
			TableParameter tbl = (TableParameter)((OperationConfigurator)config).getParameter("KEYFORMTABLE");
			
			//印刷位置微調整値・横座標
			SimpleParameter adjustx = (SimpleParameter)((OperationConfigurator)config).getParameter("ADJUSTX");
			
			//印刷位置微調整値・縦座標
			SimpleParameter adjusty = (SimpleParameter)((OperationConfigurator)config).getParameter("ADJUSTY");
			
			//印刷倍率変数
			SimpleParameter magnification = (SimpleParameter)((OperationConfigurator)config).getParameter("MAGNIFICATION");	
			//論理プリンタを選択した場合
			if(str.equals("論理プリンタ")){
				// Logical printer: of the five parameters, only the definition file stays enabled.
				param1.getConstraint().setEnabled(true);
				tbl.getConstraint().setEnabled(false);
				adjustx.getConstraint().setEnabled(false);
				adjusty.getConstraint().setEnabled(false);
				magnification.getConstraint().setEnabled(false);
				
			}else if(str.equals("登録プリンタ")){
				param1.getConstraint().setEnabled(true);
				// Registered printer: the form table also becomes required, and all five
				// parameters are enabled.
				tbl.getConstraint().setRequired(true);
				tbl.getConstraint().setEnabled(true);
				adjustx.getConstraint().setEnabled(true);
				adjusty.getConstraint().setEnabled(true);
				magnification.getConstraint().setEnabled(true);
				
			//フォーム指定プリンタを選択した場合
			}else{
				// Any other value, including the form-specified printer: everything except the
				// form table is enabled.
				param1.getConstraint().setEnabled(true);
				tbl.getConstraint().setEnabled(false);
				adjustx.getConstraint().setEnabled(true);
				adjusty.getConstraint().setEnabled(true);
				magnification.getConstraint().setEnabled(true);
				
			}
		//イベントを指定させる引数を指定
			return new String[] {"KEYFORMTABLE", "PPDEFNAME","ADJUSTX","ADJUSTY","MAGNIFICATION"};
		}
	}
	
	/**
	 * フォーム指定モード用オブザーバー
	 */
	private class ItemSetObserver implements ParameterObserver ,Constants{
		/**
		 * Keeps exactly one of the form-selection and item-link lists enabled and required. Form
		 * specification and the second mode item select the form list, and any other text selects
		 * item link.
		 */
		public String[] valueChanged(ParameterObject source,Configurator config) throws Exception{
			
			//値を変更するSimpleParameterの取得//引数値
			String str = String.valueOf(((SimpleParameter)((OperationConfigurator)config).getParameter("PPSELECTFORMMODE")).getConfiguration().getValue("PPSELECTFORMMODE"));

			//イベントを発生させるパラメータ(フォーム指定パラメータの取得)
			SimpleParameter param1 = (SimpleParameter)((OperationConfigurator)config).getParameter("PPSELECTFORM");
			//イベントを発生させるパラメータ(項目連動パラメータの取得)
			SimpleParameter param2 = (SimpleParameter)((OperationConfigurator)config).getParameter("PPFORMLINKITEM");

			if(str.equals("フォーム指定")){
				param2.getConstraint().setEnabled(false);
				param2.getConstraint().setRequired(false);
				
				param1.getConstraint().setEnabled(true);
				param1.getConstraint().setRequired(true);
				
			}else if(str.equals("鏡明細")){
				param2.getConstraint().setEnabled(false);
				param2.getConstraint().setRequired(false);
				
				param1.getConstraint().setEnabled(true);
				param1.getConstraint().setRequired(true);
				
			}else{
				param2.getConstraint().setEnabled(true);
				param2.getConstraint().setRequired(true);
				
				param1.getConstraint().setEnabled(false);
				param1.getConstraint().setRequired(false);
			}
			// Returns both names so the configurator refreshes both parameters.
			return new String[] {"PPFORMLINKITEM", "PPSELECTFORM"};
		}
	}
	
	/**
	 * 改ページ用オブザーバー
	 */
	private class KeyBreakSetObserver implements ParameterObserver ,Constants{ 
		/**
		 * Enables and requires the key-item list only for the key-item mode. For other modes it
		 * only disables the list and does not touch the required flag.
		 */
		public String[] valueChanged(ParameterObject source,Configurator config) throws Exception{
			
			//値を変更するSimpleParameterの取得//引数値
			String str = String.valueOf(((SimpleParameter)((OperationConfigurator)config).getParameter("PPKEYBREAK")).getConfiguration().getValue("PPKEYBREAK"));

			//イベントを発生させるパラメータ(キー項目パラメータの取得)
			SimpleParameter param1 = (SimpleParameter)((OperationConfigurator)config).getParameter("PPKEYBREAKITEM");

			if(str.equals("キー項目")){
				param1.getConstraint().setEnabled(true);
				param1.getConstraint().setRequired(true);
			}else{
				param1.getConstraint().setEnabled(false);
			}
			//イベントを指定させる引数を指定
			return new String[] {"PPKEYBREAKITEM"};
		}
	}
	
	/**
	 * XMLスキーマ文字列作成
	 * @param config
	 * @return XMLスキーマ
	 * @throws Exception
	 */
	String createSchema(OperationConfiguration config) throws Exception {
		// Builds the XML input schema from KEYDATATABLE, one column per row: column 0 is the name
		// and column 1 is the type text. A table with two rows gives a two-column schema in row
		// order, and an empty table gives a schema with no columns.
		String 	columnName;
		int 	rowCount;
		
		LogFileOutput log = new LogFileOutput(null);
		
		//列一覧の行数取得
		rowCount = config.getTable("KEYDATATABLE").getRowCount();
		
		TableSchemaGenerator gen = new TableSchemaGenerator();
		

		for (int i = 0; i < rowCount; i++) {
			columnName = config.getTable("KEYDATATABLE").getValue(i,0).toString();
			log.info("PrintProAdapterOperationFactory.createSchema："+"名前:" + i +" : "+ columnName);
			String type = 	config.getTable("KEYDATATABLE").getValue(i,1).toString();
			// The type text must be something TableDataTypeUtil.parseType accepts. The choices in
			// the type column come from typeItems.
			gen.addColumn(columnName, TableDataTypeUtil.parseType(type));
			log.info("PrintProAdapterOperationFactory.createSchema："+"型:" + i +" : "+ type);
		}
		return gen.generateXMLSchema();
	}
	
	/**
	 * コネクションを取得するメソッド
	 * @throws Exception
	 */
	public void getConnection() throws Exception{
		
		// Creates con_ only when it is still null. Later calls only write the start and end log
		// lines.
		LogFileOutput log = new LogFileOutput(null);
		log.info("PrintProAdapterOperationFactory.getConnection : 開始");
		
		//データベースコネクション取得
		if(con_ == null){
			
			log.info("PrintProAdapterOperationFactory.getConnection : ドライブマネージャーにてコネクション取得開始");
			// This local variable hides the prop field, so url, id and pass are read from
			// CVDB.properties rather than Script_var.properties.
			GetProperty prop = new GetProperty("/CVDB.properties");
			con_ = new ConnectionAdapter(prop.getPropertyData("url"), prop.getPropertyData("id"), prop.getPropertyData("pass"));
			log.info("PrintProAdapterOperationFactory.getConnection : ドライブマネージャーにてコネクション取得終了");
		}
		
		log.info("PrintProAdapterOperationFactory.getConnection : 終了");
	}
	
	/**
	 * 設定キーのパラメータ設定をする
	 * @return boolean
	 */
	public boolean searchprintermode(){
		
		// Returns true only for the registered printer or any other text. For example, the
		// form-specified printer gives false, so the form table starts disabled.
		boolean result = true;
		String conData =  conf.getValue("PRINTERMODE").toString();
		if(conData.equals("論理プリンタ") || conData.equals("フォーム指定プリンタ")){
			result = false;
		}
		
		return result ;
	}
	
	/**
	 * 設定キーのパラメータ設定をする
	 * @return boolean
	 */
	public boolean searchkeybreak(){
		
		// Returns false for the normal and every-record modes, and true for the key-item mode or
		// any other text.
		boolean result = true;
		String conData =  conf.getValue("PPKEYBREAK").toString();
		if(conData.equals("通常") || conData.equals("毎レコード")){
			result = false;
		}
		
		return result ;
	}
	
	/**
	 * 設定キーのパラメータ設定をする
	 * @return boolean
	 */
	public boolean searchFormmode(int flg){
		
		// With flg 0 it returns false only for item link. With flg 1 it returns false for form
		// specification or the second mode item. Any other flg returns true.
		boolean result = true;
		String conData =  conf.getValue("PPSELECTFORMMODE").toString();
		if(flg == 0){
			if(conData.equals("項目連動")){
				result = false;
			}
		}else
			if(flg == 1){
				if(conData.equals("フォーム指定") || conData.equals("鏡明細")){
					result = false;
				}
			}
		
		return result ;
	}
	
	/**
	 * Multiアイテム作成メソッド
	 * @param conf
	 * @return Item
	 * @throws Exception
	 */
	public Item[] createItem(int flg,OperationConfiguration conf) throws Exception{
	
		// Builds list choices from the definition file through GetDefData.getdef_f_i. Flag 0 uses
		// row 1 and flag 1 uses row 0. An empty path, or any other flag, returns null. Any
		// exception while reading returns a single empty item.
		Item[] data = null;
		String defPath = conf.getValue("PPDEFNAME").toString();
		
		try{
			if (defPath != null && !defPath.equals("")){
				
				String[][] setForm = (new GetDefData()).getdef_f_i(defPath);
				if(flg == 0){
					// For example, if row 1 holds three names, flag 0 produces three items in the
					// same order.
					data = new Item[setForm[1].length];
					for(int q = 0;q < data.length;q++){
						data[q] = new Item(setForm[1][q]);
					}
				}else 
					if(flg == 1){
						data = new Item[setForm[0].length];
						for(int q = 0;q < data.length;q++){
							data[q] = new Item(setForm[0][q]);
						}
					}
			}
		}catch(Exception e){
			
			//定義ファイルが読み取れない場合は空の項目を返す
			data = new Item[1];
			// A single blank choice is returned, so the list still has one item when the file
			// cannot be read.
			data[0] = new Item("");
			
			return data;
		}
		
		return data;
	}
	
	/**
	 * コード/プリンタ名の選択項目を作成する。
	 * @return 選択項目
	 */
	public Item[] createPriterItem(String[][] printerData){
		
		// Builds the printer choices for the form table. A null printerData throws
		// NullPointerException on the next line.
		Item[] data = null;
		// The count is the number of printers plus one. For example, three printers give four
		// items: the no-setting entry followed by three built from the data.
		int count = printerData[1].length + 1;
		data = new Item[count];
		
		//プリンタ情報が存在する場合
		if(count != 0){
			data[0] = new Item("設定なし");
			for(int i = 1;i < count ;i++){
				// Item i is built from column i-1 of rows 6 and 2, joined by a slash.
				data[i] = new Item(printerData[6][i-1]+"/"+printerData[2][i - 1]);
			}
		//プリンタ情報が存在しない場合
		}else{
			data = new Item[1];
			data[0] = new Item("指定のプリンタがありません。");
		}
		
		return data;
		
	}
	
}
