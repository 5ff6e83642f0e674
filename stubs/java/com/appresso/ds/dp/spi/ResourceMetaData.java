/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の ResourceMetaData。 */
package com.appresso.ds.dp.spi;

public class ResourceMetaData {

	private String label;
	private String defaultType;
	private boolean poolSupported;
	private boolean poolDisabled;

	public ResourceMetaData(ResourceFactory factory, ResourceContext context) {
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setDefaultType(String defaultType) {
		this.defaultType = defaultType;
	}

	public void setPoolSupported(boolean poolSupported) {
		this.poolSupported = poolSupported;
	}

	public void setPoolDisabled(boolean poolDisabled) {
		this.poolDisabled = poolDisabled;
	}
}
