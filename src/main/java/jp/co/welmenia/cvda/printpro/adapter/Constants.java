/*
 * Collects the string keys, type codes and fixed default values that the adapter's classes share
 * by implementing or referencing this interface. Keys such as K_SERVER or K_DBID name
 * configuration parameters, so the code that defines a parameter and the code that reads it back
 * must use the same constant. Every field of an interface is implicitly public, static and final,
 * so none of these values can be reassigned at run time. Only the contents of the arrays and of
 * the shared stream can change.
 */
package jp.co.welmenia.cvda.printpro.adapter;

import com.appresso.ds.common.dp.constraint.Item;

import java.io.ByteArrayOutputStream;

/**
 * Implementing this interface, as DBResourceFactory does, lets a class use these names without a
 * Constants prefix.
 */
public interface Constants {
    
    /**
     * DBResourceFactory.getResourceName returns this value, so it is the name the database
     * resource type is registered under; changing it changes that name for every saved
     * configuration that refers to it.
     */
    public static String K_REGEX_NAME = "DBServer_REGEX";

    public static String K_R_NAME = "DBServer";

    /**
     * K_SERVER, K_DPORT, K_D_NAME, K_DBID and K_DBPASS are the keys under which DBResourceFactory
     * stores host, port, database name, user ID and password; anything reading those settings must
     * use the same keys.
     */
    public static String K_SERVER = "DBSERVER_URL";

    public static String K_DBPASS = "DB_PASS";

    public static String K_DBID = "DB_ID";

    public static String K_DPORT = "DB_PORT";

    public static String K_D_NAME = "DB_NAME";
    
    public static String K_CONNECT_TEST = "CONNECT_TEST";
    
    public static String KEY_PPLOGICNAME = "PPLOGICNAME";

    public static String KEY_ADJUSTX = "ADJUSTX";

    public static String KEY_ADJUSTY = "ADJUSTY";

    public static String KEY_MAGNIFICATION = "MAGNIFICATION";

    public static String KEY_INPUT_DATA = "INPUTDATA";
    
    public static String KEY_OUTPUT_DATA = "OUTPUTDATA";
    
    /**
     * K_BASICTAB holds the same string, so the two names reach the same key.
     */
    public static String KEY_BASICTAB = "BASICTAB";
    
    public static String KEY_LOGTAB = "LOGTAB";
    
    public static String KEY_RETRYTAB = "RETRYTAB";
    
    public static String KEY_OneSPLExplanation = "ONESPLEXPLANATION";
    
    public static String KEY_PrinterExplanation = "PRINTEREXPLANATION";
    
    public static String KEY_SetPrinterExplanation = "SETPRINTEREXPLANATION";
    
    public static String KEY_SPLDiviExplanation = "SPLDIVIEXPLANATION";

    public static String KEY_XML_INPUT = "XML_INPUT";

    public static String KEY_FILE = "FILE";

    public static String KEY_INDENT = "INDENT";

    public static String KEY_CHARSET = "CHARSET";

    public static String KEY_PPMODE = "PPMODE";

    public static String KEY_PPDEFNAME = "PPDEFNAME";

    public static String KEY_PPDATATYPE = "PPDATATYPE";

    public static String KEY_PPDATA = "PPDATA";

    public static String KEY_PPTITLE = "PPTITLE";

    public static String KEY_PPSERVERDEFFOLDER = "PPSERVERDEFFOLDER";

    public static String KEY_PPSELECTFORM = "PPSELECTFORM";

    public static String KEY_PPDEFPRINTER = "PPDEFPRINTER";

    public static String KEY_PPFORMCHECK = "PPFORMCHECK";

    public static String KEY_PPFORMLINKITEM = "PPFORMLINKITEM";

    public static String KEY_PPFORMLINKITEMNO = "PPFORMLINKITEMNO";

    public static String KEY_PPFORMSETMODE = "PPFORMSETMODE";

    public static String KEY_PPKEYBREAK = "PPKEYBREAK";

    public static String KEY_PPKEYBREAKITEM = "PPKEYBREAKITEM";

    public static String KEY_PPKEYBREAKITEMNO = "PPKEYBREAKITEMNO";

    public static String KEY_PPADJUSTX = "PPADJUSTX";

    public static String KEY_PPADJUSTY = "PPADJUSTY";

    public static String KEY_PPSTARTPAGE = "PPSTARTPAGE";
    
    public static String KEY_PPENDPAGE = "KEY_PPENDPAGE";

    public static String KEY_PPMAGNIFICATION = "PPMAGNIFICATION";

    public static String KEY_PPNUMPAGE = "PPNUMPAGE";

