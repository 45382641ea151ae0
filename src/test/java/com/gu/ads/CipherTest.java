/*
 * Tests for Rc4Codec, AdStringCipher and HexCipher: the RC4 cipher against a fixed vector and as
 * its own inverse, hex parsing of digit pairs, and the null results and length limit seen when no
 * native key is loaded.
 */
package com.gu.ads;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CipherTest {
    @Test
    public void rc4CryptMatchesThePublishedVectorAndRoundTrips() {
        assertArrayEquals(Rc4Codec.hexToBytes("BBF316E8D940AF0AD3"), Rc4Codec.rc4Crypt("Plaintext".getBytes(), "Key"));
        byte[] text = "ad text, twice: ad text".getBytes(StandardCharsets.UTF_8);
        // Applying rc4Crypt twice with the same key gives back the input, because RC4 XORs the
        // data with a keystream that depends only on the key.
        assertArrayEquals(text, Rc4Codec.rc4Crypt(Rc4Codec.rc4Crypt(text, "own key"), "own key"));
    }

    @Test
    public void hexToBytesPairsDigitsAndOddLengthNeedsTheHiddenPrefix() {
        // Each pair of hex digits is one signed byte, and lowercase digits are accepted: "ff"
        // gives -1 and "7f" gives 127.
        assertArrayEquals(new byte[]{0, -1, 127, 16}, Rc4Codec.hexToBytes("00ff7f10"));
        // With no native key the hidden prefix decodes to null, so "abc" becomes "nullabc".
        assertThrows(NumberFormatException.class, () -> Rc4Codec.hexToBytes("abc"));
    }

    @Test
    public void withoutTheNativeKeyTheCiphersAnswerNull() {
        HexCipher cipher = new HexCipher();
        assertNull(AdStringCipher.decode("bbf316e8d940af0ad3"));
        assertNull(cipher.encrypt("text", null));
        // The length rule: four thirds of the length against Short.MAX_VALUE.
        assertFalse(cipher.isOverLimit(new String(new char[24575]), null));
        assertTrue(cipher.isOverLimit(new String(new char[24576]), null));
    }
}
