/*
 * Holds the shared string keys, display labels and default values used by the PrintPro PDF
 * adapter. DBResource and DBResourceFactory implement the interface so they can use these names
 * unqualified. The K_ keys name configuration entries, and the C_ keys carry a cvda_pdf_ prefix.
 * The TYPE_ labels feed the item-type choice list, and the lower block holds default settings for
 * PDF output, security and signing.
 */
package jp.co.welmenia.cvda.printpropdf.adapter;

import com.appresso.ds.common.dp.constraint.Item;

import java.io.ByteArrayOutputStream;

/**
 * Every field here is implicitly public, static and final, so the values labelled as defaults
 * cannot be reassigned by implementers. Changing one changes it for every class that implements or
 * reads the interface.
 */
public interface Constants {

	String K_PDFPRM = "PDFPARAMETER";
	String K_Security = "SECURITY";			///Security情報

	String K_DefTab = "DEFFILE_TAB";
	String K_BASICTAB="BASICTAB";
	String K_OPTIONTAB="DEFTAB";

	String T_LOG="ST_DT_LOG";

	String K_INPUT_DATA = "OUTDATA";		///入力データ
	String K_OUTPUT_DATA = "OUTDATA";		///出力データ
	String K_ELV = "EncryptionLv";			///暗号化レベル
	String K_Owner = "Owner";				///暗号化オーナーパスワード
	String K_User = "User";					///許可ユーザーパスワード
	String K_Print = "Print";				///印刷許可
	String K_Change = "Change";				///変更許可
	String K_Copy = "Copy";					///コピー許可
	String K_DefFileName = "DefFileName";	///定義情報名
	String K_SForm = "SelectForm";			///フォーム選択(個数)
	String K_FSetMode = "FormSetMode";		///フォーム設定モード
	String K_FLinkItem = "FormLinkItem";	///フォーム連結項目
	String K_KeyBrea = "KeyBrea";			///キーブレイク有無
	String K_AdujstX = "AdujstX";			///位置調整X
	String K_AdujstY = "AdujstY";			///位置調整Y
	String K_Magnification = "Magnification";	///倍率
	String K_NumPage = "NumPage";			///枚数指定
	String K_StartLabe = "StartLabe";		///始めラベル位置
	String K_DStrage = "DefDatStrage";		///定義情報格納場所

	String K_PPKEYBREAKITEM="PPKEYBREAKITEM";	////キー項目
	String K_PPSELECTFORMMODE="PPSELECTFORMMODE";////フォーム設定モード
	String K_PPSELECTFORM="PPSELECTFORM";	////フォーム選択(個数)
	String K_PPFORMLINKITEM="PPFORMLINKITEM";	////フォーム連結項目
	String K_Output = "OutPut";				///アウトプット
	String K_Data = "OutPut";				///出力項目
	String K_DataFileName = "DataFileName";
	String K_VSign = "VSign";				///VSign
	String K_VSignPas = "VSignPas";			///VSign
	String K_VSignPKCS12 = "VSignPKCS12";	///VSign
	String K_VSignX509i = "VSignX509i";		///VSign
	String K_VSignX509 = "VSignX509";		///VSign
	String K_PDFTitle = "PDFTitle";			///PDFタイトル
	String K_Reservedsz1 = "Reservedsz1";	///文字予備
	String K_Reservedsz2 = "Reservedsz1";	///文字予備
	String K_PDFLog = "PDFLog";				///ログ取得有無
	String K_Reservedi1 = "Reservedi1";		///数値予備１
	String K_Reservedi2 = "Reservedi2";		///数値予備２
	String K_S_TYPE = "SERVER_TYPE";		///サーバータイプ
	String K_PDFPATH = "PdfPath";			///PDF出力パス
	String LENSE_MSG = "LENSE_MESSAGE";     ///ライセンス

