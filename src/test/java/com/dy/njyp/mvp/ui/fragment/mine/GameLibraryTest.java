/*
 * Drives the game tab of MainActivity against the test server's seeded games and tags. It reads
 * the list straight from its SearchGamesAdapter, so rows off screen count too. library opens the
 * tab and waits for the first games. waitFor then advances the main looper and the wall clock
 * until the titles, the data size, the refresh state or a view's visibility match, because tag,
 * sort and paging taps all load asynchronously. Store changes are made before library is called,
 * so the first load already sees them.
 */
package com.dy.njyp.mvp.ui.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dy.njyp.AppTest;
import com.dy.njyp.R;
import com.dy.njyp.adapter.SearchGamesAdapter;
import com.dy.njyp.mvp.http.bean.SearchGamesBean;
import com.dy.njyp.mvp.ui.activity.MainActivity;
import com.dy.njyp.mvp.ui.activity.home.GameDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The game library tab (tags, games of the chosen tag and sort, paged). */
public class GameLibraryTest extends AppTest {
    /** Runs the app (its clock moving on, so animations and frames run) until it shows what is expected. */
    private static <T> void waitFor(Supplier<T> actual, T expected) {
        // Gives up after 30 seconds by asserting the latest value, so a failure shows expected
        // against actual instead of hanging.
        long end = System.currentTimeMillis() + 30_000;
        while (!expected.equals(actual.get())) {
            if (System.currentTimeMillis() > end) assertEquals(expected, actual.get());
            // Both clocks move: the looper's 50 ms runs posted frames and animations, and the real
            // 20 ms sleep lets network threads answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    private View library() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_game_ll).performClick();
        // The fragment is looked up among the activity's fragments after the click has added it;
        // get throws if there is none.
        View page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GameFragment).findFirst().get().requireView();
        waitUntil(() -> !titles(page).isEmpty());
        return page;
    }

    /** The titles of the games the list holds (more than fit on the screen). */
    private static List<String> titles(View page) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = page.findViewById(R.id.content_rv);
        // Reads the adapter's data rather than child views, so titles of rows that are not laid
        // out are included.
        for (SearchGamesBean.ListBean g : ((SearchGamesAdapter) rv.getAdapter()).getData()) out.add(g.getTitle());
        return out;
    }

    @Test
    public void libraryShowsTagsAndTheFirstTagsGamesWhichOpenTheirDetails() {
        View page = library();
        assertEquals(List.of("动作", "角色扮演", "休闲", "策略", "独立"), texts((View) page.findViewById(R.id.tile_rv)).subList(0, 5));
        // The first tag has one game, whose row texts are its title, intro, play count and score.
        assertEquals(List.of("暗影骑士", "横版动作闯关，手感爽快", "120人觉得好玩", "4.5"), texts((View) page.findViewById(R.id.content_rv)));
        tap(((RecyclerView) page.findViewById(R.id.content_rv)).getChildAt(0));
        Intent next = nextStarted();
        assertEquals(GameDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("gameid"));
    }

    @Test
    public void tagAndSortChooseTheGames() {
        // Raising hits on game 3 before the tab loads decides the first order checked under the
        // second tag; the score and new sorts then reorder the same three games.
        server.store.find("games", 3).addProperty("hits", 999);
        View page = library();
        tap(((RecyclerView) page.findViewById(R.id.tile_rv)).getChildAt(1));
        waitFor(() -> titles(page), List.of("王国远征", "暗影骑士", "雨夜回声"));
        tap(page.findViewById(R.id.score_type));
        waitFor(() -> titles(page), List.of("暗影骑士", "雨夜回声", "王国远征"));
        tap(page.findViewById(R.id.new_type));
        waitFor(() -> titles(page), List.of("雨夜回声", "暗影骑士", "王国远征"));
        tap(((RecyclerView) page.findViewById(R.id.tile_rv)).getChildAt(2));
        waitFor(() -> titles(page), List.of("方块迷城", "星海农场"));
    }

    @Test
    public void gamesComeTwentyAPageAndATagWithoutGamesShowsEmpty() {
        // 25 extra games tagged 4 with falling hits (199 down to 175), which with the seeded game
        // gives 26 under that tag: 20 on page 1, 6 on page 2 and none on page 3.
        for (int i = 1; i <= 25; i++) {
            JsonObject g = new JsonObject();
            g.addProperty("title", "策略" + i);
            g.addProperty("hits", 200 - i);
            g.add("tags", new JsonArray());
            g.getAsJsonArray("tags").add(4);
            server.store.insert("games", g);
        }
        // A tag with no games, inserted last, so it is the sixth tag child tapped at the end.
        JsonObject empty = new JsonObject();
        empty.addProperty("name", "空");
        server.store.insert("tags", empty);
        View page = library();
        tap(((RecyclerView) page.findViewById(R.id.tile_rv)).getChildAt(3));
        SearchGamesAdapter games = (SearchGamesAdapter) ((RecyclerView) page.findViewById(R.id.content_rv)).getAdapter();
        waitFor(() -> games.getData().size(), 20);
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        waitFor(() -> games.getData().size(), 26);
        assertEquals("王国远征", games.getData().get(0).getTitle());
        assertEquals("策略25", games.getData().get(25).getTitle());
        String nothing = page.getResources().getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing);
        // The layout is back at None before load-more is asked for again; this call returns true
        // and fetches page 3, which is empty.
        waitFor(refresh::getState, RefreshState.None);
        assertTrue(refresh.autoLoadMore()); // page 3 is empty: the list says it ends there
        waitFor(() -> texts(refresh).contains(nothing), true);
        // Once the footer shows its nothing-more text, load-more is refused and the 26 games stay.
        assertFalse(refresh.autoLoadMore());
        assertEquals(26, games.getData().size());
        tap(((RecyclerView) page.findViewById(R.id.tile_rv)).getChildAt(5));
        // A tag with no games hides the list and shows the empty view.
        waitFor(() -> page.findViewById(R.id.empty).getVisibility(), View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.content_rv).getVisibility());
    }
}
