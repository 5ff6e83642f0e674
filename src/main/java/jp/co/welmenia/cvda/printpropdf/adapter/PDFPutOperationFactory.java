/*
 * Builds the settings screen, the data schema and the inputs and outputs for the "put_data"
 * operation that writes PDF output, and hands execution to PDFPutOperation.
 * createOperationConfigurator has to run before the detail-tab builders: it stores the
 * configuration in the conf field, which createItem's callers, searchKeybreak and searchFormmode
 * read. It also opens the database connection that the license check uses. Parameters are placed
 * on basic, detail, security, PDF-file and log tabs. createOperationIO turns the name/type rows of
 * the TABLE parameter into one XML schema that both the input and the output use.
 */
package jp.co.welmenia.cvda.printpropdf.adapter;

import com.appresso.ds.common.dp.constraint.FileInputFillin;
import com.appresso.ds.common.dp.constraint.Fillin;
import com.appresso.ds.common.dp.constraint.InformationConstraint;
import com.appresso.ds.common.dp.constraint.Item;
import com.appresso.ds.common.dp.constraint.Multi;
import com.appresso.ds.common.dp.constraint.OutputValueConstraint;
import com.appresso.ds.common.dp.constraint.ParameterGroup;
import com.appresso.ds.common.dp.constraint.ResourceConstraint;
import com.appresso.ds.common.dp.constraint.StringOutput;
import com.appresso.ds.common.dp.constraint.TableConstraint;
import com.appresso.ds.common.dp.constraint.XMLInput;
import com.appresso.ds.common.dp.constraint.XMLOutput;
import com.appresso.ds.common.xmlfw.table.TableDataTypeUtil;
import com.appresso.ds.dp.spi.InformationParameter;
import com.appresso.ds.dp.spi.Operation;
import com.appresso.ds.dp.spi.OperationConfiguration;
import com.appresso.ds.dp.spi.OperationConfigurator;
import com.appresso.ds.dp.spi.OperationContext;
import com.appresso.ds.dp.spi.OperationFactory;
import com.appresso.ds.dp.spi.OperationIO;
import com.appresso.ds.dp.spi.OperationMetaData;
import com.appresso.ds.dp.spi.ResourceParameter;
import com.appresso.ds.dp.spi.SimpleParameter;
import com.appresso.ds.dp.spi.TableColumn;
import com.appresso.ds.dp.spi.TableParameter;
import com.appresso.ds.dp.spi.TableSchemaGenerator;

import java.io.FileNotFoundException;
import java.io.IOException;

import jp.co.welmenia.cvda.printpropdf.db.ConnectionAdapter;
import jp.co.welmenia.cvda.printpropdf.util.GetDefData;
import jp.co.welmenia.cvda.printpropdf.util.GetProperty;
import jp.co.welmenia.cvda.printpropdf.util.LenseCheck;
import jp.co.welmenia.cvda.printpropdf.util.PathCheack;

public class PDFPutOperationFactory implements OperationFactory, Constants{
	/**
	 * Reads "/Script_var.properties" when the factory is created; the hidden log fields take their
	 * initial values from its keys, such as B_TIME and EXE_ID.
	 */
	GetProperty prop = new GetProperty("/Script_var.properties");
	/**
	 * Kept so later calls can reach the configurator that createOperationConfigurator built.
	 */
	OperationConfigurator configurator;
	/**
	 * Set at the start of createOperationConfigurator; searchKeybreak and searchFormmode read it,
	 * so they must not be called on a factory whose configurator has not been built yet.
	 */
	OperationConfiguration conf;
	/**
	 * Created lazily by getConnection and reused after that, so one factory instance opens at most
	 * one ConnectionAdapter.
	 */
	ConnectionAdapter con_;
	/**
	 * Returns the fixed name under which this operation is registered.
	 */
	public String getOperationName() {
		return "put_data";
	}

	public OperationMetaData getOperationMetaData(OperationContext context)
			throws Exception {
		OperationMetaData metaData = new OperationMetaData(this,context);
		metaData.setBaseName("PrintProPDF");
        metaData.setLabel("PrintProPDF");
		return metaData;
	}
	/**
	 * Makes one schema column for each row of the TABLE parameter, in row order: column 0 of the
	 * row gives the column name, and column 1 gives a type string that TableDataTypeUtil.parseType
	 * converts. For example, three rows give a three-column schema, and zero rows give a schema
	 * with no columns.
	 */
	String createSchema(OperationConfiguration conf){
		int i = conf.getTable("TABLE").getRowCount();
		TableSchemaGenerator schemaGenerator = new TableSchemaGenerator();
		for(int j = 0; j < i; j++){
			schemaGenerator.addColumn(conf.getTable("TABLE").getValue(j,0).toString(), TableDataTypeUtil.parseType(conf.getTable("TABLE").getValue(j,1).toString()));
		}
		String xmlSchema = schemaGenerator.generateXMLSchema();
		return xmlSchema;
	}
	
