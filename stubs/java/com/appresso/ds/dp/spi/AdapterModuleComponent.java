/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の AdapterModuleComponent。DataSpiderが読み込むモジュール。 */
package com.appresso.ds.dp.spi;

public abstract class AdapterModuleComponent {

	public abstract ResourceFactory[] getResourceFactories() throws Exception;

	public abstract OperationFactory[] getOperationFactories() throws Exception;
}
