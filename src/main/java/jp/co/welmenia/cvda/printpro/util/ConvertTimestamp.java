/*
 * Turns a W3C-style timestamp string into a java.sql.Timestamp by dropping a trailing zone suffix
 * and replacing "T" with a space; Timestamp.valueOf rejects any remaining malformed input.
 */
package jp.co.welmenia.cvda.printpro.util;

import java.sql.Timestamp;

public class ConvertTimestamp {

	/**
	 * W3C形式のタイムスタンプをTimestamp型に変換する。<br>
	 * @param timestamp W3C形式の文字列
	 * @return timestamp タイムゾーン部分を除いたタイムスタンプ
	 */
	public static Timestamp convertW3Cformat(String timestamp) throws IllegalArgumentException {
		
		//最後のタイムゾーン(+00:00、-05:00、Z)抜く
		String withoutZone = timestamp.replaceFirst("(Z|[+-]\\d\\d:?\\d\\d)$", "");
		//T抜く
		String localTime = withoutZone.replace("T", " ");
		//Timestamp変換
		return Timestamp.valueOf(localTime);
	}

}
