/*
 * Holds one paper-size entry as plain mutable fields: a short number, int x and y, and a name,
 * each set and read through accessors that do no checking.
 */
package jp.co.welmenia.cvda.ppserver;

/**
 * 用紙サイズ情報
 */
public class PapersBean {

  private short no;
  private int x;
  private int y;
  private String name;

  public String getName() {
    return name;
  }
  
  public short getNo() {
    return no;
  }
  
  public int getX() {
    return x;
  }
  
  public int getY() {
    return y;
  }
  
  public void setName(String name) {
    this.name = name;
  }

  public void setNo(short no) {
    this.no = no;
  }

  public void setX(int x) {
    this.x = x;
  }

  public void setY(int y) {
    this.y = y;
  }
}
