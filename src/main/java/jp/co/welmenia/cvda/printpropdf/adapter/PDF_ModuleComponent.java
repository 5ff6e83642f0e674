/*
 * Supplies the adapter module with its one operation factory, PDFPutOperationFactory, and its one
 * resource factory, DBResourceFactory.
 */
package jp.co.welmenia.cvda.printpropdf.adapter;

import com.appresso.ds.dp.spi.AdapterModuleComponent;
import com.appresso.ds.dp.spi.OperationFactory;
import com.appresso.ds.dp.spi.ResourceFactory;

public class PDF_ModuleComponent extends AdapterModuleComponent {
	
	public PDF_ModuleComponent(){
		
	}
	public OperationFactory[] getOperationFactories() throws Exception {
		return new OperationFactory[] {
				new PDFPutOperationFactory()
			};
	}

	/**
	 * Each call builds a new array and a new factory, so separate callers never share an instance.
	 */
	public ResourceFactory[] getResourceFactories() throws Exception {
		return new ResourceFactory[] {
				new DBResourceFactory()
			};
	}

}