    public static String KEY_PPSTARTLABEL = "PPSTARTLABEL";

    public static String KEY_PPPREVIEWMODE = "PPPREVIEWMODE";
    
    /**
     * The value is DEFTAB, not OPTIONTAB, and K_OPTIONTAB holds the same string, so both constants
     * address one key.
     */
    public static String KEY_OPTIONTAB = "DEFTAB";

    public static String RESOURCE_NAME_REGEX = "ServerSet";
    
    public static String KEY_SEVER_RESOURCE = "ServerSet_RESOURCE";

    public static String KEY_PPPIMODE = "PPPIMODE";

    public static String KEY_DEFFILE = "KEYDEFFILE";

    public static String KEY_FORM = "KEYFORM";

    public static String KEY_FORMTABLE = "KEYFORMTABLE";

    public static String KEY_DATATABLE = "KEYDATATABLE";

    public static String KEY_NAME_COLUMN = "KEY_NAME_COLUMN";

    public static String KEY_TYPE_COLUMN = "KEY_TYPE_COLUMN";

    public static String KEY_PPSELECTFORMMODE = "PPSELECTFORMMODE";
    
    public static String KEY_PRINTERINFO = "PRINTER_INFO";
    
    public static String KEY_DP_DS_REFNUM = "DP_DS_REFNUM";

    public static String KEY_DP_CD = "DP_CD";

    public static String KEY_PMODE = "PMODE";

    public static String KEY_PSMODE = "PSMODE";

    public static String KEY_PRINTER = "PRINTER";

    public static String KEY_ONESPL = "ONESPL";

    public static String KEY_COPY = "COPY";

    public static String KEY_DIVSPL = "DIVSPL";

    public static String KEY_PRINTERMODE = "PRINTERMODE";

    public static String KEY_DEFPRINTER = "KEYDEFPRINTER";
    
    public static String KEY_LICHK = "KEYLICHK";

    public static String KEY_PPDEBUG = "PPDEBUG";

    /*
     * /ポジションファイル用
     */
    public static String TYPE_MOJI = "TYPE_MOJI";

    /**
     * Each TYPE_ value is spelled exactly like its constant name, and the same thirteen strings,
     * in the same order, are built into typeItems below.
     */
    public static String TYPE_SUTI = "TYPE_SUTI";

    public static String TYPE_DATE = "TYPE_DATE";

    public static String TYPE_ZIP = "TYPE_ZIP";

    public static String TYPE_TELL = "TYPE_TELL";

    public static String TYPE_SUM = "TYPE_SUM";

    public static String TYPE_OPERA = "TYPE_OPERA";

    public static String TYPE_IMAGE = "TYPE_IMAGE";
    public static String TYPE_B_CODE = "TYPE_B_CODE";
    public static String TYPE_BUSU = "TYPE_BUSU";
    public static String TYPE_REN = "TYPE_REN";
    public static String TYPE_TIME = "TYPE_TIME";
    public static String TYPE_KOTEI = "TYPE_KOTEI";
    
    
    /**
     * The keys from here to KEY_RE_NUMPAGES use values with an RE prefix, which keeps them apart
     * from the PP-prefixed keys above that cover similar settings.
     */
    public static String KEY_RE_DATA = "REDATA";

    public static String KEY_RE_MODE = "REMODE";

    public static String KEY_RE_DEF = "REDEF";

    public static String KEY_RE_LOGIC = "RELOGIC";

    public static String KEY_RE_FORM = "REFORM";

    public static String KEY_RE_PRINT = "REPRINT";

    public static String KEY_RE_YOKO = "REYOKO";

    public static String KEY_RE_TATE = "RETATE";

    public static String KEY_RE_BAIRITU = "REBAIRITU";
    
    public static String KEY_RE_KEYBREAK = "REKEYBREAK";
    
    public static String KEY_RE_KEYBREAKITEM = "REKEYBREAKITEM";

    public static String KEY_RE_FORMMODE = "REFORMMODE";

    public static String KEY_RE_SELECTFORM = "RESELECTFORM";

    public static String KEY_RE_SELECTITEM = "RESELECTITEM";
    
    public static String KEY_RE_OPTION = "REOPTION";
    
    public static String KEY_RE_NUMPAGES = "RENUMPAGES";
    
