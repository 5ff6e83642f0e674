/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の Transactional。 */
package com.appresso.ds.dp.spi;

public interface Transactional {

	TransactionResource initTransactionResource() throws Exception;
}