	String K_NAME_COLUMN="NAMECOLUMN";
	String K_DEFFILE="DEFFILE";
	String K_TABLE="TABLE";
	String K_TYPE_COLUMN="TYPECOLUMN";
	String K_DATA_TYPE="DATATYPE";
	String K_EXEB_TIME="EXELOG_BIGIN_TIME";
	String K_EXEE_TIME="EXELOG_END_TIME";
	String K_EXEID="EXECUTE_ID";
	String K_EXEINUID="EXECUTE_INI_ID";
	String K_TRIGNAME="TRIGGER_NAME";
	String K_TRIGTYPE="TRIGGER_TYPE";
	String K_SCRIPTNAME="SCRIPT_NAME";
	String K_PROJECTNAME="PROJECT_NAME";
	String K_SERVERTYPE="SERVER_TYPE";
	String K_USER="USER";
	String K_DETID="DETEIL_ID";
	String K_STAT="STATUS";
	String K_RETRY="RYTRY_MODE";
	String K_DELPRO="DELETE_MODE";
	String K_PRONUM="PROSESS_NUM";
	String K_ERRNUM="DATATYPE";
	String K_NEWERRMSG="NEW_ERRMESSAGE";
	String K_IMMDEL="IMMEDI_DELITE";
	String K_NOMLEDEL="NOMALEND_DELITE";
	String K_ERR="ERR";
	String K_ERRMSG="ERRMESSAGE";
	String K_ATIVDLOG="ATIV_DETAILLOG";
	String K_DELDDATA="DELITE_DETAILDATA";
	String K_STABLE="SHEACH_ITEM";
	String K_ITEMKYE="SHEACH_ITEM";

	String K_TVALUE="TEBLE_VALUE";
	String K_ITEM_BTIME="BIGIN_TIME";
	String K_ITEM_ETIME="END_TIMEE";

	String K_D_ID="DATA_ID";
	String K_PARAM="PARAMETER";
	String K_KINDDATA="KIND_TEXT_DATA";
	String K_B_DATA="BYNALY_DATA";
	/**
	 * Returned by DBResourceFactory.getResourceName, so this is the name the log database resource
	 * is registered under.
	 */
	String K_R_NAME="CVDB_DB_PDF";
	/**
	 * This key and the four after it (password, ID, port, database name) are the parameter keys
	 * that DBResourceFactory registers and DBResource reads back to build its JDBC URL and login
	 * properties.
	 */
	String K_SERVER="DBSERVER_URL";
	String K_DBPASS="DB_PASS";
	String K_DBID="DB_ID";
	String K_DPORT="PORT";
	String K_D_NAME="DATABASE_NAME";
	String K_CONNECT_TEST="CONNECT_TEST";
	static final String RESOURCE_NAME_REGEX = "sample1";

	String K_LICHK="LISENSE_CHEACK";

	String K_BUCKUP1="BUCKUP1";
	String K_BUCKUP2="BUCKUP2";
	String K_BUCKUP3="BUCKUP3";
	String K_BUCKUP4="BUCKUP4";
	String K_BUCKUP5="BUCKUP5";

	String KEY_TABLE = "TABLE";

	/**
	 * These C_ values share the cvda_pdf_ prefix, which keeps them apart from the unprefixed K_
	 * keys.
	 */
	String C_CVDA_DEFPATH ="cvda_pdf_defPath";
	String C_CVDA_PDFA_PATH = "cvda_pdf_pdfAbsolutePath";
	String C_CVDA_PDFR_PATH = "cvda_pdf_pdfRelativePath";
	String C_ERR_MSG = "cvda_pdf_errMessage";
	String C_PDF_DATA = "cvda_pdf_data";
	String C_PARAMETER = "cvda_pdf_param";
	String C_CVDA_STIME = "cvda_pdf_startTime";
	String C_CVDA_ETIME = "cvda_pdf_endTime";

	/**
	 * Each of these thirteen labels is wrapped into the typeTtems choice array below by name, so a
	 * label added here shows up as a choice only if it is also added to that array.
	 */
	String TYPE_MOJI="文字";
	String TYPE_SUTI="数値";
	String TYPE_DATE="日付";
	String TYPE_ZIP="郵便番号";
	String TYPE_TELL="電話番号";
	String TYPE_SUM		= "集計";
	String TYPE_OPERA	= "演算";
	String TYPE_IMAGE	= "イメージ";
	String TYPE_B_CODE	= "バーコード";
	String TYPE_BUSU	= "部数";
	String TYPE_REN		= "連番";
	String TYPE_TIME	= "時間";
	String TYPE_KOTEI	= "その他";

