/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の ResourceFactory。 */
package com.appresso.ds.dp.spi;

public interface ResourceFactory {

	String getResourceName();

	ResourceMetaData getResourceMetaData(ResourceContext context) throws Exception;

	ResourceConfigurator createResourceConfigurator(ResourceConfiguration conf, ResourceContext context) throws Exception;

	Resource createResource(ResourceConfiguration conf, ResourceContext context) throws Exception;
}
