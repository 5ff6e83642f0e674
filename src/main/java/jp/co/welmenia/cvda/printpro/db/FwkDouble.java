package jp.co.welmenia.cvda.printpro.db;

/**
 * 監視ロジック：浮動小数点数値<BR>
 *
 */
public class FwkDouble extends FwkValue {
    /** 浮動小数点数値 */
    private double value;

    /**
     * コンストラクタ。引数を初期化します。
     * @param value 浮動小数点数値。
     */
    public FwkDouble(double value){
        super();
        type = 5;
        this.value = value;
    }

    /**
     * 浮動小数点数値を返します。
     * @return 浮動小数点数値
     * @see #value
     */
    public double getValue(){
        return value;
    }
}
