/*
 * Hashes text as UTF-8 with MD5 into 32 lowercase hex digits.
 */
package cn.com.gallelia.hm.common.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * 32位小写十六进制MD5
     */
    public static String GetMD5Code(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // The width of 32 restores the leading zeros that BigInteger drops; for example, a
            // digest starting with byte 0x0a would otherwise give only 31 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
