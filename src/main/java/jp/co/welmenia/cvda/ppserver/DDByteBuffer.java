/*
 * Growable byte array with separate read and write cursors, used to build and parse big-endian
 * binary records. Sequential get and put calls advance rpos or wpos. The overloads that take a
 * position p read or write at p and leave both cursors alone. Only sequential writes call scheck,
 * so positional writes must fall inside the current array length. Strings are MS932 bytes ending
 * in a zero byte, written by putStr and read by getStr; putFile writes a length prefix that counts
 * its own four bytes.
 */
package jp.co.welmenia.cvda.ppserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
  大量データを受け取るバッファ。
 */
public class DDByteBuffer {

  /**
   * Bit flags for position and seek; READ | WRITE makes seek move both cursors, while position
   * returns rpos for it because READ is tested first.
   */
  final static public int READ = 1;
  final static public int WRITE = 2;
  /**
   * Backing array; scheck swaps in a larger copy when it grows, so a reference taken earlier from
   * array() stops seeing later writes.
   */
  protected byte bf[];
  protected int rpos = 0; // 読み込みポインタ
  protected int wpos = 0; // 書き込みポインタ

  protected Crypto crypto = null;

  final static public String ENC_CHARSET = "MS932";

  /**
   * バッファ拡張サイズ。
   */
  protected final int exps = 2000;

  /**
   * コンストラクタ。
   *
   * @param size バッファサイズ
   */
  public DDByteBuffer(int size) {
    bf = new byte[size];
    clear();
  }

  /**
   * 指定された配列をそのままバッファとして使用するコンストラクタ。
   *
   * @param d バッファとするデータ
   */
  public DDByteBuffer(byte[] d) {
    // The given array is used without copying, and wpos is set to its end, so the whole array
    // counts as content and the next sequential put grows into a new array.
    bf = d;
    rpos = 0;
    wpos = bf.length;
  }

  /**
   * Byte配列を返す。
   */
  public byte[] array() {
    // Returns the whole backing array, which can be longer than wpos; bytes past wpos are spare
    // room, not content.
    return bf;
  }

  /**
   * 現在のポインタ位置を返す
   *
   * @param mode 読み込み(READ)か書き込み(WRITE)の位置を指定。
   */
  public int position(int mode) {
    if ((mode & READ) != 0) {
      return rpos;
    }
    if ((mode & WRITE) != 0) {
      return wpos;
    }
    return 0;
  }

  /**
   * バッファを初期化します。
   */
  public void clear() {
    // Zeroes every byte of the array, not only those below wpos, then resets both cursors.
    for (int i = 0; i < bf.length; i++) {
      bf[i] = 0;
    }
    rpos = 0;
    wpos = 0;
  }

  /**
   * 現在のポインタ位置を変更する
   *
   * @param mode 読み込み(READ)か書き込み(WRITE)を指定。
   * @param pos 移動位置
   */
  public void seek(int mode, int pos) {
    if ((mode & READ) != 0) {
      rpos = pos;
    }
    if ((mode & WRITE) != 0) {
      wpos = pos;
    }
  }

  /**
   * 現在位置のバイトデータを返す。
   */
  public byte get() {
    // Reads at rpos with no check against wpos; past the array end it throws
    // ArrayIndexOutOfBoundsException.
    return bf[rpos++];
  }

  /**
   * 指定位置のバイトデータを返す。
   *
   * @param p 位置
   */
  public byte get(int p) {
    return bf[p];
  }

  /**
   * 現在位置の指定のサイズ分のデータを読み込む。
   *
   * @param b 領域サイズ
   */
  public void get(byte[] b) {
    int l = b.length;
    // Copies exactly b.length bytes, so the caller sizes b to the amount it wants.
    System.arraycopy(bf, rpos, b, 0, l);
    rpos += l;
  }

  /**
   * 指定位置の指定のサイズ分のデータを読み込む。
   *
   * @param p 位置 @param b 領域サイズ
   */
  public void get(int p, byte[] b) {
    int l = b.length;
    System.arraycopy(bf, p, b, 0, l);
  }

  /**
   * 現在位置から2byteの数値を読み込む。
   */
  public short getShort() {
    // ビックエンディアン
    return (short) ((bf[rpos++] << 8) | (bf[rpos++] & 0xff));
  }

  /**
   * 指定位置から2byteの数値を読み込む。
   *
   * @param p 位置
   */
  public short getShort(int p) {
    // ビックエンディアン
    return (short) ((bf[p++] << 8) | (bf[p++] & 0xff));
  }

  /**
   * 現在位置から4byteの数値を読み込む。
   */
  public int getInt() {
    // ビックエンディアン
    return (bf[rpos++] << 24) | ((bf[rpos++] & 0xff) << 16)
            | ((bf[rpos++] & 0xff) << 8) | (bf[rpos++] & 0xff);
  }

