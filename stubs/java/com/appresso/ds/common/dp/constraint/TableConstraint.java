/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の TableConstraint（テーブル入力）。 */
package com.appresso.ds.common.dp.constraint;

public class TableConstraint extends Constraint {

	private boolean displayEditButtons = true;

	public void setDisplayEditButtons(boolean displayEditButtons) {
		this.displayEditButtons = displayEditButtons;
	}
}
