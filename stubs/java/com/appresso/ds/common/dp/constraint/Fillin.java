/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の Fillin（テキスト入力）。 */
package com.appresso.ds.common.dp.constraint;

public class Fillin extends Constraint {
}
