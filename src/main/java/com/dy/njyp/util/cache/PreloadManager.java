package com.dy.njyp.util.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Preloads feed videos: each page bound by an adapter queues its video for download into the
 * cache folder, and getPlayUrl hands the player the local copy once it is complete. A page that
 * leaves the screen cancels its unfinished download.
 */
public class PreloadManager {
    private static volatile PreloadManager sInstance;
    private final File mCacheDir;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Map<String, Future<?>> mTasks = new ConcurrentHashMap<>();

    private PreloadManager(Context context) {
        mCacheDir = new File(context.getApplicationContext().getCacheDir(), "video-cache");
    }

    public static PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PreloadManager.class) {
                if (sInstance == null) sInstance = new PreloadManager(context);
            }
        }
        return sInstance;
    }

    /** Queues the video at rawUrl (the page at position) for download, once per url. */
    public void addPreloadTask(final String rawUrl, int position) {
        if (TextUtils.isEmpty(rawUrl) || !rawUrl.startsWith("http")) return;
        if (mTasks.containsKey(rawUrl) || cacheFile(rawUrl).exists()) return;
        mTasks.put(rawUrl, mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                download(rawUrl);
                mTasks.remove(rawUrl);
            }
        }));
    }

    /** Cancels the unfinished download of rawUrl. */
    public void removePreloadTask(String rawUrl) {
        if (rawUrl == null) return;
        Future<?> task = mTasks.remove(rawUrl);
        if (task != null) task.cancel(true);
    }

    /** The local copy of rawUrl when it is complete, else rawUrl itself. */
    public String getPlayUrl(String rawUrl) {
        if (TextUtils.isEmpty(rawUrl)) return rawUrl;
        File file = cacheFile(rawUrl);
        return file.exists() ? file.getAbsolutePath() : rawUrl;
    }

    private File cacheFile(String rawUrl) {
        return new File(mCacheDir, Integer.toHexString(rawUrl.hashCode()) + "_" + rawUrl.length());
    }

    private void download(String rawUrl) {
        File target = cacheFile(rawUrl);
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            if (!mCacheDir.exists() && !mCacheDir.mkdirs()) return;
            connection = (HttpURLConnection) new URL(rawUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) return;
                    out.write(buffer, 0, n);
                }
            }
            if (!part.renameTo(target)) part.delete();
        } catch (Exception e) {
            part.delete();
        } finally {
            if (connection != null) connection.disconnect();
            if (part.exists() && !target.exists()) part.delete();
        }
    }
}
