/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の OperationFactory。 */
package com.appresso.ds.dp.spi;

public interface OperationFactory {

	String getOperationName();

	OperationMetaData getOperationMetaData(OperationContext context) throws Exception;

	OperationConfigurator createOperationConfigurator(OperationConfiguration conf, OperationContext context) throws Exception;

	OperationIO createOperationIO(OperationConfiguration conf, OperationContext context) throws Exception;

	Operation createOperation(OperationConfiguration conf, OperationContext context) throws Exception;
}
