/*
 * Upper-cases only ASCII a to z, returning other chars unchanged.
 */
package cn.com.gallelia.hm.common.utils;

public class TimeUtil {
    public static char charToUpperCase(char c) {
        return c >= 'a' && c <= 'z' ? (char) (c - 'a' + 'A') : c;
    }
}
