/*
 * Tests the create flow end to end: picking a video for the editor, publishing with title, topic,
 * mention and cover, drafts, a failed upload followed by a good one, the media picker's limits, a
 * refused camera, and the location and music screens. Before each test, stale EventBus subscribers
 * are dropped and external storage is mounted. deviceVideo puts a real clip in the Movies folder
 * and registers its duration and frames with Robolectric's media retriever, so the cover code sees
 * 20 distinct frames. release opens the publish screen through the router path the editor uses,
 * pick types into the title and chooses a suggestion, and myVideos reads back what the server
 * stored, so a publish is checked on the screen, in the server's table and in the Mine tab's list.
 */
package com.dy.njyp.mvp.ui.activity.release;

import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.count;
import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.list;
import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.shown;
import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalrivio.veeditor.edit.EditorTobActivity;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.dy.njyp.AppTest;
import com.dy.njyp.R;
import com.dy.njyp.mvp.http.bean.DraftBean;
import com.dy.njyp.mvp.ui.activity.MainActivity;
import com.dy.njyp.mvp.ui.activity.home.MusicActivity;
import com.dy.njyp.mvp.ui.fragment.mine.VideoFragment;
import com.dy.njyp.util.SpuListDataUtils;
import com.dy.njyp.util.TEUtile.RealRichEditor;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import server.Store;

/** Pick media for the editor, publish with cover, topic and mention, drafts, a failed upload sent again, location, music. */
public class CreateJobsTest extends AppTest {
    /** Screens of earlier test classes that were never destroyed stay subscribed (EventBus is static): they would take the upload. */
    @Before
    public void dropStaleSubscribers() throws ReflectiveOperationException {
        // Reads EventBus's private map from subscriber to event types by reflection; its keys are
        // the objects currently registered.
        java.lang.reflect.Field f = EventBus.class.getDeclaredField("typesBySubscriber");
        f.setAccessible(true);
        // The keys are copied first because unregister removes entries from the map being walked;
        // only activities and fragments are dropped, other subscribers stay.
        for (Object s : new ArrayList<>(((Map<?, ?>) f.get(EventBus.getDefault())).keySet()))
            if (s instanceof Activity || s instanceof androidx.fragment.app.Fragment) EventBus.getDefault().unregister(s);
    }

