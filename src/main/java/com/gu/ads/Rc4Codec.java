/*
 * Implements the RC4 stream cipher over byte arrays, with helpers that convert between hex strings
 * and bytes. rc4Crypt builds a fresh 256-byte state from the key on each call and XORs the
 * keystream into a new array. Encrypting and decrypting are therefore the same operation, and
 * calls share no state. The string helpers wrap it: hex text goes through hexToBytes before
 * decryption, and cipher bytes come back as lowercase hex, two digits per byte.
 */
package com.gu.ads;

import java.io.UnsupportedEncodingException;

public final class Rc4Codec {
    /**
     * Returns null if hex or key is null; a charset name the platform does not support throws
     * UnsupportedEncodingException.
     */
    private static String decryptToString(String hex, String key, String charset) throws UnsupportedEncodingException {
        byte[] hexBytes;
        if (hex == null || key == null) {
            return null;
        }
        hexBytes = hexToBytes(hex);
        return new String(rc4Crypt(hexBytes, key), charset);
    }

    private static String encryptToHex(String content, String key, String charset) throws UnsupportedEncodingException {
        byte[] cipherBytes;
        if (content == null || key == null) {
            return null;
        }
        cipherBytes = null;
        if (content != null && key != null) {
            // A null or empty charset falls back to String.getBytes() with the platform default
            // charset.
            if (charset == null || charset.isEmpty()) {
                cipherBytes = rc4Crypt(content.getBytes(), key);
            } else {
                cipherBytes = rc4Crypt(content.getBytes(charset), key);
            }
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < cipherBytes.length; i++) {
            String hex = Integer.toHexString(cipherBytes[i] & 0xFF);
            // Integer.toHexString drops leading zeros, so byte 0x05 gives "5" and a 0 is prepended
            // to make "05"; the & 0xFF turns byte -1 into 255, giving "ff" rather than a
            // sign-extended value.
            if (hex.length() < 2) {
                sb.append(0);
            }
            sb.append(hex);
        }
        return sb.toString();
    }
    /**
     * Same two-digit lowercase encoding as the loop in encryptToHex, applied to bytes that are
     * already encrypted.
     */
    private static String bytesToHex(byte[] cipherBytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < cipherBytes.length; i++) {
            String hex = Integer.toHexString(cipherBytes[i] & 0xFF);
            if (hex.length() < 2) {
                sb.append(0);
            }
            sb.append(hex);
        }
        return sb.toString();
    }
    public static byte[] hexToBytes(String hex) {
        byte[] bytes;
        int len = hex.length();
        int loc = 0;
        // Odd-length input gets a one-character prefix from AdStringCipher so that it splits into
        // whole pairs, and len is raised to match the padded string.
        if (len % 2 == 1) {
            len++;
            bytes = new byte[(len / 2)];
            hex = AdStringCipher.decode("92") + hex;
        } else {
            bytes = new byte[(len / 2)];
        }
        int i = 0;
        while (i < len) {
            // Each two-character pair is parsed in base 16, so "0a1b" becomes bytes 0x0a and 0x1b;
            // a pair that is not hex throws NumberFormatException.
            bytes[loc] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);
            loc++;
            i += 2;
        }
        return bytes;
    }

    static byte[] rc4Crypt(byte[] content, String key) {
        byte[] state = initKeyState(key);
        byte[] cipherBytes = new byte[content.length];
        int i = 0;
        int j = 0;
        for (int offset = 0; offset < content.length; ++offset) {
            // RC4 output step: & 0xff keeps i and j in 0..255, and after the swap the sum of the
            // two entries selects the keystream byte.
            i = (i + 1) & 0xff;
            j = (j + (state[i] & 0xff)) & 0xff;

            byte temp = state[i];
            state[i] = state[j];
            state[j] = temp;

            int t = ((state[i] & 0xff) + (state[j] & 0xff)) & 0xff;
            // The byte sign-extends into an int here, but only the low 8 bits survive the XOR and
            // the byte cast.
            int keyByte = state[t];

            cipherBytes[offset] = (byte) (content[offset] ^ keyByte);
        }
        return cipherBytes;
    }

    private static byte[] initKeyState(String key) {
        byte[] keysBytes = key.getBytes();
        byte[] keyStates = new byte[256];
        int i = 0;
        int j = 0;
        int tmp = 0;
        for (i = 0; i < 256; ++i) {
            keyStates[i] = (byte) i;
        }
        // An empty key makes this return null instead of a state table.
        if (keysBytes.length == 0) {
            return null;
        }
        for (i = 0, j = 0; i < 256; ++i) {
            // The key bytes are cycled: j wraps to 0 after the last one, so a short key repeats
            // across all 256 mixing steps.
            int r = keysBytes[j];
            j++;
            j %= keysBytes.length;
            tmp = ((r & 0xff) + (keyStates[i] & 0xff) + tmp) & 0xff;
            byte temp = keyStates[i];
            keyStates[i] = keyStates[tmp];
            keyStates[tmp] = temp;
        }
        return keyStates;
    }

    private static byte[] rc4Bytes(String content, String key, String charset) throws UnsupportedEncodingException {
        if (content != null && key != null) {
            byte[] cipherBytes = null;
            if (charset == null || charset.isEmpty()) {
                cipherBytes = rc4Crypt(content.getBytes(), key);
            } else {
                cipherBytes = rc4Crypt(content.getBytes(charset), key);
            }
            return cipherBytes;
        } else {
            return null;
        }
    }
}
