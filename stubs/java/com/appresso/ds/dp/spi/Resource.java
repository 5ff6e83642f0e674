/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の Resource。 */
package com.appresso.ds.dp.spi;

public interface Resource {

	void setup() throws Exception;

	void cleanup() throws Exception;

	void destroy() throws Exception;
}
