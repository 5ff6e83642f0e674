/*
 * Builds one PDF by turning the display labels in an OperationConfiguration into the numeric and
 * path arguments that PrintProforPDF.makepdf takes, then making that single call. printPro_Action
 * is the entry point: it creates the log for the EXECUTE_ID value, calls getPdfData to fill the
 * instance fields, logs them with Owner and User masked, runs makepdf, closes the output stream
 * and throws when the result code is neither 10 nor 11. The fields carry the makepdf arguments
 * between these steps. Fields that getPdfData does not assign keep their initial values. Each
 * label converter returns 0 for text it does not match.
 */
package jp.co.welmenia.cvda.printpropdf.util;

import com.appresso.ds.dp.spi.OperationConfiguration;
import com.appresso.ds.dp.spi.OperationContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import jp.co.apti.pp.pdf.PrintProforPDF;
import jp.co.welmenia.cvda.printpropdf.adapter.Constants;

/**
 * PDF作成JPをコールするクラス
 *
 */
public class PrintProPDF implements Constants
{
    /**
     * Assigned only at the start of printPro_Action; getPdfData, getKeyBreak, getKeyItem and
     * getPdf_param all write to it, so they rely on printPro_Action having run first.
     */
    LogFileOutput lo;

    byte EncryptionLv = 0;
    String Owner = "";
    String User = "";
    byte Print = 0;
    byte Change = 0;
    byte Copy = 0;
    byte Output = 0;
    String DefFileName="";
    int DataType = 0;
    String Data="";
    String DataFileName="";
    int SelectForm = 0;
    /**
     * getPdfData always overwrites this with 0, 1 or 2 in one of its three branches.
     */
    int FormSetMode = 3;
    int FormLinkItem = 0;
    int KeyBreak = 0;
    double AdujstX = 0;
    double AdjustY = 0;
    int Magnification = 100;
    int NumPage = 1;
    int StartLabel = 1;
    String PDFFileName = "";
    /**
     * Handed to makepdf as its output stream and closed after makepdf returns.
     */
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    String DefDatStrage = "C:/PrintPro for PDF/ppfpdata/";
    byte VSign = 0;
    String VSignPass = "";
    String VSignPKCS12 = "/  .pfx";
    String VSignX509i = "/  .cer";
    String VSignX509 = "/  .cer";
    String PDFTitle = "";
    String Reservedsz1 = "";
    String Reservedsz2 = "";
    int PDFLog = 0;
    int Reservedi1 = 0;
    int Reservedi2 = 0;

    String pdf_param = null;

    /**
     * Shared lookup object: getf_name is called on it in getPdfData before any getitemDataNum
     * call, including the one in getKeyBreak.
     */
    GetDefData gf = new GetDefData();

