/*
 * Exercises the vertical video pager opened from a game's video grid and from search, signed-out
 * commenting on it, and the daily check-in campaign reached from the home banner and from the Mine
 * tab. Videos are added through FeedJobsTest's helpers, and every test starts from its static
 * reset. The pager receives its context (type, id, word, start position and any already-loaded
 * list) as intent extras, then asks the server for the rest, which is what the title lists assert.
 */
package com.dy.njyp.mvp.ui.activity.home;

import static com.dy.njyp.mvp.ui.fragment.home.FeedJobsTest.addVideo;
import static com.dy.njyp.mvp.ui.fragment.home.FeedJobsTest.assertLoginShown;
import static com.dy.njyp.mvp.ui.fragment.home.FeedJobsTest.click;
import static com.dy.njyp.mvp.ui.fragment.home.FeedJobsTest.feed;
import static com.dy.njyp.mvp.ui.fragment.home.FeedJobsTest.fragment;
import static com.dy.njyp.mvp.ui.fragment.home.FeedJobsTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.dy.njyp.AppTest;
import com.dy.njyp.R;
import com.dy.njyp.mvp.http.bean.TiktokBean;
import com.dy.njyp.mvp.ui.activity.MainActivity;
import com.dy.njyp.mvp.ui.activity.mine.MoveActivity;
import com.dy.njyp.mvp.ui.fragment.home.FeedJobsTest;
import com.dy.njyp.mvp.ui.fragment.home.HomeFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import server.Store;

/** The video pager, the campaign and its check-in (the single video screen has no opener). */
@Config(qualifiers = "w360dp-h740dp")
public class VideoScreensJobsTest extends AppTest {
    /**
     * Runs FeedJobsTest's reset before each test so state one test leaves in app statics does not
     * carry into the next. The Mine-tab campaign test calls it again in the middle, before signing
     * in.
     */
    @Before
    public void freshAppStart() throws Exception {
        FeedJobsTest.resetAppStatics();
    }

