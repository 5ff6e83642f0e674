/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の SimpleParameter。 */
package com.appresso.ds.dp.spi;

import com.appresso.ds.common.dp.constraint.Constraint;

public class SimpleParameter extends ParameterObject {

	public SimpleParameter(String key, Constraint constraint) {
		super(key, constraint);
	}

	/** 設定に保存されている現在値 */
	public String getCurrentValue() {
		return getConfiguration().getValue(getKey()).toString();
	}
}
