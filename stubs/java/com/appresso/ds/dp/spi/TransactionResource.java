/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の TransactionResource。 */
package com.appresso.ds.dp.spi;

public interface TransactionResource {

	void begin() throws Exception;

	boolean commit() throws Exception;

	boolean rollback() throws Exception;
}
