/*
 * Seeds a user's videos, question and ratings, then another account's follow, like, answer,
 * replies and one rejected video, and checks the message list these produce. Content goes in
 * through the test server's store and its endpoints. othersAct must run after login and before any
 * screen opens, because each test waits for exactly six rows built from it. It also fills the
 * video, question, rating and companyRating fields that later taps compare intent extras against.
 * Rows are found by their text, and started screens are read off the queue of started intents,
 * through helpers shared with MineJobsTest.
 */
package com.dy.njyp.mvp.ui.fragment.message;

import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.count;
import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.id;
import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.list;
import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.rowWith;
import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.start;
import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dy.njyp.AppTest;
import com.dy.njyp.R;
import com.dy.njyp.mvp.ui.activity.MainActivity;
import com.dy.njyp.mvp.ui.activity.home.CompanyEvaluationDetailsActivity;
import com.dy.njyp.mvp.ui.activity.home.EvaluationDetailsActivity;
import com.dy.njyp.mvp.ui.activity.home.PersonalCenterActivity;
import com.dy.njyp.mvp.ui.activity.home.QadetailsActivity;
import com.dy.njyp.mvp.ui.activity.home.VideoListsActivity;
import com.dy.njyp.mvp.ui.activity.login.LoginActivity;
import com.dy.njyp.mvp.ui.activity.mine.MessageActivity;
import com.dy.njyp.mvp.ui.activity.mine.ProgressActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The messages other users' actions leave, the unread badge, each type opening its screen; MessageActivity. */
public class MessageJobsTest extends AppTest {
    /**
     * Ids of the rows othersAct creates or finds; they stay 0 until othersAct has run.
     */
    int video, question, rating, companyRating;

    /** The user's content and what another user (小鹿) and the moderators do to it. */
    void othersAct(String mobile) {
        // Two tokens: the signed-in user's own, for the content they post, and the second
        // account's, for the actions that become messages.
        String me = tokenOf(mobile), other = tokenOf("13800000002");
        int uid = id(mobile);
        JsonObject v = new JsonObject(), inReview = new JsonObject();
        // The videos are inserted straight into the store, under its lock, so that one has status
        // 2 and is liked below, while the other has status 1 and is rejected at the end.
        synchronized (server.store) {
            v.addProperty("user", uid);
            v.addProperty("title", "我的第一个视频");
            v.addProperty("status", "2");
            server.store.insert("videos", v);
            inReview.addProperty("user", uid);
            inReview.addProperty("title", "待审核的视频");
            inReview.addProperty("status", "1");
            server.store.insert("videos", inReview);
        }
        // The id is read back from the object after insert, and the like below targets it.
        video = v.get("id").getAsInt();
        postAs(me, "/v1/game/qa/q", "game_id", "1", "question", "有中文吗？");
        postAs(me, "/v1/game/score", "id", "3", "score", "4", "content_text", "策略很有深度");
        postAs(me, "/v1/company/score", "id", "2", "score", "5", "content_text", "客服回复很快");
        // The posts above return no ids, so the last row of each table owned by this user is
        // looked up; with one post per table, that is the row just made.
        synchronized (server.store) {
            question = last("qa", uid);
            rating = last("scores", uid);
            companyRating = last("company_scores", uid);
        }
        // The tests wait for six rows: one for each of these five actions and one for the
        // rejection below.
        postAs(other, "/v1/user/follow", "follow_id", "" + uid);
        postAs(other, "/v1/home/like", "videoid", "" + video, "op", "like");
        postAs(other, "/v1/game/qa/a", "qa_id", "" + question, "answer", "有的，设置里可以切换");
        postAs(other, "/v1/game/score/reply", "id", "" + rating, "content_text", "同感");
        postAs(other, "/v1/company/score/reply", "id", "" + companyRating, "content_text", "确实");
        // Rejects the waiting video with a reason; its message quotes both the title and the
        // reason.
        server.store.review(inReview.get("id").getAsInt(), false, "画面不清晰");
    }

    /**
     * Scans the whole table and keeps the id of the last matching row in iteration order, or
     * returns 0 when no row has this user; callers hold the store's lock.
     */
    static int last(String table, int user) {
        int found = 0;
        for (JsonObject o : server.store.table(table)) if (o.get("user").getAsInt() == user) found = o.get("id").getAsInt();
        return found;
    }

