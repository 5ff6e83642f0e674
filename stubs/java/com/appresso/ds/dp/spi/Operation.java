/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の Operation。 */
package com.appresso.ds.dp.spi;

import java.util.Map;

public interface Operation {

	Map execute(Map input) throws Exception;

	void destroy() throws Exception;
}
