package jp.co.welmenia.cvda.printpro.db;

import java.sql.Date;

/**
 * 監視ロジック：日付<BR>
 */
public class FwkDate extends FwkValue {
    /** 日付 */
    private Date value;

    /**
     * コンストラクタ。引数を初期化します。
     * @param value 日付
     */
    public FwkDate(Date value){
        super();
        type = 4;
        this.value = value;
    }

    /**
     * 日付を返します。
     * @return 日付
     * @see #value
     */
    public Date getValue(){
        return value;
    }
}