	/**
	 * Builds the tabs in a fixed order; the fields and observers on each tab are added in the
	 * order shown, which is the order they are registered with the configurator.
	 */
	public OperationConfigurator createOperationConfigurator(
			OperationConfiguration conf, OperationContext context)
			throws Exception {
		// Must come first: the detail-tab builders below read conf through createItem,
		// searchKeybreak and searchFormmode.
		this.conf = conf;
		configurator = new OperationConfigurator(conf,context);
        boolean lcheck = false;
        // Opens con_ before the license check, which passes con_.getConnection().
        getConnection();
        LenseCheck lense = new LenseCheck();
        // Any exception from the check is caught and leaves lcheck false, so a failed check shows
        // the warning in the same way as an invalid license.
        try {
			lcheck = lense.l_check("PDF", con_.getConnection());
		} catch (Exception e1) {
		}
		System.out.println("PrintProOperation.execute : ライセンスフラグ = " + lcheck);
        configurator.addGroup(new ParameterGroup("BASICTAB", "基本設定"));
        // The warning block is added only when the check did not return true.
        if(!lcheck){
        	configurator.addInformationParameter("BASICTAB", createLiChkInformationConstraintParameter());
        }
        configurator.addSimpleParameter("BASICTAB", PDFInputParameter());
        configurator.addSimpleParameter("BASICTAB", DefInputParameter());
        // The TABLE rows entered here are what createSchema later turns into the XML schema.
        configurator.addTableParameter("BASICTAB", getTableParam());
        // Registers a GetDefData observer on the DEFFILE parameter, which is added two lines
        // above.
        configurator.setObserver("DEFFILE", new GetDefData());
        
        configurator.addGroup(new ParameterGroup("DEFTAB", "詳細設定"));
        // Key-break and form-selection fields take their choices from the definition file and are
        // enabled or disabled from the current KeyBrea and PPSELECTFORMMODE values.
        configurator.addSimpleParameter("DEFTAB", createPP_keybreakParameter());
        configurator.addSimpleParameter("DEFTAB", createPP_keybreakItemParameter());
        configurator.addSimpleParameter("DEFTAB", createPP_selectformModeParameter());
        configurator.addSimpleParameter("DEFTAB", createPP_selectformParameter());
        configurator.addSimpleParameter("DEFTAB", createPP_formlinkitemParameter());
        
        // Observers are attached to KeyBrea and PPSELECTFORMMODE, the two mode selectors that
        // control the enabled state of the dependent fields.
        configurator.setObserver("KeyBrea", new KeyBreakSetObserver());
        configurator.setObserver("PPSELECTFORMMODE", new ItemSetObserver());
        
      //セキュリティ
        configurator.addGroup(new ParameterGroup("SECURITY", "セキュリティ"));
        configurator.addSimpleParameter("SECURITY", createCodingLv());
        configurator.addSimpleParameter("SECURITY", OwnerInputParam());
        configurator.addSimpleParameter("SECURITY", UserInputParam());
        
      //PDFファイル出力設定
        configurator.addGroup(new ParameterGroup("PDFPARAMETER", "PDFファイル設定"));
        configurator.addSimpleParameter("PDFPARAMETER", PrintModeParam());
        configurator.addSimpleParameter("PDFPARAMETER", ChangeModeParam());
        configurator.addSimpleParameter("PDFPARAMETER", CopyModeParam());
        configurator.addSimpleParameter("PDFPARAMETER", AdujstXInputParam());
        configurator.addSimpleParameter("PDFPARAMETER", AdujstYInputParam());
        configurator.addSimpleParameter("PDFPARAMETER", MagnificationInputParam());
        configurator.addSimpleParameter("PDFPARAMETER", NumPageInputParam());
        configurator.addSimpleParameter("PDFPARAMETER", StartLabeInputParam());
        
        configurator.addGroup(new ParameterGroup("ST_DT_LOG", "ログ設定"));
        // The log tab pairs a database resource selector with hidden fields whose initial values
        // come from the script properties file.
        configurator.addResourceParameter("ST_DT_LOG", createDBServer());
        configurator.addSimpleParameter("ST_DT_LOG", exe_b_time());
        configurator.addSimpleParameter("ST_DT_LOG", exe_e_time());
        configurator.addSimpleParameter("ST_DT_LOG", exe_id());
        configurator.addSimpleParameter("ST_DT_LOG", exeini_id());
        configurator.addSimpleParameter("ST_DT_LOG", trigger_name());
        configurator.addSimpleParameter("ST_DT_LOG", trigger_type());
        configurator.addSimpleParameter("ST_DT_LOG", script_name());
        configurator.addSimpleParameter("ST_DT_LOG", project_name());
        configurator.addSimpleParameter("ST_DT_LOG", user());
        configurator.addSimpleParameter("ST_DT_LOG", retry());
        configurator.addSimpleParameter("ST_DT_LOG", del_pro());
        configurator.addSimpleParameter("ST_DT_LOG", pro_count());
        configurator.addSimpleParameter("ST_DT_LOG", err_count());
        configurator.addSimpleParameter("ST_DT_LOG", err_msg());
        configurator.addSimpleParameter("ST_DT_LOG", serverType());
		return configurator;
	}

