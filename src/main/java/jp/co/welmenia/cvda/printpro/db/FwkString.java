package jp.co.welmenia.cvda.printpro.db;

/**
 * 監視ロジック：スカラー文字列<BR>
 */
public class FwkString extends FwkValue{
	/** スカラー文字列 */
	private String value;
   
	/**
	 * コンストラクタ。引数を初期化します。
	 * @param value スカラー文字列
	 */
	public FwkString(String value){
		super();
		type = 2;
		this.value = value;
	}
   
	/**
	 * スカラー文字列を返します。
	 * @return スカラー文字列
	 * @see #value
	 */
	public String getValue(){
		return value;
	}
}