    /**
     * Supplies the thirteen type codes as selectable Items. The strings are written as literals
     * rather than taken from the TYPE_ constants, so a renamed code has to be changed in both
     * places. The array reference is final, but its slots are not, so replacing an element here
     * would change it for every class that reads the array.
     */
    public static Item[] typeItems = {
	new Item("TYPE_MOJI"),
	new Item("TYPE_SUTI"),
	new Item("TYPE_DATE"),
	new Item("TYPE_ZIP"),
	new Item("TYPE_TELL"),
	new Item("TYPE_SUM"),
	new Item("TYPE_OPERA"),
	new Item("TYPE_IMAGE"),
	new Item("TYPE_B_CODE"),
	new Item("TYPE_BUSU"),
	new Item("TYPE_REN"),
	new Item("TYPE_TIME"),
	new Item("TYPE_KOTEI")
    };
    /*
     * /ポジションファイル用終了
     */
    /*
     * /PDF条件設定用に必要なVoパラメータ
     */
    public static String K_PDFPRM = "PDFPARAMETER";

    /**
     * From here to K_PDFPATH the K_ keys name PDF settings. Most of them are spelled like the
     * value fields further down, for example K_ELV is EncryptionLv and K_Owner is Owner.
     */
    public static String K_Security = "SECURITY";

    public static String K_DefTab = "DEFFILE_TAB";

    public static String K_BASICTAB = "BASICTAB";

    public static String K_OPTIONTAB = "DEFTAB";

    public static String T_LOG = "ST_DT_LOG";

    public static String K_INPUT_DATA = "OUTDATA";

    public static String K_OUTPUT_DATA = "OUTDATA";

    public static String K_ELV = "EncryptionLv";

    public static String K_Owner = "Owner";

    public static String K_User = "User";

    public static String K_Print = "Print";

    public static String K_Change = "Change";

    public static String K_Copy = "Copy";

    public static String K_DefFileName = "DefFileName";

    public static String K_SForm = "SelectForm";

    public static String K_FSetMode = "FormSetMode";

    public static String K_FLinkItem = "FormLinkItem";

    public static String K_KeyBrea = "KeyBrea";

    public static String K_AdujstX = "AdujstX";

    public static String K_AdujstY = "AdujstY";

    public static String K_Magnification = "Magnification";

    public static String K_NumPage = "NumPage";

    public static String K_StartLabe = "StartLabe";

    public static String K_DStrage = "DefDatStrage";

    /**
     * Has the same value as KEY_PPKEYBREAKITEM, and the next three K_PP keys likewise match their
     * KEY_PP counterparts, so either spelling reads the same entry.
     */
    public static String K_PPKEYBREAKITEM = "PPKEYBREAKITEM";

    public static String K_PPSELECTFORMMODE = "PPSELECTFORMMODE";

    public static String K_PPSELECTFORM = "PPSELECTFORM";

    public static String K_PPFORMLINKITEM = "PPFORMLINKITEM";

    public static String K_Output = "OutPut";

    public static String K_Data = "OutPut";

    public static String K_DataFileName = "DataFileName";

    public static String K_VSign = "VSign";

    public static String K_VSignPas = "VSignPas";

    public static String K_VSignPKCS12 = "VSignPKCS12";

    public static String K_VSignX509i = "VSignX509i";

    public static String K_VSignX509 = "VSignX509";

    public static String K_PDFTitle = "PDFTitle";

    public static String K_Reservedsz1 = "Reservedsz1";

    public static String K_Reservedsz2 = "Reservedsz1";

    public static String K_PDFLog = "PDFLog";

    public static String K_Reservedi1 = "Reservedi1";

    public static String K_Reservedi2 = "Reservedi2";
    
    public static String K_PDFPATH = "PdfPath";

    /**
     * Like every field declared in an interface, this and the value fields after it are implicitly
     * final. They therefore act as fixed starting values: EncryptionLv stays 0 and cannot be set
     * by assignment.
     */
    public static byte EncryptionLv = 0;

    /**
     * Owner, User and the other String defaults below start as the empty string rather than null.
     */
    public static String Owner = "";

    public static String User = "";

    public static byte Print = 0;

    public static byte Change = 0;

    public static byte Copy = 0;

    public static byte Output = 0;

    public static String DefFileName = "";

    public static int DataType = 0;

    public static String Data = "";

    public static String DataFileName = "";

    /**
     * SelectForm, NumPage and StartLabel start at 1, Magnification at 100, and the remaining
     * numeric defaults at 0.
     */
    public static int SelectForm = 1;

    public static int FormSetMode = 0;

    public static int FormLinkItem = 0;

    public static int KeyBreak = 0;

    /**
     * The field name is spelled AdujstX, while the Y field below is spelled AdjustY; callers must
     * use each name exactly as declared.
     */
    public static double AdujstX = 0.0;

    public static double AdjustY = 0.0;

    public static int Magnification = 100;

