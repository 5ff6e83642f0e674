package jp.co.welmenia.cvda.printpro.db;

import java.io.InputStream;

/**
 * 監視ロジック：ASCIIストリーム<BR>
 */
public class FwkAsciiStream extends FwkValue {
    /** ストリーム */
    private InputStream value;

    /** 最大長 */
    protected int length;

    /**
     * コンストラクタ。引数を初期化します。
     * @param value ストリーム。
     * @param length 最大長。
     */
    public FwkAsciiStream(InputStream value, int length){
        super();
        type = 11;
        this.value = value;
        this.length = length;
    }

    /**
     * 最大長を返します。
     * @return 最大長。
     * @see #length
     */
    public int getLength(){
        return length;
    }

    /**
     * ストリームを返します。
     * @return ストリーム。
     * @see #value
     */
    public InputStream getValue(){
        return value;
    }
}