	/**
	 * Declares one XML input and one XML output, both named "OUTDATA", plus eight string outputs
	 * with the cvda_pdf_ prefix for the definition path, the absolute and relative PDF paths, the
	 * error message, data, parameters and the start and end times.
	 */
	public OperationIO createOperationIO(OperationConfiguration conf,
			OperationContext context) throws Exception {
		OperationIO ioition = new OperationIO();
        XMLInput xmlin = new XMLInput("OUTDATA");
        XMLOutput xmlout = new XMLOutput("OUTDATA");
        StringOutput DefPath = new StringOutput("cvda_pdf_defPath");
        StringOutput PDFName_AbsolutePath = new StringOutput("cvda_pdf_pdfAbsolutePath");
        StringOutput PDFName_RelativePath = new StringOutput("cvda_pdf_pdfRelativePath");
        StringOutput ErrMessage = new StringOutput("cvda_pdf_errMessage");
        StringOutput dt = new StringOutput("cvda_pdf_data");
        StringOutput param = new StringOutput("cvda_pdf_param");
        StringOutput b_time = new StringOutput("cvda_pdf_startTime");
        StringOutput e_time = new StringOutput("cvda_pdf_endTime");
    	// createSchema is called twice with the same conf, so the input and output get schemas
    	// built from the same TABLE rows.
    	xmlout.setSchema(createSchema(conf));
    	xmlin.setSchema(createSchema(conf));
        ioition.addOutput(xmlout);
        ioition.addInput(xmlin);
        ioition.addOutput(new OutputValueConstraint[]{DefPath,PDFName_AbsolutePath,PDFName_RelativePath,ErrMessage,dt,param,b_time,e_time});
		return ioition;
	}

	/**
	 * Passes the configuration and context to PDFPutOperation, which does the work at run time.
	 */
	public Operation createOperation(OperationConfiguration conf,
			OperationContext context) throws Exception {
		
		return new PDFPutOperation(conf,context);
	}

