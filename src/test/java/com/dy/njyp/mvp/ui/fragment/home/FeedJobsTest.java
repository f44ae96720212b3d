/*
 * Drives the app's main screen under Robolectric and checks each feed action twice: once on screen
 * and once in the records of the test server, read through server.store. Every test launches
 * MainActivity, finds a fragment, and waits on conditions with settle. It then acts on views with
 * click, fingerTap or doubleTap and asserts on view text and store rows. The static helpers keep
 * this order: feed must settle a page before page, pageTo, likeNum or openComments are used.
 * Static Constants flags and the default EventBus outlive a test in the same JVM, so
 * resetAppStatics puts them back before every test.
 */
package com.dy.njyp.mvp.ui.fragment.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dy.njyp.AppTest;
import com.dy.njyp.R;
import com.dy.njyp.adapter.HomeViewAdapter;
import com.dy.njyp.common.Constants;
import com.dy.njyp.mvp.http.bean.TiktokBean;
import com.dy.njyp.mvp.ui.activity.MainActivity;
import com.dy.njyp.mvp.ui.activity.login.LoginActivity;
import com.dy.njyp.mvp.ui.activity.mine.CollectionActivity;
import com.dy.njyp.mvp.ui.activity.mine.FollowActivity;
import com.dy.njyp.util.VideoDownLoad.AndroidDownloadManagerListener;
import com.dy.njyp.util.VideoDownLoad.MyDownLoadAsyncTask;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import server.Store;

/** The recommended and following feeds, like, comments, follow, collect and download. */
@Config(qualifiers = "w360dp-h740dp")
public class FeedJobsTest extends AppTest {
    /**
     * Runs before every test; the reset itself sits in a public static method so other test
     * classes can call it too.
     */
    @Before
    public void freshAppStart() throws Exception {
        resetAppStatics();
    }

    /** A new process: the app's statics at their first values, no recent tap, an event bus without earlier screens. */
    public static void resetAppStatics() throws Exception {
        forgetTaps();
        // Nulling EventBus's private defaultInstance field makes the next EventBus.getDefault()
        // build a new bus, so subscribers registered by an earlier test's screens no longer get
        // events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // These flags are static, so whatever a previous test left in them would carry into this
        // one unless they are set back here.
        Constants.ISHOME = true;
        Constants.ISMAINHOME = true;
        Constants.ISHOMEFOLLOW = true;
        Constants.ISFOLLOW = false;
        Constants.HOMEACTIVITYCLOSE = true;
        Constants.ACTIVITYCLOSE = true;
    }

    // ---- the recommended feed ----

    @Test
    public void recommendedFeedPlaysAndReportsPlaysAsTheUserPages() {
        MainActivity main = launch(MainActivity.class, null);
        HomeFragment home = fragment(main, HomeFragment.class);
        RecyclerView rv = feed(home);
        // The first page is store video 5; the later tests read video 5's counts while this page
        // is on screen.
        assertTrue(texts(page(rv)).contains("方块迷城试玩版解谜思路"));
        settle(() -> home.mVideoView.isPlaying());
        // A single player view moves between pages, so checking that its parent is this page's
        // container proves it is attached to the shown video and not to another.
        assertSame(page(rv).findViewById(R.id.container), home.mVideoView.getParent());
        // The count is read once the first video plays, so the value asserted later shows a play
        // of video 5 reported by the time the second page plays.
        int plays = video(5).get("playcount").getAsInt();
        idleMillis(2000);
        pageTo(rv, 1);
        assertTrue(texts(page(rv)).contains("雨夜回声实机演示"));
        settle(() -> home.mVideoView.isPlaying() && home.mVideoView.getParent() == page(rv).findViewById(R.id.container));
        // The play report reaches the server asynchronously, so the count is polled rather than
        // read once.
        settle(() -> video(5).get("playcount").getAsInt() == plays + 1);
        // fingerTap waits out the double-tap window, so this counts as a single tap, which pauses
        // playback and shows the play button.
        fingerTap(page(rv).findViewById(R.id.likeview));
        assertFalse(home.mVideoView.isPlaying());
        assertEquals(View.VISIBLE, page(rv).findViewById(R.id.play_btn).getVisibility());
    }

