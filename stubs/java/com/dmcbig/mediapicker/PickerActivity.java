/* Stand-in for dmcBig MediaPicker (com.dmcbig.mediapicker, not served by any registry): only the members this app calls. */
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.dmcbig.mediapicker.entity.Media;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Lists the device's images and videos, newest first. Rows are picked up to max_select_count files
 * whose sizes add up to at most max_select_size bytes; Done returns them under select_result.
 */
public class PickerActivity extends Activity {
    private static final String MAX_SELECT_SIZE = "max_select_size";
    private static final String MAX_SELECT_COUNT = "max_select_count";
    private static final String EXTRA_RESULT = "select_result";
    private static final String[] IMAGE_EXT = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};
    private static final String[] VIDEO_EXT = {".mp4", ".3gp", ".mkv", ".webm", ".mov", ".avi"};
    private final List<Media> medias = new ArrayList<>();
    private final ArrayList<Media> selected = new ArrayList<>();
    private long maxSize;
    private int maxCount;
    private Button done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSize = getIntent().getLongExtra(MAX_SELECT_SIZE, Long.MAX_VALUE);
        maxCount = getIntent().getIntExtra(MAX_SELECT_COUNT, Integer.MAX_VALUE);
        // This stub always lists images and videos together and starts with nothing selected; the
        // library's picker also reads a select mode that can limit the list to one kind, and a
        // list of media to show as already selected.
        medias.addAll(loadMedia());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        done = new Button(this);
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT, selected));
            finish();
        });
        root.addView(done);
        ListView list = new ListView(this);
        adapter = new BaseAdapter() {
            @Override public int getCount() { return medias.size(); }
            @Override public Object getItem(int position) { return medias.get(position); }
            @Override public long getItemId(int position) { return position; }
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                return row(medias.get(position), (LinearLayout) convertView);
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> toggle(medias.get(position)));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private LinearLayout row(Media media, LinearLayout row) {
        if (row == null) {
            row = new LinearLayout(this);
            int size = ScreenUtils.dp2px(this, 72);
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(image, new LinearLayout.LayoutParams(size, size));
            row.addView(new TextView(this), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            CheckBox check = new CheckBox(this);
            check.setClickable(false);
            check.setFocusable(false);
            row.addView(check);
        }
        Glide.with(this).load(new File(media.path)).into((ImageView) row.getChildAt(0));
        ((TextView) row.getChildAt(1)).setText(String.format(Locale.ROOT, "%s%s\n%s", media.mediaType == 3 ? "▶ " : "",
                media.name, Formatter.formatShortFileSize(this, media.size)));
        ((CheckBox) row.getChildAt(2)).setChecked(selected.contains(media));
        return row;
    }

    private void toggle(Media media) {
        if (!selected.remove(media)) {
            long total = media.size;
            for (Media m : selected) total += m.size;
            if (selected.size() >= maxCount) {
                Toast.makeText(this, "At most " + maxCount, Toast.LENGTH_SHORT).show();
            } else if (total > maxSize) {
                Toast.makeText(this, "At most " + Formatter.formatShortFileSize(this, maxSize), Toast.LENGTH_SHORT).show();
            } else {
                selected.add(media);
            }
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        long total = 0;
        for (Media m : selected) total += m.size;
        done.setText("Done (" + selected.size() + (maxCount == Integer.MAX_VALUE ? "" : "/" + maxCount) + ", "
                + Formatter.formatShortFileSize(this, total) + ")");
        done.setEnabled(!selected.isEmpty());
    }

    /** MediaStore's images and videos; without them, the media folders on external storage. */
    private List<Media> loadMedia() {
        List<Media> out = new ArrayList<>();
        String[] columns = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns._ID};
        String where = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (?, ?)";
        String[] args = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        try (Cursor c = getContentResolver().query(MediaStore.Files.getContentUri("external"), columns, where, args,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                File f = new File(c.getString(0));
                if (!f.isFile()) continue;
                out.add(new Media(f.getPath(), c.getString(1), c.getLong(2), c.getInt(3), c.getLong(4), c.getInt(5),
                        f.getParentFile().getName()));
            }
        } catch (SecurityException e) {
            out.clear();
        }
        if (out.isEmpty()) {
            List<File> files = new ArrayList<>();
            for (String d : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES}) {
                scan(Environment.getExternalStoragePublicDirectory(d), files);
                scan(getExternalFilesDir(d), files);
            }
            Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (int i = 0; i < files.size(); i++) {
                File f = files.get(i);
                out.add(new Media(f.getPath(), f.getName(), f.lastModified() / 1000, typeOf(f.getName()), f.length(), i,
                        f.getParentFile().getName()));
            }
        }
        return out;
    }

    /** By file extension, as MediaStore counts: 1 image, 3 video, 0 other. */
    private static int typeOf(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        for (String ext : IMAGE_EXT) if (n.endsWith(ext)) return 1;
        for (String ext : VIDEO_EXT) if (n.endsWith(ext)) return 3;
        return 0;
    }

    private static void scan(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) scan(f, out);
            else if (typeOf(f.getName()) != 0) out.add(f);
        }
    }
}
