/*
 * Holds one printer definition: an int server reference, a code and a name, followed by device
 * settings. Orientation, tray and paper size each come as an int key plus a separate label. Paper
 * width and height are doubles, and scale is an int. Fields are read and written only through
 * plain accessors, and no key is checked against its label.
 */
package jp.co.welmenia.cvda.printpro.db.container;

public class C_ST_DD_PRINTER_DEF {

	//独自動作の変数
	private int			DP_DS_REFNUM;					// サーバ参照用キー
	private String		DP_CD;							// プリンター定義の管理キー
	private String		DP_NAME;						// プリンター名

	//プリンターデバイスとして固有の変数
	private int			DP_PORTRATE;					//縦長・横長のキー
	private String		DP_PORTRATENAME;				//縦長・横長のラベル
	private int			DP_TRAY;						//用紙トレイのキー
	private String		DP_TRAYNAME;					//用紙トレイのラベル
	private int			DP_SIZE;						//用紙サイズ・用紙設定名のキー
	private String		DP_SIZENAME;					//用紙サイズ・用紙設定名のラベル
	private double		DP_WIDTH;						//用紙横幅
	private double		DP_HEIGHT;						//用紙縦幅
	private int			DP_SCALE;						//縮尺


	public int getDP_DS_REFNUM() {
		return DP_DS_REFNUM;
	}
	public void setDP_DS_REFNUM(int dP_DS_REFNUM) {
		DP_DS_REFNUM = dP_DS_REFNUM;
	}
	public String getDP_CD() {
		return DP_CD;
	}
	public void setDP_CD(String dP_CD) {
		DP_CD = dP_CD;
	}
	public String getDP_NAME() {
		return DP_NAME;
	}
	public void setDP_NAME(String dP_NAME) {
		DP_NAME = dP_NAME;
	}
	public int getDP_PORTRATE() {
		return DP_PORTRATE;
	}
	/**
	 * Sets only the key. DP_PORTRATENAME must be set separately to match it.
	 */
	public void setDP_PORTRATE(int dP_PORTRATE) {
		DP_PORTRATE = dP_PORTRATE;
	}
	public String getDP_PORTRATENAME() {
		return DP_PORTRATENAME;
	}
	public void setDP_PORTRATENAME(String dP_PORTRATENAME) {
		DP_PORTRATENAME = dP_PORTRATENAME;
	}
	public int getDP_TRAY() {
		return DP_TRAY;
	}
	public void setDP_TRAY(int dP_TRAY) {
		DP_TRAY = dP_TRAY;
	}
	public String getDP_TRAYNAME() {
		return DP_TRAYNAME;
	}
	public void setDP_TRAYNAME(String dP_TRAYNAME) {
		DP_TRAYNAME = dP_TRAYNAME;
	}
	public int getDP_SIZE() {
		return DP_SIZE;
	}
	/**
	 * The size key and DP_SIZENAME are not linked. Width and height are also not filled in from
	 * the key.
	 */
	public void setDP_SIZE(int dP_SIZE) {
		DP_SIZE = dP_SIZE;
	}
	public String getDP_SIZENAME() {
		return DP_SIZENAME;
	}
	public void setDP_SIZENAME(String dP_SIZENAME) {
		DP_SIZENAME = dP_SIZENAME;
	}
	public double getDP_WIDTH() {
		return DP_WIDTH;
	}
	/**
	 * Stored as given, with no unit conversion. A landscape DP_PORTRATE does not swap width and
	 * height here.
	 */
	public void setDP_WIDTH(double dP_WIDTH) {
		DP_WIDTH = dP_WIDTH;
	}
	public double getDP_HEIGHT() {
		return DP_HEIGHT;
	}
	public void setDP_HEIGHT(double dP_HEIGHT) {
		DP_HEIGHT = dP_HEIGHT;
	}
	public int getDP_SCALE() {
		return DP_SCALE;
	}
	/**
	 * An int that reads 0 until set. Nothing here restricts its range.
	 */
	public void setDP_SCALE(int dP_SCALE) {
		DP_SCALE = dP_SCALE;
	}

}
