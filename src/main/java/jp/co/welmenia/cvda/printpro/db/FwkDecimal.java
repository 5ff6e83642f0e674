package jp.co.welmenia.cvda.printpro.db;

import java.math.BigDecimal;

/**
 * 監視ロジック：十進法数値<BR>
 */
public class FwkDecimal extends FwkValue {
    /** 十進法数値 */
    private BigDecimal value;
   
    /**
     * コンストラクタ。引数を初期化します。
     * @param value 十進法数値
     */
    public FwkDecimal(BigDecimal value){
        super();
        type = 8;
        this.value = value;
    }
   
    /**
     * 十進法数値を返します。
     * @return 十進法数値。
     * @see #value
     */
    public BigDecimal getValue(){
        return value;
    }
}