    /**
     * PDF作成実行
     * @param configuration
     * @param action
     * @param Data2
     * @throws Exception
    */
    public void printPro_Action(
             OperationConfiguration configuration
            ,OperationContext action
            ,String Data2
            ) throws Exception
    {
        // The log must exist before getPdfData runs, because every helper below writes to it.
        lo = new LogFileOutput( configuration.getValue("EXECUTE_ID").toString() );
        lo.write("debug" , "PrintProPDF.printPro_Action :　開始", null);
        getPdfData( configuration );
        lo.write("debug" , "PrintProPDF.printPro_Action :　getPdfData()完了", null);

        // Kept in the field, though makepdf below receives Data2 directly.
        Data = Data2;

        lo.write("data" , "EncryptionLv = " + EncryptionLv, null);
        // Owner and User are written as fixed asterisks so the passwords never reach the log.
        lo.write("data" , "Owner        = ********", null);
        lo.write("data" , "User         = ********", null);
        lo.write("data" , "Print        = " + Print, null);
        lo.write("data" , "Change       = " + Change, null);
        lo.write("data" , "Copy         = " + Copy, null);
        lo.write("data" , "Output       = " + Output, null);
        lo.write("data" , "DefFileName  = " + DefFileName, null);
        lo.write("data" , "DataType     = " + DataType, null);
        lo.write("data" , "Data         = " + Data2, null);
        lo.write("data" , "DataFileName = " + DataFileName, null);
        lo.write("data" , "SelectForm   = " + SelectForm, null);
        lo.write("data" , "FormSetMode  = " + FormSetMode, null);
        lo.write("data" , "FormLinkItem = " + FormLinkItem, null);
        lo.write("data" , "KeyBreak     = " + KeyBreak, null);
        lo.write("data" , "AdujstX      = " + AdujstX, null);
        lo.write("data" , "AdjustY      = " + AdjustY, null);
        lo.write("data" , "Magnification= " + Magnification, null);
        lo.write("data" , "NumPage      = " + NumPage, null);
        lo.write("data" , "StartLabel   = " + StartLabel, null);
        lo.write("data" , "PDFFileName  = " + PDFFileName, null);
        lo.write("data" , "DefDatStrage = " + DefDatStrage, null);
        lo.write("data" , "VSign        = " + VSign, null);
        lo.write("data" , "PDFTitle     = " + PDFTitle, null);


        // A new PrintProforPDF is created on each call; all 34 arguments come from the fields
        // filled above, in the order makepdf declares them.
        PrintProforPDF ap = new PrintProforPDF();

        lo.write("debug" , "PrintProPDF.printPro_Action :PDF作成開始", null);
        int code = ap.makepdf(
                        EncryptionLv
                        ,Owner
                        ,User
                        ,Print
                        ,Change
                        ,Copy
                        ,Output
                        ,DefFileName
                        ,DataType
                        ,Data2
                        ,DataFileName
                        ,SelectForm
                        ,FormSetMode
                        ,FormLinkItem
                        ,KeyBreak
                        ,AdujstX
                        ,AdjustY
                        ,Magnification
                        ,NumPage
                        ,StartLabel
                        ,PDFFileName
                        ,baos
                        ,DefDatStrage
                        ,VSign
                        ,VSignPass
                        ,VSignPKCS12
                        ,VSignX509i
                        ,VSignX509
                        ,PDFTitle
                        ,Reservedsz1
                        ,Reservedsz2
                        ,PDFLog
                        ,Reservedi1
                        ,Reservedi2
                    );

        lo.write("debug" , "PrintProPDF.printPro_Action :PDF作成終了", null);
        lo.write("data" , "PrintProPDF.printPro_Action :PDF完了コード = " + code, null);

        // The stream is closed before the result code is checked, so it is closed on a failing
        // code too; a close failure is logged and rethrown.
        try {
            baos.close();
            lo.write("debug" , "PrintProPDF.printPro_Action :　ストリームのクローズ完了", null);
        } catch (IOException e) {
            lo.write("debug" , "PrintProPDF.printPro_Action :　ストリームのクローズERR", null);
            throw e;
        }

        // Only codes 10 and 11 count as success; anything else, for example 0, gives a plain
        // Exception with no message after the log line.
        if ( (code != 10) && (code != 11) ) {
            lo.write("debug" , "PrintProPDF.printPro_Action :　PDF作成ERR", null);
            throw new Exception();
        }
        lo.write("debug" , "PrintProPDF.printPro_Action :　終了", null);
        return;
    }

