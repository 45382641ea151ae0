package com.gu.ads;

/**
 * Encrypts and decrypts strings, as HexCipher does with the native key; ReflectiveAdDelegate hands
 * on to a loaded implementation.
 */
public interface StringCipher {
    boolean isOverLimit(String value, String type);

    String encrypt(String value, String type);

    String decrypt(String value, String type);
}
