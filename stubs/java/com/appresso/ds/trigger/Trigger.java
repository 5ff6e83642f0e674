/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の Trigger。 */
package com.appresso.ds.trigger;

public class Trigger {

	private final String triggerId;
	private final String triggerName;

	public Trigger(String triggerId, String triggerName) {
		this.triggerId = triggerId;
		this.triggerName = triggerName;
	}

	public String getTriggerId() {
		return triggerId;
	}

	public String getTriggerName() {
		return triggerName;
	}
}
