/*
 * Measures and empties two cache directories: the internal cache dir and, only while external
 * storage reports MEDIA_MOUNTED, the external one. Both public methods walk the folder trees
 * recursively through getFolderSize or deleteDir. getFormatSize turns the byte total into a short
 * string with a KB to TB unit.
 */
package com.dy.njyp.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存：应用的内部缓存目录和外部缓存目录
 */
public class DataCleanManager {

    /**
     * 缓存大小，如 "0KB"、"12.5KB"、"3.2MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // Even when storage is mounted, getExternalCacheDir can return null; getFolderSize then
        // counts it as 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes everything inside dir; the folder itself stays.
     */
    private static void deleteDir(File dir) {
        // A null dir, or listFiles returning null when dir is not a directory or cannot be read,
        // leaves nothing to do.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A subfolder is emptied first because File.delete fails on a non-empty directory.
                deleteDir(file);
            }
            // The boolean result is ignored, so a file that cannot be deleted stays and the loop
            // moves on.
            file.delete();
        }
    }

    /**
     * Sums file lengths recursively. A missing path counts 0, and a directory whose listing fails
     * counts only what was added before it.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        // Works in KB from the start, so any total under 1024 bytes shows "0KB".
        double value = size / 1024;
        if (value < 1) {
            return "0KB";
        }
        int unit = 0;
        // Stops at TB, so larger values stay in TB with a number of 1024 or more.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // For example, 1572864 bytes is 1536 KB, then 1.5 MB, shown as "1.5MB". stripTrailingZeros
        // turns 2.00 into "2".
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
