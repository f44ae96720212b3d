/*
 * Opens the topic details screen with a topic id and checks four things: its listed games and
 * videos, collecting and uncollecting the topic, the signed-out path, and paging through extra
 * games. openTopic blocks until the related-videos heading has appeared and the loading text is
 * gone, so callers can read the lists straight away. collected reads a user's topic_favorites from
 * server.store under the store's lock, which confirms that a toggle shown on screen really reached
 * the server.
 */
package com.dy.njyp.mvp.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dy.njyp.AppTest;
import com.dy.njyp.R;
import com.dy.njyp.mvp.ui.activity.login.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.Store;

/** The topic page, its games and videos, collecting the topic. */
public class TopicJobsTest extends AppTest {
    static TopicDetailsActivity openTopic(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailsActivity.class).putExtra("id", id);
        TopicDetailsActivity a = Robolectric.buildActivity(TopicDetailsActivity.class, intent).setup().get();
        settle(() -> texts(a).contains("相关视频") && !texts(a).contains("加载中…"));
        return a;
    }

    static boolean collected(String mobile, int topic) {
        synchronized (server.store) {
            for (JsonObject u : server.store.table("users"))
                if (Store.str(u, "phone").equals(mobile)) return Store.has(u, "topic_favorites", topic);
        }
        // Reached only when no stored user has this phone.
        throw new AssertionError(mobile);
    }

    @Test
    public void topicPageShowsItsGamesAndVideosAndCollects() {
        login("13800000050");
        TopicDetailsActivity a = openTopic("2");
        assertTrue(texts(a).containsAll(Arrays.asList("独立游戏推荐", "370次播放", "方块迷城", "雨夜回声")));
        RecyclerView videos = a.findViewById(R.id.videorv);
        assertEquals(2, videos.getAdapter().getItemCount());
        // Topic 2 has no more games than the screen shows, so the more-games button stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.game_more).getVisibility());

        a.findViewById(R.id.collection).performClick();
        settle(() -> a.findViewById(R.id.collection_g).getVisibility() == View.VISIBLE);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(collected("13800000050", 2));

        // Reopening the topic checks that the collected state comes from the server reply:
        // collection_g is shown and collection is hidden.
        TopicDetailsActivity again = openTopic("2");
        assertEquals(View.VISIBLE, again.findViewById(R.id.collection_g).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.collection).getVisibility());
        again.findViewById(R.id.collection_g).performClick();
        settle(() -> again.findViewById(R.id.collection).getVisibility() == View.VISIBLE);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(collected("13800000050", 2));

        item(again.findViewById(R.id.gamerv), 0).performClick();
        Intent game = nextStarted();
        assertEquals(GameDetailsActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("4", game.getStringExtra("gameid"));
        // videos still belongs to the first screen, which stays alive, so its first row can open
        // the video pager.
        item(videos, 0).performClick();
        assertEquals(VideoListsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signedOutCollectOpensLoginAndSendsNothing() {
        TopicDetailsActivity a = openTopic("1");
        a.findViewById(R.id.collection).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The gate fires before any request, so no favourite call is logged and the button keeps
        // its uncollected look.
        assertTrue(requests("/v1/home/favoritetopic").isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.collection).getVisibility());
    }

    @Test
    public void moreGamesPagesPastTheFirstThree() {
        int id;
        synchronized (server.store) {
            // Inserts a topic with five games under the store's lock; the id the store assigns is
            // what the screen opens.
            JsonObject t = new JsonObject();
            t.addProperty("title", "全部游戏");
            t.addProperty("logo", "/files/seed/pic.png");
            JsonArray games = new JsonArray();
            for (int g = 1; g <= 5; g++) games.add(g);
            t.add("games", games);
            id = Store.id(server.store.insert("topics", t));
        }
        login("13800000051");
        TopicDetailsActivity a = openTopic("" + id);
        RecyclerView games = a.findViewById(R.id.gamerv);
        // The first load lists only three of the five games, and the more button is shown.
        assertEquals(3, games.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.game_more).getVisibility());
        a.findViewById(R.id.game_more).performClick();
        settle(() -> games.getAdapter().getItemCount() == 5);
        // The follow-up request asks for offset 1, and after it the list holds all five games and
        // the button hides again.
        assertEquals("1", requests("/v1/home/gettopicgame").get(0).param("offset"));
        assertEquals(View.GONE, a.findViewById(R.id.game_more).getVisibility());
    }
}