    @Before
    public void storageMounted() {
        // deviceVideo writes into the public Movies folder, which needs external storage mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** A video in the device's Movies folder, with what its decoder tells: 3 s long, a frame at each cover step. */
    static File deviceVideo(String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        File f = new File(dir, name);
        // The bytes come from a clip bundled beside Store, so the file is a real video;
        // REPLACE_EXISTING lets tests call this again for the same name.
        try (InputStream in = Store.class.getResourceAsStream("seed/clip.mp4")) {
            dir.mkdirs();
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (java.io.IOException e) {
            // An IOException becomes an assertion failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
        // The retriever shadow only answers for registered paths; the duration given is 3000 ms.
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addFrame(f.getPath(), 1, frame(0)); // the frame it picks when given no time
        // Times are in microseconds: i from 0 to 19 gives 0 to 2 850 000 µs, 20 frames 150 ms
        // apart within the 3 s clip.
        for (int i = 0; i < 20; i++) ShadowMediaMetadataRetriever.addFrame(f.getPath(), 150_000L * i, frame(i));
        return f;
    }

    private static Bitmap frame(int i) {
        Bitmap b = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        // Red grows by 10 per step, 0 to 190 across the 20 frames, so each frame has its own
        // colour and covers can be told apart.
        b.eraseColor(Color.rgb(10 * i, 100, 200));
        return b;
    }

    /** The Mine tab of a signed-in user (its video list takes the uploads), destroyed after the test. */
    private MainActivity mine() {
        MainActivity main = launch(MainActivity.class, new Intent());
        // Tapping the Mine tab attaches the fragment that holds the user's video list.
        tap(main.findViewById(R.id.main_mine_ll));
        return main;
    }

    /** The publish screen as the editor's export opens it: through the /app/release route. */
    private ReleaseVideoActivity release(Bundle extras) {
        // The route gets the bundle as the editor's export would pass it; navigation starts the
        // activity, whose intent is then waited for.
        ARouter.getInstance().build("/app/release").with(extras).navigation();
        Intent[] next = new Intent[1];
        // The lambda keeps the intent it found in the array so it can be launched after the wait.
        settle(() -> (next[0] = nextStarted()) != null);
        return launch(ReleaseVideoActivity.class, next[0]);
    }

    private static Bundle exported(File video) {
        Bundle b = new Bundle();
        // A null file gives a null path, the no-video case publishWantsAVideoAndATitle checks; the
        // duration is always the clip's 3000 ms.
        b.putString("videoPath", video == null ? null : video.getPath());
        b.putString("totalduration", "3000");
        return b;
    }

    /** Types into the title as a keyboard does, and picks the first suggestion that shows for a # or @. */
    private static void pick(ReleaseVideoActivity screen, String typed, String suggestion) {
        RealRichEditor title = screen.findViewById(R.id.releaseet);
        RecyclerView rv = screen.findViewById(R.id.rv);
        title.append(typed);
        // Suggestions arrive from the server after the text changes, so the wait needs the list
        // shown, not empty, and its first row showing the wanted suggestion.
        settle(() -> shown(rv) && count(rv) > 0 && texts(row(rv, 0)).contains(suggestion));
        tap(row(rv, 0));
    }

    /** The user's videos in review, newest first. */
    private static List<JsonObject> myVideos(String mobile) {
        int user = com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.id(mobile);
        List<JsonObject> out = new ArrayList<>();
        synchronized (server.store) {
            // Only this user's rows with status "1" are kept, and adding each at index 0 reverses
            // the table's order.
            for (JsonObject v : server.store.table("videos")) if (Store.num(v, "user") == user && Store.str(v, "status").equals("1")) out.add(0, v);
        }
        return out;
    }

    @Test
    public void plusPicksAVideoAndOpensTheEditor() {
        login("13800000001");
        // Camera, audio and storage are granted up front so the plus button goes straight to the
        // picker instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File clip = deviceVideo("clip.mp4");
        MainActivity main = launch(MainActivity.class, new Intent());
        // The main screen prepares its resource files on start; once it reports them ready the
        // README is in files/resource.
        settle(main::getResourceReady);
        assertTrue(new File(main.getFilesDir(), "resource/README.txt").isFile());
        tap(main.findViewById(R.id.main_circle_ll));
        Intent pickerIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The picker is asked for one item only.
        assertEquals(1, pickerIntent.getIntExtra("max_select_count", 0));

        PickerActivity picker = launch(PickerActivity.class, pickerIntent);
        ListView files = find(picker.getWindow().getDecorView(), ListView.class);
        // populateItems makes the ListView create its rows so the first can be clicked; the path
        // check below shows it is the clip.
        shadowOf(files).populateItems();
        files.performItemClick(files.getChildAt(0), 0, 0);
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<Media> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("select_result");
        assertEquals(clip.getPath(), picked.get(0).path);

        // The picker's result is passed back to the main screen by hand, since the two activities
        // were built separately.
        shadowOf(main).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent[] editor = new Intent[1];
        settle(() -> (editor[0] = nextStarted()) != null && editor[0].getComponent().getClassName().equals(EditorTobActivity.class.getName()));
        assertEquals(clip.getPath(), editor[0].getStringExtra("videoPath"));
        // The editor gets the picked path with mediaType 3 and type 1.
        assertEquals(3, editor[0].getIntExtra("mediaType", 0));
        assertEquals(1, editor[0].getIntExtra("type", 0));
    }


    @Test
    public void publishUploadsTheVideoWithTopicAndMentionAndItShowsInReview() {
        login("13800000001");
        File clip = deviceVideo("clip.mp4");
        RecyclerView mine = list(mine(), VideoFragment.class);
        // This account starts with three videos in the Mine tab, so a fourth must appear after
        // publishing.
        settle(() -> count(mine) == 3);
        ReleaseVideoActivity screen = release(exported(clip));
        ((RealRichEditor) screen.findViewById(R.id.releaseet)).append("一命通关 ");
        // Topic and mention come from the suggestion list, which puts them in the title as tagged
        // text.
        pick(screen, "#动作", "#动作游戏高光时刻");
        pick(screen, "@小", "小鹿");
        tap(screen.findViewById(R.id.release));
        // The screen closes as soon as publish is tapped while the upload goes on, so the result
        // is awaited as a toast.
        assertTrue(screen.isFinishing());

        toast("发布成功");
        JsonObject video = myVideos("13800000001").get(0);
        // The stored title is HTML; rendered to text it is the typed words plus the picked topic
        // and mention, each followed by a space.
        assertEquals("一命通关 #动作游戏高光时刻 @小鹿 ", Html.fromHtml(Store.str(video, "title")).toString());
        // The picked topic and user are sent as id lists.
        assertEquals("[1]", video.get("topics").toString());
        assertEquals("[2]", video.get("mentions").toString());
        assertEquals("3000", Store.str(video, "duration"));
        // The cover was uploaded to the server's files, and the bytes at playurl equal the clip on
        // the device.
        assertTrue(Store.str(video, "cover").startsWith(server.baseUrl() + "/files/up/"));
        assertArrayEquals(bytes(clip), fetch(Store.str(video, "playurl")));
        // The Mine list grows to four with the new video first, marked as in review.
        settle(() -> count(mine) == 4 && shown(row(mine, 0).findViewById(R.id.examine_ll)));
    }

    private static byte[] bytes(File f) {
        try { return Files.readAllBytes(f.toPath()); } catch (java.io.IOException e) { throw new AssertionError(e); }
    }

    private static byte[] fetch(String url) {
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            return r.body().bytes();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the app's toast; a timeout tells what showed and what the server got. */
    private static void toast(String text) {
        try {
            settle(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            List<String> paths = new ArrayList<>();
            // The log is read under its own lock, since the server may still be adding to it.
            synchronized (server.log) { for (server.ApiServer.Req r : server.log) paths.add(r.path); }
            throw new AssertionError("no toast " + text + " (last: " + ShadowToast.getTextOfLatestToast() + "); server got " + paths);
        }
    }

    @Test
    public void publishWantsAVideoAndATitle() {
        // Counting upload-auth requests first lets the end check that neither refused publish
        // asked for one.
        int asked = requests("/v1/video/getuploadauth").size();
        ReleaseVideoActivity noVideo = release(exported(null));
        ((RealRichEditor) noVideo.findViewById(R.id.releaseet)).append("标题");
        tap(noVideo.findViewById(R.id.release));
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        assertFalse(noVideo.isFinishing());

        ReleaseVideoActivity noTitle = release(exported(deviceVideo("clip.mp4")));
        ((RealRichEditor) noTitle.findViewById(R.id.releaseet)).append("   ");
        tap(noTitle.findViewById(R.id.release));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(noTitle.isFinishing());
        assertEquals(asked, requests("/v1/video/getuploadauth").size());
    }

    @Test
    public void aFailedUploadIsToldAndTheNextOneGoesThroughTheSamePath() {
        login("13900000056");
        File clip = deviceVideo("clip.mp4");
        RecyclerView mine = list(mine(), VideoFragment.class);
        int asked = requests("/v1/video/getuploadauth").size();
        ReleaseVideoActivity screen = release(exported(clip));
        ((RealRichEditor) screen.findViewById(R.id.releaseet)).append("第一次");
        assertTrue(clip.delete()); // the file is gone before it is sent
        tap(screen.findViewById(R.id.release));
        // The auth request was still made, one more than before, but no video was stored.
        toast("上传失败");
        assertEquals(asked + 1, requests("/v1/video/getuploadauth").size());
        assertTrue(myVideos("13900000056").isEmpty());

        // A fresh copy of the clip under the same name; this publish asks for auth again and
        // succeeds.
        ReleaseVideoActivity again = release(exported(deviceVideo("clip.mp4")));
        ((RealRichEditor) again.findViewById(R.id.releaseet)).append("第二次");
        tap(again.findViewById(R.id.release));
        toast("发布成功");
        assertEquals(asked + 2, requests("/v1/video/getuploadauth").size());
        // A plain title is stored as typed.
        assertEquals("第二次", Store.str(myVideos("13900000056").get(0), "title"));
        // This account has no other videos, so the list shows just the new one, in review.
        settle(() -> count(mine) == 1 && shown(row(mine, 0).findViewById(R.id.examine_ll)));
    }

    @Test
    public void coverIsAFrameOfTheVideoPickedOnTheCoverScreen() throws ReflectiveOperationException {
        File clip = deviceVideo("clip.mp4");
        ReleaseVideoActivity screen = release(exported(clip));
        // mcover is private, so it is read by reflection; it holds the path of the cover image
        // file.
        java.lang.reflect.Field cover = ReleaseVideoActivity.class.getDeclaredField("mcover");
        cover.setAccessible(true);
        String first = (String) cover.get(screen); // the video's first frame, saved when the screen opened
        assertTrue(new File(first).isFile());
        tap(screen.findViewById(R.id.changevideo));
        Intent coverIntent = started(SelectCoverActivity.class);
        // The cover screen is opened with the same video path.
        assertEquals(clip.getPath(), coverIntent.getStringExtra("videoPath"));
        SelectCoverActivity covers = launch(SelectCoverActivity.class, coverIntent);
        RecyclerView frames = covers.findViewById(R.id.rv_cover);
        // One row per registered frame: 20.
        settle(() -> count(frames) == 20);
        tap(row(frames, 5));
        // The tapped row's bean is marked selected.
        assertTrue(((com.dy.njyp.mvp.http.bean.CoverBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) frames.getAdapter()).getData().get(5)).isSel());
        tap(covers.findViewById(R.id.tv_sure));
        assertTrue(covers.isFinishing());

        String picked = (String) cover.get(screen);
        // Confirming replaced the screen's cover with a new file, different from the first
        // frame's.
        assertNotEquals(first, picked);
        assertTrue(new File(picked).isFile());
        ((RealRichEditor) screen.findViewById(R.id.releaseet)).append("封面");
        tap(screen.findViewById(R.id.draft_ll));
        // Saving a draft carries the picked cover into the stored draft.
        assertEquals(picked, SpuListDataUtils.getMDataListSave().get(0).getCover());
    }

    @Test
    public void draftIsSavedListedAndReopenedToPublish() {
        login("13900000054");
        File clip = deviceVideo("clip.mp4");
        ReleaseVideoActivity screen = release(exported(clip));
        ((RealRichEditor) screen.findViewById(R.id.releaseet)).append("草稿 ");
        pick(screen, "#独立", "#独立游戏推荐");
        tap(screen.findViewById(R.id.draft_ll));
        assertEquals("已存入草稿箱", ShadowToast.getTextOfLatestToast());
        // The screen closes after saving the draft.
        settle(screen::isFinishing);

        RecyclerView mine = list(mine(), VideoFragment.class);
        // With nothing published, the Mine list has one row, the drafts entry, whose tap starts
        // the draft list.
        settle(() -> count(mine) == 1);
        tap(row(mine, 0));
        DraftActivity drafts = launch(DraftActivity.class, started(DraftActivity.class));
        RecyclerView rv = drafts.findViewById(R.id.draft_rv);
        assertTrue(texts(row(rv, 0)).contains("草稿 #独立游戏推荐 "));
        tap(row(rv, 0));
        // Opening a draft closes the list and takes the draft out of storage.
        assertTrue(drafts.isFinishing());
        assertTrue(SpuListDataUtils.getMDataListSave().isEmpty());

        Intent[] next = new Intent[1];
        settle(() -> (next[0] = nextStarted()) != null);
        ReleaseVideoActivity reopened = launch(ReleaseVideoActivity.class, next[0]);
        // The reopened publish screen has the draft's title with its topic, and publishing it
        // sends topic 2 as picked before.
        assertEquals("草稿 #独立游戏推荐 ", ((RealRichEditor) reopened.findViewById(R.id.releaseet)).getText().toString());
        tap(reopened.findViewById(R.id.release));
        toast("发布成功");
        assertEquals("[2]", myVideos("13900000054").get(0).get("topics").toString());
    }

    @Test
    public void draftsAreDeletedInEditMode() {
        List<DraftBean> saved = new ArrayList<>();
        // Two drafts titled 一 and 二 are saved straight into storage.
        for (String t : new String[]{"一", "二"}) saved.add(new DraftBean(t, "/sdcard/a.mp4", "", "3000", "2024-06-20", new ArrayList<>()));
        SpuListDataUtils.setDataListSave(saved);
        DraftActivity drafts = launch(DraftActivity.class, new Intent());
        RecyclerView rv = drafts.findViewById(R.id.draft_rv);
        tap(drafts.findViewById(R.id.include_more));
        assertEquals("取消", ((android.widget.TextView) drafts.findViewById(R.id.include_more)).getText().toString());
        tap(row(rv, 0)); // a row opens nothing while editing
        assertFalse(drafts.isFinishing());
        // In edit mode each row has a choice view; the second row's is chosen.
        tap(row(rv, 1).findViewById(R.id.choice_ll));
        tap(deleteButton(drafts));
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(rv));
        // Only the first draft is left, in storage as well, and edit mode ends after the delete.
        assertEquals("一", SpuListDataUtils.getMDataListSave().get(0).getContent());
        assertEquals("编辑", ((android.widget.TextView) drafts.findViewById(R.id.include_more)).getText().toString());
        tap(drafts.findViewById(R.id.include_more)); // deleting the last one leaves the empty page
        tap(row(rv, 0).findViewById(R.id.choice_ll));
        tap(deleteButton(drafts));
        // idleMillis lets 600 ms of scheduled work run before the empty text is looked for.
        idleMillis(600);
        assertTrue(texts(drafts).contains("暂无草稿"));
    }

    /** The screen's delete button (each row has a view with the same id). */
    private static View deleteButton(DraftActivity drafts) {
        // Only direct children of the page's root layout are searched, so the rows' views of the
        // same id inside the list are skipped.
        android.view.ViewGroup page = (android.view.ViewGroup) ((android.view.ViewGroup) drafts.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < page.getChildCount(); i++) if (page.getChildAt(i).getId() == R.id.delete) return page.getChildAt(i);
        throw new AssertionError("no delete button");
    }

    @Test
    public void addAddressShowsItsPage() {
        AddAddressActivity screen = launch(AddAddressActivity.class, new Intent());
        assertTrue(texts(screen).contains("添加位置"));
    }

    @Test
    public void musicShowsItsHeaderOverAnEmptyGrid() {
        MusicActivity screen = launch(MusicActivity.class, new Intent());
        RecyclerView rv = screen.findViewById(R.id.rv);
        // With no music the grid holds just its header row, laid out in 3 columns.
        assertEquals(1, count(rv));
        assertTrue(texts(row(rv, 0)).containsAll(List.of("原声", "使用这段音乐的视频")));
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) rv.getLayoutManager()).getSpanCount());
    }

