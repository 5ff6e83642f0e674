/* スタンドイン: ライセンスキーチェッカー（cv.util.LKChecker、ライセンスライブラリはここにない）。
 * ライセンスは常に無効と答える。どのキー・設定でも "OK" で始まる答えは返さない。 */
package cv.util;

public class LKChecker {

	/** 登録されたライセンス文字列を取り出す（種別とテキストをそのまま返す） */
	public String chkLicenseText(String type, String text, int order) {
		return type + ":" + text;
	}

	/** ライセンスの有効性。常に無効 */
	public String isValid(String license, int order) {
		return "NG:ライセンスは有効ではありません";
	}
}
