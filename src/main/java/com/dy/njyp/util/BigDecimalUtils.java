/*
 * Each operation passes both strings through parse, which trims them and maps null or unparsable
 * text to null. It then either computes on BigDecimal or, for the overloads with a scale, hands
 * the result to round. The compare methods treat any null operand as false, not as an error.
 */
package com.dy.njyp.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字字符串的精确运算。两个参数的运算返回 BigDecimal，带 scale 的返回按该位数四舍五入后的字符串；
 * 有参数不是数字时运算返回 null，比较返回 false。
 */
public class BigDecimalUtils {

    public static BigDecimal add(String v1, String v2) {
        BigDecimal b1 = parse(v1), b2 = parse(v2);
        // Exact, with no rounding: "0.1" plus "0.2" gives exactly 0.3, unlike double arithmetic.
        return b1 == null || b2 == null ? null : b1.add(b2);
    }

    public static String add(String v1, String v2, int scale) {
        return round(add(v1, v2), scale);
    }

    public static BigDecimal sub(String v1, String v2) {
        BigDecimal b1 = parse(v1), b2 = parse(v2);
        return b1 == null || b2 == null ? null : b1.subtract(b2);
    }

    public static String sub(String v1, String v2, int scale) {
        return round(sub(v1, v2), scale);
    }

    public static BigDecimal mul(String v1, String v2) {
        BigDecimal b1 = parse(v1), b2 = parse(v2);
        return b1 == null || b2 == null ? null : b1.multiply(b2);
    }

    public static String mul(String v1, String v2, int scale) {
        return round(mul(v1, v2), scale);
    }

    /**
     * Division exists only with a scale, because an exact BigDecimal divide throws on
     * non-terminating results such as 1 divided by 3.
     */
    public static String div(String v1, String v2, int scale) {
        BigDecimal b1 = parse(v1), b2 = parse(v2);
        // A zero divisor gives null instead of letting divide throw ArithmeticException.
        if (b1 == null || b2 == null || b2.signum() == 0) {
            return null;
        }
        // For example, ("10", "3", 2) gives "3.33" and ("2", "3", 2) gives "0.67".
        return b1.divide(b2, scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * v1 大于 v2
     */
    public static boolean compare(String v1, String v2) {
        BigDecimal b1 = parse(v1), b2 = parse(v2);
        // A null operand makes the result false, so false does not prove that v1 is at most v2.
        return b1 != null && b2 != null && b1.compareTo(b2) > 0;
    }

    /**
     * v1 大于或等于 v2
     */
    public static boolean comparetwo(String v1, String v2) {
        BigDecimal b1 = parse(v1), b2 = parse(v2);
        return b1 != null && b2 != null && b1.compareTo(b2) >= 0;
    }

    private static BigDecimal parse(String v) {
        if (v == null) {
            return null;
        }
        try {
            // Trimming accepts " 12 ". BigDecimal also accepts exponent forms such as "1e3", which
            // parse as 1000.
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String round(BigDecimal value, int scale) {
        // HALF_UP rounds "2.345" at scale 2 to "2.35". toPlainString keeps the output free of
        // exponent notation.
        return value == null ? null : value.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