    public static int NumPage = 1;

    public static int StartLabel = 1;

    public static String PDFFileName = "";

    /**
     * One stream is created when the interface is initialised and shared by every class that uses
     * Constants.baos. The reference can never change, but bytes written to it accumulate for all
     * callers until something calls reset on it.
     */
    public static ByteArrayOutputStream baos = new ByteArrayOutputStream();

    public static String DefDatStrage = "";

    public static byte VSign = 0;

    public static String VSignPass = "";

    public static String VSignPKCS12 = "";

    public static String VSignX509i = "";

    public static String VSignX509 = "";

    public static String PDFTitle = "";

    public static String Reservedsz1 = "";

    public static String Reservedsz2 = "";

    public static int PDFLog = 0;

    public static int Reservedi1 = 0;

    public static int Reservedi2 = 0;

    /**
     * From here on, the values are keys and labels again rather than defaults.
     */
    public static String KEY_TABLE = "TABLE";

    /**
     * The C_ keys all carry the cvda_pp_ prefix in their values, which keeps them distinct from
     * the upper-case keys above.
     */
    public static String C_ERR_MSG = "cvda_pp_errMessage";

    public static String C_START_TIME = "cvda_pp_startTime";

    public static String C_END_TIME = "cvda_pp_endTime";

    public static String C_PP_PARAM = "cvda_pp_param";

    public static String C_PP_DATA = "cvda_pp_data";

    public static String C_CVDA_DEFPATH = "cvda_pp_defPath";

    /**
     * Holds three labels, and db_server_type below also holds three. The array references are
     * final but the elements are not, so writing into either array changes it for every user.
     */
    public static String[] server_type = { "PrintPro", "PrintProPDF", "Mail" };

    public static String[] db_server_type = { "PP", "PDF", "MAIL" };

    public static String LENSE_MSG = "LENSE_MESSAGE";
    public static String SI_SL_CD = "510";
    
    /**
     * From here to K_BUCKUP5, each value is matched as an exact string, so the value must stay as
     * written even where it differs from the constant's name; for example K_ERRNUM holds DATATYPE.
     */
    public static String K_EXEB_TIME = "EXELOG_BIGIN_TIME";
    
    public static String K_EXEE_TIME = "EXELOG_END_TIME";
    
    public static String K_EXEID = "EXECUTE_ID";
    
    public static String K_EXEINUID = "EXECUTE_INI_ID";
    
    public static String K_TRIGNAME = "TRIGGER_NAME";
    
    public static String K_TRIGTYPE = "TRIGGER_TYPE";
    
    public static String K_SCRIPTNAME = "SCRIPT_NAME";
    
    public static String K_PROJECTNAME = "PROJECT_NAME";
    
    public static String K_SERVERTYPE = "SERVER_TYPE";
    
    public static String K_USER = "USER";
    
    public static String K_DETID = "DETEIL_ID";
    
    public static String K_STAT = "STATUS";
    
    public static String K_RETRY = "RYTRY_MODE";
    
    public static String K_DELPRO = "DELETE_MODE";
    
    public static String K_PRONUM = "PROSESS_NUM";
    
    public static String K_ERRNUM = "DATATYPE";
    
    public static String K_NEWERRMSG = "NEW_ERRMESSAGE";
    
    public static String K_IMMDEL = "IMMEDI_DELITE";
    
    public static String K_NOMLEDEL = "NOMALEND_DELITE";
    
    public static String K_ERR = "ERR";
    
    public static String K_ERRMSG = "ERRMESSAGE";
    
    public static String K_ATIVDLOG = "ATIV_DETAILLOG";
    
    public static String K_DELDDATA = "DELITE_DETAILDATA";
    
    public static String K_STABLE = "SHEACH_ITEM";
    
    public static String K_ITEMKYE = "SHEACH_ITEM";
    
    public static String K_TVALUE = "TEBLE_VALUE";
    
    public static String K_ITEM_BTIME = "BIGIN_TIME";
    
    public static String K_ITEM_ETIME = "END_TIMEE";
    
    public static String K_D_ID = "DATA_ID";
    
    public static String K_PARAM = "PARAMETER";
    
    public static String K_KINDDATA = "KIND_TEXT_DATA";
    
    public static String K_B_DATA = "BYNALY_DATA";
    
    public static String K_BUCKUP1 = "BUCKUP1";
    
    public static String K_BUCKUP2 = "BUCKUP2";
    
    public static String K_BUCKUP3 = "BUCKUP3";
    
    public static String K_BUCKUP4 = "BUCKUP4";
    
    public static String K_BUCKUP5 = "BUCKUP5";
}
