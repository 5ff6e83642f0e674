/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の Task（トリガーで起動されるタスク）。 */
package com.appresso.ds.trigger;

public class Task {

	private final Trigger trigger;

	public Task(Trigger trigger) {
		this.trigger = trigger;
	}

	public Trigger getTrigger() {
		return trigger;
	}
}
