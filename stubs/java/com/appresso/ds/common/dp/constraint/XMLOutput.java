/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の XMLOutput（XMLデータの出力）。 */
package com.appresso.ds.common.dp.constraint;

public class XMLOutput extends OutputValueConstraint {

	private String schema;

	public XMLOutput(String key) {
		super(key);
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}
}
