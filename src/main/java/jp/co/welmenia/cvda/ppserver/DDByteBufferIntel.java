/*
 * Same buffer, but every short, int and long accessor uses little-endian byte order; the parent
 * still supplies cursors, growth, strings and file handling. putDouble, getDouble and putFile call
 * the overridden putLong, getLong and putInt, so doubles and the file length prefix are
 * little-endian here too.
 */
package jp.co.welmenia.cvda.ppserver;

/**
  大量データを受け取るバッファ。
 */
public class DDByteBufferIntel extends DDByteBuffer {

  public DDByteBufferIntel(int size) {
    super(size);
  }

  public DDByteBufferIntel(byte[] d) {
    super(d);
  }

  /**
   * Low byte first: bytes 34 12 read back as 0x1234, and only the high byte carries the sign.
   */
  public short getShort() {
    // リトルエンディアン
    return (short) ((bf[rpos++] & 0xff) | (bf[rpos++] << 8));
  }

  public short getShort(int p) {
    // リトルエンディアン
    return (short) ((bf[p++] & 0xff) | (bf[p++] << 8));
  }

  /**
   * Masking each byte with 0xff keeps sign extension out of the higher bits before the OR.
   */
  public int getInt() {
    // リトルエンディアン
    return (bf[rpos++] & 0xff) | ((bf[rpos++] & 0xff) << 8)
            | ((bf[rpos++] & 0xff) << 16) | ((bf[rpos++] & 0xff) << 24);
  }

  public int getInt(int p) {
    // リトルエンディアン
    return (bf[p++] & 0xff) | ((bf[p++] & 0xff) << 8)
            | ((bf[p++] & 0xff) << 16) | ((bf[p++] & 0xff) << 24);
  }

  /**
   * The cast to long comes before each shift, so shifts of 32 and more act on 64 bits.
   */
  public long getLong() {
    // リトルエンディアン
    return (long) (bf[rpos++] & 0xff)
            | (long) (bf[rpos++] & 0xff) << 8
            | (long) (bf[rpos++] & 0xff) << 16
            | (long) (bf[rpos++] & 0xff) << 24
            | (long) (bf[rpos++] & 0xff) << 32
            | (long) (bf[rpos++] & 0xff) << 40
            | (long) (bf[rpos++] & 0xff) << 48
            | (long) (bf[rpos++] & 0xff) << 56;
  }

  public long getLong(int p) {
    // リトルエンディアン
    return (long) (bf[p++] & 0xff)
            | (long) (bf[p++] & 0xff) << 8
            | (long) (bf[p++] & 0xff) << 16
            | (long) (bf[p++] & 0xff) << 24
            | (long) (bf[p++] & 0xff) << 32
            | (long) (bf[p++] & 0xff) << 40
            | (long) (bf[p++] & 0xff) << 48
            | (long) (bf[p++] & 0xff) << 56;
  }

  /**
   * Reserves two bytes, then stores 0x1234 as 34 12.
   */
  public void putShort(short n) {
    scheck(2);
    // リトルエンディアン
    bf[wpos++] = (byte) n;
    bf[wpos++] = (byte) (n >> 8);
  }

  public void putShort(int p, short n) {
    // リトルエンディアン
    bf[p++] = (byte) n;
    bf[p++] = (byte) (n >> 8);
  }

  /**
   * 0x01020304 is stored as 04 03 02 01.
   */
  public void putInt(int n) {
    scheck(4);
    // リトルエンディアン
    bf[wpos++] = (byte) n;
    bf[wpos++] = (byte) (n >> 8);
    bf[wpos++] = (byte) (n >> 16);
    bf[wpos++] = (byte) (n >> 24);
  }

  public void putInt(int p, int n) {
    // リトルエンディアン
    bf[p++] = (byte) n;
    bf[p++] = (byte) (n >> 8);
    bf[p++] = (byte) (n >> 16);
    bf[p++] = (byte) (n >> 24);
  }

  public void putLong(long n) {
    scheck(8);
    // リトルエンディアン
    bf[wpos++] = (byte) n;
    bf[wpos++] = (byte) (n >> 8);
    bf[wpos++] = (byte) (n >> 16);
    bf[wpos++] = (byte) (n >> 24);
    bf[wpos++] = (byte) (n >> 32);
    bf[wpos++] = (byte) (n >> 40);
    bf[wpos++] = (byte) (n >> 48);
    bf[wpos++] = (byte) (n >> 56);
  }

  /**
   * Positional form without scheck, so p through p+7 must already lie inside the array.
   */
  public void putLong(int p, long n) {
    // リトルエンディアン
    bf[p++] = (byte) n;
    bf[p++] = (byte) (n >> 8);
    bf[p++] = (byte) (n >> 16);
    bf[p++] = (byte) (n >> 24);
    bf[p++] = (byte) (n >> 32);
    bf[p++] = (byte) (n >> 40);
    bf[p++] = (byte) (n >> 48);
    bf[p++] = (byte) (n >> 56);
  }

  /**
   * Returns 0 where the big-endian parent returns 2.
   */
  public byte getAlign() {
    return 0;
  }
}
