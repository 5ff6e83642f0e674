package jp.co.welmenia.cvda.printpro.db;

import java.sql.Timestamp;

/**
 * 監視ロジック：タイムスタンプ<BR>
 *
 */
public class FwkTimestamp extends FwkValue {
    /** タイムスタンプ */
    private Timestamp value;

    /**
     * コンストラクタ。引数を初期化します。
     * @param value タイムスタンプ
     */
    public FwkTimestamp(Timestamp value){
        super();
        type = 3;
        this.value = value;
    }

    /**
     * タイムスタンプを返します。
     * @return タイムスタンプ
     * @see #value
     */
    public Timestamp getValue(){
        return value;
    }
}
