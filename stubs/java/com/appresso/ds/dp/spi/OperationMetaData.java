/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の OperationMetaData。 */
package com.appresso.ds.dp.spi;

public class OperationMetaData {

	private String baseName;
	private String label;
	private String description;

	public OperationMetaData(OperationFactory factory, OperationContext context) {
	}

	public String getLabel() {
		return label;
	}

	public void setBaseName(String baseName) {
		this.baseName = baseName;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
