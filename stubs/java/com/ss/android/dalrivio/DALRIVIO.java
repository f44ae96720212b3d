// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio;

/** Process-wide engine switches; the values are kept. */
public class DALRIVIO {
    /** Receives engine log lines. */
    public interface Logger {
        void log(int level, String msg);
    }

    static byte logLevel;
    static int effectLogLevel;
    static Logger logger;
    static boolean logToLogcat;
    static boolean stickerAmazing;

    public static void setLogLevel(byte level) {
        logLevel = level;
    }

    public static void setEffectLogLevel(int level) {
        effectLogLevel = level;
    }

    public static void registerLogger(Logger l, boolean alsoLogcat) {
        logger = l;
        logToLogcat = alsoLogcat;
    }

    public static void setEnableStickerAmazing(boolean enable) {
        stickerAmazing = enable;
    }
}
