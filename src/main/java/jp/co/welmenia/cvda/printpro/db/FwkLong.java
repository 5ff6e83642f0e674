package jp.co.welmenia.cvda.printpro.db;

/**
 * 監視ロジック：整数スカラー（ロング）<BR>
 */
public class FwkLong extends FwkValue {
   
    /** 整数スカラー（ロング） */
    private long value;
    
    
    /**
     * コンストラクタ。引数を初期化します。
     * @param value 整数スカラー（ロング）
     */
    public FwkLong(long value){
        super();
        type = 7;
        this.value = value;
    }
    
    /**
     * 整数スカラー（ロング）を返します。
     * @return 整数スカラー（ロング）
     * @see #value
     */
    public long getValue(){
        return value;
    }
}
