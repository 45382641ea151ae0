/*
 * Implements RC4 on byte arrays plus hex conversion. rc4Crypt builds a fresh 256-byte state from
 * the key on each call and XORs the data with its keystream, so encrypting and decrypting are the
 * same call. The private helpers wrap it with charset encoding and hex.
 */
package com.gu.unite;

import com.gu.ads.AdStringCipher;
import java.io.UnsupportedEncodingException;

/**
 * rc4 加密/解密工具类
 */
public final class Rc4Util {

	private static String rc4EncodeToHex(String content, String toKey, String charset) throws UnsupportedEncodingException {
		if (content == null || toKey == null) {
			return null;
		}
		byte[] cipherByte = rc4Encode(content, toKey, charset);
		return bytesToHex(cipherByte);
	}

	private static byte[] rc4Encode(String content, String toKey, String charset) throws UnsupportedEncodingException {
		if (content == null || toKey == null) {
			return null;
		}
		byte[] bytes = null;
		// A null or empty charset falls back to the platform default encoding.
		if (charset == null || charset.isEmpty()) {
			bytes = content.getBytes();
		} else {
			bytes = content.getBytes(charset);
		}
		return rc4Crypt(bytes, toKey);
	}

	private static String rc4Decode(String contentHex, String fromKey, String charset) throws UnsupportedEncodingException {
		if (contentHex == null || fromKey == null) {
			return null;
		}
		byte[] bytes = hexToBytes(contentHex);
		byte[] reBytes = rc4Crypt(bytes, fromKey);
		return new String(reBytes, charset);
	}

	/**
	 * bytesToHex加密后转为16进制的字符串
	 *
	 */
	private static String bytesToHex(byte[] bytes) {
		StringBuffer hex = new StringBuffer();
		//把数组每一字节换成16进制连成字符串
		int digital;
		for (int i = 0; i < bytes.length; i++) {
			digital = bytes[i];
			// Bytes are signed, so -1 becomes 255 and prints as "ff". Values under 16 get a
			// leading zero, e.g. 5 gives "05".
			if (digital < 0) {
				digital += 256;
			}
			if (digital < 16) {
				hex.append("0");
			}
			hex.append(Integer.toHexString(digital));
		}
		return hex.toString();
	}

	/**
	 * 把16进制字符串转换成字节数组
	 *
	 */
	public static byte[] hexToBytes(String hex) {
		int length = hex.length();
		byte[] ret;
		// An odd-length string gets a decoded prefix added at the front and its length rounded up,
		// so it splits into two-character pairs.
		if (length % 2 == 1) {
			length++;
			ret = new byte[length / 2];
			hex = AdStringCipher.decode("92") + hex;
		} else {
			ret = new byte[length / 2];
		}
		int index = 0;
		int end;
		for (int start = 0; start < length; start = end) {
			end = start + 2;
			// Each pair parses to 0..255 and the cast wraps high values, e.g. "ff" becomes -1.
			ret[index] = (byte) Integer.parseInt(hex.substring(start, end), 16);
			index++;
		}
		return ret;
	}


	/**
	 * 加密解密算法，加密与解密为同一运算
	 */
	static byte[] rc4Crypt(byte[] data, String key) {
		byte[] s = buildKeyBox(key);

		byte[] cipher = new byte[data.length];

		int i = 0, j = 0, t = 0;
		for (int k = 0; k < data.length; k++) {
			// The mask keeps i and j in 0..255, and the swap moves the state forward so each data
			// byte is XORed with a new keystream value.
			i = (i + 1) & 0xff;
			j = (j + (s[i] & 0xff)) & 0xff;

			byte tmp = s[i];
			s[i] = s[j];
			s[j] = tmp;
			t = ((s[i] & 0xff) + (s[j] & 0xff)) & 0xff;
			cipher[k] = (byte) (data[k] ^ s[t]);
		}
		return cipher;
	}

	/**
	 * 初始化
	 *
	 */
	private static byte[] buildKeyBox(String key) {
		// Key bytes come from the platform default charset.
		byte[] keyBox = key.getBytes();

		byte[] s = new byte[256];
		int i, j = 0;
		// 初始向量S
		for (i = 0; i < 256; i++) {
			s[i] = (byte) i;
		}
		byte tmp;
		// A key with no bytes returns null instead of a key box.
		if (keyBox.length == 0) {
			return null;
		}
		for (i = 0; i < 256; i++) {
			j = (j + (s[i] & 0xff) + (keyBox[i % keyBox.length] & 0xff)) & 0xff;
			tmp = s[i];
			s[i] = s[j];
			s[j] = tmp;
		}
		return s;
	}
}