  /**
   * 指定位置から4byteの数値を読み込む。
   *
   * @param p 位置
   */
  public int getInt(int p) {
    // ビックエンディアン
    return (bf[p++] << 24) | ((bf[p++] & 0xff) << 16)
            | ((bf[p++] & 0xff) << 8) | (bf[p++] & 0xff);
  }

  /**
   * 現在位置から8byteの数値を読み込む。
   */
  public long getLong() {
    // ビックエンディアン
    return (long) (bf[rpos++]) << 56
            | (long) (bf[rpos++] & 0xff) << 48
            | (long) (bf[rpos++] & 0xff) << 40
            | (long) (bf[rpos++] & 0xff) << 32
            | (long) (bf[rpos++] & 0xff) << 24
            | (long) (bf[rpos++] & 0xff) << 16
            | (long) (bf[rpos++] & 0xff) << 8
            | (long) (bf[rpos++] & 0xff);
  }

  /**
   * 指定位置から8byteの数値を読み込む。
   *
   * @param p 位置
   */
  public long getLong(int p) {
    // ビックエンディアン
    return (long) (bf[p++]) << 56
            | (long) (bf[p++] & 0xff) << 48
            | (long) (bf[p++] & 0xff) << 40
            | (long) (bf[p++] & 0xff) << 32
            | (long) (bf[p++] & 0xff) << 24
            | (long) (bf[p++] & 0xff) << 16
            | (long) (bf[p++] & 0xff) << 8
            | (long) (bf[p++] & 0xff);
  }
  /**
   * 現在位置から8byteの倍精度浮動小数点数を読み込む。
   */
  public double getDouble() {
    // ビックエンディアン
    return Double.longBitsToDouble(getLong());
  }

  /**
   * 指定位置から8byteの倍精度浮動小数点数を読み込む。
   *
   * @param p 位置
   */
  public double getDouble(int p) {
    // ビックエンディアン
    return Double.longBitsToDouble(getLong(p));
  }

  /**
   * 現在位置から0を含み文字列を読み込む。
   */
  public String getStr() throws java.io.UnsupportedEncodingException {
    int len = 0;
    int cnt = bf.length;
    // Scans from rpos to the first zero byte or the array end; bytes 41 42 00 give len 2.
    for (int p = rpos; p < cnt && bf[p] != 0; p++) {
      len++;
    }
    // An empty string written by putStr is a lone terminator, so it reads back here as null rather
    // than "".
    if (len > 0) {
      byte[] b = new byte[len];
      System.arraycopy(bf, rpos, b, 0, len);
      rpos += len;
      // Skips the terminator so the next read starts just after it.
      rpos++; // 0終端処理
      return new String(b, ENC_CHARSET);
    } else {
      rpos++; // 0終端処理
      return null;
    }
  }

  /**
   * 現在位置へ1byteのデータを書き込む。
   *
   * @param d 書き込むデータ
   */
  public void put(byte d) {
    scheck(1);
    // scheck runs first because it may replace bf, and the write must go into the current array.
    bf[wpos++] = d;
  }

  /**
   * 指定位置へ1byteのデータを書き込む。
   *
   * @param d 書き込むデータ
   * @param p 位置
   */
  public void put(int p, byte d) {
    bf[p] = d;
  }

  /**
   * 現在位置へ指定サイズ分のデータを書き込む。
   *
   * @param d 書き込むデータ
   */
  public void put(byte[] d) {
    int l = d.length;
    scheck(l);
    System.arraycopy(d, 0, bf, wpos, l);
    wpos += l;
  }

  /**
   * 指定位置へ指定サイズ分のデータを書き込む。
   *
   * @param d 書き込むデータ
   * @param p 位置
   */
  public void put(int p, byte[] d) {
    int l = d.length;
    System.arraycopy(d, 0, bf, p, l);
  }

  /**
   * 現在位置へ2byteの数値を書き込む。
   *
   * @param n 書き込むデータ
   */
  public void putShort(short n) {
    // Reserves two bytes, then writes the high byte first: 0x1234 becomes 12 34.
    scheck(2);
    // ビックエンディアン
    bf[wpos++] = (byte) (n >> 8);
    bf[wpos++] = (byte) n;
  }

  /**
   * 指定位置へ2byteの数値を書き込む。
   *
   * @param n 書き込むデータ
   * @param p 位置
   */
  public void putShort(int p, short n) {
    // ビックエンディアン
    bf[p++] = (byte) (n >> 8);
    bf[p++] = (byte) n;
  }

  /**
   * 現在位置へ4byteの数値を書き込む。
   *
   * @param n 書き込むデータ
   */
  public void putInt(int n) {
    // 0x01020304 is stored as 01 02 03 04, most significant byte first; the byte casts keep only
    // the low eight bits of each shift.
    scheck(4);
    // ビックエンディアン
    bf[wpos++] = (byte) (n >> 24);
    bf[wpos++] = (byte) (n >> 16);
    bf[wpos++] = (byte) (n >> 8);
    bf[wpos++] = (byte) n;
  }

