/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の TableDataTypeUtil。
 * テーブルモデルの型名と型番号の変換、日時のW3C形式（+hh:mm付き）への変換。 */
package com.appresso.ds.common.xmlfw.table;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class TableDataTypeUtil {

	/** 型番号の順の型名（番号 = 位置 + 1）。2は整数 */
	private static final List<String> TYPES = Arrays.asList("string", "integer", "double", "decimal", "datetime", "boolean", "binary");

	private static final DateTimeFormatter W3C = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx");

	/** 型名から型番号。テーブルモデルの型名でないもの（データ定義の項目タイプなど）は文字列 */
	public static int parseType(String name) {
		int i = TYPES.indexOf(name == null ? "" : name.toLowerCase());
		return i < 0 ? 1 : i + 1;
	}

	public static String typeName(int type) {
		return type >= 1 && type <= TYPES.size() ? TYPES.get(type - 1) : TYPES.get(0);
	}

	public static String toString(Date date) {
		return W3C.format(date.toInstant().atZone(ZoneId.systemDefault()));
	}
}
