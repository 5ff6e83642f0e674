/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の ITriggerManager（ホストのトリガー一覧）。 */
package com.appresso.ds.trigger;

public interface ITriggerManager {

	Task[] getAllTasks();
}
