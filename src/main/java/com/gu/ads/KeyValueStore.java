package com.gu.ads;

/**
 * Looks a string up by value, as HexCipher does with the native key; ReflectiveAdDelegate hands on
 * to a loaded implementation.
 */
public interface KeyValueStore {
    boolean getBooleanValue(String value, String defaultValue);

    String getString(String value, String defaultValue);

    String getStringWithDefault(String value, String defaultValue);
}
