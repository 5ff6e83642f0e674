/*
 * Holds one paper-feed tray entry as a mutable bean, with a short tray number and its name.
 */
package jp.co.welmenia.cvda.ppserver;

/**
 * 給紙トレイ情報
 */
public class BinsBean {

  private short no;
  private String name;

  public String getName() {
    return name;
  }
  
  public short getNo() {
    return no;
  }
  
  public void setName(String name) {
    this.name = name;
  }

  public void setNo(short no) {
    this.no = no;
  }
}