    @Test
    public void messagesFromOthersClearTheBadge() {
        login("13900000058");
        othersAct("13900000058");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // Mine is opened first and the header name waited for, then pause and resume, so the badge
        // hasone must be visible before the Message tab is touched.
        tap(main.findViewById(R.id.main_mine_ll));
        settle(() -> text(main, R.id.name).equals("用户0058"));
        c.pause().resume();
        settle(() -> main.findViewById(R.id.hasone).getVisibility() == View.VISIBLE);

        tap(main.findViewById(R.id.main_message_ll));
        // Opening the tab hides the badge at once, before the list has loaded.
        assertEquals(View.GONE, main.findViewById(R.id.hasone).getVisibility());
        RecyclerView rv = list(main, MessageFragment.class);
        settle(() -> count(rv) == 6);
        assertTrue(texts(rowWith(rv, "赞了你的视频")).contains("小鹿"));
        rowWith(rv, "关注了你");
        rowWith(rv, "回答了你的问题：有的，设置里可以切换");
        rowWith(rv, "回复了你的评价：同感");
        rowWith(rv, "你的视频《待审核的视频》未通过审核：画面不清晰");
        // A second pause and resume plus a long idle give any new unread check time to run; the
        // badge stays hidden and the server reports ishas as false, so reading the list marked the
        // messages read on the server.
        c.pause().resume();
        idleLong();
        assertEquals(View.GONE, main.findViewById(R.id.hasone).getVisibility());
        assertEquals("false", getHasMessage());
    }

    @Test
    public void eachMessageTypeOpensItsScreen() {
        login("13900000059");
        othersAct("13900000059");
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.main_message_ll));
        RecyclerView rv = list(main, MessageFragment.class);
        settle(() -> count(rv) == 6);
        // A follow row and the avatar of a like row both open the second account's profile, while
        // the like row itself opens the player with the liked video first.
        tap(rowWith(rv, "关注了你"));
        assertEquals("" + id("13800000002"), started(PersonalCenterActivity.class).getStringExtra("id"));
        tap(rowWith(rv, "赞了你的视频").findViewById(R.id.circleImage));
        assertEquals("" + id("13800000002"), started(PersonalCenterActivity.class).getStringExtra("id"));
        tap(rowWith(rv, "赞了你的视频"));
        assertEquals("我的第一个视频", ((com.dy.njyp.mvp.http.bean.TiktokBean) ((java.util.ArrayList<?>) started(VideoListsActivity.class)
                .getSerializableExtra("videolist")).get(0)).title);
        tap(rowWith(rv, "回答了你的问题：有的，设置里可以切换"));
        assertEquals("" + question, started(QadetailsActivity.class).getStringExtra("id"));
        tap(rowWith(rv, "回复了你的评价：同感"));
        assertEquals("" + rating, started(EvaluationDetailsActivity.class).getStringExtra("mCommentid"));
        tap(rowWith(rv, "回复了你的评价：确实"));
        assertEquals("" + companyRating, started(CompanyEvaluationDetailsActivity.class).getStringExtra("mCommentid"));
        // Drains the queue of started intents so that the last check sees only what the
        // rejected-video row starts; on the Message tab it starts nothing.
        while (nextStarted() != null) { }
        tap(rowWith(rv, "你的视频《待审核的视频》未通过审核：画面不清晰"));
        assertNull(nextStarted());
    }

    @Test
    public void theMessageScreenShowsTheSameListAndOpensTheReviewProgress() {
        login("13900000060");
        othersAct("13900000060");
        MessageActivity messages = start(MessageActivity.class);
        RecyclerView rv = messages.findViewById(R.id.rv);
        settle(() -> count(rv) == 6);
        // In MessageActivity the same rejected-video row does open ProgressActivity, with posion
        // 2.
        tap(rowWith(rv, "你的视频《待审核的视频》未通过审核：画面不清晰"));
        assertEquals(2, started(ProgressActivity.class).getIntExtra("posion", -1));
        tap(rowWith(rv, "回答了你的问题：有的，设置里可以切换"));
        assertEquals("" + question, started(QadetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void messagesPageBeyondTheFirstTwenty() {
        login("13900000061");
        int uid = id("13900000061");
        // 23 follow messages are written directly: the first page shows 20, and load-more brings
        // the other 3.
        synchronized (server.store) { for (int i = 0; i < 23; i++) server.store.addMessage(uid, "1", 2, 2, "关注了你", ""); }
        MessageActivity messages = start(MessageActivity.class);
        RecyclerView rv = messages.findViewById(R.id.rv);
        settle(() -> count(rv) == 20);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) messages.findViewById(R.id.refreshLayout)).autoLoadMore();
        settle(() -> count(rv) == 23);
    }

    @Test
    public void theMessageTabNeedsSigningIn() {
        // With no login, tapping the Message tab starts LoginActivity instead.
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.main_message_ll));
        started(LoginActivity.class);
    }

    static void idleLong() {
        // Calls settle ten times with a condition that is already true, giving pending work
        // repeated chances to run before the next assertion.
        for (int i = 0; i < 10; i++) settle(() -> true);
    }

    String getHasMessage() {
        // Asks the server directly whether unread messages remain, using the stored login token,
        // and returns data.ishas as a string; an I/O failure becomes a test failure.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.baseUrl() + "/v1/user/has_message")
                .header("Authorization", "Bearer" + com.dy.njyp.util.SPULoginUtil.getToken()).build()).execute()) {
            return com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("ishas").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
