/*
 * Drives another user's home page (PersonalCenterActivity) under Robolectric. Each test logs in by
 * phone number, opens a user's page by id and taps its views. Results are checked both on screen
 * and in the server's store: follows(...) and server.store rows show that a tap reached the
 * backend, and reopening a page or the mine tab shows that the state is read back. Helpers such as
 * start, started, list, count, rowWith and shown are shared statics from MineJobsTest, and settle
 * is handed the condition that the next step depends on.
 */
package com.dy.njyp.mvp.ui.activity.home;

import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.count;
import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.follows;
import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.id;
import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.list;
import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.loader;
import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.mineTab;
import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.rowWith;
import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.shown;
import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.start;
import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dy.njyp.AppTest;
import com.dy.njyp.R;
import com.dy.njyp.mvp.ui.activity.MainActivity;
import com.dy.njyp.mvp.ui.activity.login.LoginActivity;
import com.dy.njyp.mvp.ui.activity.mine.OtherFansActivity;
import com.dy.njyp.mvp.ui.activity.mine.OtherFollowActivity;
import com.dy.njyp.mvp.ui.fragment.mine.OtherQaFragment;
import com.dy.njyp.mvp.ui.fragment.mine.OtherScoreFragment;
import com.dy.njyp.mvp.ui.fragment.mine.OtherVideoFragment;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Another user's home page with follow, report and block; their videos, ratings, Q&A, fans and follows. */
public class OtherUserJobsTest extends AppTest {
    /**
     * The user id is passed as a String extra under "id", the same key later given to
     * OtherFollowActivity; for example, home("3") opens user 3's page.
     */
    static PersonalCenterActivity home(String userId) {
        return start(PersonalCenterActivity.class, new Intent().putExtra("id", userId));
    }

    @Test
    public void followingFromTheirHomeCountsOnBothSides() {
        login("13900000078");
        PersonalCenterActivity home = home("3");
        // Waits for the profile title so that the fan count below is read after the page has
        // loaded this user.
        settle(() -> text(home, R.id.tile).equals("像素工坊"));
        assertEquals("1", text(home, R.id.fans_num));
        assertTrue(shown(home.findViewById(R.id.fous)));
        // Following user 3 should raise their fan count from 1 to 2 and swap the fous button for
        // gou, and follows() then confirms the relation in the store.
        tap(home.findViewById(R.id.fous));
        settle(() -> shown(home.findViewById(R.id.gou)) && text(home, R.id.fans_num).equals("2"));
        assertTrue(follows("13900000078", 3));
        // The logged-in user's own follow count on the mine tab goes to 1, so the change shows
        // from both sides.
        MainActivity main = mineTab();
        settle(() -> text(main, R.id.follow_nub).equals("1"));

        // A fresh page for the same user must start in the followed state. Tapping gou unfollows,
        // which brings the fans back to 1 and the mine tab to 0.
        PersonalCenterActivity again = home("3");
        settle(() -> shown(again.findViewById(R.id.gou)));
        tap(again.findViewById(R.id.gou));
        settle(() -> shown(again.findViewById(R.id.fous)) && text(again, R.id.fans_num).equals("1"));
        assertFalse(follows("13900000078", 3));
        MainActivity main2 = mineTab();
        settle(() -> text(main2, R.id.follow_nub).equals("0"));
    }

    @Test
    public void aFollowBackShowsAsMutual() {
        login("13900000079");
        // User 2 first follows this account through the API with their own token, so following
        // back makes the relation two-way and the button becomes mutual.
        postAs(tokenOf("13800000002"), "/v1/user/follow", "follow_id", "" + id("13900000079"));
        PersonalCenterActivity home = home("2");
        settle(() -> shown(home.findViewById(R.id.fous)));
        tap(home.findViewById(R.id.fous));
        settle(() -> shown(home.findViewById(R.id.mutual)));
        // Tapping mutual unfollows, which returns the button to fous and clears this account's
        // follow of user 2.
        tap(home.findViewById(R.id.mutual));
        settle(() -> shown(home.findViewById(R.id.fous)));
        assertFalse(follows("13900000079", 2));
    }

