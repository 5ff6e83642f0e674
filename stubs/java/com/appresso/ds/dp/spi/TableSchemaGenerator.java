/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の TableSchemaGenerator。列名と型からテーブルモデルのXMLスキーマを作る。 */
package com.appresso.ds.dp.spi;

import com.appresso.ds.common.xmlfw.table.TableDataTypeUtil;

public class TableSchemaGenerator {

	private final StringBuilder columns = new StringBuilder();

	public void addColumn(String name, int type) {
		columns.append("<xs:element name=\"column\" ds:name=\"").append(name.replace("\"", "&quot;"))
				.append("\" ds:type=\"").append(TableDataTypeUtil.typeName(type)).append("\"/>");
	}

	public String generateXMLSchema() {
		return "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" xmlns:ds=\"urn:ds-standin\">"
				+ "<xs:element name=\"table\"><xs:complexType><xs:sequence><xs:element name=\"row\" maxOccurs=\"unbounded\">"
				+ "<xs:complexType><xs:sequence>" + columns + "</xs:sequence></xs:complexType>"
				+ "</xs:element></xs:sequence></xs:complexType></xs:element></xs:schema>";
	}
}