    /**
    * ・入力データをPrintProPDF用データに変換
    *
    * @param configuration
    * @throws Exception
    */
    public void getPdfData( OperationConfiguration configuration ) throws Exception
    {
        lo.write("debug" , "PrintProPDF.getPdfData : 開始", null);

        // Used twice below, once for the definition file and once for the PDF path, so both go
        // through the same path handling.
        PathCheack pc = new PathCheack();
        String [] str;

        try{
        // Each label goes through its converter; an unmatched label becomes 0, the same as the
        // first listed choice.
        EncryptionLv = getElv(configuration.getValue("EncryptionLv").toString());
        Owner = configuration.getValue("Owner").toString();
        User = configuration.getValue("User").toString();

        Print = getPrint(configuration.getValue("Print").toString());
        Change = getChange(configuration.getValue("Change").toString());
        Copy = getCopy(configuration.getValue("Copy").toString());
        // Keeps only the file-name part after the last slash; the directory part is taken from the
        // same value later into DefDatStrage.
        DefFileName = breakdata(pc.createPath(configuration.getValue("DEFFILE").toString()))[1];

        String FORMSETMODE = configuration.getValue("PPSELECTFORMMODE").toString();

        lo.write("debug" , "PrintProPDF.getPdfData : フォーム = "  + configuration.getValue("PPSELECTFORM").toString(), null);
        gf.getf_name(configuration);

        // Each branch sets SelectForm, FormSetMode and FormLinkItem together; any mode text other
        // than the two checked here falls through to mode 2.
        if ( FORMSETMODE.equals("フォーム指定") ) {
            lo.write("debug" , "PrintProPDF.getPdfData : フォーム指定選択"  , null);

            byte FormNo=0;
            // The cast keeps only the low 8 bits of the lookup result, so a result of 200 would be
            // stored as -56 before being widened back into SelectForm.
            FormNo = (byte)gf.getitemDataNum(1,configuration.getValue("PPSELECTFORM").toString() );
            SelectForm = FormNo;
            lo.write("data" , "PrintProPDF.getPdfData : SelectForm = " + SelectForm  , null);
            FormSetMode = 0;
            FormLinkItem = 0;

        } else if ( FORMSETMODE.equals("項目連動") ) {
            lo.write("debug" , "PrintProPDF.getPdfData : 項目連動"  , null);

            SelectForm = 0;
            FormSetMode = 1;
            // In linked-item mode the form comes from an item rather than a number, so SelectForm
            // is 0 and the item index goes in FormLinkItem.
            FormLinkItem = getKeyItem(configuration);

        } else {
            lo.write("debug" , "PrintProPDF.getPdfData : 鏡明細"  , null);

            //設定値の取得
            byte FormNo=0;
            FormNo = (byte)gf.getitemDataNum(1,configuration.getValue("PPSELECTFORM").toString() );

            SelectForm = FormNo;
            FormSetMode = 2;
            FormLinkItem = 0;
        }

        lo.write("debug" , "PrintProPDF.getPdfData : セット終了"  , null);

        // The key is read as "KeyBrea"; a key-item break also reads PPKEYBREAKITEM inside
        // getKeyBreak.
        KeyBreak = getKeyBreak(configuration,( configuration.getValue("KeyBrea").toString() ));

        lo.write("debug" , "PrintProPDF.getPdfData : KeyBreak取得" , null);

        AdujstX = configuration.getValue("AdujstX").toDouble();
        // Read from the key "AdujstY", matching the spelling used for X.
        AdjustY = configuration.getValue("AdujstY").toDouble();
        Magnification = configuration.getValue("Magnification").toInt();
        // Always forced to 1 and not read from configuration.
        NumPage = 1;
        StartLabel = configuration.getValue("StartLabe").toInt();
        // The PDF path is stored whole, unlike DEFFILE, which is split.
        PDFFileName = pc.createPath(configuration.getValue("PdfPath").toString());
        // Directory part with its trailing slash, for example "a/b/c.def" gives "a/b/" here and
        // "c.def" in DefFileName.
        str = breakdata(pc.createPath(configuration.getValue("DEFFILE").toString()));
        DefDatStrage = str[0];
        }catch (Exception e ){
            // Logs and rethrows, so a failed read stops printPro_Action before makepdf is called.
            lo.write("debug" , "PrintProPDF.getPdfData : ERR" , null);
            throw e;
        }
        lo.write("debug" , "PrintProPDF.getPdfData : 終了" , null);
    }

    /**
     * 暗号化レベルの値を変換
     * 暗号化ナシ：0
     *     40bit：1
     *    128bit：2
     * @param data
     * @return
     */
    public byte getElv(String data)
    {
        // Unknown labels, including an empty string, map to 0, the same code as no encryption.
        byte retByte = 0;
        if(data.equals("暗号化なし")) retByte = 0;
        else if(data.equals("40bit")) retByte = 1;
        else if(data.equals("128bit")) retByte = 2;
        else retByte = 0;

        return retByte;
    }

    /**
     * 印刷の値を変換
     * 印刷可能：0
     * 印刷不可：1
     * @param data
     * @return
     */
    public byte getPrint(String data)
    {
        // Only the exact "印刷不可" label gives 1; any other text allows printing.
        byte retByte = 0;
        if(data.equals("印刷可能")) retByte = 0;
        else if(data.equals("印刷不可")) retByte = 1;
        else retByte = 0;

        return retByte;
    }

    /**
     * 変更の値を変換
     * 変更可能：0
     * 変更不可：1
     * @param data
     * @return
     */
    public byte getChange(String data)
    {
        // Only the exact "変更不可" label gives 1.
        byte retByte = 0;
        if(data.equals("変更可能")) retByte = 0;
        else if(data.equals("変更不可")) retByte = 1;
        else retByte = 0;

        return retByte;
    }

    /**
     * コピーの値を変換
     * コピー可能：0
     * コピー不可：1
     * @param data
     * @return
     */
    public byte getCopy(String data)
    {
        // Only the exact "コピー不可" label gives 1.
        byte retByte = 0;
        if(data.equals("コピー可能")) retByte = 0;
        else if(data.equals("コピー不可")) retByte = 1;
        else retByte = 0;

        return retByte;
    }

