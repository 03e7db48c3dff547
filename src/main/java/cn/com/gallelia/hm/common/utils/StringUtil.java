/*
 * String checks and clean-ups for the registration form.
 */
package cn.com.gallelia.hm.common.utils;

public class StringUtil {
    public static String replaceBlank(String str) {
        return str.replaceAll("\\s", "");
    }

    /**
     * 11位，1开头，第二位3-9
     */
    public static boolean isMobileNo(String mobile) {
        return mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 6-20位，字母加数字
     */
    public static boolean isPassWord(String password) {
        // The lookaheads demand at least one ASCII letter and one digit, and the character class
        // allows nothing else, so abc12! fails.
        return password.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,20}");
    }

    public static String toStringValues(String str) {
        return str == null ? "" : str.trim();
    }
}
