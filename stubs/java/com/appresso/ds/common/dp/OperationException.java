/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の OperationException。オペレーションの失敗を、その時点の結果マップとともにホストへ返す。 */
package com.appresso.ds.common.dp;

import java.util.Map;

public class OperationException extends Exception {

	private final Map result;

	public OperationException(Throwable cause, Map result) {
		super(cause);
		this.result = result;
	}

	public Map getResult() {
		return result;
	}
}
