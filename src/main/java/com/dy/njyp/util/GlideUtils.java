/*
 * Wraps Glide image loading for ImageViews with a handful of fixed option sets, and extracts video
 * frames with MediaMetadataRetriever, optionally writing them to external storage as JPEG. Callers
 * reach the instance methods through getInstance, while loadCover and saveBitmap2file are static.
 * Many display methods first check that the Activity behind the context is not destroyed, because
 * Glide rejects requests tied to a destroyed Activity. Those methods therefore require the context
 * to be an Activity, or the cast throws ClassCastException. The frame-to-file overloads pass their
 * Bitmap to saveBitmap2file, which turns every failure into an empty path.
 */
package com.dy.njyp.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dy.njyp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Glide管理类，单例
 */
public class GlideUtils {


    /**
     * Lazily creates the instance on the first call and returns that same object on every later
     * call.
     */
    public static GlideUtils getInstance() {
        if (sInstance == null) {
            sInstance = new GlideUtils();
        }
        return sInstance;
    }

    private GlideUtils() {
    }

    private static GlideUtils sInstance;


    /**
     * DiskCacheStrategy.ALL keeps both the downloaded source and the transformed result on disk;
     * there is no destroyed-Activity check, so any Context works here.
     */
    public void display(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Shows an in-memory Bitmap, so nothing is fetched or cached to disk from a source.
     */
    public void display(Context context, Bitmap bitmap, ImageView viewById) {
        Glide.with(context).load(bitmap).into(viewById);
    }

    /**
     * An empty or null URL returns without touching the view, leaving whatever it already showed.
     * The radius goes to RoundedCorners as pixels, unlike displaydefualtImg3, which converts dp
     * first. The override size is read from the view when the call is made, so it is the view's
     * width and height at that moment.
     */
    public void displayround(Context context, ImageView imageView, String url, int radius) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(radius))
                .override(imageView.getWidth(), imageView.getHeight());
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * Same rounding and sizing as the URL overload, but loads a drawable resource and has no
     * empty-input guard.
     */
    public void displayround(Context context, ImageView imageView, int resourceId, int radius) {
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(radius))
                .override(imageView.getWidth(), imageView.getHeight());
        Glide.with(context).load(resourceId).apply(requestOptions).into(imageView);
    }


    //加载封面
    public static void loadCover(ImageView imageView, String url, Context context) {
        //加载视频
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .frame(4000000)
                        .centerCrop()
                        .error(R.drawable.icon_avatar)
                        .placeholder(R.drawable.icon_avatar))
                .into(imageView);
    }

    //获取本地视频图片
    public Bitmap getLocalVideoBitmap(String videoPath, Long time) {
        // Returns the frame closest to time, which MediaMetadataRetriever reads in microseconds,
        // or null when setDataSource rejects the path with IllegalArgumentException; a null time
        // throws NullPointerException on unboxing.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // release sits in finally so the retriever is freed even when extraction fails; it is
            // declared to throw IOException, hence the nested catch.
            try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
        }
        return bitmap;
    }

    //获取视频指定时间的图片并保存
    public String getLocalVideoBitmap(String videoPath, Context context, Long time) {
        // Same extraction as the two-argument overload, but the frame goes to saveBitmap2file, so
        // a failed extraction becomes a null bitmap and then an empty path.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
        }
        return saveBitmap2file(bitmap, context);
    }

    //获取本地视频图片
    public String getLocalVideoBitmap(String videoPath, Context context) {
        // With no time given, getFrameAtTime() lets the retriever pick the frame; the result is
        // saved the same way as the overload above.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
        }
        return saveBitmap2file(bitmap, context);
    }

    private static String fILE_NAME = "inmageceshi";
    /**
     * Evaluated once when the class loads; every saved frame goes into the JYP folder under the
     * external storage root.
     */
    private static final String SD_PATH = Environment.getExternalStorageDirectory().getPath() + "/JYP/";

    /**
     * Returns the path of the written JPEG, or an empty string when storage is not mounted (with a
     * toast), the bitmap is null, or creating or writing the file throws IOException. The mount
     * check runs first, so a null bitmap on unmounted storage still shows the toast.
     */
    public static String saveBitmap2file(Bitmap bmp, Context context) {
        // The file is named by the current time in milliseconds plus .jpg.
        String filename = System.currentTimeMillis() + ".jpg";
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {//写入sdcard
            if (bmp == null) {
                return "";
            }
            File file = new File(SD_PATH + filename);
            try {
                if (!file.exists()) {
                    // mkdirs creates the JYP folder if missing, which FileOutputStream would not
                    // do on its own.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // Quality 100 is the highest JPEG setting; close runs in finally so the stream
                    // is released even when flush throws, and that IOException is then caught
                    // below.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                return file.getPath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "保存失败！", Toast.LENGTH_SHORT).show();
            return "";
        }
        // Reached only after an IOException was caught above.
        return "";
    }

    /**
     * Placeholder and error share one drawable, and DiskCacheStrategy.NONE writes nothing to disk,
     * so a miss in the memory cache fetches the URL again.
     */
    public void displaydefualtImg1(Context context, ImageView img, String url) {
        if (((Activity) context).isDestroyed()) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.error_picture)
                .error(R.drawable.error_picture)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(url).apply(options).into(img);
    }

    /**
     * Same as displaydefualtImg1 with icon_avatar as placeholder and error image.
     */
    public void displaydefualtImg2(Context context, ImageView img, String url) {
        if (((Activity) context).isDestroyed()) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_avatar)
                .error(R.drawable.icon_avatar)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(url).apply(options).into(img);
    }

    public void displaydefualtImg3(Context context, ImageView img, String url, int radiusDp) {
        if (((Activity) context).isDestroyed()) {
            return;
        }
        // Converts dp to px; CenterCrop runs before RoundedCorners so the corners are cut from the
        // already cropped image, whereas in reverse order the crop would trim the rounded corners
        // away.
        int radiusPx = MvpUtils.dip2px(radiusDp);
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(radiusPx))
                .placeholder(R.drawable.error_picture)
                .error(R.drawable.error_picture)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(url).apply(options).into(img);
    }

    /**
     * Same as displaydefualtImg1 with icon_homebg as placeholder and error image.
     */
    public void displaydefualtImg4(Context context, ImageView img, String url) {
        if (((Activity) context).isDestroyed()) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_homebg)
                .error(R.drawable.icon_homebg)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(url).apply(options).into(img);
    }

    /**
     * The caller's Drawable serves as both placeholder and error image.
     */
    public void display(Context context, ImageView img, String url, Drawable dw) {
        if (((Activity) context).isDestroyed()) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(dw)
                .error(dw)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(url).apply(options).into(img);
    }

    /**
     * id is a drawable resource used as both placeholder and error image.
     */
    public void display(Context context, ImageView img, String url, int id, int i) {
        if (((Activity) context).isDestroyed()) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(id)
                .error(id)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(url).apply(options).apply(options).into(img);
    }

    public void display(Context context, ImageView img, File FILE) {
        if (((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(Uri.fromFile(FILE)).into(img);
    }

    /**
     * Local-file load with resource id as placeholder and error image, and no disk cache.
     */
    public void display(Context context, ImageView img, File FILE, int id) {
        if (((Activity) context).isDestroyed()) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .placeholder(id)
                .error(id)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(Uri.fromFile(FILE)).apply(options).into(img);
    }

    /**
     * Loads a drawable resource with DiskCacheStrategy.ALL.
     */
    public void display(Context context, ImageView img, int resourceId) {
        if (((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(resourceId).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
    }

    /**
     * Same crop-then-round transform as displaydefualtImg3, but with no placeholder or error image
     * and Glide's default disk caching.
     */
    public void roundedCorners(Context context, ImageView img, String url, int radiusDp) {
        if (((Activity) context).isDestroyed()) {
            return;
        }
        int radiusPx = MvpUtils.dip2px(radiusDp);
        Glide.with(context).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radiusPx)))
                .into(img);
    }
}
