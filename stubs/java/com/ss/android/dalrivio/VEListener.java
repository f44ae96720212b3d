// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio;

import android.graphics.Bitmap;

/** Listener types of the editor. */
public class VEListener {
    public interface VEEditorCompileListener {
        void onCompileDone();

        void onCompileError(int error, int ext, float f, String msg);

        void onCompileProgress(float progress);
    }

    public interface VEEditorSeekListener {
        void onSeekDone(int ret);
    }

    public interface VEGetImageListener {
        void onGetImageData(Bitmap frame, int timeStamp);
    }

    public interface VEEditorGenReverseListener {
        void onReverseDone(int ret);

        void onReverseProgress(double progress);
    }

    public interface AudioCommonFilterListener {
    }

    public interface VEVideoOutputListener {
    }

    public interface VEEditorAsyncReleaseEngineUnitResourceListener {
    }

    public interface VEFirstFrameListener {
        void onRendered();
    }

    public interface VEMVInitListener {
    }
}
