/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の Row（テーブルモデルの1行）。 */
package com.appresso.ds.common.xmlfw.table;

import java.util.List;

public class Row {

	private final List<Column> columns;

	public Row(List<Column> columns) {
		this.columns = columns;
	}

	public int getColumnCount() {
		return columns.size();
	}

	public Column getColumn(int index) {
		return columns.get(index);
	}
}
