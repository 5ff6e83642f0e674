/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の IOConstraint。エラー時の結果マップにエラーの種類とメッセージを入れる。 */
package com.appresso.ds.dp.share.adapter.common;

import java.util.Map;

public class IOConstraint {

	public static void setErrorResult(Throwable e, Map result) {
		result.put("error_type", e.getClass().getName());
		result.put("error_message", e.getMessage());
	}
}
