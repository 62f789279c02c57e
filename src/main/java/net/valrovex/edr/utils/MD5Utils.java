/*
 * Hashes a string's UTF-8 bytes with MD5 and turns the 16 digest bytes into 32 lower-case hex
 * characters through toHex.
 */
package net.valrovex.edr.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex.
 */
public class MD5Utils {

    /**
     * The 32-character MD5 of the string's UTF-8 bytes; null is hashed as "".
     */
    public static String strToMd5By32(String str) {
        if (str == null) {
            str = "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return toHex(md5.digest(str.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 is always available", e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xF drops the sign bits Java spreads on a negative byte: for 0xFF, b >>
            // 4 is -1 and the mask leaves 15, written 'f'.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16));
            sb.append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
