/*
 * View and media helpers for the video pages: they detach a reused player view and read a local
 * file's length.
 */
package com.dy.njyp.util;

import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 视频
 */
public class VideoUtils {

    /**
     * 把播放器从上一个条目里拿出来，才能加到新的条目
     */
    public static void removeViewFormParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        // A parent that is not a ViewGroup is left untouched.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * 本地视频时长（秒），读不出时为 0
     */
    public static int getLocalVideoDuration(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata is in milliseconds: "83500" gives 83, dropping the fraction.
            return duration == null ? 0 : (int) (Long.parseLong(duration) / 1000);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // Guarded so that a failing release cannot replace the value being returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
