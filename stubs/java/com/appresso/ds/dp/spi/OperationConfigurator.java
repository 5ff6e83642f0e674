/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の OperationConfigurator（オペレーションの設定画面）。 */
package com.appresso.ds.dp.spi;

public class OperationConfigurator extends Configurator {

	public OperationConfigurator(OperationConfiguration conf, OperationContext context) {
		super(conf);
	}
}
