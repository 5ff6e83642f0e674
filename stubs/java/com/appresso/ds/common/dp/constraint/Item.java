/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の Item（選択肢の一つ）。 */
package com.appresso.ds.common.dp.constraint;

public class Item {

	private final String value;

	public Item(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
