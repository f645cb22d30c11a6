package cn.ralvefen.advantage.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest as text.
 */
public class Md5Util {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * MD5 of the UTF-8 bytes of text, as 32 lowercase hex digits.
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            // MD5 yields 16 bytes, so the result is 32 characters.
            char[] chars = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // The high nibble comes first. Masking with 0x0f drops the sign bits that >>
                // copies from negative bytes, so 0xAB (-85) becomes "ab".
                chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
                chars[i * 2 + 1] = HEX[bytes[i] & 0x0f];
            }
            return new String(chars);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5.
            throw new IllegalStateException(e);
        }
    }
}
