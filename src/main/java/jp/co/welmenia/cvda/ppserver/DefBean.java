/*
 * Holds a definition file name, a list of PrintEnvBean entries and a mode, and writes them into a
 * DDByteBuffer. putDefData writes the file with its length prefix, then an int count, then each
 * entry through putEnvs. The count is 0 unless pmode differs from its default of 2.
 */
package jp.co.welmenia.cvda.ppserver;

import java.util.Vector;

/**
 * PPVファイル情報
 *
 */
public class DefBean {

  private String defFile = null;
  private java.util.Vector<PrintEnvBean> printEnv = null;
  /**
   * The default of 2 keeps putDefData from writing the entry list.
   */
  private int pmode = 2;

  public DefBean(String f) {
    defFile = f;
  }

  /**
   * PPVファイル名を返す。
   * 
   * @return String
   */
  public String getDefFile() {
    return defFile;
  }

  /**
   * PPVファイル名を設定する。
   * 
   * @param defFile String
   */
  public void setDefFile(String defFile) {
    this.defFile = defFile;
  }

  /**
   * 登録されているPrintEnvBeanを配列で返す。未登録の場合はnull。
   * 
   * @return PrintEnvBean[]
   */
  public PrintEnvBean[] getPrintEnvs() {
    // Builds a new array on each call, so changes to it do not reach the list; returns null when
    // nothing was added.
    PrintEnvBean ret[] = null;
    if (printEnv != null) {
      ret = new PrintEnvBean[printEnv.size()];
      for (int i = 0; i < printEnv.size(); i++) {
        ret[i] = printEnv.get(i);
      }
    }
    return ret;
  }

  /**
   * PrintEnvBeanを追加する。
   * 
   * @param p PrintEnvBean
   */
  public void setPrintEnv(PrintEnvBean p) {
    // The list is created on first use; each call appends, so duplicates are kept.
    if (printEnv == null) {
      printEnv = new java.util.Vector<PrintEnvBean>();
    }
    printEnv.add(p);
  }

  /**
   * PPVファイルとPrintEnvBeanのデータをバッファへ書き込む。
   * 
   * @param b 書き込み先バッファ
   */
  public void putDefData(DDByteBuffer b) throws Exception {
    if (defFile != null) {
      // With defFile null, or with an empty or missing file, nothing is written before the count.
      b.putFile(defFile);
    }

    System.out.println("pmode=" + pmode + " printEnv=" + printEnv);
    // Entries are written only when pmode is not 2 and at least one entry was added.
    if (pmode != 2 && printEnv != null) {
      // 2以外だったらば PrintEnvBeanを追加する
      int pCnt = printEnv.size();
      PrintEnvBean env = null;

      // The count comes before the entries so a reader knows how many entries to parse.
      b.putInt(pCnt);
      for (int i = 0; i < pCnt; i++) {
        env = printEnv.get(i);
        env.putEnvs(b);
      }
    } else {
      // 2（デフォルト）または未登録ならば個数0としてPrintEnvBeanを追加しない
      b.putInt(0);
    }
  }

  /**
   * pmodeを返す。
   * 
   * @return int
   */
  public int getPmode() {
    return pmode;
  }

  /**
   * pmodeを設定する。
   * 
   * @param p int
   */
  public void setPmode(int p) {
    pmode = p;
  }
}
