/*
 * Static checks and cleanup for text the user types; both methods accept null.
 */
package com.dy.njyp.util;

/**
 * 输入校验
 */
public class Regex {

    /**
     * 大陆手机号：1 开头、第二位 3 到 9、共 11 位数字
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 只保留数字
     */
    public static String numberFilter(String str) {
        // Drops every non-digit, so "138 0013-8000" becomes "13800138000"; null gives an empty
        // string.
        return str == null ? "" : str.replaceAll("[^0-9]", "");
    }
}
