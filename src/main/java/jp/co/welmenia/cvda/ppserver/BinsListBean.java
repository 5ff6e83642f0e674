/*
 * Groups paper-feed tray entries as a BinsBean array, which is null until set, with a default tray
 * number that starts at zero.
 */
package jp.co.welmenia.cvda.ppserver;

/**
 * 給紙トレイリスト情報
 */
public class BinsListBean {

  private BinsBean bins[] = null;
  private short defaltBin = 0;

  public BinsBean[] getBins() {
    return bins;
  }

  public short getDefaltBin() {
    return defaltBin;
  }
  
  public void setBins(BinsBean[] bins) {
    this.bins = bins;
  }
  
  public void setDefaltBin(short defaltBin) {
    this.defaltBin = defaltBin;
  }
}
