/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の LoggingContext（ホストのログ）。呼び出し側はメンバーを使わない。 */
package com.appresso.ds.common.fw;

public class LoggingContext {
}
