/*
 * Extracts a bundled zip asset into the app's files directory on a background thread, wrapped in
 * the callback's start and end notifications. execute takes the base name: the asset name.zip is
 * read and its entries written under files/name, overwriting existing files. Any IOException ends
 * the task with false and leaves the files already written in place.
 */
package com.dalrivio.vebase.task;

import android.content.Context;
import android.os.AsyncTask;

import com.dalrivio.vebase.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the asset {@code <name>.zip} into the folder {@code <name>} of the app's files dir, off
 * the main thread. The callback hears the start and, on the main thread, whether it succeeded.
 */
public class UnzipTask extends AsyncTask<String, Void, Boolean> {

    public interface IUnzipViewCallback {
        Context getContext();

        void onStartTask();

        void onEndTask(boolean result);
    }

    private final IUnzipViewCallback mCallback;

    public UnzipTask(IUnzipViewCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onPreExecute() {
        mCallback.onStartTask();
    }

    @Override
    protected Boolean doInBackground(String... names) {
        Context context = mCallback.getContext();
        String name = names[0];
        // Only names[0] is used; the asset stream is closed whether or not unzipping succeeds.
        try (InputStream in = context.getAssets().open(name + ".zip")) {
            unzip(in, new File(context.getFilesDir(), name));
            return true;
        } catch (IOException e) {
            LogUtils.e("unzip " + name + " failed: " + e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        mCallback.onEndTask(result);
    }

    private static void unzip(InputStream in, File dir) throws IOException {
        // The trailing separator keeps a sibling folder sharing the prefix, such as resource2 next
        // to resource, from passing the check below.
        String root = dir.getCanonicalPath() + File.separator;
        byte[] buf = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(dir, entry.getName());
                // Entries that resolve outside the target, for example through .. segments, stop
                // the whole unzip with an IOException.
                if (!file.getCanonicalPath().startsWith(root)) {
                    throw new IOException("entry outside the target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    mkdirs(file);
                    continue;
                }
                // Parent folders are created for each file, since a file entry may come without or
                // before its directory entry.
                mkdirs(file.getParentFile());
                try (OutputStream out = new FileOutputStream(file)) {
                    // read returns -1 at the end of the current entry, so this copies one entry at
                    // a time.
                    for (int n; (n = zip.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
            }
        }
    }

    private static void mkdirs(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
    }
}
