/*
 * Holds shared helpers and tests for the signed-in user's own screens: the Mine tab header and
 * lists, the profile editor, fans and follows, downloaded and reserved games, and review progress.
 * The static helpers start activities through Robolectric and find a page's list or loader among
 * an activity's fragments. They also pick rows by position or text, drain the started-intent queue
 * for a given screen, and read users from the test server's store under its lock; MessageJobsTest
 * imports several of them. Most tests log in, change the store or post as other accounts, open a
 * screen, wait for its list count, then tap and check the started intent or the store.
 */
package com.dy.njyp.mvp.ui.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.arialyy.aria.core.Aria;
import com.dy.njyp.AppTest;
import com.dy.njyp.R;
import com.dy.njyp.mvp.http.bean.DraftBean;
import com.dy.njyp.mvp.http.bean.GameDetailBean;
import com.dy.njyp.mvp.ui.activity.MainActivity;
import com.dy.njyp.mvp.ui.activity.home.GameDetailsActivity;
import com.dy.njyp.mvp.ui.activity.home.QadetailsActivity;
import com.dy.njyp.mvp.ui.activity.home.ScorEvaluationActivity;
import com.dy.njyp.mvp.ui.activity.home.VideoListsActivity;
import com.dy.njyp.mvp.ui.activity.mine.EditUserActivity;
import com.dy.njyp.mvp.ui.activity.release.DraftActivity;
import com.dy.njyp.mvp.ui.activity.mine.FansActivity;
import com.dy.njyp.mvp.ui.activity.mine.FollowActivity;
import com.dy.njyp.mvp.ui.activity.mine.GameActivity;
import com.dy.njyp.mvp.ui.activity.mine.ProgressActivity;
import com.dy.njyp.util.SpuListDataUtils;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.AlbumActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import org.junit.Test;
import server.Store;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab, its lists, the profile editor, fans and follows, my games and the review progress. */
public class MineJobsTest extends AppTest {
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Creates, starts and resumes the activity with this intent and returns it; the controller
        // is not kept, so later lifecycle steps cannot be driven.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** The Mine tab as a signed-in user opens it. */
    public static MainActivity mineTab() {
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.main_mine_ll));
        return main;
    }

    /** The list of the page of this type (the pagers add their pages to the activity). */
    public static RecyclerView list(FragmentActivity a, Class<? extends Fragment> page) {
        // Takes the first fragment of that class in the manager's order and returns its rv;
        // requireView throws if that page has no view yet, and no match at all fails the test.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) return f.requireView().findViewById(R.id.rv);
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** The pull-to-load layout of the page of this type. */
    public static SmartRefreshLayout loader(FragmentActivity a, Class<? extends Fragment> page) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) return f.requireView().findViewById(R.id.refreshLayout);
        throw new AssertionError("no " + page.getSimpleName());
    }

    public static int count(RecyclerView rv) {
        // Returns 0 until an adapter is set, so a wait on the count can begin before the list is
        // wired.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    public static Intent started(Class<?> screen) {
        Intent i;
        while ((i = nextStarted()) != null) if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    public static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    public static JsonObject user(String mobile) {
        synchronized (server.store) {
            // A linear scan of the users table by phone, under the store's lock; an unknown phone
            // fails the test.
            for (JsonObject u : server.store.table("users")) if (mobile.equals(u.get("phone").getAsString())) return u;
        }
        throw new AssertionError("no user " + mobile);
    }

    public static int id(String mobile) {
        return user(mobile).get("id").getAsInt();
    }

    public static boolean follows(String mobile, int other) {
        // Checks this user's follows field for the other id through Store.has, under the same lock
        // the other store reads take.
        synchronized (server.store) { return Store.has(user(mobile), "follows", other); }
    }

    @Test
    public void profileHeaderShowsTheSignedInUser() {
        login("13800000001");
        MainActivity main = mineTab();
        // The header fills in after the tab opens, so the name is waited for before the counts are
        // read once.
        settle(() -> text(main, R.id.name).equals("阿游"));
        assertEquals("爱玩独立游戏", text(main, R.id.conductor));
        assertEquals("12", text(main, R.id.like_nub));
        assertEquals("1", text(main, R.id.follow_nub));
        assertEquals("1", text(main, R.id.fans_nub));
        settle(() -> text(main, R.id.certification).equals("1个审核中"));
        settle(() -> text(main, R.id.collection_nub).equals("3个内容"));
        tap(main.findViewById(R.id.fans));
        started(FansActivity.class);
        tap(main.findViewById(R.id.editingmaterials));
        started(EditUserActivity.class);
    }

    @Test
    public void myVideosOpenTheDraftsThePlayerOrTheReviewProgress() {
        login("13800000001");
        // One local draft is saved before the tab opens; with the account's seeded videos the list
        // shows 4 rows, and row 0 is the draft.
        SpuListDataUtils.setDataListSave(new java.util.ArrayList<>(java.util.List.of(
                new DraftBean("草稿", "/sdcard/clip.mp4", server.baseUrl() + "/files/seed/pic.png", "3000", "2024-06-20", new java.util.ArrayList<>()))));
        MainActivity main = mineTab();
        RecyclerView rv = list(main, VideoFragment.class);
        settle(() -> count(rv) == 4);
        // Each kind of row starts a different screen: row 3 the player, with type 4 and position
        // 0, row 1 the review progress and row 0 the drafts.
        tap(row(rv, 3));
        Intent player = started(VideoListsActivity.class);
        assertEquals("4", player.getStringExtra("type"));
        assertEquals(0, player.getIntExtra("videoposition", -1));
        tap(row(rv, 1));
        started(ProgressActivity.class);
        tap(row(rv, 0));
        started(DraftActivity.class);
    }

    @Test
    public void myRatingsLinkToTheGameItsRatingsAndTheInstalledGame() {
        login("13800000001");
        // Registers a launcher activity for the game's package, so the package manager resolves
        // it; the rating row then shows its open button, and tapping it starts that package.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.xinghe.farm");
        ResolveInfo game = new ResolveInfo();
        game.activityInfo = new ActivityInfo();
        game.activityInfo.packageName = "com.xinghe.farm";
        game.activityInfo.name = "com.xinghe.farm.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launch, game);
        MainActivity main = mineTab();
        RecyclerView rv = list(main, ScoreFragment.class);
        settle(() -> count(rv) == 2);
        // The first rating row is for game 2: its game view opens the details and its score view
        // opens the ratings, each carrying the id 2.
        View first = row(rv, 0);
        assertTrue(texts(first).contains("星海农场"));
        tap(first.findViewById(com.dy.jypnew.R.id.game));
        assertEquals("2", started(GameDetailsActivity.class).getStringExtra("gameid"));
        tap(first.findViewById(com.dy.jypnew.R.id.score));
        assertEquals("2", started(ScorEvaluationActivity.class).getStringExtra("mGameId"));
        View open = first.findViewById(R.id.open);
        assertTrue(open.isShown());
        tap(open);
        assertEquals("com.xinghe.farm", nextStarted().getComponent().getPackageName());
    }

    @Test
    public void myQuestionsOpenTheirThread() {
        login("13800000001");
        MainActivity main = mineTab();
        RecyclerView rv = list(main, QaFragment.class);
        settle(() -> count(rv) == 1);
        assertTrue(texts(row(rv, 0)).contains("通关大概要多久？"));
        tap(row(rv, 0));
        assertEquals("4", started(QadetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void editedProfileComesBackOnReload() throws Exception {
        login("13900000063");
        // A 1600×1600 PNG in the public pictures directory gives the album one item to pick; the
        // avatar that comes back must be smaller than this file.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.png");
        picture.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(1600, 1600, Bitmap.Config.ARGB_8888);
        try (FileOutputStream o = new FileOutputStream(picture)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }

        EditUserActivity edit = start(EditUserActivity.class);
        settle(() -> text(edit, R.id.nickname).equals("用户0063"));
        ((EditText) edit.findViewById(R.id.nickname)).setText("新名字");
        // DatePicker months start at 0, so the arguments 1990, 4, 3 show as 1990-05-03.
        pickBirthday(edit, 1990, 4, 3);
        assertEquals("1990-05-03", text(edit, R.id.birth));
        tap(edit.findViewById(R.id.circleImageViewBlack2));
        // The avatar tap starts the album; its intent is replayed into a real AlbumActivity, the
        // first item clicked and Done pressed, and the album's result is handed back to the editor
        // as if it had returned.
        Intent albumIntent = nextStarted();
        Activity album = start(AlbumActivity.class, albumIntent);
        shadowOf(findList(album)).performItemClick(0);
        for (Button done : buttons(album)) if (done.getText().toString().startsWith("Done")) done.performClick();
        shadowOf(edit).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        // getNewFile is the image the editor made from the pick; it must be non-empty and smaller
        // than the source file.
        File avatar = edit.getNewFile();
        assertTrue(avatar.length() > 0 && avatar.length() < picture.length());
        tap(edit.findViewById(com.dy.jypnew.R.id.include_more));
        // Saving finishes the editor once the server accepts, with a success toast; the store and
        // a reopened editor and Mine tab are then checked.
        settle(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        JsonObject me = user("13900000063");
        assertEquals("新名字", me.get("nickname").getAsString());
        assertEquals("1990-05-03", me.get("birth").getAsString());
        String logo = me.get("logo").getAsString();
        assertTrue(logo.startsWith(server.baseUrl() + "/files/up/"));
        // The uploaded logo is served under /files/up/, and its bytes equal those of the local
        // avatar file.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(avatar.toPath()), get(logo)));
        EditUserActivity again = start(EditUserActivity.class);
        settle(() -> text(again, R.id.nickname).equals("新名字"));
        assertEquals("1990-05-03", text(again, R.id.birth));
        MainActivity main = mineTab();
        settle(() -> text(main, R.id.name).equals("新名字"));
    }

    @Test
    public void aRefusedProfileStaysOpenWithTheServersReason() {
        login("13900000064");
        EditUserActivity edit = start(EditUserActivity.class);
        settle(() -> text(edit, R.id.nickname).equals("用户0064"));
        // A birthday in the year 2999 is refused by the server; its reason shows as a toast, the
        // editor stays open and no birth is stored.
        pickBirthday(edit, 2999, 0, 1);
        tap(edit.findViewById(com.dy.jypnew.R.id.include_more));
        settle(() -> "生日格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertFalse(user("13900000064").has("birth"));
    }

    @Test
    public void followingAFanBackAndUnfollowingThem() {
        login("13900000065");
        // Another account follows this user, so there is one fan, whose row shows the follow-back
        // button fous.
        postAs(tokenOf("13800000003"), "/v1/user/follow", "follow_id", "" + id("13900000065"));
        FansActivity fans = start(FansActivity.class);
        RecyclerView rv = fans.findViewById(R.id.rv);
        settle(() -> count(rv) == 1);
        View fan = row(rv, 0);
        assertTrue(texts(fan).contains("像素工坊"));
        assertTrue(shown(fan.findViewById(R.id.fous)));
        tap(fan.findViewById(R.id.fous));
        // After the follow-back the same row switches to mutual; a fresh screen then proves the
        // mutual state came from the server, and tapping mutual unfollows.
        settle(() -> follows("13900000065", 3));
        assertTrue(shown(row(rv, 0).findViewById(R.id.mutual)));

        FansActivity reloaded = start(FansActivity.class);
        RecyclerView rv2 = reloaded.findViewById(R.id.rv);
        settle(() -> count(rv2) == 1 && shown(row(rv2, 0).findViewById(R.id.mutual)));
        tap(row(rv2, 0).findViewById(R.id.mutual));
        settle(() -> !follows("13900000065", 3));
        assertTrue(shown(row(rv2, 0).findViewById(R.id.fous)));
    }

    @Test
    public void unfollowingFromMyFollowsLeavesThemOutOnReload() {
        login("13900000066");
        String me = tokenOf("13900000066");
        // Follows accounts 2 and 3, so the list starts with two rows.
        postAs(me, "/v1/user/follow", "follow_id", "2");
        postAs(me, "/v1/user/follow", "follow_id", "3");
        FollowActivity follows = start(FollowActivity.class);
        RecyclerView rv = follows.findViewById(R.id.rv);
        settle(() -> count(rv) == 2);
        // gou unfollows and fous follows again; the row stays listed while this screen is open,
        // and only after the second unfollow and a reload is one account left.
        View pixel = rowWith(rv, "像素工坊");
        assertTrue(shown(pixel.findViewById(R.id.gou)));
        tap(pixel.findViewById(R.id.gou));
        settle(() -> !follows("13900000066", 3));
        assertTrue(shown(rowWith(rv, "像素工坊").findViewById(R.id.fous)));
        tap(rowWith(rv, "像素工坊").findViewById(R.id.fous));
        settle(() -> follows("13900000066", 3));
        tap(rowWith(rv, "像素工坊").findViewById(R.id.gou));
        settle(() -> !follows("13900000066", 3));

        FollowActivity reloaded = start(FollowActivity.class);
        RecyclerView rv2 = reloaded.findViewById(R.id.rv);
        settle(() -> count(rv2) == 1);
        assertTrue(texts(row(rv2, 0)).contains("小鹿"));
    }

    @Test
    public void fansPageBeyondTheFirstTwenty() {
        login("13900000067");
        // 23 other accounts, whose numbers end in 10 to 32, each follow this user: 20 fans on the
        // first page and 3 more after load-more.
        for (int i = 0; i < 23; i++) postAs(tokenOf("137000000" + (10 + i)), "/v1/user/follow", "follow_id", "" + id("13900000067"));
        FansActivity fans = start(FansActivity.class);
        RecyclerView rv = fans.findViewById(R.id.rv);
        settle(() -> count(rv) == 20);
        ((SmartRefreshLayout) fans.findViewById(R.id.refreshLayout)).autoLoadMore();
        settle(() -> count(rv) == 23);
    }

    @Test
    public void downloadedGamesListTheDownloadsWithTheirControls() throws Exception {
        login("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GameDetailBean game = new GameDetailBean();
        game.setTitle("暗影骑士");
        // The url points at stalledHost, which never answers, so the download stays at 0% while
        // its controls are toggled.
        game.setUrl(stalledHost());
        // what the game page's download button leaves behind: Aria's task for the url and the game's record
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "暗影骑士.apk");
        org.robolectric.shadows.ShadowStatFs.registerStats(apk.getParentFile(), 100_000, 100_000, 100_000);
        Aria.download(this).load(game.getUrl()).setFilePath(apk.getPath()).create();
        SpuListDataUtils.setDownListSave(game);

        GameActivity games = start(GameActivity.class);
        RecyclerView rv = list(games, GameitemFragment.class);
        settle(() -> count(rv) == 1);
        assertTrue(texts(row(rv, 0)).containsAll(java.util.List.of("暗影骑士", "0%")));
        // Tapping the progress view swaps it for download_continue, and tapping that swaps back.
        tap(row(rv, 0).findViewById(R.id.download_progress));
        assertTrue(shown(row(rv, 0).findViewById(R.id.download_continue)));
        tap(row(rv, 0).findViewById(R.id.download_continue));
        assertTrue(shown(row(rv, 0).findViewById(R.id.download_progress)));
        assertFalse(shown(row(rv, 0).findViewById(R.id.download_continue)));
    }

    @Test
    public void cancellingAReservation() {
        login("13900000071");
        // Reserves game 4 as this user, so the reservation list holds one row.
        postAs(tokenOf("13900000071"), "/v1/game/order", "id", "4");
        GameActivity games = start(GameActivity.class);
        RecyclerView rv = list(games, GameAppointmentFragment.class);
        settle(() -> count(rv) == 1);
        View row = row(rv, 0);
        assertTrue(texts(row).containsAll(java.util.List.of("方块迷城", "已预约")));
        tap(row.findViewById(R.id.subscribe));
        // Waits until the server has emptied the user's orders; the button then reads 预约 again.
        settle(() -> user("13900000071").getAsJsonArray("orders").size() == 0);
        assertEquals("预约", text(games, R.id.subscribe));
        GameActivity reloaded = start(GameActivity.class);
        RecyclerView rv2 = list(reloaded, GameAppointmentFragment.class);
        // Stops waiting once the reloaded page shows its empty text or has no rows, then requires
        // the count to be 0.
        settle(() -> texts(reloaded).contains("暂无游戏") || count(rv2) == 0);
        assertEquals(0, count(rv2));
    }

    @Test
    public void reviewProgressSplitsInReviewFromFailed() {
        login("13800000001");
        ProgressActivity progress = start(ProgressActivity.class);
        // The seeded account has one video in review and one failed, and each list holds only its
        // own.
        RecyclerView inReview = list(progress, ProgressingFragment.class), failed = list(progress, ProgressFailFragment.class);
        settle(() -> count(inReview) == 1 && count(failed) == 1);
        assertTrue(texts(row(inReview, 0)).containsAll(java.util.List.of("王国远征开荒攻略", "提交于2024-06-12 11:00:00")));
        assertTrue(texts(row(failed, 0)).containsAll(java.util.List.of("星海农场速通路线", "视频含有站外二维码")));
    }

    @Test
    public void aFailedReviewMovesTheVideoToTheFailedTab() {
        login("13900000072");
        // A status 1 video inserted under the lock counts as in review on the Mine header until it
        // is rejected below.
        JsonObject v = new JsonObject();
        synchronized (server.store) {
            v.addProperty("user", id("13900000072"));
            v.addProperty("title", "新上传的视频");
            v.addProperty("status", "1");
            server.store.insert("videos", v);
        }
        MainActivity main = mineTab();
        settle(() -> text(main, R.id.certification).equals("1个审核中"));
        // Rejects through the store directly; the progress screen and a new Mine tab, opened
        // afterwards, must both reflect it.
        server.store.review(v.get("id").getAsInt(), false, "视频含有水印");
        ProgressActivity progress = start(ProgressActivity.class);
        RecyclerView inReview = list(progress, ProgressingFragment.class), failed = list(progress, ProgressFailFragment.class);
        settle(() -> count(failed) == 1);
        assertEquals(0, count(inReview));
        assertTrue(texts(row(failed, 0)).containsAll(java.util.List.of("新上传的视频", "视频含有水印")));
        MainActivity again = mineTab();
        settle(() -> text(again, R.id.certification).equals("暂无未审核视频"));
    }

    static void pickBirthday(Activity edit, int year, int month, int day) {
        // Opens the date dialog from the birth field, sets the first DatePicker in its window and
        // confirms; idling the main looper lets the chosen date reach the field before returning.
        tap(edit.findViewById(R.id.birth));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        all(picker.getWindow().getDecorView(), DatePicker.class).get(0).updateDate(year, month, day);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The row that shows this text. */
    public static View rowWith(RecyclerView rv, String text) {
        // Returns the first row, by adapter position, whose texts include this exact string.
        for (int p = 0; p < count(rv); p++) if (texts(row(rv, p)).contains(text)) return row(rv, p);
        throw new AssertionError("no row with " + text);
    }

    /** A download host on loopback that takes requests and holds them (a download still under way). */
    static String stalledHost() throws java.io.IOException {
        // Port 0 picks a free port on loopback; the daemon thread accepts every connection and
        // keeps it open without writing, so a client waits for a response. The loop ends only when
        // accept throws.
        java.net.ServerSocket socket = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
        java.util.List<java.net.Socket> held = new java.util.ArrayList<>();
        Thread t = new Thread(() -> {
            while (true) try { held.add(socket.accept()); } catch (java.io.IOException e) { return; }
        });
        t.setDaemon(true);
        t.start();
        return "http://127.0.0.1:" + socket.getLocalPort() + "/game.apk";
    }

    static ListView findList(Activity a) {
        // The first ListView found depth-first in the activity's window.
        return all(a.getWindow().getDecorView(), ListView.class).get(0);
    }

    static java.util.List<Button> buttons(Activity a) {
        return all(a.getWindow().getDecorView(), Button.class);
    }

    public static <T extends View> java.util.List<T> all(View v, Class<T> type) {
        // Walks depth-first, each view before its children, so the result follows layout order.
        java.util.List<T> out = new java.util.ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(all(((android.view.ViewGroup) v).getChildAt(i), type));
        return out;
    }

    public static byte[] get(String url) throws java.io.IOException {
        // A plain GET without a token that returns the whole body.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            return r.body().bytes();
        }
    }
}
