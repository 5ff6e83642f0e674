/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の NumberFillin（数値入力）。 */
package com.appresso.ds.common.dp.constraint;

public class NumberFillin extends Fillin {
}
