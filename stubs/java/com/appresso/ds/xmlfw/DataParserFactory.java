/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の DataParserFactory。ホストが入力キーに置いた行を返すイテレータを作る。 */
package com.appresso.ds.xmlfw;

import com.appresso.ds.common.xmlfw.table.Row;
import com.appresso.ds.common.xmlfw.table.TableRowIterator;

public class DataParserFactory {

	/** input はホストが渡す行（Iterable<Row>） */
	@SuppressWarnings("unchecked")
	public static TableRowIterator newTableRowIterator(Object input) {
		return new TableRowIterator((Iterable<Row>) input);
	}
}
