/*
 * Formats play times and checks that a path names an existing file.
 */
package com.dalrivio.vebase.old.util;

import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

public class FileUtil {

    /**
     * A time in ms as "mm:ss", or "h:mm:ss" from an hour on: 65000 gives "01:05".
     */
    public static String stringForTime(int timeMs) {
        // Negative times format as 00:00.
        int totalSeconds = Math.max(0, timeMs) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        // Hours are not wrapped: 3725000 ms gives 1:02:05.
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static boolean isFileExist(String path) {
        // Null or empty paths and directories give false.
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
