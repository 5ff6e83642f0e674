/*
 * Turns a W3C date-time into a Timestamp, dropping any trailing Z or zone offset without applying
 * it.
 */
package jp.co.welmenia.cvda.printpropdf.util;

import java.sql.Timestamp;

public class ConvertTimestamp {
	public static java.sql.Timestamp convertW3Cformat(String ymdt) throws IllegalArgumentException
	{
	    return Timestamp.valueOf(ymdt.replaceFirst("(Z|[+-]\\d\\d:?\\d\\d)$", "").replace("T", " "));
	}		
}
