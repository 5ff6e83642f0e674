/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の OperationConfiguration。 */
package com.appresso.ds.dp.spi;

public class OperationConfiguration extends Configuration {
}
