/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の TableColumn（テーブルパラメータの列）。 */
package com.appresso.ds.dp.spi;

import com.appresso.ds.common.dp.constraint.Constraint;

public class TableColumn {

	private final String key;
	private final Constraint constraint;

	public TableColumn(String key, Constraint constraint) {
		this.key = key;
		this.constraint = constraint;
	}

	public String getKey() {
		return key;
	}

	public Constraint getConstraint() {
		return constraint;
	}
}
