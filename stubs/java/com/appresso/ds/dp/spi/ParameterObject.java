/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の ParameterObject（設定画面のパラメータの基底）。 */
package com.appresso.ds.dp.spi;

import com.appresso.ds.common.dp.constraint.Constraint;

public class ParameterObject {

	private final String key;
	private final Constraint constraint;
	private Configuration configuration;

	protected ParameterObject(String key, Constraint constraint) {
		this.key = key;
		this.constraint = constraint;
	}

	public String getKey() {
		return key;
	}

	public Constraint getConstraint() {
		return constraint;
	}

	/** このパラメータの値を保存する設定 */
	public Configuration getConfiguration() {
		return configuration;
	}

	void bind(Configuration configuration) {
		this.configuration = configuration;
	}
}
