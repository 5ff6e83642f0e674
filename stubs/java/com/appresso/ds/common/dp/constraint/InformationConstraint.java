/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の InformationConstraint（設定画面の注意文・警告文）。 */
package com.appresso.ds.common.dp.constraint;

public class InformationConstraint extends Constraint {

	private String title;
	private String message;

	public InformationConstraint(String title, String message) {
		this.title = title;
		this.message = message;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
