/*
 * Registers the adapter with the platform by listing two resource factories, the PrintPro one and
 * DBResourceFactory, plus one operation factory. Each call returns new instances.
 */
package jp.co.welmenia.cvda.printpro.adapter;

import com.appresso.ds.dp.spi.AdapterModuleComponent;
import com.appresso.ds.dp.spi.OperationFactory;
import com.appresso.ds.dp.spi.ResourceFactory;

public class PrintProAdapterModuleComponent extends AdapterModuleComponent {

    @Override
    public ResourceFactory[] getResourceFactories() throws Exception {
	return (new ResourceFactory[]{
		new PrintProAdapterResourceFactory(),
		new DBResourceFactory()
	});
    }
    @Override
    public OperationFactory[] getOperationFactories() throws Exception {
	return (new OperationFactory[]{
		new PrintProAdapterOperationFactory()
	});
    }

}
