/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の ResourceConfiguration。 */
package com.appresso.ds.dp.spi;

public class ResourceConfiguration extends Configuration {
}
