/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の XmlFrameworkConstraints。大容量データ処理の指定を設定から読む。 */
package com.appresso.ds.xmlfw;

import com.appresso.ds.dp.spi.OperationConfiguration;
import com.appresso.ds.dp.spi.OperationContext;

public class XmlFrameworkConstraints {

	public static boolean isLargeDataSelected(OperationConfiguration conf, OperationContext context) {
		return Boolean.parseBoolean(conf.getValue("LARGE_DATA").toString());
	}
}
