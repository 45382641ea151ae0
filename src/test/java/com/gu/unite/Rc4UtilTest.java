/*
 * Checks the RC4 helpers: rc4Crypt against a fixed key and ciphertext pair and against its own
 * inverse, hex parsing, and how Rc4HexCipher answers when no native key is loaded.
 */
package com.gu.unite;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Rc4UtilTest {
    @Test
    public void rc4CryptMatchesThePublishedVectorAndRoundTrips() {
        assertArrayEquals(Rc4Util.hexToBytes("bbf316e8d940af0ad3"), Rc4Util.rc4Crypt("Plaintext".getBytes(), "Key"));
        byte[] text = "unite text".getBytes(StandardCharsets.UTF_8);
        // RC4 XORs the same keystream both ways, so applying it twice with one key returns the
        // input.
        assertArrayEquals(text, Rc4Util.rc4Crypt(Rc4Util.rc4Crypt(text, "own key"), "own key"));
    }

    @Test
    public void hexToBytesPairsDigitsAndOddLengthNeedsTheHiddenPrefix() {
        // Digits pair up in order and either letter case is accepted; FF becomes -1 because Java
        // bytes are signed.
        assertArrayEquals(new byte[]{0, -1, 127, 16}, Rc4Util.hexToBytes("00FF7f10"));
        // With no native key the hidden prefix decodes to null, so "abc" becomes "nullabc".
        assertThrows(NumberFormatException.class, () -> Rc4Util.hexToBytes("abc"));
    }

    @Test
    public void withoutTheNativeKeyRc4HexCipherAnswersNull() {
        Rc4HexCipher cipher = new Rc4HexCipher();
        assertNull(cipher.encrypt("text", null));
        assertNull(cipher.decrypt("bbf316", null));
        // Unlike encrypt and decrypt, isOverLimit still answers without the key, and the limit
        // starts at exactly 24576 characters.
        assertFalse(cipher.isOverLimit(new String(new char[24575]), null));
        assertTrue(cipher.isOverLimit(new String(new char[24576]), null));
    }
}