	/**
	 * Hidden, optional log field whose initial value is the B_TIME property. The log builders that
	 * follow use the same pattern with their own property key, except err_msg, which has no
	 * initial value.
	 */
	private SimpleParameter exe_b_time() throws FileNotFoundException, IOException{
		Fillin f = new Fillin();
		f.setLabel("実行ログ開始時間");
		f.setRequired(false);
		f.setLength(10);
		f.setVisible(false);
		f.setDescription("実行ログ開始時間を指定します");
		f.setInitialValue(prop.getPropertyData("B_TIME"));
		SimpleParameter p = new SimpleParameter("EXELOG_BIGIN_TIME",f);
		return p;
	}
	private SimpleParameter exe_e_time() throws FileNotFoundException, IOException{
		Fillin f = new Fillin();
		f.setLabel("実行ログ終了時間");
		f.setRequired(false);
		f.setLength(10);
		f.setVisible(false);
		f.setDescription("実行ログ終了時間を指定します");
		f.setInitialValue(prop.getPropertyData("E_TIME"));
		SimpleParameter p = new SimpleParameter("EXELOG_END_TIME",f);
		return p;
	}
	private SimpleParameter exe_id() throws FileNotFoundException, IOException{
		Fillin f = new Fillin();
		f.setLabel("実行ID");
		f.setRequired(false);
		f.setLength(10);
		f.setVisible(false);
		f.setDescription("実行IDを指定します");
		f.setInitialValue(prop.getPropertyData("EXE_ID"));
		SimpleParameter p = new SimpleParameter("EXECUTE_ID",f);
		return p;
	}
	private SimpleParameter exeini_id() throws FileNotFoundException, IOException{
		Fillin f = new Fillin();
		f.setLabel("実行環境ID");
		f.setRequired(false);
		f.setLength(10);
		f.setVisible(false);
		f.setDescription("実行環境IDを指定します");
		f.setInitialValue(prop.getPropertyData("EXEINI_ID"));
		SimpleParameter p = new SimpleParameter("EXECUTE_INI_ID",f);
		return p;
	}
	private SimpleParameter trigger_name() throws FileNotFoundException, IOException{
		Fillin f = new Fillin();
		f.setLabel("トリガー名");
		f.setRequired(false);
		f.setLength(10);
		f.setVisible(false);
		f.setDescription("トリガー名を指定します");
		f.setInitialValue(prop.getPropertyData("TRIG_NAME"));
		SimpleParameter p = new SimpleParameter("TRIGGER_NAME",f);
		return p;
	}
	private SimpleParameter trigger_type() throws FileNotFoundException, IOException{
		Fillin f = new Fillin();
		f.setLabel("トリガータイプ");
		f.setRequired(false);
		f.setLength(10);
		f.setVisible(false);
		f.setDescription("トリガータイプを指定します");
		f.setInitialValue(prop.getPropertyData("TRIG_TYPE"));
		SimpleParameter p = new SimpleParameter("TRIGGER_TYPE",f);
		return p;
	}
	private SimpleParameter script_name() throws FileNotFoundException, IOException{
		Fillin f = new Fillin();
		f.setLabel("スクリプト名");
		f.setRequired(false);
		f.setLength(10);
		f.setVisible(false);
		f.setDescription("スクリプト名を指定します");
		f.setInitialValue(prop.getPropertyData("SCRIPT_NAME"));
		SimpleParameter p = new SimpleParameter("SCRIPT_NAME",f);
		return p;
	}
	private SimpleParameter project_name() throws FileNotFoundException, IOException{
		Fillin f = new Fillin();
		f.setLabel("プロジェクト名");
		f.setRequired(false);
		f.setLength(10);
		f.setVisible(false);
		f.setDescription("プロジェクト名を指定します");
		f.setInitialValue(prop.getPropertyData("PRO_NAME"));
		SimpleParameter p = new SimpleParameter("PROJECT_NAME",f);
		return p;
	}
	private SimpleParameter user() throws FileNotFoundException, IOException{
		Fillin f = new Fillin();
		f.setLabel("実行者");
		f.setRequired(false);
		f.setLength(10);
		f.setVisible(false);
		f.setDescription("実行者を指定します");
		f.setInitialValue(prop.getPropertyData("USER"));
		SimpleParameter p = new SimpleParameter("USER",f);
		return p;
	}
	/**
	 * Visible TRUE/FALSE choice; unlike the hidden log fields it has no initial value from the
	 * properties file.
	 */
	private SimpleParameter retry() throws FileNotFoundException, IOException{
	    Multi m = new Multi();
	    m.setLabel("再実行可能");
	    m.setRequired(false);
	    m.setDescription("再実行可能モード選択");
	    m.setVisible(true);
	    m.setItems(new Item[] { new Item("TRUE"), new Item("FALSE")});
	    m.setStyle(0);
		SimpleParameter p = new SimpleParameter("RYTRY_MODE",m);
		return p;
	}
	private SimpleParameter del_pro() throws FileNotFoundException, IOException{
	    Multi m = new Multi();
	    m.setLabel("削除可能");
	    m.setRequired(false);
	    m.setDescription("削除可能の指定");
	    m.setVisible(true);
	    m.setItems(new Item[] { new Item("TRUE"), new Item("FALSE")});
	    m.setStyle(0);
		SimpleParameter p = new SimpleParameter("DELETE_MODE",m);
		return p;
	}
	private SimpleParameter pro_count() throws FileNotFoundException, IOException{
		Fillin f = new Fillin();
		f.setLabel("処理件数");
		f.setRequired(false);
		f.setLength(10);
		f.setVisible(false);
		f.setDescription("処理件数を指定します");
		f.setInitialValue(prop.getPropertyData("ALL_COUNT"));
		SimpleParameter p = new SimpleParameter("PROSESS_NUM",f);
		return p;
	}
	private SimpleParameter err_count() throws FileNotFoundException, IOException{
		Fillin f = new Fillin();
		f.setLabel("エラー件数");
		f.setRequired(false);
		f.setLength(10);
		f.setVisible(false);
		f.setDescription("エラー件数を指定します");
		f.setInitialValue(prop.getPropertyData("ERR_COUNT"));
		// The value is stored under the name "DATATYPE" and its initial value comes from the
		// ERR_COUNT property.
		SimpleParameter p = new SimpleParameter("DATATYPE",f);
		return p;
	}
	/**
	 * The only hidden log field here without an initial value, so it starts empty unless it is set
	 * elsewhere.
	 */
	private SimpleParameter err_msg() throws FileNotFoundException, IOException{
		Fillin f = new Fillin();
		f.setLabel("最新エラーメッセージ");
		f.setRequired(false);
		f.setLength(10);
		f.setVisible(false);
		f.setDescription("最新エラーメッセージを指定します");
		SimpleParameter p = new SimpleParameter("NEW_ERRMESSAGE",f);
		return p;
	}
	/**
	 * Builds an information block named LENSE_MESSAGE whose message says the license has expired.
	 */
	private InformationParameter createLenseMsg(){
/////////////////////////ライセンス情報///////////////////////////////////////////
		InformationConstraint forInformationConstraintParameter = new InformationConstraint("","");
        forInformationConstraintParameter.setLabel("InformationConstraint");
        forInformationConstraintParameter.setTitle("ライセンス情報");
        forInformationConstraintParameter.setMessage("ライセンスが切れています。");
		InformationParameter p = new InformationParameter("LENSE_MESSAGE",forInformationConstraintParameter);
        return p;
	}
	/**
	 * Required field for the PDF output location; only local files with the "pdf" extension can be
	 * chosen.
	 */
	private SimpleParameter PDFInputParameter()throws FileNotFoundException, IOException {
		FileInputFillin file = new FileInputFillin();
		file.setLabel("PDFファイル出力先");
		file.setRequired(true);
		file.setLocalFile(true);
		file.setFileExtensions(new String[] { "pdf" });
		file.setDescription("PDFファイルを指定します");
		file.setVisible(true);
		SimpleParameter p = new SimpleParameter("PdfPath",file);
        return p;
	}
	/**
	 * Required local ".def" definition file; createItem reads this path to fill the detail-tab
	 * choices.
	 */
	private SimpleParameter DefInputParameter()throws FileNotFoundException, IOException {
		FileInputFillin file = new FileInputFillin();
		file.setLabel("データ定義");
		file.setRequired(true);
		file.setLocalFile(true);
		file.setFileExtensions(new String[] { "def" });
		file.setDescription("defファイルのパスを指定します");
		file.setVisible(true);
		SimpleParameter p = new SimpleParameter("DEFFILE",file);
        return p;
	}
	/**
	 * Two-column table of name and type that createSchema reads by column index, so the name
	 * column must stay first and the type column second.
	 */
	public TableParameter getTableParam()
	{
	        TableConstraint tableConstraint = new TableConstraint();
	        tableConstraint.setLabel("列一覧");
	        TableParameter tableParameter = new TableParameter("TABLE", tableConstraint);

	        TableColumn namecolumn = new TableColumn("NAMECOLUMN", new Fillin());
	        namecolumn.getConstraint().setLabel("名前");

	        Multi m = new Multi();
	        m.setLabel("型");
	        // The type choices come from typeTtems, which is inherited from the Constants
	        // interface.
	        m.setItems(typeTtems);
	        TableColumn typecolumn = new TableColumn("TYPECOLUMN",m);
	        tableParameter.addColumn(namecolumn);
	        tableParameter.addColumn(typecolumn);
	        return tableParameter;
	}
	/**
	 * Hidden field with a fixed initial value and a length of 20, written out with the other log
	 * fields.
	 */
	private SimpleParameter serverType() throws Exception{
		Fillin f = new Fillin();
		f.setLabel("サーバータイプ");
		f.setRequired(false);
		f.setLength(20);
		f.setVisible(false);
		f.setDescription("最新エラーメッセージを指定します");
		f.setInitialValue("PrintPro PDF");
		SimpleParameter p = new SimpleParameter("SERVER_TYPE",f);
		return p;
	}
	/**
	 * Three page-break modes; searchKeybreak enables the key-item field only when the current
	 * value is neither of the first two.
	 */
	private SimpleParameter createPP_keybreakParameter(){
		final Multi m = new Multi();      
		m.setVisible(true);
		m.setLabel("改ページ");
		m.setRequired(false);
		m.setItems(new Item[] { new Item("通常"), new Item("毎レコード")
			, new Item("キー項目")});
		m.setDescription("改ページ方法を指定します。");
		m.setStyle(1);
		SimpleParameter p = new SimpleParameter("KeyBrea",m);
		return p;
		}
	/**
	 * Choices come from row 1 of the definition data (createItem mode 0). The field is enabled
	 * only when the key-break mode is "キー項目".
	 */
	private SimpleParameter createPP_keybreakItemParameter() throws Exception{
		final Multi m = new Multi();      
		m.setLabel("キー項目");
		m.setRequired(false);
		m.setDescription("改ページセットを指定します。");
        m.setEnabled(searchKeybreak());
		m.setItems(createItem(0,conf));
		SimpleParameter p = new SimpleParameter("PPKEYBREAKITEM",m);
		return p;
		}
    /**
     * The three form modes are read by searchFormmode to decide which of the next two fields is
     * enabled.
     */
    private SimpleParameter createPP_selectformModeParameter(){
		final Multi m = new Multi();      
		m.setVisible(true);
		m.setLabel("フォーム指定モード");
		m.setRequired(false);
		m.setItems(new Item[] { new Item("フォーム指定"), new Item("鏡明細")
			, new Item("項目連動")});
		m.setDescription("フォーム指定モードを指定します。");
		m.setStyle(1);
		SimpleParameter p = new SimpleParameter("PPSELECTFORMMODE",m);
		return p;
		}
	/**
	 * Choices come from row 0 of the definition data (createItem mode 1). The field is disabled
	 * only when the form mode is "項目連動".
	 */
	private SimpleParameter createPP_selectformParameter() throws Exception{
		final Multi m = new Multi();      
		m.setVisible(true);
		m.setLabel("フォーム指定");
		m.setRequired(false);
		m.setDescription("フォーム指定番号を指定します。");
		m.setItems(createItem(1,conf));
        m.setEnabled(searchFormmode(0));
		SimpleParameter p = new SimpleParameter("PPSELECTFORM",m);
		return p;
		}
	/**
	 * Uses the same row-1 choices as the key-item field. The field is enabled only when the form
	 * mode is neither "フォーム指定" nor "鏡明細".
	 */
	private SimpleParameter createPP_formlinkitemParameter() throws Exception{
		final Multi m = new Multi();      
		m.setLabel("項目連動");
		m.setRequired(false);
		m.setDescription("項目連動を指定します。");
		m.setItems(createItem(0,conf));
        m.setEnabled(searchFormmode(1));
		SimpleParameter p = new SimpleParameter("PPFORMLINKITEM",m);
		return p;
		}
    /**
     * Encryption level choices are none, 40-bit and 128-bit.
     */
    private SimpleParameter createCodingLv(){
		final Multi m = new Multi();
		m.setLabel("暗号化");
	    m.setRequired(false);
	    m.setDescription("暗号化の有無の指定");
	    m.setVisible(true);
	    m.setItems(new Item[] { new Item("暗号化なし"), new Item("40bit"), new Item("128bit")});
	    m.setStyle(0);
		SimpleParameter p = new SimpleParameter("EncryptionLv",m);
		return p;
	}
	/**
	 * Optional owner password, entered as a plain fill-in field.
	 */
	private SimpleParameter OwnerInputParam()throws FileNotFoundException, IOException {
		Fillin input = new Fillin();
		input.setLabel("オーナーパスワード");
		input.setRequired(false);
		input.setDescription("オーナーパスワード");
		input.setVisible(true);
		SimpleParameter p = new SimpleParameter("Owner",input);
        return p;
	}
	private SimpleParameter UserInputParam()throws FileNotFoundException, IOException {
		Fillin input = new Fillin();
		input.setLabel("ユーザーパスワード");
		input.setRequired(false);
		input.setDescription("ユーザーパスワード");
		input.setVisible(true);
		SimpleParameter p = new SimpleParameter("User",input);
        return p;
	}
	/**
	 * Print, change and copy permissions are each a two-way choice between allowed and not
	 * allowed.
	 */
	private SimpleParameter PrintModeParam(){
		final Multi m = new Multi();      
		m.setLabel("印刷許可の指定");
		m.setRequired(false);
		m.setDescription("印刷許可の有無");
		m.setVisible(true);
		m.setItems(new Item[] { new Item("印刷可能"), new Item("印刷不可") });
		m.setStyle(0);
		SimpleParameter p = new SimpleParameter("Print",m);
		return p;
		}
	private SimpleParameter ChangeModeParam(){
		final Multi m = new Multi();      
		m.setLabel("変更許可の指定");
		m.setRequired(false);
		m.setDescription("変更許可の有無");
		m.setVisible(true);
		m.setItems(new Item[] { new Item("変更可能"), new Item("変更不可") });
		m.setStyle(0);
		SimpleParameter p = new SimpleParameter("Change",m);
		return p;
		}
	private SimpleParameter CopyModeParam(){
		final Multi m = new Multi();      
		m.setLabel("コピー許可の指定");
		m.setRequired(false);
		m.setDescription("コピー許可の有無");
		m.setVisible(true);
		m.setItems(new Item[] { new Item("コピー可能"), new Item("コピー不可") });
		m.setStyle(0);
		SimpleParameter p = new SimpleParameter("Copy",m);
		return p;
	}
	/**
	 * Required horizontal offset with a default of "0"; the vertical offset below has the same
	 * shape.
	 */
	private SimpleParameter AdujstXInputParam()throws FileNotFoundException, IOException {
		Fillin input = new Fillin();
		input.setLabel("位置微調整（横）");
		input.setRequired(true);
		input.setDescription("位置微調整（横）");
		input.setInitialValue("0");
		input.setVisible(true);
		SimpleParameter p = new SimpleParameter("AdujstX",input);
        return p;
	}
	private SimpleParameter AdujstYInputParam()throws FileNotFoundException, IOException {
		Fillin input = new Fillin();
		input.setLabel("位置微調整（縦）");
		input.setRequired(true);
		input.setDescription("位置微調整（縦）");
		input.setInitialValue("0");
		input.setVisible(true);
		SimpleParameter p = new SimpleParameter("AdujstY",input);
        return p;
	}
	/**
	 * Required scale setting with a default of "100".
	 */
	private SimpleParameter MagnificationInputParam()throws FileNotFoundException, IOException {
		Fillin input = new Fillin();
		input.setLabel("拡大率");
		input.setRequired(true);
		input.setDescription("拡大率");
		input.setInitialValue("100");
		input.setVisible(true);
		SimpleParameter p = new SimpleParameter("Magnification",input);
        return p;
	}
	/**
	 * Copy count is required but hidden, so it normally keeps its default of "1".
	 */
	private SimpleParameter NumPageInputParam()throws FileNotFoundException, IOException {
		Fillin input = new Fillin();
		input.setLabel("部数");
		input.setRequired(true);
		input.setDescription("部数");
		input.setInitialValue("1");
		input.setVisible(false);
		SimpleParameter p = new SimpleParameter("NumPage",input);
        return p;
	}
	/**
	 * Hidden, optional start label position with a default of "1".
	 */
	private SimpleParameter StartLabeInputParam()throws FileNotFoundException, IOException {
		Fillin input = new Fillin();
		input.setLabel("スタートラベル位置");
		input.setRequired(false);
		input.setDescription("スタートラベル位置");
		input.setInitialValue("1");
		input.setVisible(false);
		SimpleParameter p = new SimpleParameter("StartLabe",input);
        return p;
	}
	/**
	 * Hidden choice between PDF output and browser output, registered under the name "OutPut".
	 */
	private SimpleParameter OutputMode(){
		final Multi m = new Multi();      
		m.setLabel("出力方法");
		m.setRequired(false);
		m.setDescription("PDF,ブラウザ出力の選択");
		m.setVisible(false);
		m.setItems(new Item[] { new Item("PDF出力"), new Item("ブラウザ出力") });
		m.setStyle(0);
		SimpleParameter p = new SimpleParameter("OutPut",m);
		return p;
		}
	/**
	 * Hidden list of five input data formats: plain text data, and CSV or text files with or
	 * without a title row.
	 */
	private SimpleParameter DataMode(){
		final Multi m = new Multi();      
		m.setLabel("データ型");
		m.setRequired(false);
		m.setDescription("入力データの形式");
		m.setVisible(false);
		m.setItems(new Item[] { new Item("文字データ")
				, new Item("CSV(タイトル行あり)")
				, new Item("CSV(タイトル行無し)")
				, new Item("テキスト(タイトル行あり)")
				, new Item("テキスト(タイトル行無し)")
				});
		m.setStyle(0);
		SimpleParameter p = new SimpleParameter("OutPut",m);
		return p;
		}
	/**
	 * The builders from here to the log database resource each create a hidden, optional fill-in
	 * with an empty initial value.
	 */
	private SimpleParameter setDataFileName()throws FileNotFoundException, IOException {
		Fillin input = new Fillin();
		input.setLabel("データファイル名");
		input.setRequired(false);
		input.setDescription("データのファイル名");
		input.setInitialValue("");
		input.setVisible(false);
		SimpleParameter p = new SimpleParameter("DataFileName",input);
        return p;
	}
	/**
	 * Hidden choice between no certificate and a certificate for a digital signature.
	 */
	private SimpleParameter VSignMode(){
		final Multi m = new Multi();      
		m.setLabel("電子署名の指定");
		m.setRequired(false);
		m.setDescription("電子署名の指定");
		m.setVisible(false);
		m.setItems(new Item[] { new Item("証明書無し")
				, new Item("ベルサインの証明書あり")
				});
		m.setStyle(0);
		SimpleParameter p = new SimpleParameter("VSign",m);
		return p;
		}
	/**
	 * Hidden password field for the private key that goes with the signature settings.
	 */
	private SimpleParameter setVSignPas()throws FileNotFoundException, IOException {
		Fillin input = new Fillin();
		input.setLabel("プライベートキーのパスワード");
		input.setRequired(false);
		input.setDescription("プライベートキーのパスワード");
		input.setInitialValue("");
		input.setVisible(false);
		SimpleParameter p = new SimpleParameter("VSignPas",input);
        return p;
	}
	/**
	 * Hidden file-name fields for the PKCS12 certificate, the X509 certificate and the
	 * higher-level certificate follow.
	 */
	private SimpleParameter setVSignPKCS12()throws FileNotFoundException, IOException {
		Fillin input = new Fillin();
		input.setLabel("PKCS12形式の証明書のファイル名");
		input.setRequired(false);
		input.setDescription("PKCS12形式の証明書のファイル名");
		input.setInitialValue("");
		input.setVisible(false);
		SimpleParameter p = new SimpleParameter("VSignPKCS12",input);
        return p;
	}
	private SimpleParameter setVSignX509i()throws FileNotFoundException, IOException {
		Fillin input = new Fillin();
		input.setLabel("X509形式の証明書のファイル名");
		input.setRequired(false);
		input.setDescription("X509形式の証明書のファイル名");
		input.setInitialValue("");
		input.setVisible(false);
		SimpleParameter p = new SimpleParameter("VSignX509i",input);
        return p;
	}
	private SimpleParameter setVSignX509()throws FileNotFoundException, IOException {
		Fillin input = new Fillin();
		input.setLabel("ベリサイン上位の証明書のファイル名");
		input.setRequired(false);
		input.setDescription("ベリサイン上位の証明書のファイル名");
		input.setInitialValue("");
		input.setVisible(false);
		SimpleParameter p = new SimpleParameter("VSignX509",input);
        return p;
	}
	private SimpleParameter setPDFTitle()throws FileNotFoundException, IOException {
		Fillin input = new Fillin();
		input.setLabel("PDFファイルタイトル名");
		input.setRequired(false);
		input.setDescription("PDFファイルタイトル名");
		input.setInitialValue("");
		input.setVisible(false);
		SimpleParameter p = new SimpleParameter("PDFTitle",input);
        return p;
	}
	private SimpleParameter setPDFLog()throws FileNotFoundException, IOException {
		Fillin input = new Fillin();
		input.setLabel("PDFLog設定");
		input.setRequired(false);
		input.setDescription("PDFLog設定");
		input.setInitialValue("");
		input.setVisible(false);
		SimpleParameter p = new SimpleParameter("PDFLog",input);
        return p;
	}
	private SimpleParameter setReservedsz1()throws FileNotFoundException, IOException {
		Fillin input = new Fillin();
		input.setLabel("予約済１");
		input.setRequired(false);
		input.setDescription("予約済１");
		input.setInitialValue("");
		input.setVisible(false);
		SimpleParameter p = new SimpleParameter("Reservedsz1",input);
        return p;
	}
	private SimpleParameter setReservedsz2()throws FileNotFoundException, IOException {
		Fillin input = new Fillin();
		input.setLabel("予約済２");
		input.setRequired(false);
		input.setDescription("予約済２");
		input.setInitialValue("");
		input.setVisible(false);
		SimpleParameter p = new SimpleParameter("Reservedsz1",input);
        return p;
	}
	private SimpleParameter setReservedi1()throws FileNotFoundException, IOException {
		Fillin input = new Fillin();
		input.setLabel("予約済３");
		input.setRequired(false);
		input.setDescription("予約済３");
		input.setInitialValue("");
		input.setVisible(false);
		SimpleParameter p = new SimpleParameter("Reservedi1",input);
        return p;
	}
	private SimpleParameter setReservedi2()throws FileNotFoundException, IOException {
		Fillin input = new Fillin();
		input.setLabel("予約済４");
		input.setRequired(false);
		input.setDescription("予約済４");
		input.setInitialValue("");
		input.setVisible(false);
		SimpleParameter p = new SimpleParameter("Reservedi2",input);
        return p;
	}
	/**
	 * Lets the user select a resource only when its name matches the regular expression
	 * "CVDB_DB_PDF"; the parameter itself is named "sample1".
	 */
	private ResourceParameter createDBServer(){
		ResourceConstraint dbConstraint = new ResourceConstraint();
        dbConstraint.setLabel("ログDB接続設定");
        dbConstraint.setResourceNameRegex("CVDB_DB_PDF");
        ResourceParameter p = new ResourceParameter("sample1",dbConstraint);
		return p;
	}
	/*######################################################
	･機能			::InformationConstraint
	･備考			::警告文を挿す
	*####################################################*/
	private InformationParameter createLiChkInformationConstraintParameter(){
	    // The block is shown only when createOperationConfigurator's check did not succeed, and is
	    // placed at the top of the basic tab.
	    InformationConstraint forInformationConstraintParameter = new InformationConstraint("","");
	    forInformationConstraintParameter.setLabel("WarningConstraint");
	    forInformationConstraintParameter.setTitle("ライセンス情報");
	    forInformationConstraintParameter.setVisible(true);
	    forInformationConstraintParameter.setMessage("登録されているライセンスは有効ではありません");
		InformationParameter p = new InformationParameter("LISENSE_CHEACK",forInformationConstraintParameter);
	    return p;
	}
	/*######################################################
	･機能			::以下細かな項目挿す（改ページ本設定の項目指定）
	･備考			::
	*####################################################*/
    public Item[] createItem(int mode,OperationConfiguration conf) throws Exception{ 
    	// Mode 0 returns the entries of row 1 of the definition data, and mode 1 returns the
    	// entries of row 0. For example, if getdef_f_i returns {{"F1","F2"},{"A","B","C"}}, mode 0
    	// gives items A, B, C and mode 1 gives F1, F2.
    	System.out.println("PDFPutOperationFactory.createItem : 開始");
		String[][] s_str;
		Item[] item = null;
		// This lookup comes before the try, so any exception it throws goes straight to the caller
		// instead of being turned into the empty-item fallback.
		String str = conf.getValue("DEFFILE").toString();
		try {
		// An empty path leaves item null, so the caller gets null instead of an array.
		if(str == null || str.equals("")){
			
		}else{
			// The path stored in DEFFILE goes through PathCheack.createPath before the file is
			// read.
			String s = new PathCheack().createPath(conf.getValue("DEFFILE").toString());
			System.out.println("******path = "+s);
			s_str = new GetDefData().getdef_f_i(s);
	        // A mode other than 0 or 1 also leaves item null.
	        if(mode == 0){
	        	item = new Item[s_str[1].length];
	        	for(int cnt = 0; s_str[1].length > cnt; cnt++){
	        		item[cnt] = new Item(s_str[1][cnt]);
	        	}
	        }else if(mode == 1){
	        	item = new Item[s_str[0].length];
	        	for(int cnt = 0; s_str[0].length > cnt; cnt++){
	        		item[cnt] = new Item(s_str[0][cnt]);
	        	}
	        }
		}
		} catch (Exception e) {
			// Any failure while resolving the path or reading the definition file produces a
			// single empty-string item, so the selector still has one entry.
			item = new Item[]{new Item("")};
		}
    	System.out.println("PDFPutOperationFactory.createItem : 終了");
        return item;
    }
    /*######################################################
	･機能			::改ページの設定項目を選択時に分岐させる
	･備考			::
	*####################################################*/
    public boolean searchKeybreak(){
    	// Returns false for "通常" and "毎レコード" and true for any other value, including "キー項目" and an
    	// empty string.
    	String s = conf.getValue("KeyBrea").toString();
    	boolean f = true;
    	if(s.equals("通常") || s.equals("毎レコード")){
    		f = false;
    	}
    	return f;
    }
    
