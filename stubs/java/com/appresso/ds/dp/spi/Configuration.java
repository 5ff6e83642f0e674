/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の設定値。キーごとの値とテーブルを持つ。
 * パスワードはホストが暗号化して保存し、decryptPassword で戻す（暗号はこのスタンドインのもの）。 */
package com.appresso.ds.dp.spi;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Configuration {

	private static final SecretKeySpec HOST_KEY = new SecretKeySpec("ds-standin-key-0".getBytes(StandardCharsets.US_ASCII), "AES");

	private final Map<String, Value> values = new HashMap<String, Value>();
	private final Map<String, Table> tables = new HashMap<String, Table>();

	/** 値。未設定のキーは空文字 */
	public Value getValue(String key) {
		Value v = values.get(key);
		return v != null ? v : new Value("", false);
	}

	public void setValue(String key, String value) {
		values.put(key, new Value(value, false));
	}

	/** パスワードとして暗号化して保存する */
	public void setEncryptedValue(String key, String password) throws Exception {
		values.put(key, new Value(Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(password.getBytes(StandardCharsets.UTF_8))), true));
	}

	public Table getTable(String key) {
		Table t = tables.get(key);
		return t != null ? t : new Table(new String[0][]);
	}

	public void setTable(String key, String[][] rows) {
		tables.put(key, new Table(rows));
	}

	private static Cipher cipher(int mode) throws Exception {
		Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
		c.init(mode, HOST_KEY);
		return c;
	}

	public static class Value {
		private final String text;
		private final boolean encrypted;

		Value(String text, boolean encrypted) {
			this.text = text;
			this.encrypted = encrypted;
		}

		public String toString() {
			return text;
		}

		public int toInt() {
			return text.trim().length() == 0 ? 0 : Integer.parseInt(text.trim());
		}

		public double toDouble() {
			return text.trim().length() == 0 ? 0 : Double.parseDouble(text.trim());
		}

		public boolean isEncrypted() {
			return encrypted;
		}

		public String decryptPassword() {
			if (!encrypted) {
				return text;
			}
			try {
				return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
			} catch (Exception e) {
				throw new IllegalStateException("パスワードを復号できません", e);
			}
		}
	}

	public static class Table {
		private final List<String[]> rows = new ArrayList<String[]>();

		Table(String[][] rows) {
			for (String[] row : rows) {
				this.rows.add(row);
			}
		}

		public int getRowCount() {
			return rows.size();
		}

		public Value getValue(int row, int column) {
			String[] r = rows.get(row);
			return new Value(column < r.length && r[column] != null ? r[column] : "", false);
		}
	}
}
