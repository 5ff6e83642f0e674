/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の Multi（選択肢から選ぶ入力）。 */
package com.appresso.ds.common.dp.constraint;

public class Multi extends Constraint {

	private int style;

	public void setStyle(int style) {
		this.style = style;
	}
}
