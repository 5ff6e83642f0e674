/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の TableParameter。値は設定のテーブルとして保存される。 */
package com.appresso.ds.dp.spi;

import com.appresso.ds.common.dp.constraint.TableConstraint;

import java.util.ArrayList;
import java.util.List;

public class TableParameter extends ParameterObject {

	private final List<TableColumn> columns = new ArrayList<TableColumn>();

	public TableParameter(String key, TableConstraint constraint) {
		super(key, constraint);
	}

	public void addColumn(TableColumn column) {
		columns.add(column);
	}

	public List<TableColumn> getColumns() {
		return columns;
	}

	public TableConstraint getConstraint() {
		return (TableConstraint) super.getConstraint();
	}

	/** テーブルの値を置き換える */
	public void setNewValues(String[][] values) {
		getConfiguration().setTable(getKey(), values);
	}
}
