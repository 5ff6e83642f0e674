/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の OutputValueConstraint（オペレーションの出力）。 */
package com.appresso.ds.common.dp.constraint;

public class OutputValueConstraint {

	private final String key;

	public OutputValueConstraint(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