    @Test
    public void feedAsksForTheNextPageWhenFewerThanThreeVideosAreLeft() {
        // Adds twenty older videos whose created_at grows with i, so 旧视频20 is the newest of them
        // and 旧视频1 the oldest.
        for (int i = 1; i <= 20; i++) addVideo("旧视频" + i, String.format("2023-01-%02d 10:00:00", i));
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView rv = feed(fragment(main, HomeFragment.class));
        HomeViewAdapter adapter = (HomeViewAdapter) rv.getAdapter();
        assertEquals(20, adapter.getData().size());
        // The first page holds 20 items and ends at 旧视频6, so 旧视频5 down to 旧视频1 can only arrive
        // with a later page.
        assertEquals("旧视频6", adapter.getData().get(19).title);
        // At position 17 the videos 17, 18 and 19 are left, counting the shown one; that is three,
        // so the size must stay 20 even after a second of idling.
        pageTo(rv, 17);
        idleMillis(1000);
        assertEquals(20, adapter.getData().size());
        // At position 18 only two are left, which triggers the request; 20 plus the five remaining
        // old videos gives 25, with 旧视频1 last at index 24.
        pageTo(rv, 18);
        settle(() -> adapter.getData().size() == 25);
        assertEquals("旧视频1", adapter.getData().get(24).title);
    }

    // ---- the following feed and following the author ----

    @Test
    public void followingFeedShowsTheEmptyStateWhenTheUserFollowsNobody() {
        login("13900000101");
        MainActivity main = launch(MainActivity.class, null);
        feed(fragment(main, HomeFragment.class));
        // The following tab loads its list over the network, so the empty-state text is awaited
        // with settle.
        homeTab(main, "关注");
        FollowFragment follow = fragment(main, FollowFragment.class);
        settle(() -> texts(follow.requireView()).contains("还没有关注任何人呢去关注一些有趣的人吧～"));
        assertTrue(texts(follow.requireView()).contains("暂无视频"));
    }

    @Test
    public void followingTheAuthorPutsThemInTheFollowListAndTheFollowingFeed() {
        login("13900000102");
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView rv = feed(fragment(main, HomeFragment.class));
        // The button hides at once, before the server answers; the toast and the follows row for
        // user 2, the first video's author, are awaited after it.
        click(page(rv).findViewById(R.id.follow));
        assertEquals(View.GONE, page(rv).findViewById(R.id.follow).getVisibility());
        settle(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Store.has(me("13900000102"), "follows", 2));

        homeTab(main, "关注");
        FollowFragment follow = fragment(main, FollowFragment.class);
        RecyclerView frv = feed(follow);
        // After following user 2 the following feed holds exactly these two titles, in this order.
        assertEquals(List.of("方块迷城试玩版解谜思路", "星海农场一周年丰收"), titles(frv));
        settle(() -> follow.mVideoView.isPlaying());

        // Launched on its own, the follow list shows the followed user by nickname once it loads.
        FollowActivity list = launch(FollowActivity.class, null);
        settle(() -> texts(list).contains("小鹿"));
    }

    // ---- like ----

    @Test
    public void likeChangesTheCountComesBackOnReloadAndASecondLikeUndoesIt() {
        login("13900000103");
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView rv = feed(fragment(main, HomeFragment.class));
        // Expected counts are taken relative to the seeded value so the test does not depend on
        // it.
        int likes = video(5).get("likecount").getAsInt();
        click(page(rv).findViewById(R.id.like_iv));
        // The number on screen changes right after the click; the server's count is awaited
        // separately below.
        assertEquals("" + (likes + 1), likeNum(rv));
        settle(() -> video(5).get("likecount").getAsInt() == likes + 1);
        assertTrue(Store.has(me("13900000103"), "likes", 5));

        HomeViewAdapter adapter = (HomeViewAdapter) rv.getAdapter();
        TiktokBean shown = adapter.getData().get(0);
        // Tapping main_video_ll reloads the feed; waiting for a new bean object at index 0 proves
        // the data was fetched again, so islike "1" comes from the server.
        click(main.findViewById(R.id.main_video_ll));
        settle(() -> adapter.getData().get(0) != shown && rv.getChildCount() > 0);
        assertEquals("1", adapter.getData().get(0).islike);
        assertEquals("" + (likes + 1), likeNum(rv));

        // A second tap on the liked video undoes the like both on screen and in the store.
        click(page(rv).findViewById(R.id.like_iv));
        assertEquals("" + likes, likeNum(rv));
        settle(() -> video(5).get("likecount").getAsInt() == likes);
        assertFalse(Store.has(me("13900000103"), "likes", 5));
    }

