/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の ResourceConstraint（グローバルリソースの選択。名前が正規表現に合うリソースを選ばせる）。 */
package com.appresso.ds.common.dp.constraint;

public class ResourceConstraint extends Constraint {

	private String resourceNameRegex;

	public void setResourceNameRegex(String resourceNameRegex) {
		this.resourceNameRegex = resourceNameRegex;
	}
}
