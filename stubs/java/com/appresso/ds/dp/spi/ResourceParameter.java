/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の ResourceParameter。値はグローバルリソース名。 */
package com.appresso.ds.dp.spi;

import com.appresso.ds.common.dp.constraint.ResourceConstraint;

public class ResourceParameter extends ParameterObject {

	public ResourceParameter(String key, ResourceConstraint constraint) {
		super(key, constraint);
	}
}
