/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の ParameterGroup（設定画面のタブ）。 */
package com.appresso.ds.common.dp.constraint;

public class ParameterGroup {

	private final String key;
	private final String label;

	public ParameterGroup(String key, String label) {
		this.key = key;
		this.label = label;
	}

	public String getKey() {
		return key;
	}

	public String getLabel() {
		return label;
	}
}
