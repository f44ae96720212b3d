/*
 * Collects one upload's settings in a shared singleton through chained calls. start() then builds
 * a new uploader from them, clears the fields and begins. Progress, completion and failure notices
 * from the uploader are posted to the stored handler and passed to the listener captured at start.
 * initConfig resets the handler and clears leftovers, so it comes before the with calls of each
 * set-up.
 */
package com.dy.njyp.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dy.njyp.mvp.http.bean.UploadAuthToken;
import com.ss.ttuploader.TTVideoInfo;
import com.ss.ttuploader.TTVideoUploader;
import com.ss.ttuploader.TTVideoUploaderListener;

/**
 * 视频上传：先取上传凭证（video/getuploadauth），再 withFilePath().withAuthParam().addUploaderListener().start()。
 * Each start() runs its own uploader, so one upload may still run while the next is set up. The
 * listener is called on the main thread.
 */
public class TTVideoUploaderConfigTopUtils {
    /**
     * volatile lets the double-checked lazy creation below publish a fully built instance to other
     * threads.
     */
    private static volatile TTVideoUploaderConfigTopUtils instance;
    /**
     * Uses the application's main looper until initConfig replaces it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private String filePath;
    private UploadAuthToken authToken;
    private TTVideoUploaderInfoListener listener;

    private TTVideoUploaderConfigTopUtils() {
    }

    public static TTVideoUploaderConfigTopUtils getInstance() {
        if (instance == null) {
            synchronized (TTVideoUploaderConfigTopUtils.class) {
                if (instance == null) {
                    instance = new TTVideoUploaderConfigTopUtils();
                }
            }
        }
        return instance;
    }

    /** Starts a new set-up: callbacks go to the context's main thread and nothing is pending. */
    public void initConfig(Context context) {
        mainHandler = new Handler(context.getMainLooper());
        filePath = null;
        authToken = null;
        listener = null;
    }

    public TTVideoUploaderConfigTopUtils withFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public TTVideoUploaderConfigTopUtils withAuthParam(UploadAuthToken authToken) {
        this.authToken = authToken;
        return this;
    }

    public TTVideoUploaderConfigTopUtils addUploaderListener(TTVideoUploaderInfoListener listener) {
        this.listener = listener;
        return this;
    }

    /** Uploads the file set with withFilePath using the credentials of withAuthParam. */
    public void start() {
        // Copied to locals so this upload's callbacks keep their own listener and handler after
        // the fields are cleared or changed for the next upload.
        final TTVideoUploaderInfoListener infoListener = listener;
        final Handler handler = mainHandler;
        TTVideoUploader uploader = new TTVideoUploader();
        uploader.setPathName(filePath);
        // Without a token, no keys are set on the uploader.
        if (authToken != null) {
            uploader.setTopAccessKey(authToken.getAccessKeyID());
            uploader.setTopSecretKey(authToken.getSecretAccessKey());
            uploader.setTopSessionToken(authToken.getSessionToken());
        }
        uploader.setListener(new TTVideoUploaderListener() {
            @Override
            public void onNotify(final int what, final long parameter, final TTVideoInfo info) {
                // With no listener, notices are dropped before anything is posted.
                if (infoListener == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only these three message codes are forwarded; any other code is ignored
                        // on the main thread.
                        if (what == TTVideoUploader.MsgIsUpdateProgress) {
                            infoListener.progress(parameter);
                        } else if (what == TTVideoUploader.MsgIsComplete) {
                            infoListener.complete(info.mTosKey, info.mVideoId);
                        } else if (what == TTVideoUploader.MsgIsFail) {
                            infoListener.failure(parameter);
                        }
                    }
                });
            }
        });
        // Cleared once the uploader holds its values, so a later start() without new with calls
        // runs with no path, no keys and no listener.
        filePath = null;
        authToken = null;
        listener = null;
        uploader.start();
    }

    /** progress is 0–100; complete gives the storage key and the video id; failure an error code. */
    public abstract static class TTVideoUploaderInfoListener {
        public abstract void progress(long progress);

        public abstract void complete(String tosKey, String videoId);

        public abstract void failure(long errcode);
    }
}
