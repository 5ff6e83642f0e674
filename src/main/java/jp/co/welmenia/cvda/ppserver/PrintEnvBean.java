package jp.co.welmenia.cvda.ppserver;

/**
 * PrintEnv情報
 *
 */
public class PrintEnvBean {

  private short formNo = 0;
  private short fPrinter = 0;
  private short orientation = 0;
  private short paperSizeNo = 0;
  private short defaultSourceNo = 0;
  private String printerDriver = null;
  private String printerName = null;
  private String printerPort = null;

  public PrintEnvBean() {
  }

  /**
   * 給紙トレイ番号
   * 
   * @return short
   */
  public short getDefaultSourceNo() {
    return defaultSourceNo;
  }

  /**
   * フォームプリンタか否か
   * 
   * @return short
   */
  public short getFPrinter() {
    return fPrinter;
  }

  /**
   * 印刷の向き
   * 
   * @return short
   */
  public short getOrientation() {
    return orientation;
  }

  /**
   * 用紙サイズ番号
   * 
   * @return short
   */
  public short getPaperSizeNo() {
    return paperSizeNo;
  }

  /**
   * プリンタドライバ名
   * 
   * @return String
   */
  public String getPrinterDriver() {
    return printerDriver;
  }

  /**
   * プリンタ名
   * 
   * @return String
   */
  public String getPrinterName() {
    return printerName;
  }

  /**
   * ポート名
   * 
   * @return String
   */
  public String getPrinterPort() {
    return printerPort;
  }

  /**
   * 給紙トレイ番号
   * 
   * @param defaultSourceNo short
   */
  public void setDefaultSourceNo(short defaultSourceNo) {
    this.defaultSourceNo = defaultSourceNo;
  }

  /**
   * フォームプリンタか否かを設定します
   * 
   * @param flg short
   */
  public void setFPrinter(short flg) {
    this.fPrinter = flg;
  }

  /**
   * 印刷の向きを設定する
   */
  public void setOrientation(short orientation) {
    this.orientation = orientation;
  }

  /**
   * 用紙サイズ番号を設定します
   * 
   * @param paperSizeNo short
   */
  public void setPaperSizeNo(short paperSizeNo) {
    this.paperSizeNo = paperSizeNo;
  }

  /**
   * プリンタドライバ名を設定します
   * 
   * @param printerDriver PrinterDriver名
   */
  public void setPrinterDriver(String printerDriver) {
    this.printerDriver = printerDriver;
  }

  /**
   * プリンタ名
   * 
   * @param printerName プリンタ名
   */
  public void setPrinterName(String printerName) {
    this.printerName = printerName;
  }

  /**
   * ポート名
   * 
   * @param printerPort ポート名
   */
  public void setPrinterPort(String printerPort) {
    this.printerPort = printerPort;
  }

  /**
   * フォーム番号を返す
   * 
   * @return short フォーム番号
   */
  public short getFormNo() {
    return formNo;
  }

  /**
   * フォーム番号をセットする
   * 
   * @param formNo short フォーム番号
   */
  public void setFormNo(short formNo) {
    this.formNo = formNo;
  }

  public int putEnvs(DDByteBuffer b) throws Exception {
    int size = 0;

    // short 6個 + int 3個の固定部
    size = (6 * 2) + (3 * 4);
    if (printerName != null) {
      size += printerName.getBytes("SJIS").length;
    }
    size++;
    if (printerDriver != null) {
      size += printerDriver.getBytes("SJIS").length;
    }
    size++;
    if (printerPort != null) {
      size += printerPort.getBytes("SJIS").length;
    }
    size++;
    size += 3;

    b.putInt(size + 4); // レングス
    b.putShort(formNo); // フォーム番号
    b.putShort(fPrinter); // フォームプリンタ
    b.putShort(orientation); // オリエンテーション
    b.putShort(paperSizeNo); // 用紙サイズ
    b.putShort(defaultSourceNo); // デフォルト給紙トレイNo
    b.putShort((short) 0); // 給紙トレイID
    b.putInt(0);
    b.putInt(0);
    b.putInt(0);
    if (printerName != null) {
      b.putStr(printerName); // プリンタ名
    } else {
      b.put((byte) 0);
    }
    if (printerDriver != null) {
      b.putStr(printerDriver); // プリンタドライバ
    } else {
      b.put((byte) 0);
    }
    if (printerPort != null) {
      b.putStr(printerPort); // プリントポート
    } else {
      b.put((byte) 0);
    }
    b.put((byte) 0); // サーバープリンタ名
    b.put((byte) 0); // 分離レポート
    b.put((byte) 0); // PDFドライバーフラグ

    return size;
  }
}
