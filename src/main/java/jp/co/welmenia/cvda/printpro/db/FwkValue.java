package jp.co.welmenia.cvda.printpro.db;

/**
 * 監視ロジック：エントリー値<BR>
 *
 */
public abstract class FwkValue {
    /** エントリー値型種別 */
    int type;
   
   /**
    * エントリー値型種別を返します。
    * @return エントリー値型種別
    */
    public int getType(){
        return type;
    }
}
