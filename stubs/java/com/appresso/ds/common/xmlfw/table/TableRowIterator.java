/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の TableRowIterator（入力データの行を順に返す）。 */
package com.appresso.ds.common.xmlfw.table;

import java.util.Iterator;

public class TableRowIterator {

	private final Iterator<Row> rows;

	public TableRowIterator(Iterable<Row> rows) {
		this.rows = rows.iterator();
	}

	public boolean hasNext() {
		return rows.hasNext();
	}

	public Row next() {
		return rows.next();
	}
}
