/*
 * Encodes text as letters A to P after header byte 9, and decodes it back. encrypt puts a time
 * byte first and zero padding last, then adds to each byte a running sum of key bytes and earlier
 * plain bytes. decrypt subtracts the same sum and stops at the padding, while check tests only for
 * the header.
 */
package jp.co.welmenia.cvda.ppserver;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

/**
 * Message Crypt/Decrypting
 *
 */

public class Crypto {

  protected String key = "defaultkey";
  protected String enc = "Cp943C";
  private byte charBase = 'A';
  private byte headerByte = 9;

  public Crypto() {
  }

  /**
   * An empty k keeps the default key, so wlen stays above zero for i % wlen.
   */
  public Crypto(String k) {
    if (k.length() != 0) {
      key = k;
    }
  }

  public static boolean check(String s) {
    if (s == null || s.length() == 0) {
      return false;
    }
    if (s.startsWith("\011")) {
      return true;
    }
    return false;
  }

  public String decrypt(String s) throws java.io.UnsupportedEncodingException {
    int i, j, len;

    if (s == null || s.length() == 0) {
      return s;
    }
    byte[] keyBytes = key.getBytes(enc);
    int wlen = keyBytes.length;

    byte[] tmpBytes = s.getBytes(enc);

    // Letter pairs follow the header, and integer division drops an odd trailing letter, so 10
    // letters give 4 bytes.
    len = (tmpBytes.length - 1) / 2;
    byte[] buff = new byte[len];

    for (i = 0; i < len; i++) {
      // The low nibble comes first and the high nibble second, each stored as an offset from 'A'.
      buff[i] = (byte) ((tmpBytes[i * 2 + 1] - charBase) | (tmpBytes[i * 2 + 2] - charBase) << 4);
    }

    byte ch = (byte) keyBytes.length;

    for (i = 0; i < len; i++) {
      buff[i] -= ch;
      j = i % wlen;
      ch += keyBytes[j];

      if (i != 0) {
        // A zero byte after the first one marks where the padding starts, so len is cut there.
        if (buff[i] == 0) {
          len = i;
          break;
        }
        ch += buff[i - 1];
      }
    }

    // Index 0 holds the time byte, so the text starts at index 1.
    return new String(buff, 1, len - 1, enc);

  }

  public String encrypt(String s) throws java.io.UnsupportedEncodingException {
    int i, j, len;

    byte[] keyBytes = key.getBytes(enc);
    int wlen = keyBytes.length;
    byte ch = (byte) keyBytes.length;

    byte[] tmpBytes = s.getBytes(enc);
    int nSize = tmpBytes.length;

    Calendar cal = Calendar.getInstance();
    // Adds 1 to 3 bytes: the time byte, then 0 to 2 zero bytes that decrypt treats as an end mark.
    int os = (int) (cal.getTime().getTime() % 3) + 1;
    len = nSize + os;

    byte[] tmpCTime = new byte[len];

    tmpCTime[0] = (byte) cal.getTime().getTime();
    System.arraycopy(tmpBytes, 0, tmpCTime, 1, nSize);

    nSize = len;
    // A time byte of zero or less adds one trailing copy of the first letter.
    int hederlen = (tmpCTime[0] > 0) ? 1 : 2;

    byte[] enBytes = new byte[nSize];
    byte[] buffBytes = new byte[nSize * 2 + hederlen];

    for (i = 0; i < nSize; i++) {
      enBytes[i] = (byte) (tmpCTime[i] + ch);
      j = i % wlen;
      ch += keyBytes[j];
      if (i != 0) {
        ch += tmpCTime[i - 1];
      }
    }
    buffBytes[0] = headerByte;

    for (i = 0; i < nSize; i++) {
      buffBytes[i * 2 + 1] = (byte) ((enBytes[i] & 0x0f) + charBase);
      buffBytes[i * 2 + 2] = (byte) (((enBytes[i] >> 4) & 0x0f) + charBase);
    }

    if (hederlen == 2) {
      buffBytes[nSize * 2 + 1] = (byte) ((buffBytes[1] & 0xf) + charBase);
    }

    return new String(buffBytes, enc);
  }
}