	//項目タイプの選択肢
	Item[] typeTtems = {
		new Item(TYPE_MOJI)
		,new Item(TYPE_SUTI)
		,new Item(TYPE_DATE)
		,new Item(TYPE_ZIP)
		,new Item(TYPE_TELL)
		,new Item(TYPE_SUM)
		,new Item(TYPE_OPERA)
		,new Item(TYPE_IMAGE)
		,new Item(TYPE_B_CODE)
		,new Item(TYPE_BUSU)
		,new Item(TYPE_REN)
		,new Item(TYPE_TIME)
		,new Item(TYPE_KOTEI)
	};

	///Cpstream出力用の変数を設定
	///defaultの値もここで設定
	////security
	byte EncryptionLv = 0;				///暗号化レベル
	/**
	 * The empty password strings and zero permission flags are the defaults for the security
	 * settings that pair with K_Owner, K_User, K_Print, K_Change and K_Copy.
	 */
	String Owner="";				/// オーナーパスワード default 空
	String User="";					/// ユーザーパスワード default 空
	byte Print=0;					/// 印刷許可
	byte Change=0;					/// 変更許可
	byte Copy=0;					/// コピー・文字抽出許可

	////output
	byte Output = 0;				/// 帳票指定

	////defFile
	String DefFileName = "";				/// 定義情報ファイル名
	/**
	 * Among the input defaults, SelectForm starts at 1 while the form mode, link item and
	 * key-break settings start at 0.
	 */
	int DataType = 0;						/// データタイプ (データが直接かファイルかなど) Input type
	String Data = "";						/// 入力データ Input data
	String DataFileName = "";				/// 入力データファイル名 input file
	int SelectForm = 1;					/// 個数(複数のフォームを選択するか 連結
	int FormSetMode = 0;					///フォーム設定モード
	int FormLinkItem = 0;					//	フォーム連結項目
	int KeyBreak = 0;						// キーブレイクするかどうか
	double AdujstX = 0;						///位置調整
	double AdjustY = 0;
	/**
	 * Magnification defaults to 100, and NumPage and StartLabel default to 1, unlike the zero
	 * defaults around them.
	 */
	int Magnification  = 100;
	int NumPage = 1;				/// 部数
	int StartLabel = 1;				/// 印刷開始位置(ラベル帳票のみ)

	////アウトプット
	String PDFFileName = "";		/// 出力PDFファイル名
	/**
	 * As an interface field, this is a single stream object created when Constants is initialized,
	 * and every class implementing the interface refers to that same instance.
	 */
	ByteArrayOutputStream baos = new ByteArrayOutputStream();		/// 出力PDF byte配列
	////defFIle
	String DefDatStrage = "";		/// 定義情報格納場所　厳守
	/**
	 * Defaults for the VSign signing settings, which pair with the K_VSign keys: a zero flag plus
	 * empty names for the password and certificate files.
	 */
	byte VSign = 0;					/// VSign
	String VSignPass = "";			/// PFXファイルパスワード
	String VSignPKCS12 = "";		/// 暗号鍵ファイル名
	String VSignX509i = "";			/// X509証明ファイル名
	String VSignX509 = "";
	String PDFTitle = "";			/// 出力PDFの Title

	////そのた
	String Reservedsz1 = "";		/// 予備文字列
	String Reservedsz2 = "";
	int PDFLog = 0;					/// ログを書くか否か
	int Reservedi1 = 0;
	int Reservedi2 = 0;

	String KEY_DEFFILE="DEFFILE";

	/**
	 * Both arrays hold three entries, so an index that is valid for one is valid for the other.
	 */
	String[] server_type = {"PrintPro","PrintPro PDF"	,"Mail"};
	String[] db_server_type = {"PP","PDF","MAIL"};

	String SI_SL_CD = "510";
}
