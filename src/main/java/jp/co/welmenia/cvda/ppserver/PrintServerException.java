/*
 * Checked exception that carries a message together with an int status code, which getStatus
 * returns.
 */
package jp.co.welmenia.cvda.ppserver;

public class PrintServerException extends Exception {
	
	private int status;

	public PrintServerException(String m, int s) {
		super(m);
		status = s;
	}

	public int getStatus() {
		return status;
	}
}