  /**
   * 指定位置へ4byteの数値を書き込む。
   *
   * @param n 書き込むデータ
   * @param p 位置
   */
  public void putInt(int p, int n) {
    // ビックエンディアン
    bf[p++] = (byte) (n >> 24);
    bf[p++] = (byte) (n >> 16);
    bf[p++] = (byte) (n >> 8);
    bf[p++] = (byte) n;
  }

  /**
   * 現在位置へ8byteの数値を書き込む。
   *
   * @param n 書き込むデータ
   */
  public void putLong(long n) {
    // Reserves all eight bytes before writing any, so the array is not replaced partway through
    // the value.
    scheck(8);
    // ビックエンディアン
    bf[wpos++] = (byte) (n >> 56);
    bf[wpos++] = (byte) (n >> 48);
    bf[wpos++] = (byte) (n >> 40);
    bf[wpos++] = (byte) (n >> 32);
    bf[wpos++] = (byte) (n >> 24);
    bf[wpos++] = (byte) (n >> 16);
    bf[wpos++] = (byte) (n >> 8);
    bf[wpos++] = (byte) n;
  }

  /**
   * 指定位置へ8byteの数値を書き込む。
   *
   * @param n 書き込むデータ
   * @param p 位置
   */
  public void putLong(int p, long n) {
    // ビックエンディアン
    bf[p++] = (byte) (n >> 56);
    bf[p++] = (byte) (n >> 48);
    bf[p++] = (byte) (n >> 40);
    bf[p++] = (byte) (n >> 32);
    bf[p++] = (byte) (n >> 24);
    bf[p++] = (byte) (n >> 16);
    bf[p++] = (byte) (n >> 8);
    bf[p++] = (byte) n;
  }

  /**
   * 現在位置へ8byteの倍精度数値を書き込む。
   *
   * @param n 書き込むデータ
   */
  public void putDouble(double n) {
    // ビックエンディアン
    putLong(Double.doubleToLongBits(n));
  }

  /**
   * Writes the IEEE 754 bit pattern at p through the positional putLong, so neither cursor moves
   * and the byte order is that of whichever putLong the runtime class provides.
   */
  public void putDouble(int p, double n) {
    // ビックエンディアン
    putLong(p, Double.doubleToLongBits(n));
  }

  /**
   * 現在位置へ指定された文字列のデータを書き込む。
   *
   * @param str 文字列
   */
  public void putStr(String str) throws java.io.UnsupportedEncodingException {
    // Writes the string's MS932 bytes followed by one zero byte, which getStr uses as the end
    // marker.
    put(str.getBytes(ENC_CHARSET));
    put((byte) 0);
  }

  public void putCrypto(String str) throws java.io.UnsupportedEncodingException {
    // The Crypto object is created on first use and reused by later calls on this buffer.
    if (crypto == null) {
      crypto = new Crypto("CRYPTO_KEY_PLACEHOLDER");
    }

    // The encrypted text, not str itself, is what gets MS932-encoded and terminated.
    put(crypto.encrypt(str).getBytes(ENC_CHARSET));
    put((byte) 0);
  }

  /**
   * 現在位置へ指定されたファイルのデータをサイズを付加して書き込む。
   *
   * @param strFileName ファイル名
   */
  public void putFile(String strFileName) throws java.io.IOException {
    File file = new File(strFileName);
    // File.length gives 0 for a missing file, so a missing or empty file adds nothing, not even a
    // length prefix.
    int fileLen = (int) file.length();
    System.out.println("File Size=" + fileLen);
    if (fileLen > 0) {
      // Reserves space for the prefix and the content together, so the read below lands inside the
      // array; a 100-byte file writes prefix 104 and advances wpos by 104 in total.
      scheck(fileLen + 4);
      putInt(fileLen + 4);
      FileInputStream fis = new FileInputStream(file);
      try {
        // Reads straight into the backing array at wpos.
        fis.read(bf, wpos, fileLen);
      } finally {
        fis.close();
      }
      // wpos advances by the length that File.length reported.
      wpos += fileLen;
    }
  }

  /**
   * 追加されるサイズ分のバッファ領域の用意。 size分の容量を確保する。
   * 現在位置からsize分の容量を確保できない場合はsize<expsであれば、
   * exps分の容量を増やす。size>=expsの場合は、size分の容量を増やし、
   * バッファ領域を再構成する。
   */
  protected void scheck(int size) {
    int ld, cnt;
    byte bfr[];

    // If the request already fits before the array end, the array is not copied.
    if (wpos + size <= bf.length) {
      return;
    }
    ld = bf.length;

    // Growth is at least exps bytes: with length 100, wpos 98 and size 4 the array grows to 2100;
    // a request of 5000 grows it to 5100.
    if (size < exps) {
      size = exps;
    }
    cnt = ld + size;
    bfr = new byte[cnt];
    // Copies the whole old array, so every written byte and both cursor positions keep their
    // meaning.
    System.arraycopy(bf, 0, bfr, 0, ld);
    this.bf = bfr;
  }

  public byte getAlign() {
    // The big-endian buffer reports 2 here; the little-endian subclass reports 0.
    return 2;
  }
}
