/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の ParameterObserver。値が変わったパラメータと設定画面を受け取り、描き直すパラメータのキーを返す。 */
package com.appresso.ds.dp.spi;

public interface ParameterObserver {

	String[] valueChanged(ParameterObject source, Configurator config) throws Exception;
}
