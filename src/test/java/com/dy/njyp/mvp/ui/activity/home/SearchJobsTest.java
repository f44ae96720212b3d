/*
 * Drives the search screen under Robolectric against the in-process API server that AppTest
 * provides, then checks three things: what each result tab renders, which requests reached
 * /v1/search/search, and what server.store holds afterwards. Every screen comes from open(), which
 * records its controller so closeScreens can tear it down after the test. search() submits a word
 * on a fresh screen, and tab() selects a pager page and blocks until that page's first reply has
 * been drawn. lastSearch, userId and follows read the request log and the store, and the
 * assertions are built on them.
 */
package com.dy.njyp.mvp.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.dy.njyp.AppTest;
import com.dy.njyp.R;
import com.dy.njyp.mvp.ui.activity.MainActivity;
import com.dy.njyp.util.SpuListDataUtils;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import server.Store;

/** The search box, its history and suggestions, and the result tabs. */
public class SearchJobsTest extends AppTest {
    /**
     * Holds each controller made through open(), in creation order. Activities built directly with
     * Robolectric, such as the MainActivity in the first test, are not added and are not torn down
     * here.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens left open would still answer the search events of the next test (fragments stay on the bus). */
    @After
    public void closeScreens() {
        // JUnit runs this even when the test failed, so screens from a failed test are still
        // closed. Each controller goes through pause, then stop, then destroy, the order a normal
        // close uses.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private SeachActivity open(Intent intent) {
        // setup() runs the activity through create, start and resume, so its views can be found as
        // soon as this returns.
        ActivityController<SeachActivity> c = Robolectric.buildActivity(SeachActivity.class, intent).setup();
        opened.add(c);
        return c.get();
    }

    private SeachActivity search(String word) {
        // Always a new screen with no intent. The word is typed and the search button clicked, so
        // the same path handles blank input, as blankWordStartsNoSearch shows.
        SeachActivity a = open(null);
        ((EditText) a.findViewById(R.id.edit)).setText(word);
        a.findViewById(R.id.search).performClick();
        return a;
    }

