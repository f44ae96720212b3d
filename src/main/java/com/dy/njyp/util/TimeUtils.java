/*
 * Formats the current device time as text; each call builds a new formatter, so no
 * SimpleDateFormat instance is shared between threads.
 */
package com.dy.njyp.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间
 */
public class TimeUtils {

    /**
     * 当前时间，格式同接口的 created_at，如 "2021-03-08 14:05:09"
     */
    public static String currentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 草稿的保存时间，如 "2021-03-08 14:05"
     */
    public static String charttime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
