/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の PasswordFillin（パスワード入力。ホストは値を暗号化して保存する）。 */
package com.appresso.ds.common.dp.constraint;

public class PasswordFillin extends Fillin {
}