    @Test
    public void videoPagerFromAGameGridPlaysTheTappedVideoAndLoadsTheRestOfThatGame() {
        // Adds 22 videos dated the 1st to the 22nd. Because the lists are newest first, grid
        // position 19 holds 第3集: positions 0 to 19 are 第22集 down to 第3集.
        for (int i = 1; i <= 22; i++) addVideo("星海农场第" + i + "集", String.format("2024-07-%02d 10:00:00", i));
        GameVideoActivity grid = launch(GameVideoActivity.class, new Intent().putExtra("id", "2"));
        RecyclerView cells = grid.findViewById(R.id.collection_video_rv);
        settle(() -> cells.getAdapter() != null && cells.getAdapter().getItemCount() == 20);
        // Scrolling and idling let the RecyclerView lay out row 19, so its view holder is no
        // longer null.
        cells.scrollToPosition(19);
        idleMillis(100);
        click(cells.findViewHolderForAdapterPosition(19).itemView);
        Intent next = nextStarted();
        assertEquals(VideoListsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
        assertEquals("2", next.getStringExtra("id"));
        assertEquals(19, next.getIntExtra("videoposition", -1));

        VideoListsActivity pager = launch(VideoListsActivity.class, next);
        RecyclerView rv = pager.findViewById(R.id.rv);
        settle(() -> rv.getAdapter().getItemCount() == 23);
        // The pager holds 22 new videos plus the one already seeded, 23 in all, and its first
        // laid-out child is the tapped video, 第3集.
        assertTrue(texts(rv.getChildAt(0)).contains("星海农场第3集"));
        settle(() -> pager.mVideoView.isPlaying());
        List<String> all = titles(rv);
        // The last three entries, 第2集, 第1集 and the older seeded video, arrive in the follow-up
        // page for the same game.
        assertEquals(List.of("星海农场第2集", "星海农场第1集", "星海农场一周年丰收"), all.subList(20, 23));
    }

    @Test
    public void videoPagerOpenedFromSearchPagesThroughThatWordOnly() {
        for (int i = 1; i <= 3; i++) addVideo("速通挑战" + i, String.format("2024-07-%02d 10:00:00", i));
        ArrayList<TiktokBean> shown = new ArrayList<>();
        for (String t : new String[]{"速通挑战3", "速通挑战2"}) {
            // Each title is turned into the same video JSON the API returns and parsed into
            // TiktokBean, as if the search screen had already loaded it.
            JsonObject v = server.store.table("videos").stream().filter(x -> Store.str(x, "title").equals(t)).findFirst().orElseThrow();
            shown.add(new Gson().fromJson(server.store.video(v, null), TiktokBean.class));
        }
        Intent intent = new Intent().putExtra("id", "").putExtra("type", "6").putExtra("word", "速通")
                .putExtra("videoposition", 1).putExtra("videolist", shown);
        VideoListsActivity pager = launch(VideoListsActivity.class, intent);
        RecyclerView rv = pager.findViewById(R.id.rv);
        settle(() -> rv.getAdapter().getItemCount() == 3);
        // Starting from the two passed-in videos, the pager fetches more for the word 速通 and adds
        // only 速通挑战1, keeping the newest-first order.
        assertEquals(List.of("速通挑战3", "速通挑战2", "速通挑战1"), titles(rv));
    }

    @Test
    public void signedOutCommentsOnTheVideoPagerGoToLogin() {
        // The comment count is taken first, so the final check proves the signed-out send stored
        // nothing.
        int comments = server.store.table("comments").size();
        ArrayList<TiktokBean> shown = new ArrayList<>(List.of(new Gson().fromJson(server.store.video(server.store.table("videos").get(0), null), TiktokBean.class)));
        VideoListsActivity pager = launch(VideoListsActivity.class, new Intent().putExtra("id", "2").putExtra("type", "1").putExtra("word", "")
                .putExtra("videoposition", 0).putExtra("videolist", shown));
        click(pager.findViewById(R.id.bottom_popup));
        ((EditText) topPopup(pager).findViewById(R.id.messege_content)).setText("没登录");
        click(topPopup(pager).findViewById(R.id.send));
        assertLoginShown();
        // Waits a second so any late comment request would have time to reach the store before the
        // count is compared.
        idleMillis(1000);
        assertEquals(comments, server.store.table("comments").size());
    }

    @Test
    public void campaignFromTheHomeBannerChecksInOnceADay() {
        login("13900000202");
        MainActivity main = launch(MainActivity.class, null);
        HomeFragment home = fragment(main, HomeFragment.class);
        feed(home);
        View banner = home.requireView().findViewById(R.id.activity_one);
        settle(() -> banner.getVisibility() == View.VISIBLE);
        click(banner);
        Intent next = nextStarted();
        assertEquals(MoveActivity.class.getName(), next.getComponent().getClassName());
        // Two screens are opened from the same intent; earlier keeps the pre-check-in state to
        // show what a stale screen does.
        MoveActivity earlier = launch(MoveActivity.class, next);
        MoveActivity move = launch(MoveActivity.class, next);
        // The wait requires both the zero-day streak and the reward rule text, so the campaign
        // data has loaded before the click.
        settle(() -> texts(move).contains("已连续签到0天") && texts(move).contains("连续签到3天，领取了300金币"));
        click(move.findViewById(R.id.sign_yes));
        settle(() -> texts(move).contains("已签到"));
        assertTrue(texts(move).containsAll(List.of("已连续签到1天", "已领取100")));
        JsonObject me = server.store.table("users").stream().filter(u -> Store.str(u, "phone").equals("13900000202")).findFirst().orElseThrow();
        assertEquals(100, Store.num(me, "coins"));

        close(move);
        // The stale screen still offers check-in. Its click is refused by the server with the
        // already-checked-in toast, and the coin total stays at 100.
        assertTrue(texts(earlier).contains("签到"));
        click(earlier.findViewById(R.id.sign_yes));
        settle(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, Store.num(me, "coins"));
    }

    @Test
    public void campaignEntrancesAskSignedOutUsersToLogInAndOpenFromTheMineTab() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        HomeFragment home = fragment(main, HomeFragment.class);
        feed(home);
        View banner = home.requireView().findViewById(R.id.activity_one);
        settle(() -> banner.getVisibility() == View.VISIBLE);
        click(banner);
        // Signed out, the banner opens login instead of the campaign.
        assertLoginShown();
        close(main);

        FeedJobsTest.resetAppStatics();
        login("13900000203");
        MainActivity again = launch(MainActivity.class, null);
        feed(fragment(again, HomeFragment.class));
        settle(again::getIsshow); // the Mine page's /v1/user reply says the campaign is on
        click(again.findViewById(R.id.main_mine_ll));
        settle(() -> again.findViewById(R.id.activityentrance).getVisibility() == View.VISIBLE);
        click(again.findViewById(R.id.activityentrance));
        assertEquals(MoveActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