    /**
     * フォームの値を変換
     * フォーム指定：0
     * 項目連動：1
     * 鏡明細：2
     * @param data
     * @return　byte
     */
    public byte getFormSetMode(String data)
    {
        // Same mapping as the branches in getPdfData, where the codes are set directly instead of
        // through this method.
        byte retByte = 0;
        if(data.equals("フォーム指定")) retByte = 0;
        else if(data.equals("鏡明細")) retByte = 2;
        else if(data.equals("項目連動")) retByte = 1;
        else retByte = 0;

        return retByte;
    }

    /**
     * キーブレークの値を変換
     * 通常：0
     * 毎レコード：1
     * キー項目：キー項目番号+1
     * @param configuration
     * @param data
     * @return　int
     */
    public int getKeyBreak(OperationConfiguration configuration,String data) throws IOException, Exception
    {
        lo.write("debug" , "PrintProPDF.getKeyBreak :　開始" , null);
        lo.write("data" , "PrintProPDF.getKeyBreak :　初期値　data =" + data , null);
        int retInt = 0;
        String breakdata = "";

        // 0 and 1 are reserved for the first two labels, which is why the key-item case adds 1 to
        // the lookup result.
        if(data.equals("通常"))
        {
            lo.write("debug" , "PrintProPDF.getKeyBreak :　通常" , null);
            retInt = 0;
        }
        else if(data.equals("毎レコード"))
        {
            lo.write("debug" , "PrintProPDF.getKeyBreak :　毎レコード" , null);
            retInt = 1;
        }
        else if(data.equals("キー項目"))
        {
            lo.write("debug" , "PrintProPDF.getKeyBreak :　キー項目" , null);
            breakdata = configuration.getValue("PPKEYBREAKITEM").toString();
            // For example a lookup result of 2 gives KeyBreak 3; an unmatched top-level label
            // falls to 0 like "通常".
            retInt = gf.getitemDataNum(0, breakdata) + 1;
            lo.write("data" , "PrintProPDF.getKeyBreak :　" + retInt , null);
        }
        else
        {
            lo.write("debug" , "PrintProPDF.getKeyBreak :　以外" , null);
            retInt = 0;
        }

        return retInt;
    }

    /**
     * パスのトリミング
     * @param data
     * @return
     */
    public String[] breakdata(String data)
    {
        String retData[] = new String[2];

        StringBuffer temp = new StringBuffer(data);
        // The value is -1 when there is no slash, so retData[0] becomes "" and retData[1] the
        // whole string.
        int point = temp.lastIndexOf("/");

        // point+1 keeps the slash in the directory part, so joining both parts restores the input.
        retData[0] = temp.substring(0,point+1);
        retData[1] = temp.substring(point+1);

        return retData;
    }

    /**
     * フォームリンク項目の取得
     * 該当なしの場合は項目数を返す
     * @param configuration
     * @return
     */
    public int getKeyItem(OperationConfiguration configuration)
    {
        int retData = 0;
        int i = 0;
        // Compared below against row 0 of the table from GetDefData.getTLItemData, which is
        // fetched again on each loop pass.
        String item = configuration.getValue("PPFORMLINKITEM").toString();

        if( item != null )
        {
            for(i=0;i<GetDefData.getTLItemData()[0].length;i++)
            {
                if(GetDefData.getTLItemData()[0][i].equals(item))
                {
                    lo.write("debug" , "PrintProPDF.getKeyItem : itemData[0][i]=" + GetDefData.getTLItemData()[0][i] , null);
                    // For items A, B, C and input B, pass 0 sets 1, pass 1 matches and sets 1; the
                    // break stops further passes.
                    retData = i;
                    break;
                }else{
                    // With no match, the last pass leaves the item count, for example 3 for three
                    // items, and an empty row leaves 0.
                    retData = i + 1;
                }
            }

            return retData;
        }

        return retData;
    }

    /**
     * Returns the stored parameter, turning an unset value into an empty string so callers never
     * receive null from this method.
     */
    public String getPdf_param() throws IOException, Exception
    {
        lo.write("debug" , "PrintProPDF.getPdf_param : 開始", null);
        if(pdf_param == null) pdf_param = "";
        lo.write("debug" , "PrintProPDF.getPdf_param : 終了", null);
        return pdf_param;
    }

    /**
     * Stores the value as given, null included; getPdf_param later turns null into an empty
     * string.
     */
    public void setPdf_param(String data)
    {
        pdf_param = data;
    }

}
