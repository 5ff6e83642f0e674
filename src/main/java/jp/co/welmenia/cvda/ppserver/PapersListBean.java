package jp.co.welmenia.cvda.ppserver;

/**
 * 用紙サイズリスト情報
 */

public class PapersListBean {

  private PapersBean papers[] = null;
  private short defaltPaper = 0;

  /**
   * デフォルトの用紙ID
   * 
   * @return short
   */
  public short getDefaltPaper() {
    return defaltPaper;
  }

  /**
   * 用紙リスト情報
   * 
   * @return PapersBean[]
   */
  public PapersBean[] getPapers() {
    return papers;
  }

  /**
   * デフォルトの用紙ID
   * 
   * @param defaltPaper short
   */
  public void setDefaltPaper(short defaltPaper) {
    this.defaltPaper = defaltPaper;
  }

  /**
   * 用紙リスト情報
   * 
   * @param papers PapersBean[]
   */
  public void setPapers(PapersBean[] papers) {
    this.papers = papers;
  }
}
