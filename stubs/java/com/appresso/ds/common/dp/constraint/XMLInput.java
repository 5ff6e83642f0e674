/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の XMLInput（XMLデータの入力。スキーマは列の並び）。 */
package com.appresso.ds.common.dp.constraint;

public class XMLInput {

	private final String key;
	private String schema;

	public XMLInput(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}
}
