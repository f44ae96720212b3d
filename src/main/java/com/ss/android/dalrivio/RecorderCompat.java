/*
 * Static pass-through wrappers that forward each call unchanged to the same-named static method on
 * VideoSdkCore. This lets callers set up the video SDK's effect engine from one class: resource
 * lookup, asset manager use, share directory, log level, memory cache size, JSON config, built-in
 * effects flag and GLES3. No state is kept here, so any required call order is set by
 * VideoSdkCore.
 */
package com.ss.android.dalrivio;

import android.content.Context;

import com.bef.effectsdk.ResourceFinder;
import com.ss.android.medialib.VideoSdkCore;

public class RecorderCompat {

    static public void videoSdkCore_init(Context context) {
        VideoSdkCore.init(context);
    }

    static public void videoSdkCore_setEnableAssetManager(boolean value) {
        VideoSdkCore.setEnableAssetManager(value);
    }

    static public void videoSdkCore_setResourceFinder(ResourceFinder rf) {
        VideoSdkCore.setResourceFinder(rf);
    }

    static public void videoSdkCore_setAmazingShareDir(String s){
        VideoSdkCore.setAmazingShareDir(s);
    }

    static public void videoSdkCore_setEffectLogLevel(int level) {
        VideoSdkCore.setEffectLogLevel(level);
    }

    static public void videoSdkCore_setEffectMaxMemoryCache(int size) {
        VideoSdkCore.setEffectMaxMemoryCache(size);
    }

    static public void videoSdkCore_setEffectJsonConfig(String s) {
        VideoSdkCore.setEffectJsonConfig(s);
    }

    static public void videoSdkCore_setABbUseBuildinAmazing(boolean value){
        VideoSdkCore.setABbUseBuildinAmazing(value);
    }

    static public void videoSdkCore_enableGLES3(boolean enableGLES3) {
        VideoSdkCore.enableGLES3(enableGLES3);
    }
}
