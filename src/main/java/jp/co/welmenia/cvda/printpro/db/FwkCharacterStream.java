package jp.co.welmenia.cvda.printpro.db;

import java.io.Reader;

/**
 * 監視ロジック：キャラクターストリーム<BR>
 */
public class FwkCharacterStream extends FwkValue {

	/** Readerインスタンス */
	private Reader value;

	/** 最大長 */
	protected int length;

	/**
	 * コンストラクタ。引数を初期化します。
	 * @param value Readerインスタンス
	 * @param length 最大長
	 */
	public FwkCharacterStream(Reader value, int length){
		super();
		type = 12;
		this.value = value;
		this.length = length;
	}

	/**
	 * 最大長を返します。
	 * @return 最大長
	 * @see #length
	 */
	public int getLength(){
		return length;
	}

	/**
	 * Readerインスタンスを返します。
	 * @return Readerインスタンス
	 */
	public Reader getValue(){
		return value;
	}
}
