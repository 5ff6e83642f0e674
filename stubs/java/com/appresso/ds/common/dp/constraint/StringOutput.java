/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の StringOutput（文字列の出力）。 */
package com.appresso.ds.common.dp.constraint;

public class StringOutput extends OutputValueConstraint {

	public StringOutput(String key) {
		super(key);
	}
}
