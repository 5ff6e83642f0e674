package jp.co.welmenia.cvda.ppserver;

public class PrintParamBean {
	/** 定義データ */
	private DefBean def = null;

	/** モード */
	private int mode = 0;

	/** データタイプ */
	private int datatype = 0;

	/** タイトル */
	private String title = null;
	/** 作業ディレクトリ */
	private String serverFolder = null;

	/** 印刷時フォーム選択 */
	private int selectForm = 0;

	/** DefaultPrinter */
	private int defPrinter = 0;

	/** フォームチェック */
	private int formCheck = 0;

	/** フォーム名による参照 */
	private int formLinkItem = 0;

	/** フォーム自動選択モード */
	private int formSetMode = 0;

	/** KeyBreakの設定 */
	private int keyBreak = 0;

	/** アジャスト/印刷開始位置補正 */
	private int adjustX = 0;
	private int adjustY = 0;

	/** 開始ページ */
	private int startPage = 0;
	/** 終了ページ */
	private int endPage = 0;
	/** 倍率 */
	private int magnification = 0;
	/** 枚数 */
	private int numPage = 0;
	/** 開始ラベル */
	private int startLabel = 0;
	/** プレビューモード */
	private int previewMode = 0;


	/**
	 * Constructor for PrintParam.
	 */
	public PrintParamBean() {}

	
	/**
	 * Returns the adjustX.
	 * @return int
	 */
	public int getAdjustX() {
		return adjustX;
	}

	/**
	 * Returns the adjustY.
	 * @return int
	 */
	public int getAdjustY() {
		return adjustY;
	}

	/**
	 * Returns the datatype.
	 * @return int
	 */
	public int getDatatype() {
		return datatype;
	}

	/**
	 * Returns the def.
	 * @return DefBean
	 */
	public DefBean getDef() {
		return def;
	}
	/**
	 * Returns the defPrinter.
	 * @return int
	 */
	public int getDefPrinter() {
		return defPrinter;
	}

	/**
	 * Returns the endPage.
	 * @return int
	 */
	public int getEndPage() {
		return endPage;
	}

	/**
	 * Returns the formCheck.
	 * @return int
	 */
	public int getFormCheck() {
		return formCheck;
	}

	/**
	 * Returns the formLinkItem.
	 * @return int
	 */
	public int getFormLinkItem() {
		return formLinkItem;
	}

	/**
	 * Returns the formSetMode.
	 * @return int
	 */
	public int getFormSetMode() {
		return formSetMode;
	}

	/**
	 * Returns the keyBreak.
	 * @return int
	 */
	public int getKeyBreak() {
		return keyBreak;
	}

	/**
	 * Returns the magnification.
	 * @return int
	 */
	public int getMagnification() {
		return magnification;
	}

	/**
	 * Returns the mode.
	 * @return int
	 */
	public int getMode() {
		return mode;
	}

	/**
	 * Returns the numPage.
	 * @return int
	 */
	public int getNumPage() {
		return numPage;
	}

	/**
	 * Returns the previewMode.
	 * @return int
	 */
	public int getPreviewMode() {
		return previewMode;
	}

	/**
	 * Returns the selectForm.
	 * @return int
	 */
	public int getSelectForm() {
		return selectForm;
	}

	/**
	 * Returns the serverFolder.
	 * @return String
	 */
	public String getServerFolder() {
		return serverFolder;
	}

	/**
	 * Returns the startLabel.
	 * @return int
	 */
	public int getStartLabel() {
		return startLabel;
	}

	/**
	 * Returns the startPage.
	 * @return int
	 */
	public int getStartPage() {
		return startPage;
	}

	/**
	 * Returns the title.
	 * @return String
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Sets the adjustX.
	 * @param adjustX The adjustX to set
	 */
	public void setAdjustX(int adjustX) {
		this.adjustX = adjustX;
	}

	/**
	 * Sets the adjustY.
	 * @param adjustY The adjustY to set
	 */
	public void setAdjustY(int adjustY) {
		this.adjustY = adjustY;
	}

	/**
	 * Sets the datatype.
	 * @param datatype The datatype to set
	 */
	public void setDatatype(int datatype) {
		this.datatype = datatype;
	}

