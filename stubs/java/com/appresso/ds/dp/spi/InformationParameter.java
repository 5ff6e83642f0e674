/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の InformationParameter（設定画面の注意文）。 */
package com.appresso.ds.dp.spi;

import com.appresso.ds.common.dp.constraint.InformationConstraint;

public class InformationParameter extends ParameterObject {

	public InformationParameter(String key, InformationConstraint constraint) {
		super(key, constraint);
	}
}
