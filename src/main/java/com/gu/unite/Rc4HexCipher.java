/*
 * Encrypts strings with RC4 under a key fetched from native code on each call and returns the
 * result as lowercase hex. decrypt parses the hex and runs the same RC4 pass to get the text back.
 */
package com.gu.unite;

import com.gu.game.core.jni.U;

import java.io.UnsupportedEncodingException;

/**
 * 使用 native 方法获取 key，且返回字符串的 rc4 加密方法
 */
public final class Rc4HexCipher implements StringCipher {
	public static final String CHARSET = new String(new char[]{'u', 't', 'f', '-', '8'});

	@Override
	public final String encrypt(String content, String type) {
		// The second parameter is ignored. A null content or null native key gives null, and an
		// encoding failure gives an empty string.
		try {
			String key = U.gS(CHARSET);
			if (content == null || key == null) {
				return null;
			}
			byte[] bytes;
			if (CHARSET != null && !CHARSET.isEmpty()) {
				bytes = Rc4Util.rc4Crypt(content.getBytes(CHARSET), key);
			} else {
				bytes = Rc4Util.rc4Crypt(content.getBytes(), key);
			}
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < bytes.length; i++) {
				// Each byte becomes two hex digits, e.g. -1 gives "ff", and 10 gives "a", which is
				// padded to "0a".
				String hex = Integer.toHexString(bytes[i] & 0xff);
				if (hex.length() < 2) {
					buffer.append(0);
				}
				buffer.append(hex);
			}
			return buffer.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
	}

	@Override
	public final String decrypt(String content, String type) {
		try {
			String key = U.gS(CHARSET);
			if (content == null || key == null) {
				return null;
			}
			return new String(Rc4Util.rc4Crypt(Rc4Util.hexToBytes(content), key), CHARSET);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
	}

	@Override
	public final boolean isOverLimit(String content, String key) {
		// Estimates growth as 4/3 of the length and compares it with Short.MAX_VALUE: 24575 chars
		// give 32766 (false), and 24576 give 32768 (true).
		return content.length() * 4 / 3 >= Short.MAX_VALUE;
	}
}
