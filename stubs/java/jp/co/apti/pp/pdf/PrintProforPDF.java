/* スタンドイン: PrintPro for PDF の描画エンジン（jp.co.apti.pp.pdf.PrintProforPDF、商用レンダラーはここにない）。
 * PDFは描かず、受け取った設定とデータを指定のPDFファイル名にテキストで書き、正常終了コード10を返す。 */
package jp.co.apti.pp.pdf;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

public class PrintProforPDF {

	public int makepdf(byte encryptionLv, String owner, String user, byte print, byte change, byte copy, byte output,
			String defFileName, int dataType, String data, String dataFileName, int selectForm, int formSetMode,
			int formLinkItem, int keyBreak, double adjustX, double adjustY, int magnification, int numPage,
			int startLabel, String pdfFileName, ByteArrayOutputStream baos, String defDatStrage, byte vSign,
			String vSignPass, String vSignPKCS12, String vSignX509i, String vSignX509, String pdfTitle,
			String reservedsz1, String reservedsz2, int pdfLog, int reservedi1, int reservedi2) throws Exception {
		// No PDF is drawn or encrypted here. The passwords, signature arguments and baos are
		// unused, and encryptionLv and the permission bytes are only written out as numbers.
		try (PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(pdfFileName), StandardCharsets.UTF_8))) {
			out.println("PrintPro for PDF stand-in");
			out.println("EncryptionLv=" + encryptionLv + " Print=" + print + " Change=" + change + " Copy=" + copy + " Output=" + output);
			out.println("DefDatStrage=" + defDatStrage + " DefFileName=" + defFileName + " DataType=" + dataType);
			out.println("SelectForm=" + selectForm + " FormSetMode=" + formSetMode + " FormLinkItem=" + formLinkItem + " KeyBreak=" + keyBreak);
			out.println("AdjustX=" + adjustX + " AdjustY=" + adjustY + " Magnification=" + magnification + " NumPage=" + numPage + " StartLabel=" + startLabel);
			out.println("PDFTitle=" + pdfTitle + " VSign=" + vSign);
			out.println("Data:");
			out.print(data);
		}
		return 10;
	}
}
