package jp.co.welmenia.cvda.printpro.db;

import java.sql.Time;

/**
 * 監視ロジック：時間<BR>
 */
public class FwkTime extends FwkValue {
    /** 時間 */
    private Time value;

    /**
     * コンストラクタ。引数を初期化します。
     * @param value 時間
     */
    public FwkTime(Time value){
        super();
        type = 6;
        this.value = value;
    }

    /**
     * 時間を返します。
     * @return 時間
     * @see #value
     */
    public Time getValue(){
        return value;
    }
}