	/**
	 * Sets the def.
	 * @param def The def to set
	 */
	public void setDef(DefBean def) {
		this.def = def;
	}
	/**
	 * Sets the defPrinter.
	 * @param defPrinter The defPrinter to set
	 */
	public void setDefPrinter(int defPrinter) {
		this.defPrinter = defPrinter;
	}

	/**
	 * Sets the endPage.
	 * @param endPage The endPage to set
	 */
	public void setEndPage(int endPage) {
		this.endPage = endPage;
	}

	/**
	 * Sets the formCheck.
	 * @param formCheck The formCheck to set
	 */
	public void setFormCheck(int formCheck) {
		this.formCheck = formCheck;
	}

	/**
	 * Sets the formLinkItem.
	 * @param formLinkItem The formLinkItem to set
	 */
	public void setFormLinkItem(int formLinkItem) {
		this.formLinkItem = formLinkItem;
	}

	/**
	 * Sets the formSetMode.
	 * @param formSetMode The formSetMode to set
	 */
	public void setFormSetMode(int formSetMode) {
		this.formSetMode = formSetMode;
	}

	/**
	 * Sets the keyBreak.
	 * @param keyBreak The keyBreak to set
	 */
	public void setKeyBreak(int keyBreak) {
		this.keyBreak = keyBreak;
	}

	/**
	 * Sets the magnification.
	 * @param magnification The magnification to set
	 */
	public void setMagnification(int magnification) {
		this.magnification = magnification;
	}

	/**
	 * Sets the mode.
	 * @param mode The mode to set
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Sets the numPage.
	 * @param numPage The numPage to set
	 */
	public void setNumPage(int numPage) {
		this.numPage = numPage;
	}

	/**
	 * Sets the previewMode.
	 * @param previewMode The previewMode to set
	 */
	public void setPreviewMode(int previewMode) {
		this.previewMode = previewMode;
	}

	/**
	 * Sets the selectForm.
	 * @param selectForm The selectForm to set
	 */
	public void setSelectForm(int selectForm) {
		this.selectForm = selectForm;
	}

	/**
	 * Sets the serverFolder.
	 * @param serverFolder The serverFolder to set
	 */
	public void setServerFolder(String serverFolder) {
		this.serverFolder = serverFolder;
	}

	/**
	 * Sets the startLabel.
	 * @param startLabel The startLabel to set
	 */
	public void setStartLabel(int startLabel) {
		this.startLabel = startLabel;
	}

	/**
	 * Sets the startPage.
	 * @param startPage The startPage to set
	 */
	public void setStartPage(int startPage) {
		this.startPage = startPage;
	}

	/**
	 * Sets the title.
	 * @param title The title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public int putParams(DDByteBuffer dbb) throws Exception {
		//パラメータ格納長の計算
		int len = 4 * 19;/*int パラメータ 19 個*/
		if (title != null)
			len += title.getBytes("MS932").length;//titleの長さ
		len++;//終端コードぶん
		if (serverFolder != null)
			len += serverFolder.getBytes("MS932").length;//serverFolderの長さ
		len++;//終端コードぶん
		len += 3;/*末尾の固定バイト*/

		//dbbへの格納
		dbb.putInt(len + 4);

		System.out.println("Print Param Size=" + (len + 4));

		dbb.putInt(mode);
		dbb.putInt(datatype);
		dbb.putInt(selectForm);
		dbb.putInt(defPrinter);

		dbb.putInt(formCheck);
		dbb.putInt(formLinkItem);
		dbb.putInt(formSetMode);
		dbb.putInt(keyBreak);

		dbb.putInt(adjustX);
		dbb.putInt(adjustY);

		dbb.putInt(startPage);
		dbb.putInt(endPage);
		dbb.putInt(magnification);
		dbb.putInt(numPage);

		dbb.putInt(startLabel);
		dbb.putInt(previewMode);
		
		dbb.putInt(0);
		dbb.putInt(0);
		dbb.putInt(0);

		if (title == null)
			dbb.put((byte)0);
		else
			dbb.putStr(title);
		if (serverFolder == null)
			dbb.put((byte)0);
		else
			dbb.putStr(serverFolder);
		dbb.put((byte)0);
		dbb.put((byte)0);
		dbb.put((byte)0);

		if (def != null)
			def.putDefData(dbb);

		return len;
	}
}