    // mode 0: フォーム指定の有効判定、mode 1: 項目連動の有効判定
    public boolean searchFormmode(int mode){
    	String s = conf.getValue("PPSELECTFORMMODE").toString();
    	boolean f = true;
    	// Mode 0 returns false only for "項目連動", so the form-number field stays enabled for
    	// "フォーム指定" and "鏡明細".
    	if(mode == 0){
    		if(s.equals("項目連動")){
    			f = false;
    		}
    	}else if(mode == 1){
    		// Mode 1 returns false for "フォーム指定" and "鏡明細", so the link-item field is enabled only
    		// for "項目連動" or another value.
    		if(s.equals("フォーム指定") || s.equals("鏡明細")){
    			f = false;
    		}
    	}
    	return f;
    }
    
    /**
     * Creates the connection adapter at most once for each factory; later calls only print the
     * start and end lines.
     */
    public void getConnection() throws Exception{
    	System.out.println("PrintProPutOperation.getConnection : 開始");
    	if(con_ == null){
    		System.out.println("PrintProPutOperation.getConnection : ドライブマネージャーにてコネクション取得開始");
			GetProperty prop = new GetProperty("/CVDB.properties");
			// The url, id and pass keys are read from "/CVDB.properties", a different file from
			// the script properties in the prop field. The local prop variable hides that field.
			con_ = new ConnectionAdapter(prop.getPropertyData("url"),prop.getPropertyData("id"),prop.getPropertyData("pass"));
    		System.out.println("PrintProPutOperation.getConnection : ドライブマネージャーにてコネクション取得終了");
    	}
    	System.out.println("PrintProPutOperation.getConnection : 終了");
    }
}
