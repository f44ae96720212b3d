/*
 * Checks the collections page and the three full lists of collected games, videos and topics
 * against the test server. Each test logs in with its own phone number, then collect writes
 * collected ids straight into that user's server row, so the screens read them back as if the user
 * had collected them in the app. open builds a screen and waits until no loading text shows, and
 * started gives the class name of the next started intent. One test collects a topic on the topic
 * page instead, to follow the same data from the app's own tap.
 */
package com.dy.njyp.mvp.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dy.njyp.AppTest;
import com.dy.njyp.R;
import com.dy.njyp.mvp.ui.activity.MainActivity;
import com.dy.njyp.mvp.ui.activity.home.GameDetailsActivity;
import com.dy.njyp.mvp.ui.activity.home.TopicDetailsActivity;
import com.dy.njyp.mvp.ui.activity.home.VideoListsActivity;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import server.Store;

/** The user's collections and the lists of collected games, videos and topics. */
public class CollectionJobsTest extends AppTest {
    /** Marks what the user collected, as the feed, game and topic screens leave it on the server. */
    static void collect(String mobile, String key, int... ids) {
        // The store is locked while user rows are scanned and changed, because the server reads
        // the same rows on its own threads; each user with the phone gets every id, and an unknown
        // phone changes nothing.
        synchronized (server.store) {
            for (JsonObject u : server.store.table("users"))
                if (Store.str(u, "phone").equals(mobile)) for (int id : ids) Store.add(u, key, id);
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the activity up to resumed; waiting for the loading text to go lets the first
        // data arrive before callers assert.
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        settle(() -> !texts(a).contains("加载中…"));
        return a;
    }

    static <T extends Activity> T open(Class<T> screen) {
        // Without a caller's intent, an explicit one for the screen is made from the application.
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static String started() {
        // Throws NullPointerException if nothing was started, so it is only called right after a
        // tap that must start a screen.
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void collectionsShowTheCollectedVideosTopicsAndGames() {
        login("13800000066");
        // Collects video 3, topic 1 and game 4; the texts asserted below are what the page shows
        // for these ids.
        collect("13800000066", "favorites", 3);
        collect("13800000066", "topic_favorites", 1);
        collect("13800000066", "game_collections", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_mine_ll).performClick();
        // The Mine tab fills in after a load, so the test waits until the collection row is shown.
        settle(() -> main.findViewById(R.id.collection) != null && main.findViewById(R.id.collection).isShown());
        main.findViewById(R.id.collection).performClick();
        Intent next = nextStarted();
        assertEquals(CollectionActivity.class.getName(), next.getComponent().getClassName());

        CollectionActivity c = open(CollectionActivity.class, next);
        assertTrue(texts(c).containsAll(Arrays.asList("#动作游戏高光时刻#", "方块迷城")));
        // One collected video gives one row in the video strip.
        assertEquals(1, ((RecyclerView) c.findViewById(R.id.mycollection_video)).getAdapter().getItemCount());
        c.findViewById(R.id.mycollection_video_all).performClick();
        assertEquals(CollectionVideoActivity.class.getName(), started());
        c.findViewById(R.id.mycollection_topic_all).performClick();
        assertEquals(TopicActivity.class.getName(), started());
        c.findViewById(R.id.mycollection_game_all).performClick();
        assertEquals(CollectionGameActivity.class.getName(), started());
        // Tapping the first topic row opens that topic's details.
        item(c.findViewById(R.id.mycollection_topic), 0).performClick();
        assertEquals(TopicDetailsActivity.class.getName(), started());
    }

    @Test
    public void collectedGamesListAndOpenTheGame() {
        login("13800000067");
        // Games 2 and 5 are collected; the first row opens game 5.
        collect("13800000067", "game_collections", 2, 5);
        CollectionGameActivity a = open(CollectionGameActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).containsAll(Arrays.asList("星海农场", "雨夜回声")));
        item(rv, 0).performClick();
        Intent next = nextStarted();
        assertEquals(GameDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The game id travels as a string extra named gameid.
        assertEquals("5", next.getStringExtra("gameid"));
    }

    @Test
    public void collectedVideosListAndOpenThePlayer() {
        login("13800000068");
        collect("13800000068", "favorites", 1, 4);
        CollectionVideoActivity a = open(CollectionVideoActivity.class);
        RecyclerView rv = a.findViewById(R.id.collection_video_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The second of the two rows opens the player screen.
        item(rv, 1).performClick();
        Intent next = nextStarted();
        assertEquals(VideoListsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void collectedTopicsListAndOpenTheTopic() {
        login("13800000069");
        collect("13800000069", "topic_favorites", 2);
        TopicActivity a = open(TopicActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        // A row shows the topic's title and its play count.
        assertTrue(texts(rv).containsAll(Arrays.asList("独立游戏推荐", "370次播放")));
        item(rv, 0).performClick();
        Intent next = nextStarted();
        assertEquals(TopicDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The details screen gets the topic id as a string extra.
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void topicCollectedOnItsPageShowsInTheCollections() {
        login("13800000070");
        TopicDetailsActivity t = open(TopicDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDetailsActivity.class).putExtra("id", "1"));
        // Collecting swaps the collect button for its collected twin; the wait on collection_g
        // marks that the server answered.
        t.findViewById(R.id.collection).performClick();
        settle(() -> t.findViewById(R.id.collection_g).getVisibility() == View.VISIBLE);

        CollectionActivity c = open(CollectionActivity.class);
        assertTrue(texts(c).contains("#动作游戏高光时刻#"));
        // With only a topic collected, the video and game sections are hidden.
        assertEquals(View.GONE, c.findViewById(R.id.video_ll).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.game_ll).getVisibility());

        // Tapping the collected button un-collects, and the topic list then shows its empty text.
        t.findViewById(R.id.collection_g).performClick();
        settle(() -> t.findViewById(R.id.collection).getVisibility() == View.VISIBLE);
        assertTrue(texts(open(TopicActivity.class)).contains("暂无内容"));
    }

    @Test
    public void collectedTopicsPageByTwenty() {
        login("13800000071");
        // The lock is held across all inserts; collect takes the same lock again, which works
        // because Java monitors are reentrant.
        synchronized (server.store) {
            for (int i = 0; i < 21; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("title", "话题" + i);
                // insert returns the new topic row and Store.id its id, which is collected at
                // once; 21 topics is one more than a page.
                collect("13800000071", "topic_favorites", Store.id(server.store.insert("topics", t)));
            }
        }
        TopicActivity a = open(TopicActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        // The first request fills one page of 20 rows.
        assertEquals(20, rv.getAdapter().getItemCount());
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Loading more fetches the one topic left, 20 + 1 = 21.
        settle(() -> rv.getAdapter().getItemCount() == 21);
        // The last collection request in the server's log asked for page 2.
        assertEquals("2", requests("/v1/user/collection").get(requests("/v1/user/collection").size() - 1).param("page"));
    }

    @Test
    public void nothingCollectedShowsTheEmptyState() {
        login("13800000072");
        // An account with nothing collected shows the empty texts on the overview and both
        // collection lists, and the topic list shows its own no-content text.
        assertTrue(texts(open(CollectionActivity.class)).containsAll(Arrays.asList("暂无收藏", "看到好内容点击收藏以后他们会出现在这里")));
        assertTrue(texts(open(CollectionGameActivity.class)).contains("暂无收藏"));
        assertTrue(texts(open(CollectionVideoActivity.class)).contains("暂无收藏"));
        assertTrue(texts(open(TopicActivity.class)).contains("暂无内容"));
    }
}