    @Test
    public void pickerKeepsToTheCountAndSizeItIsGiven() {
        File clip = deviceVideo("clip.mp4");
        deviceVideo("second.mp4");
        Intent limits = new Intent(RuntimeEnvironment.getApplication(), PickerActivity.class)
                .putExtra("max_select_size", clip.length() * 3 / 2).putExtra("max_select_count", 1);
        PickerActivity picker = launch(PickerActivity.class, limits);
        ListView files = find(picker.getWindow().getDecorView(), ListView.class);
        Button done = find(picker.getWindow().getDecorView(), Button.class);
        shadowOf(files).populateItems();
        assertEquals(2, files.getAdapter().getCount());
        // Done stays disabled until something is picked.
        assertFalse(done.isEnabled());
        files.performItemClick(files.getChildAt(0), 0, 0);
        files.performItemClick(files.getChildAt(1), 1, 1);
        // A second pick over the count limit gives the at-most-1 toast.
        assertEquals("At most 1", ShadowToast.getTextOfLatestToast());

        // The same intent is launched again with count 9, so the size limit now stops the second
        // pick: the toast still starts with At most but no longer says 1.
        limits.putExtra("max_select_count", 9);
        picker = launch(PickerActivity.class, limits);
        files = find(picker.getWindow().getDecorView(), ListView.class);
        shadowOf(files).populateItems();
        files.performItemClick(files.getChildAt(0), 0, 0);
        files.performItemClick(files.getChildAt(1), 1, 1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("At most "));
        assertNotEquals("At most 1", ShadowToast.getTextOfLatestToast());
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        // Only one file is returned.
        assertEquals(1, shadowOf(picker).getResultIntent().getParcelableArrayListExtra("select_result").size());
    }

    @Test
    public void refusedCameraLeadsToTheAppSettings() {
        login("13800000001");
        // Storage is granted but camera and audio aren't, so the plus button asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = launch(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.main_circle_ll));
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // The permission request is a started activity whose extra lists the permissions asked
        // for.
        assertArrayEquals(asked, request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        int denied = android.content.pm.PackageManager.PERMISSION_DENIED;
        // The denial is handed straight to the PermissionUtils fragment that made the request,
        // with the same permission list.
        main.getFragmentManager().findFragmentByTag("PermissionUtils")
                .onRequestPermissionsResult(0x5045, asked, new int[]{denied, denied}); // the system's answer
        idleMillis(1000);
        // No screen started after the refusal is the picker.
        for (Intent i; (i = nextStarted()) != null; ) assertFalse(String.valueOf(i.getComponent()).contains("PickerActivity"));
        // Dismissing the popup that follows opens the app's details page in system settings.
        tap(topPopup(main).findViewById(R.id.dismiss));
        Intent settings = nextStarted();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's package.
        assertEquals("package:com.dy.njyp", settings.getDataString());
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search that returns the first view of the type, the starting view included,
        // or null if none.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) {
            T found = find(g.getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
