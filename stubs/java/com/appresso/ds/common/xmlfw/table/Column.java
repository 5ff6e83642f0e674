/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の Column（テーブルモデルの1セル）。 */
package com.appresso.ds.common.xmlfw.table;

public class Column {

	private final int type;
	private final String value;

	public Column(int type, String value) {
		this.type = type;
		this.value = value;
	}

	/** 型（TableDataTypeUtil の型番号。2は整数） */
	public int getType() {
		return type;
	}

	public String getStringValue() {
		return value;
	}

	public int getIntegerValue() {
		return Integer.parseInt(value.trim());
	}
}
