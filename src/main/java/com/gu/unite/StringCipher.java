/*
 * Contract for reversible string ciphers with an input size check.
 */
package com.gu.unite;

/**
 * <p>字符加密接口</p>
 */
public interface StringCipher {
	String encrypt(String plainText, String key);
	String decrypt(String cipherText, String key);
	boolean isOverLimit(String plainText, String key);
}
