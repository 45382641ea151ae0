package com.gu.ads;

public final class AdStringCipher {
	private static final HexCipher cipher = new HexCipher();
	
	/**
	 * The fixed second argument is ignored by HexCipher.
	 */
	private static boolean isTooLong(String value){
		return cipher.getBooleanValue(value, "gh878j");
	}

	/**
	 * Returns null if the native key is missing, and an empty string if UTF-8 is unsupported.
	 */
	public static String decode(String value) {
		return cipher.getStringWithDefault(value, "gh878j");
	}
	
	private static String encode(String value){
	    return cipher.getString(value, "gh878j");
	}
}
