/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の ResourceConfigurator（リソースの設定画面）。 */
package com.appresso.ds.dp.spi;

public class ResourceConfigurator extends Configurator {

	public ResourceConfigurator(ResourceConfiguration conf, ResourceContext context) {
		super(conf);
	}
}
