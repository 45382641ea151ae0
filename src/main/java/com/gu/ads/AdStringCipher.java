package com.gu.ads;

public final class AdStringCipher {
	private static final HexCipher cipher = new HexCipher();
	
	/**
	 * The fixed second argument is ignored by HexCipher.
	 */
	private static boolean isTooLong(String value){
		return cipher.isOverLimit(value, "gh878j");
	}

	/**
	 * Returns null if the native key is missing, and an empty string if UTF-8 is unsupported.
	 */
	public static String decode(String value) {
		return cipher.decrypt(value, "gh878j");
	}
	
	private static String encode(String value){
	    return cipher.encrypt(value, "gh878j");
	}
}
