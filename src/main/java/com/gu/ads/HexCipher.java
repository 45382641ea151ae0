package com.gu.ads;

import com.gu.game.core.jni.U;
import com.gu.unite.StringCipher;

import java.io.UnsupportedEncodingException;

/**
 * Strings are RC4-encrypted with a key fetched from native code and carried as hex. Both ciphers
 * use UTF-8.
 */
public final class HexCipher implements StringCipher {
    /**
     * Built from a char array, so the charset name does not appear as a literal string.
     */
    public static final String CHARSET = new String(
            new char[] { 'u', 't', 'f', '-', '8'});

    @Override
    public final boolean isOverLimit(String value, String type) {
        return value.length() * 4 / 3 >= Short.MAX_VALUE;
    }

    // Encrypts with the native key and returns the result as lowercase hex
    @Override
    public final String encrypt(String value, String type) {
        try {
            // The key comes from native code each call. If it is null, the method returns null.
            String key = U.gS(CHARSET);
            byte[] result = null;
            if (value != null && key != null) {
                // Repeats the outer check, so it is always true here.
                if (value != null && key != null) {
                    if (CHARSET != null && !CHARSET.isEmpty()) {
                        result = Rc4Codec.rc4Crypt(value.getBytes(CHARSET), key);
                    } else {
                        result = Rc4Codec.rc4Crypt(value.getBytes(), key);
                    }
                }
                // Each byte becomes two hex digits, padded with a leading zero. For example, 0x0A
                // becomes "0a", so the output is twice the byte count.
                StringBuffer stringbuffer = new StringBuffer();
                for (int n = 0; n < result.length; n++) {
                    String hs = Integer.toHexString(result[n] & 0xFF);
                    if (hs.length() < 2) {
                        stringbuffer.append(0);
                    }
                    stringbuffer.append(hs);
                }
                return stringbuffer.toString();
            }
            return null;
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if the charset is rejected. An empty string here means encoding failed,
        // whereas null means the input or key was null.
        return "";
    }

    // Decodes a hex string and decrypts it with the native key
    @Override
    public final String decrypt(String value, String type) {
        try{
            // Inverse of encrypt. The input must be the hex that encrypt produced with the
            // same native key.
            String key = U.gS(CHARSET);
            if (value != null && key != null) {
                return new String(Rc4Codec.rc4Crypt(Rc4Codec.hexToBytes(value), key), CHARSET);
            }
            return null;
        }catch (UnsupportedEncodingException e) { 
            e.printStackTrace();
        }
        return "";
    }

}
