/* Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served by any registry): only the members this app calls. */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import java.io.File;
import java.util.ArrayList;

/** Starts AlbumActivity for a result and hands the picked files to the callback. */
public class AlbumBuilder {
    static final int REQUEST_CODE = 0x3a1b;
    static ImageEngine imageEngine;
    private final FragmentActivity activity;
    private final boolean showCamera;
    private String authority;
    private int count = 1;

    AlbumBuilder(FragmentActivity activity, boolean showCamera, ImageEngine engine) {
        this.activity = activity;
        this.showCamera = showCamera;
        imageEngine = engine;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.authority = authority;
        return this;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public void start(SelectCallback callback) {
        ResultFragment fragment = new ResultFragment();
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "easyphotos_result").commitNow();
        Intent intent = new Intent(activity, AlbumActivity.class)
                .putExtra(AlbumActivity.EXTRA_COUNT, count)
                .putExtra(AlbumActivity.EXTRA_AUTHORITY, showCamera ? authority : null);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Headless fragment that receives the album's result for the caller's activity. */
    public static class ResultFragment extends Fragment {
        SelectCallback callback;

        public ResultFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) return;
            ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(AlbumActivity.EXTRA_RESULT);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) return;
            if (resultCode == Activity.RESULT_OK && paths != null) {
                ArrayList<Photo> photos = new ArrayList<>();
                for (String p : paths) photos.add(new Photo(new File(p)));
                // isOriginal is always false in this stub, whereas EasyPhotos passes whether the
                // user ticked its original-image option.
                callback.onResult(photos, false);
            } else {
                callback.onCancel();
            }
        }
    }
}
