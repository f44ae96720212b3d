// Stand-in for the native recording engine's Java API (com.ss.android.medialib), which can't be had: only the members this app calls.
package com.ss.android.medialib;

import android.content.Context;
import com.bef.effectsdk.ResourceFinder;

/** Process-wide recorder/effect settings; the values are kept. */
public class VideoSdkCore {
    static Context context;
    static boolean assetManager;
    static ResourceFinder resourceFinder;
    static String amazingShareDir;
    static int effectLogLevel;
    static int effectMaxMemoryCache;
    static String effectJsonConfig;
    static boolean buildinAmazing;
    static boolean gles3;

    /**
     * Only stored in this stub; the SDK's init also readies its native engine, which this stub has
     * none of.
     */
    public static void init(Context c) {
        context = c;
    }

    public static void setEnableAssetManager(boolean value) {
        assetManager = value;
    }

    public static void setResourceFinder(ResourceFinder finder) {
        resourceFinder = finder;
    }

    public static void setAmazingShareDir(String dir) {
        amazingShareDir = dir;
    }

    public static void setEffectLogLevel(int level) {
        effectLogLevel = level;
    }

    public static void setEffectMaxMemoryCache(int size) {
        effectMaxMemoryCache = size;
    }

    public static void setEffectJsonConfig(String json) {
        effectJsonConfig = json;
    }

    public static void setABbUseBuildinAmazing(boolean value) {
        buildinAmazing = value;
    }

    public static void enableGLES3(boolean enable) {
        gles3 = enable;
    }
}
