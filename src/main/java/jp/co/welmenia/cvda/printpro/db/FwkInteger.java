package jp.co.welmenia.cvda.printpro.db;

/**
 * 監視ロジック：整数スカラー<BR>
 *
 */
public class FwkInteger extends FwkValue {
    /** 整数スカラー */
    private int value;

    /**
     * コンストラクタ。引数を初期化します。
     * @param value 整数スカラー
     */
    public FwkInteger(int value){
        super();
        type = 1;
        this.value = value;
    }

    /**
     * 整数スカラーを返します。
     * @return 整数スカラー
     * @see #value
     */
    public int getValue(){
        return value;
    }
}
