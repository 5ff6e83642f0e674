/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の PutDataOperationFactory（書き込み系オペレーションの基底）。 */
package com.appresso.ds.dp.spi;

public abstract class PutDataOperationFactory implements OperationFactory {

	public String getOperationName() {
		return "put_data";
	}
}
