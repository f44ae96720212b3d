/* Stand-in for CompressHelper (com.nanchen.compresshelper, not served by any registry): only the members this app calls. */
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Shrinks an image to fit 720 x 960 and re-encodes it as JPEG (quality 80) in the cache dir. */
public class CompressHelper {
    private static final int MAX_WIDTH = 720;
    private static final int MAX_HEIGHT = 960;
    private static final int QUALITY = 80;
    private static volatile CompressHelper sDefault;
    private final File dir;

    private CompressHelper(Context context) {
        dir = context.getApplicationContext().getCacheDir();
    }

    public static CompressHelper getDefault(Context context) {
        if (sDefault == null) {
            synchronized (CompressHelper.class) {
                if (sDefault == null) sDefault = new CompressHelper(context);
            }
        }
        return sDefault;
    }

    /** Returns the compressed copy, or the file itself when it cannot be decoded as an image. */
    public File compressToFile(File file) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), o);
        if (o.outWidth <= 0 || o.outHeight <= 0) return file;
        int sample = 1;
        while (o.outWidth / (sample * 2) >= MAX_WIDTH && o.outHeight / (sample * 2) >= MAX_HEIGHT) sample *= 2;
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), o);
        if (bitmap == null) return file;
        float scale = Math.min(1f, Math.min((float) MAX_WIDTH / bitmap.getWidth(), (float) MAX_HEIGHT / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } catch (IOException e) {
            return file;
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