    @Test
    public void aDoubleTapOnlyLikesAndNeverUndoes() {
        login("13900000104");
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView rv = feed(fragment(main, HomeFragment.class));
        int likes = video(5).get("likecount").getAsInt();
        doubleTap(page(rv).findViewById(R.id.likeview));
        assertEquals("" + (likes + 1), likeNum(rv));
        settle(() -> video(5).get("likecount").getAsInt() == likes + 1);
        // A double tap on a video already liked must change nothing, so the test idles a fixed
        // second and asserts rather than waiting for a change.
        doubleTap(page(rv).findViewById(R.id.likeview));
        idleMillis(1000);
        assertEquals("" + (likes + 1), likeNum(rv));
        assertEquals(likes + 1, video(5).get("likecount").getAsInt());
    }

    // ---- comments ----

    @Test
    public void postingReplyingAndLikingCommentsShowAndComeBackOnReload() {
        login("13900000105");
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView rv = feed(fragment(main, HomeFragment.class));
        // Page 1 is video 4, which has no seeded comments, so the sheet opens on its empty state.
        pageTo(rv, 1);
        View sheet = openComments(main, rv);
        settle(() -> texts(sheet).contains("暂无评论，快来抢沙发"));

        click(sheet.findViewById(R.id.bottom_popup));
        View input = topPopup(main);
        // Sending an empty comment keeps the same input popup on top and writes no comment for
        // video 4.
        click(input.findViewById(R.id.send));
        assertSame(input, topPopup(main));
        assertTrue(server.store.table("comments").stream().noneMatch(c -> Store.num(c, "video") == 4));
        ((EditText) input.findViewById(R.id.messege_content)).setText("画面好有氛围");
        click(input.findViewById(R.id.send));
        // The new comment appears at row 0 at once, before the server's toast confirms it.
        assertTrue(texts(scrolledRow(comments(sheet), 0)).contains("画面好有氛围"));
        assertFalse(texts(sheet).contains("暂无评论，快来抢沙发"));
        settle(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));

        // Closing and reopening the sheet fetches the comments again, so what shows now came from
        // the server.
        click(sheet.findViewById(R.id.close));
        View again = openComments(main, rv);
        settle(() -> texts(again).contains("画面好有氛围"));
        assertTrue(texts(scrolledRow(comments(again), 0)).contains("用户0105"));
        // Tapping a comment row opens the input as a reply, with a hint naming the comment's
        // author.
        click(scrolledRow(comments(again), 0));
        View reply = topPopup(main);
        assertEquals("回复 :用户0105", ((EditText) reply.findViewById(R.id.messege_content)).getHint().toString());
        ((EditText) reply.findViewById(R.id.messege_content)).setText("补充一句");
        click(reply.findViewById(R.id.send));
        // The reply shows in row 1, under the comment it answers.
        assertTrue(texts(scrolledRow(comments(again), 1)).contains("补充一句"));
        click(scrolledRow(comments(again), 0).findViewById(R.id.like_p));
        assertEquals("1", ((TextView) scrolledRow(comments(again), 0).findViewById(R.id.like_num)).getText().toString());
        // Both server effects, the stored reply and the comment's like count of 1, must land
        // before the sheet is reloaded.
        settle(() -> server.store.table("comments").stream().anyMatch(c -> Store.str(c, "content").equals("补充一句"))
                && lastComment("画面好有氛围").get("likecount").getAsInt() == 1);

