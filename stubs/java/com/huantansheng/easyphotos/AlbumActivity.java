/* Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served by any registry): only the members this app calls. */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Lists the device's image files; tapping rows picks up to the count, Done returns their paths. */
public class AlbumActivity extends Activity {
    static final String EXTRA_COUNT = "easyphotos_count";
    static final String EXTRA_AUTHORITY = "easyphotos_authority";
    static final String EXTRA_RESULT = "easyphotos_paths";
    private static final int CAMERA_CODE = 1;
    private static final String[] IMAGE_EXT = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};
    private final List<File> files = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int count;
    private File cameraFile;
    private Button done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        count = getIntent().getIntExtra(EXTRA_COUNT, 1);
        String authority = getIntent().getStringExtra(EXTRA_AUTHORITY);
        files.addAll(loadImages());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText("Album");
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (authority != null) {
            Button camera = new Button(this);
            camera.setText("Camera");
            camera.setOnClickListener(v -> takePhoto(authority));
            bar.addView(camera);
        }
        done = new Button(this);
        done.setOnClickListener(v -> finishWith(selected));
        bar.addView(done);
        root.addView(bar);
        ListView list = new ListView(this);
        adapter = new BaseAdapter() {
            @Override public int getCount() { return files.size(); }
            @Override public Object getItem(int position) { return files.get(position); }
            @Override public long getItemId(int position) { return position; }
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                return row(position, (LinearLayout) convertView);
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> toggle(files.get(position).getPath()));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private LinearLayout row(int position, LinearLayout row) {
        if (row == null) {
            row = new LinearLayout(this);
            int size = (int) (72 * getResources().getDisplayMetrics().density);
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(image, new LinearLayout.LayoutParams(size, size));
            row.addView(new TextView(this), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            CheckBox check = new CheckBox(this);
            check.setClickable(false);
            check.setFocusable(false);
            row.addView(check);
        }
        File file = files.get(position);
        if (AlbumBuilder.imageEngine != null) AlbumBuilder.imageEngine.loadPhoto(this, file.getPath(), (ImageView) row.getChildAt(0));
        ((TextView) row.getChildAt(1)).setText(file.getName());
        ((CheckBox) row.getChildAt(2)).setChecked(selected.contains(file.getPath()));
        return row;
    }

    private void toggle(String path) {
        if (!selected.remove(path) && selected.size() < count) selected.add(path);
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        done.setText("Done (" + selected.size() + "/" + count + ")");
        done.setEnabled(!selected.isEmpty());
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }

    private void takePhoto(String authority) {
        cameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, authority, cameraFile);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), CAMERA_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_CODE && resultCode == RESULT_OK && cameraFile != null && cameraFile.length() > 0) {
            finishWith(new ArrayList<>(Collections.singletonList(cameraFile.getPath())));
        }
    }

    /** MediaStore's images, newest first; without them, the picture folders on external storage. */
    private List<File> loadImages() {
        List<File> out = new ArrayList<>();
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                File f = new File(c.getString(0));
                if (f.isFile()) out.add(f);
            }
        } catch (SecurityException e) {
            out.clear();
        }
        if (out.isEmpty()) {
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), out);
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), out);
            scan(getExternalFilesDir(Environment.DIRECTORY_PICTURES), out);
            Collections.sort(out, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        }
        return out;
    }

    private static void scan(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) {
                scan(f, out);
                continue;
            }
            String name = f.getName().toLowerCase();
            for (String ext : IMAGE_EXT) {
                if (name.endsWith(ext)) {
                    out.add(f);
                    break;
                }
            }
        }
    }
}