    /** The result tab's view once its first page has come (content or the empty state). */
    private static View tab(SeachActivity a, int i) {
        ViewPager vp = a.findViewById(R.id.minviewpager);
        // Selecting the page first makes the pager create and attach that fragment, so its view
        // exists for the wait below.
        vp.setCurrentItem(i);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) vp.getAdapter();
        // The wait ends only when the page's view exists and no longer shows the loading text,
        // which means the first reply was drawn as content or as the empty state. It relies on
        // getItem(i) returning the attached fragment on every call; a new, unattached instance
        // would keep getView() null and the wait would never end.
        settle(() -> {
            View v = pages.getItem(i).getView();
            return v != null && !texts(v).contains("加载中…");
        });
        return pages.getItem(i).getView();
    }

    private static String startedClass() {
        Intent next = nextStarted();
        // Returns null when nothing was started, so an assertEquals against a class name fails
        // with a message rather than a NullPointerException.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The last search the app sent with this type ("" for the all tab). */
    private static ApiServer.Req lastSearch(String type) {
        ApiServer.Req last = null;
        // Scans the whole log and keeps the last match. A request with no type parameter reads as
        // "", which is how the all tab's request is found. If the all tab and the video tab have
        // both searched, lastSearch("video") returns only the video tab's request. It returns null
        // when nothing matched.
        for (ApiServer.Req r : requests("/v1/search/search")) if (r.param("type", "").equals(type)) last = r;
        return last;
    }

    private static int userId(String mobile) {
        // Holds the store's lock while scanning, as every other store read and insert in these
        // tests does.
        synchronized (server.store) {
            for (JsonObject u : server.store.table("users")) if (Store.str(u, "phone").equals(mobile)) return Store.id(u);
        }
        // Reached when no stored user has this phone, for example when the login never created the
        // account.
        throw new AssertionError(mobile);
    }

    private static boolean follows(String mobile, int other) {
        synchronized (server.store) {
            // Looks the user up by id and checks that its "follows" list contains other. userId
            // takes the same monitor again inside, which Java's reentrant locks allow.
            return Store.has(server.store.find("users", userId(mobile)), "follows", other);
        }
    }

    @Test
    public void searchBoxSuggestsThenKeepsTheWordInHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_search).performClick();
        Intent next = nextStarted();
        assertEquals(SeachActivity.class.getName(), next.getComponent().getClassName());
        SeachActivity a = open(next);
        ((EditText) a.findViewById(R.id.edit)).setText("暗影");
        RecyclerView mind = a.findViewById(R.id.rv_mind);
        // Typing alone, without pressing search, makes the suggestions appear; they arrive
        // asynchronously, hence the wait.
        settle(() -> mind.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.mind_ll).getVisibility());
        assertTrue(texts(mind).contains("暗影骑士"));

        // Tapping a suggestion both fills the box and runs the search, so the pager becomes
        // visible and the all tab shows the word.
        item(mind, 0).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.viewpager_ll).getVisibility());
        assertEquals("暗影骑士", ((EditText) a.findViewById(R.id.edit)).getText().toString());
        assertTrue(texts(tab(a, 0)).contains("暗影骑士"));

        // A second screen reads the saved history, so it lists exactly the one word the first
        // screen searched.
        SeachActivity again = open(null);
        RecyclerView history = again.findViewById(R.id.rv_history);
        settle(() -> history.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("暗影骑士"), texts(history));
        item(history, 0).performClick();
        // Tapping a history row sends the word as an all-tab search, the one with no type.
        assertEquals("暗影骑士", lastSearch("").param("word"));
    }

    @Test
    public void allTabShowsEachKindAndFollowsTheUserFound() {
        login("13800000021");
        SeachActivity a = search("像素");
        View all = tab(a, 0);
        List<String> shown = texts(all);
        assertTrue(shown.containsAll(Arrays.asList("像素工坊", "粉丝：1", "共3款游戏", "雨夜回声实机演示")));
        // The word matches no game and no topic, so both sections of the all tab stay hidden.
        assertEquals(View.GONE, all.findViewById(R.id.search_game).getVisibility());
        assertEquals(View.GONE, all.findViewById(R.id.search_topic).getVisibility());
        assertEquals("像素", lastSearch("").param("word"));

        all.findViewById(R.id.fous).performClick();
        // The following state (gou) appears only after the server has answered, so the wait comes
        // before the store check and the fan label check.
        settle(() -> all.findViewById(R.id.gou).getVisibility() == View.VISIBLE);
        assertTrue(follows("13800000021", 3));
        assertTrue(texts(all).contains("粉丝：2"));

        // A new screen and a new search show that the followed state comes from the server's
        // reply, not from the earlier view.
        View reloaded = tab(search("像素"), 0);
        assertEquals(View.VISIBLE, reloaded.findViewById(R.id.gou).getVisibility());
        reloaded.findViewById(R.id.gou).performClick();
        settle(() -> reloaded.findViewById(R.id.fous).getVisibility() == View.VISIBLE);
        assertFalse(follows("13800000021", 3));

        reloaded.findViewById(R.id.developer_ll).performClick();
        assertEquals(DeveloperActivity.class.getName(), startedClass());
    }

    /** Following then unfollowing the user found in the all tab brings the fan label back to its first count. */
    @Test
    public void allTabFollowThenUnfollowBringsTheFanCountBack() {
        login("13800000028");
        View all = tab(search("像素"), 0);
        // The same TextView is kept across both clicks, so the label updates in place: 1, then 2
        // after following, then 1 after unfollowing.
        TextView fans = all.findViewById(R.id.fan_user);
        assertEquals("粉丝：1", fans.getText().toString());
        all.findViewById(R.id.fous).performClick();
        settle(() -> all.findViewById(R.id.gou).getVisibility() == View.VISIBLE);
        assertEquals("粉丝：2", fans.getText().toString());
        all.findViewById(R.id.gou).performClick();
        settle(() -> all.findViewById(R.id.fous).getVisibility() == View.VISIBLE);
        assertEquals("粉丝：1", fans.getText().toString());
    }

    @Test
    public void videosTabListsMatchingVideosAndOpensThePlayer() {
        SeachActivity a = search("星海");
        View videos = tab(a, 1);
        // Checked after tab() has settled, which guarantees the request was sent. The first page
        // is numbered 1, not 0.
        assertEquals("1", lastSearch("video").param("videooffset"));
        RecyclerView rv = videos.findViewById(R.id.rv);
        settle(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(texts(rv).contains("星海农场一周年丰收"));
        item(rv, 0).performClick();
        assertEquals(VideoListsActivity.class.getName(), startedClass());
    }

    @Test
    public void usersTabFollowsFromTheRowAndOpensTheUserHome() {
        login("13800000024");
        View users = tab(search("小鹿"), 2);
        assertEquals("1", lastSearch("user").param("useroffset"));
        RecyclerView rv = users.findViewById(R.id.rv);
        View row = item(rv, 0);
        assertTrue(texts(row).contains("小鹿"));
        row.findViewById(R.id.fous).performClick();
        // Row 0 is looked up again inside each wait instead of reusing row, so the check sees
        // whichever view holds position 0 after the list updates.
        settle(() -> item(rv, 0).findViewById(R.id.gou).getVisibility() == View.VISIBLE);
        assertTrue(follows("13800000024", 2));

        item(rv, 0).findViewById(R.id.gou).performClick();
        settle(() -> item(rv, 0).findViewById(R.id.fous).getVisibility() == View.VISIBLE);
        assertFalse(follows("13800000024", 2));

        item(rv, 0).performClick();
        Intent next = nextStarted();
        assertEquals(PersonalCenterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void gamesTabListsOnlyGamesAndOpensTheGame() {
        View games = tab(search("星海"), 3);
        assertEquals("1", lastSearch("game").param("gameoffset"));
        RecyclerView rv = games.findViewById(R.id.rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).contains("星海农场"));
        // The video title contains the game's name but must not be listed here, which proves the
        // tab filters by kind and not only by word.
        assertFalse(texts(rv).contains("星海农场一周年丰收"));
        item(rv, 0).performClick();
        Intent next = nextStarted();
        assertEquals(GameDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The game id travels as a String extra, so it is compared with "2" and not with 2.
        assertEquals("2", next.getStringExtra("gameid"));
    }

    @Test
    public void topicsTabListsTopicsAndOpensTheTopic() {
        View topics = tab(search("独立"), 4);
        assertEquals("1", lastSearch("topic").param("topicoffset"));
        RecyclerView rv = topics.findViewById(R.id.rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).contains("独立游戏推荐"));
        item(rv, 0).performClick();
        Intent next = nextStarted();
        assertEquals(TopicDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void developersTabListsDevelopersAndOpensTheDeveloper() {
        View developers = tab(search("星河"), 5);
        // The developers tab sends type "company", and its offset parameter takes that same
        // prefix.
        assertEquals("1", lastSearch("company").param("companyoffset"));
        RecyclerView rv = developers.findViewById(R.id.rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).containsAll(Arrays.asList("星河互娱", "共2款游戏")));
        item(rv, 0).performClick();
        assertEquals(DeveloperActivity.class.getName(), startedClass());
    }

    @Test
    public void signedOutFollowShowsTheServersRefusal() {
        // No login happens in this test, so the follow request is made without a signed-in user.
        RecyclerView rv = tab(search("阿游"), 2).findViewById(R.id.rv);
        item(rv, 0).findViewById(R.id.fous).performClick();
        // The toast text is the server's refusal message shown as received; it arrives
        // asynchronously, hence the wait.
        settle(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, item(rv, 0).findViewById(R.id.fous).getVisibility());
    }

    @Test
    public void historyMovesARepeatedWordToTheFrontAndKeepsTen() {
        List<String> ten = new ArrayList<>();
        // The history is seeded straight into storage as 词1 to 词10, which fills it to the ten-word
        // limit.
        for (int i = 1; i <= 10; i++) ten.add("词" + i);
        SpuListDataUtils.setDataList(ten);
        search("词5");
        settle(() -> SpuListDataUtils.getMDataList().get(0).equals("词5"));
        // A word already in the history moves to the front, and the others keep their relative
        // order.
        assertEquals(Arrays.asList("词5", "词1", "词2", "词3", "词4", "词6", "词7", "词8", "词9", "词10"), SpuListDataUtils.getMDataList());
        search("新词");
        settle(() -> SpuListDataUtils.getMDataList().get(0).equals("新词"));
        assertEquals(10, SpuListDataUtils.getMDataList().size());
        // After 新词 is added, the list is [新词, 词5, 词1, 词2, 词3, 词4, 词6, 词7, 词8, 词9]: the oldest
        // word, 词10, drops out and the size stays 10.
        assertFalse(SpuListDataUtils.getMDataList().contains("词10"));

        SeachActivity a = open(null);
        RecyclerView history = a.findViewById(R.id.rv_history);
        settle(() -> history.getAdapter().getItemCount() == 10);
        // Position 1 is 词5 at this point, so closing that row removes 词5 and leaves 9 words.
        item(history, 1).findViewById(R.id.colse).performClick();
        settle(() -> SpuListDataUtils.getMDataList().size() == 9);
        assertFalse(SpuListDataUtils.getMDataList().contains("词5"));
        a.findViewById(R.id.clear_histoy).performClick();
        // Both the adapter count and the drawn rows must reach zero, so a list that kept stale
        // rows on screen would fail the check.
        settle(() -> history.getAdapter().getItemCount() == 0 && texts(history).isEmpty());
        assertTrue(SpuListDataUtils.getMDataList().isEmpty());
    }

    @Test
    public void blankWordStartsNoSearch() {
        SeachActivity a = search("   ");
        // No wait is needed: a word of spaces is rejected during the click itself, so nothing is
        // searched or saved.
        assertEquals("请输入搜索词", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.history_ll).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.viewpager_ll).getVisibility());
        assertTrue(SpuListDataUtils.getMDataList().isEmpty());
    }

    @Test
    public void eachTabSendsItsTypeWithItsOwnOffset() {
        SeachActivity a = search("游戏");
        // Each pair is {type sent, parameter prefix}. The all tab sends no type but still pages
        // with videooffset and videolimit, like the videos tab.
        String[][] sent = {{"", "video"}, {"video", "video"}, {"user", "user"}, {"game", "game"}, {"topic", "topic"}, {"company", "company"}};
        for (int i = 0; i < sent.length; i++) {
            tab(a, i);
            ApiServer.Req r = lastSearch(sent[i][0]);
            // Every tab's first request starts at offset 1 with a page size of 20.
            assertEquals("1", r.param(sent[i][1] + "offset"));
            assertEquals("20", r.param(sent[i][1] + "limit"));
            assertEquals("游戏", r.param("word"));
        }
    }

    @Test
    public void usersTabPagesByOffset() {
        for (int i = 0; i < 21; i++) {
            // Builds 21 phones, 13900005000 to 13900005020; for example i = 7 gives "13900005007".
            // That is one more account than the page size of 20.
            String mobile = "139000050" + String.format("%02d", i);
            post("/v1/sendcode", "mobile", mobile);
            // lastCode reads back the code the server recorded for the phone, so each login
            // succeeds.
            post("/v1/login", "mobile", mobile, "code", server.store.lastCode(mobile));
        }
        View users = tab(search("用户50"), 2);
        RecyclerView rv = users.findViewById(R.id.rv);
        assertEquals(20, rv.getAdapter().getItemCount());
        ((SmartRefreshLayout) users.findViewById(R.id.refreshLayout)).autoLoadMore();
        settle(() -> rv.getAdapter().getItemCount() == 21);
        assertEquals("2", lastSearch("user").param("useroffset"));
    }

    @Test
    public void wordWithNoMatchShowsTheEmptyState() {
        SeachActivity a = search("无此内容");
        // All six tabs, the all tab included, fall back to the same empty-state text.
        for (int i = 0; i < 6; i++) assertTrue(texts(tab(a, i)).contains("暂无内容"));
    }
}
