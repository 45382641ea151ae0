/*
 * Wraps a StringCipher chosen by class name and forwards encrypt, decrypt and the limit check to
 * it. With no instance held, text passes through unchanged and nothing is over the limit.
 */
package com.gu.unite;

/**
 * <p>字符加密代理</p>
 */
public final class CipherProxy implements StringCipher {
	private StringCipher cipher;

	/**
	 * Loads the named class by reflection, so it needs an accessible no-arg constructor. Lookup or
	 * creation failures come out as IllegalArgumentException.
	 */
	private CipherProxy(String cipherClass) {
		try {
			cipher = (StringCipher) Class.forName(cipherClass).newInstance();
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(cipherClass);
		} catch (InstantiationException e) {
			throw new IllegalArgumentException(e.getMessage());
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	@Override
	public final String encrypt(String plainText, String key) {
		return cipher == null ? plainText : cipher.encrypt(plainText, key);
	}

	@Override
	public final String decrypt(String cipherText, String key) {
		return cipher == null ? cipherText : cipher.decrypt(cipherText, key);
	}

	@Override
	public final boolean isOverLimit(String plainText, String key) {
		return cipher != null && cipher.isOverLimit(plainText, key);
	}
}