        click(again.findViewById(R.id.close));
        View third = openComments(main, rv);
        settle(() -> texts(third).contains("补充一句"));
        // In a comment row the first two texts are the author's name and then the content.
        assertEquals(List.of("用户0105", "画面好有氛围"), texts(scrolledRow(comments(third), 0)).subList(0, 2));
        assertEquals("1", ((TextView) scrolledRow(comments(third), 0).findViewById(R.id.like_num)).getText().toString());
    }

    @Test
    public void theSheetListsEachCommentWithItsFirstReplyThenLoadsTheRestAboveTheMoreRow() {
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView rv = feed(fragment(main, HomeFragment.class));
        pageTo(rv, 4);
        RecyclerView list = comments(openComments(main, rv));
        settle(() -> list.getAdapter().getItemCount() == 3);
        // Row types: 1 is a comment, 2 is a reply and 3 is the expand row; the comment arrives
        // with just its first reply.
        assertEquals(List.of(1, 2, 3), types(list));
        assertTrue(texts(scrolledRow(list, 0)).contains("太强了，求操作设置"));
        assertTrue(texts(scrolledRow(list, 1)).contains("回复 :阿游 第二章有新键位提示"));
        assertTrue(texts(scrolledRow(list, 2)).contains("展开更多回复"));
        // Expanding inserts the next reply above the expand row, which gives types 1, 2, 2, 3.
        click(scrolledRow(list, 2));
        settle(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(List.of(1, 2, 2, 3), types(list));
        assertTrue(texts(scrolledRow(list, 2)).contains("默认键位就行"));
        // Tapping again when no reply is left changes the expand row's text and adds no row, so
        // the count stays 4.
        click(scrolledRow(list, 3));
        settle(() -> !texts(scrolledRow(list, 3)).contains("展开更多回复"));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void mentionListsTheUsersFollowedAndTellsThePickedOne() {
        MainActivity main = commentsOpenedByAFollower("13900000106");
        View sheet = topPopup(main);
        // The mention button on the sheet opens the input with the list of followed users already
        // requested.
        click(sheet.findViewById(R.id.custom_aite));
        View input = topPopup(main);
        RecyclerView people = input.findViewById(R.id.peoplerv);
        settle(() -> people.getVisibility() == View.VISIBLE && people.getChildCount() == 1);
        assertEquals(List.of("小鹿"), texts(people));
        click(people.getChildAt(0));
        EditText text = input.findViewById(R.id.messege_content);
        text.append("一起看");
        // Picking a name inserts "@name " with a trailing space before anything typed after it.
        assertEquals("@小鹿 一起看", text.getText().toString());
        click(input.findViewById(R.id.send));
        // Sending writes a message row addressed to user 2 with type "51" on the server.
        settle(() -> server.store.table("messages").stream().anyMatch(m -> Store.num(m, "to") == 2 && Store.str(m, "type").equals("51")));
    }

    /** A mention picked at the end of a comment typed up to the length limit is cut to fit, and the editor stays open. */
    @Test
    public void mentionPickedNearTheLengthLimitIsCutToFit() {
        MainActivity main = commentsOpenedByAFollower("13900000108");
        View sheet = topPopup(main);
        click(sheet.findViewById(R.id.bottom_popup));
        View input = topPopup(main);
        EditText text = input.findViewById(R.id.messege_content);
        // Fills the comment with 52 characters before a mention is picked.
        text.append("好".repeat(52));
        click(input.findViewById(R.id.aite));
        RecyclerView people = input.findViewById(R.id.peoplerv);
        settle(() -> people.getVisibility() == View.VISIBLE && people.getChildCount() == 1);
        click(people.getChildAt(0));
        // The expected text ends right after the name, without the space that follows the mention
        // in the previous test.
        assertEquals("好".repeat(52) + "@小鹿", text.getText().toString());
    }

    // ---- collect and download ----

    @Test
    public void collectingShowsInTheCollectionsAndDownloadingSavesTheVideo() throws Exception {
        login("13900000107");
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView rv = feed(fragment(main, HomeFragment.class));
        // The share button opens a menu whose collection label reads 收藏 while the video is not
        // collected.
        click(page(rv).findViewById(R.id.show));
        View menu = topPopup(main);
        assertEquals("收藏", ((TextView) menu.findViewById(R.id.collection)).getText().toString());
        // Clicking this menu item collects the video; the toast and the favorites row are awaited.
        click(menu.findViewById(R.id.show));
        settle(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Store.has(me("13900000107"), "favorites", 5));
        CollectionActivity collections = launch(CollectionActivity.class, null);
        RecyclerView videos = collections.findViewById(R.id.mycollection_video);
        // The collections screen loads its list asynchronously, so the test waits for an adapter
        // with exactly one item.
        settle(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 1);
        close(collections);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(page(rv).findViewById(R.id.show));
        View menu2 = topPopup(main);
        // Once collected, the menu offers to undo it.
        assertEquals("取消收藏", ((TextView) menu2.findViewById(R.id.collection)).getText().toString());
        click(menu2.findViewById(R.id.download));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.download_tv));
        // The shadowed DownloadManager never downloads anything, so this helper fetches the file
        // and reports completion in its place.
        File saved = completeSystemDownload(main);
        // The saved file is named after the video title, and its bytes must match the seeded clip
        // on the server.
        assertEquals("方块迷城试玩版解谜思路.mp4", saved.getName());
        try (InputStream in = Store.class.getResourceAsStream("seed/clip.mp4")) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        // After the completion broadcast the app shows a dialog containing pic_ll.
        settle(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pic_ll) != null);
    }

    @Test
    public void aFinishedDownloadTaskReportsSuccess() {
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        long id = dm.enqueue(new DownloadManager.Request(android.net.Uri.parse("http://127.0.0.1/clip.mp4")));
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
        // 1000 of 1000 bytes makes the progress 100, and the status is already successful.
        request.setTotalSize(1000);
        request.setBytesSoFar(1000);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        List<String> calls = new ArrayList<>();
        new MyDownLoadAsyncTask(RuntimeEnvironment.getApplication(), "clip", "", new AndroidDownloadManagerListener() {
            @Override public void onProgress(int progress) { calls.add("progress " + progress); }
            @Override public void onPrepare() { calls.add("prepare"); }
            @Override public void onSuccess() { calls.add("success"); }
            @Override public void onFailed(Throwable t) { calls.add("failed"); }
        }).getDownloadProgress(dm, id);
        // For a finished request the task reports progress 100 and then success, each once, with
        // no prepare or failure.
        assertEquals(List.of("progress 100", "success"), calls);
    }

    // ---- login gates ----

    @Test
    public void signedOutUsersAreSentToLoginInsteadOfFollowingLikingOrCommenting() {
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView rv = feed(fragment(main, HomeFragment.class));
        int likes = video(5).get("likecount").getAsInt();
        int comments = server.store.table("comments").size();
        click(page(rv).findViewById(R.id.follow));
        // Each gated action must start LoginActivity; the second of idling between actions keeps
        // the taps apart.
        assertLoginShown();
        idleMillis(1000);
        doubleTap(page(rv).findViewById(R.id.likeview));
        assertLoginShown();
        idleMillis(1000);
        pageTo(rv, 4);
        View sheet = openComments(main, rv);
        settle(() -> comments(sheet).getAdapter().getItemCount() == 3);
        click(sheet.findViewById(R.id.bottom_popup));
        assertLoginShown();
        idleMillis(1000);
        click(scrolledRow(comments(sheet), 0).findViewById(R.id.like_p));
        assertLoginShown();
        click(sheet.findViewById(R.id.close));
        idleMillis(1000);
        homeTab(main, "关注");
        assertLoginShown();
        idleMillis(1000);
        // Nothing the signed-out user did reached the server: counts are unchanged and seeded
        // comment 1 keeps its like count of 2.
        assertEquals(likes, video(5).get("likecount").getAsInt());
        assertEquals(comments, server.store.table("comments").size());
        assertEquals(2, server.store.find("comments", 1).get("likecount").getAsInt());
        // The follow button stays visible because the follow never happened.
        assertEquals(View.VISIBLE, page(rv).findViewById(R.id.follow).getVisibility());
    }

    // ---- helpers ----

    public static <T extends Fragment> T fragment(Activity main, Class<T> type) {
        // Returns the first attached fragment of that type; failing with AssertionError makes a
        // missing fragment read as a test failure.
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The feed of a page once its videos show. */
    public static RecyclerView feed(Fragment page) {
        // Waits until the adapter has items and at least one page is laid out, then idles briefly
        // so playback can start.
        RecyclerView rv = page.requireView().findViewById(R.id.rv);
        settle(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        idleMillis(500);
        return rv;
    }

    public static View page(RecyclerView rv) {
        // Child 0 is treated as the shown page; this holds once feed or pageTo has settled the
        // list.
        return rv.getChildAt(0);
    }

    /** Swipes the feed to the video at this position and lets it settle. */
    public static void pageTo(RecyclerView rv, int position) {
        rv.smoothScrollToPosition(position);
        // Both conditions are needed: the scroll must have stopped, and the first laid-out child
        // must be the requested position.
        settle(() -> rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && rv.getChildAdapterPosition(page(rv)) == position);
        idleMillis(1000);
    }

    public static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Reads titles from the adapter data, not from views, so items off screen are included.
        for (TiktokBean b : ((HomeViewAdapter) rv.getAdapter()).getData()) out.add(b.title);
        return out;
    }

    static String likeNum(RecyclerView rv) {
        return ((TextView) page(rv).findViewById(R.id.like_num)).getText().toString();
    }

    public static void click(View v) {
        // performClick returns true only when a click listener ran, so clicking a view without one
        // fails the test; the idle lets posted work and requests run.
        assertTrue(v.performClick());
        idleMillis(600);
    }

    /** Taps the "关注" or "推荐" tab of the home page. */
    static void homeTab(MainActivity main, String name) {
        // withText finds the tab's label inside slid, and the click goes to the label's parent.
        click((View) withText(fragment(main, HomePageFragment.class).requireView().findViewById(R.id.slid), name).getParent());
    }

    /** Logs this user in, following user 2 (the one name the mention list offers), and opens the comments of the third video. */
    private MainActivity commentsOpenedByAFollower(String phone) {
        login(phone);
        // The follow is written straight into the store, before launch, so the app sees it without
        // going through the follow button.
        Store.add(me(phone), "follows", 2);
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView rv = feed(fragment(main, HomeFragment.class));
        pageTo(rv, 2);
        View sheet = openComments(main, rv);
        // Waits for at least one comment row so callers can act on the sheet at once.
        settle(() -> comments(sheet).getAdapter().getItemCount() > 0);
        return main;
    }

    static View openComments(MainActivity main, RecyclerView rv) {
        click(page(rv).findViewById(R.id.comment));
        return topPopup(main);
    }

    static RecyclerView comments(View sheet) {
        return sheet.findViewById(R.id.recyclerView);
    }

    /** The row at this position, scrolled into view. */
    static View scrolledRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, hence the
        // scroll and idle first.
        list.scrollToPosition(position);
        idleMillis(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<Integer> types(RecyclerView list) {
        List<Integer> out = new ArrayList<>();
        // Covers every item in the adapter, including rows not on screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(list.getAdapter().getItemViewType(i));
        return out;
    }

    /** A finger on the view: down and up; the single tap is confirmed after the double-tap wait. */
    static void fingerTap(View v) {
        // The 400 ms idle lets the double-tap wait expire so the single tap is delivered.
        touch(v, SystemClock.uptimeMillis());
        idleMillis(400);
    }

    static void doubleTap(View v) {
        long t = SystemClock.uptimeMillis();
        // The second touch starts 100 ms after the first, inside the double-tap window; each touch
        // lasts 50 ms.
        touch(v, t);
        touch(v, t + 100);
        idleMillis(1000);
    }

    private static void touch(View v, long down) {
        // Events land at the view's center, in the view's own coordinates since they are
        // dispatched to it directly.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static void assertLoginShown() {
        Intent next = nextStarted();
        assertNotNull("login screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    static JsonObject video(int id) {
        return server.store.find("videos", id);
    }

    static JsonObject me(String mobile) {
        // Throws when no user has this phone, so the user must already exist in the store.
        return server.store.table("users").stream().filter(u -> Store.str(u, "phone").equals(mobile)).findFirst().orElseThrow();
    }

    static JsonObject lastComment(String content) {
        // reduce((a, b) -> b) keeps the last matching row, so a repeated content resolves to the
        // newest comment.
        return server.store.table("comments").stream().filter(c -> Store.str(c, "content").equals(content)).reduce((a, b) -> b).orElseThrow();
    }

    public static void addVideo(String title, String createdAt) {
        JsonObject v = new JsonObject();
        // Every added video is by user 3 and points at the seeded cover and clip on the test
        // server.
        v.addProperty("user", 3);
        v.addProperty("game", 2);
        v.addProperty("title", title);
        v.addProperty("cover", server.baseUrl() + "/files/seed/pic.png");
        v.addProperty("playurl", server.baseUrl() + "/files/seed/clip.mp4");
        v.addProperty("status", "2");
        v.addProperty("created_at", createdAt);
        server.store.insert("videos", v);
    }

    /** Does what the system's download service does with the app's request: fetches it to its destination and reports success. */
    static File completeSystemDownload(Activity activity) throws Exception {
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(dm);
        // Waits until the app has enqueued exactly one request.
        settle(() -> downloads.getRequestCount() == 1);
        long id = 0;
        while (downloads.getRequest(id) == null) id++;
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        File target = new File(request.getDestination().getPath());
        // Creates the destination directory, since the fake service never does.
        target.getParentFile().mkdirs();
        // Fetches the request's URI from the test server and writes the bytes where the app asked.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.write(target.toPath(), in.readAllBytes());
        }
        // Setting sizes and status to successful before the broadcast makes any status query the
        // app makes on the id see a finished download.
        request.setTotalSize(target.length());
        request.setBytesSoFar(target.length());
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // ACTION_DOWNLOAD_COMPLETE with the id is what the system sends when a download ends.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idleMillis(500);
        return target;
    }
}