    @Test
    public void reportAndBlockShowTheirDialogs() {
        login("13800000001");
        PersonalCenterActivity home = home("3");
        // Opening the more menu yields a new dialog each time, read back through
        // ShadowDialog.getLatestDialog().
        tap(home.findViewById(R.id.main_mine_more_t));
        Dialog more = ShadowDialog.getLatestDialog();
        // Choosing report must close the menu before the report dialog opens with 7 reasons, and
        // picking the third reason (index 2) closes that dialog too.
        tap(more.findViewById(R.id.remore_rep));
        assertFalse(more.isShowing());
        Dialog report = ShadowDialog.getLatestDialog();
        RecyclerView reasons = report.findViewById(R.id.botton_report);
        assertEquals(7, count(reasons));
        tap(row(reasons, 2));
        assertFalse(report.isShowing());

        tap(home.findViewById(R.id.main_mine_more_t));
        // The block entry opens a dialog whose texts, gathered from its decor view, include "已屏蔽".
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.remore_see));
        Dialog block = ShadowDialog.getLatestDialog();
        assertTrue(block.isShowing());
        assertTrue(texts(block.getWindow().getDecorView()).contains("已屏蔽"));
    }

    @Test
    public void theirVideosOpenInThePlayer() {
        login("13800000001");
        PersonalCenterActivity home = home("3");
        RecyclerView rv = list(home, OtherVideoFragment.class);
        settle(() -> count(rv) == 2);
        tap(row(rv, 1));
        // The tapped row's index travels as videoposition (1 here), together with the owner id "3"
        // and type "2".
        Intent player = started(VideoListsActivity.class);
        assertEquals("3", player.getStringExtra("id"));
        assertEquals("2", player.getStringExtra("type"));
        assertEquals(1, player.getIntExtra("videoposition", -1));
    }

    @Test
    public void theirVideosPageBeyondTheFirstTwenty() {
        login("13800000001");
        // The count of 25 below only holds if this phone number's account is user 3, the page
        // opened further down.
        int maker = id("13800000003");
        // The store is changed while holding its monitor, and the removal at the end takes the
        // same lock.
        synchronized (server.store) {
            for (int i = 0; i < 23; i++) {
                JsonObject v = new JsonObject();
                v.addProperty("user", maker);
                v.addProperty("title", "演示" + i);
                v.addProperty("status", "2");
                // Seconds 10 to 32 give the 23 rows distinct creation times.
                v.addProperty("created_at", "2023-01-01 00:00:" + (10 + i));
                server.store.insert("videos", v);
            }
        }
        PersonalCenterActivity home = home("3");
        RecyclerView rv = list(home, OtherVideoFragment.class);
        // 2 existing videos plus 23 inserted make 25: the first page shows 20, and one
        // autoLoadMore fetches the remaining 5.
        settle(() -> count(rv) == 20);
        loader(home, OtherVideoFragment.class).autoLoadMore();
        settle(() -> count(rv) == 25);
        // Removes only the rows titled with the 演示 prefix, so user 3 is left with the original two
        // videos.
        synchronized (server.store) { server.store.table("videos").removeIf(v -> v.get("title").getAsString().startsWith("演示")); }
    }

    @Test
    public void theirRatingsLeadToTheGameAndItsRatings() {
        login("13800000001");
        PersonalCenterActivity home = home("2");
        RecyclerView rv = list(home, OtherScoreFragment.class);
        settle(() -> count(rv) == 3);
        // Both tap targets take their ids from com.dy.jypnew.R rather than the app's R. The game
        // opens its details and the score opens its ratings, each for game "1".
        View rating = rowWith(rv, "暗影骑士");
        tap(rating.findViewById(com.dy.jypnew.R.id.game));
        assertEquals("1", started(GameDetailsActivity.class).getStringExtra("gameid"));
        tap(rating.findViewById(com.dy.jypnew.R.id.score));
        assertEquals("1", started(ScorEvaluationActivity.class).getStringExtra("mGameId"));
    }

    @Test
    public void theirQuestionsOpenTheirThread() {
        login("13800000001");
        PersonalCenterActivity home = home("2");
        RecyclerView rv = list(home, OtherQaFragment.class);
        settle(() -> count(rv) == 1);
        tap(row(rv, 0));
        assertEquals("1", started(QadetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void followingOneOfTheirFans() {
        login("13900000082");
        PersonalCenterActivity home = home("3");
        // The tap only starts an intent, so start() builds OtherFansActivity from the captured
        // intent to let the list be driven.
        tap(home.findViewById(R.id.fans));
        OtherFansActivity fans = start(OtherFansActivity.class, started(OtherFansActivity.class));
        RecyclerView rv = fans.findViewById(R.id.rv);
        settle(() -> count(rv) >= 1);
        View fan = rowWith(rv, "小鹿");
        tap(fan.findViewById(R.id.fous));
        // The row for 小鹿 switches between fous and gou as this account's follow of user 2 is added
        // to and removed from the store.
        settle(() -> follows("13900000082", 2));
        assertTrue(shown(rowWith(rv, "小鹿").findViewById(R.id.gou)));
        tap(rowWith(rv, "小鹿").findViewById(R.id.gou));
        settle(() -> !follows("13900000082", 2));
        assertTrue(shown(rowWith(rv, "小鹿").findViewById(R.id.fous)));
    }

    @Test
    public void followingOneOfTheirFollows() {
        login("13900000083");
        PersonalCenterActivity home = home("2");
        tap(home.findViewById(R.id.follow));
        OtherFollowActivity follows = start(OtherFollowActivity.class, started(OtherFollowActivity.class));
        RecyclerView rv = follows.findViewById(R.id.rv);
        settle(() -> count(rv) >= 2);
        tap(rowWith(rv, "阿游").findViewById(R.id.fous));
        settle(() -> follows("13900000083", 1));
        assertTrue(shown(rowWith(rv, "阿游").findViewById(R.id.gou)));

        // A new follows screen for user 2 must show gou from the server's data, and unfollowing
        // there clears the relation.
        OtherFollowActivity reloaded = start(OtherFollowActivity.class, new Intent().putExtra("id", "2"));
        RecyclerView rv2 = reloaded.findViewById(R.id.rv);
        settle(() -> count(rv2) >= 2 && shown(rowWith(rv2, "阿游").findViewById(R.id.gou)));
        tap(rowWith(rv2, "阿游").findViewById(R.id.gou));
        settle(() -> !follows("13900000083", 1));
    }

    @Test
    public void followingNeedsSigningIn() {
        // Without a login, tapping follow must start LoginActivity, and started() is given that
        // class to find.
        PersonalCenterActivity home = home("3");
        settle(() -> text(home, R.id.tile).equals("像素工坊"));
        tap(home.findViewById(R.id.fous));
        started(LoginActivity.class);
    }
}
