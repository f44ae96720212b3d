/*
 * Exercises the developer screens against the test server. It covers the profile with its games,
 * score spread and ratings, tag filtering of those ratings, and writing a rating, for which a
 * guest is sent to login. It also covers a rating's reply thread, with paging of replies, and the
 * developer's list of games. List and tap helpers come from RatingJobsTest, and every step polls
 * with waitUntil because requests answer asynchronously. What the screens sent is checked by
 * reading server.store back.
 */
package com.dy.njyp.mvp.ui.activity.home;

import static com.dy.njyp.mvp.ui.activity.home.RatingJobsTest.item;
import static com.dy.njyp.mvp.ui.activity.home.RatingJobsTest.last;
import static com.dy.njyp.mvp.ui.activity.home.RatingJobsTest.list;
import static com.dy.njyp.mvp.ui.activity.home.RatingJobsTest.more;
import static com.dy.njyp.mvp.ui.activity.home.RatingJobsTest.open;
import static com.dy.njyp.mvp.ui.activity.home.RatingJobsTest.rowWith;
import static com.dy.njyp.mvp.ui.activity.home.RatingJobsTest.rows;
import static com.dy.njyp.mvp.ui.activity.home.RatingJobsTest.tagNames;
import static com.dy.njyp.mvp.ui.activity.home.RatingJobsTest.tapStar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dy.njyp.AppTest;
import com.dy.njyp.R;
import com.dy.njyp.mvp.ui.activity.login.LoginActivity;
import com.dy.njyp.widget.niceratingbar.NiceRatingBar;
import com.dy.njyp.widget.niceratingbar.RatingStatus;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.Store;

/** The developer page, its ratings and their threads, the developer's games. */
public class DeveloperJobsTest extends AppTest {

    /** Profile, games, score with its spread and the ratings; a rating marked useful and taken back. */
    @Test
    public void developerPageShowsGamesAndRatings() {
        login("13800000003");
        DeveloperActivity a = developer("1");
        // rv holds the ratings, all the developer's full game list and recent the latest games.
        RecyclerView rv = list(a, R.id.rv), all = a.findViewById(R.id.gameall), recent = a.findViewById(R.id.RecentlyRv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2 && all.getAdapter().getItemCount() == 3 && recent.getAdapter().getItemCount() == 2
                && !text(a, R.id.companyname).isEmpty()); // four requests, answered in any order
        assertEquals("像素工坊", text(a, R.id.companyname));
        assertEquals("评分与评价（2个）", text(a, R.id.count));
        // With two ratings split 50/50 between the five- and four-star bars, the average is
        // (5+4)/2 = 4.5.
        assertEquals("4.5", text(a, R.id.rat_score));
        assertEquals(50, ((ProgressBar) a.findViewById(R.id.bar5)).getProgress());
        assertEquals(50, ((ProgressBar) a.findViewById(R.id.bar4)).getProgress());
        assertTrue(rows(all).containsAll(List.of("暗影骑士", "方块迷城", "雨夜回声")));
        assertTrue(texts(item(recent, 0)).contains("方块迷城"));
        assertTrue(texts(item(recent, 1)).contains("雨夜回声"));
        assertTrue(rows(rv).contains("每款都很用心，期待新作"));

        // The stored rating record is kept so its useful marks can be polled after each click.
        JsonObject rating = server.store.find("company_scores", 1);
        item(rv, 1).findViewById(R.id.comment_useful).performClick();
        waitUntil(() -> Store.has(rating, "useful", 3));
        // A mark shows the count "1"; the second click takes it back, and the label returns to the
        // plain word.
        assertEquals("1", ((TextView) item(rv, 1).findViewById(R.id.useful)).getText().toString());
        item(rv, 1).findViewById(R.id.comment_useful).performClick();
        waitUntil(() -> !Store.has(rating, "useful", 3));
        assertEquals("有用", ((TextView) item(rv, 1).findViewById(R.id.useful)).getText().toString());
        // Tapping the row opens the thread and passes the rating's id "1" as mCommentid.
        item(rv, 1).performClick();
        assertEquals("1", nextStarted().getStringExtra("mCommentid"));
    }

    /** Tags: a tag lists only the developer's ratings with it; "全部" all of them. */
    @Test
    public void tagFiltersDeveloperRatings() {
        DeveloperActivity a = developer("1");
        RecyclerView rv = list(a, R.id.rv), tags = a.findViewById(R.id.tags_rv);
        // More than one tag item means real tags arrived after the leading 全部 entry.
        waitUntil(() -> tags.getAdapter().getItemCount() > 1 && rv.getAdapter().getItemCount() == 2);
        // Each tag shows, in brackets, how many of this developer's ratings carry it.
        assertEquals(List.of("全部", "更新勤快（1）", "用心制作（1）", "回复及时（1）"), tagNames(tags));
        // Index 1 is the first real tag; only the single rating that carries it remains.
        item(tags, 1).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(rows(rv).contains("更新勤快，回复及时"));
        item(tags, 0).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
    }

    /** A guest's stars ask for login; a user's stars open the form; the rating sent is listed and averaged in. */
    @Test
    public void writeDeveloperRatingChangesScore() {
        DeveloperActivity a = developer("2");
        waitUntil(() -> "4.0".equals(text(a, R.id.rat_score)) && !text(a, R.id.companyname).isEmpty()); // the stars listen once the profile came
        forgetTaps();
        // A guest's third-star tap starts LoginActivity rather than the rating form.
        tapStar(a.findViewById(R.id.dyniceRatingBar), 3);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        login("13900000047");
        DeveloperActivity b = developer("2");
        waitUntil(() -> "4.0".equals(text(b, R.id.rat_score)) && !text(b, R.id.companyname).isEmpty()); // the stars listen once the profile came
        forgetTaps();
        tapStar(b.findViewById(R.id.dyniceRatingBar), 3);
        Intent next = nextStarted();
        assertEquals(WriteEvaluationActivity.class.getName(), next.getComponent().getClassName());
        WriteEvaluationActivity w = Robolectric.buildActivity(WriteEvaluationActivity.class, next).setup().get();
        ((EditText) w.findViewById(R.id.evaluation_cont)).setText("活动多，但福利一般");
        // The top-bar action submits the form; the activity finishes once the server accepts it.
        w.findViewById(R.id.include_more).performClick();
        waitUntil(w::isFinishing);
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        // Developer 2 had one rating of 4, and adding 3 gives (4+3)/2 = 3.5, which matches the
        // 50/50 split of bars 4 and 3 below.
        assertEquals("3.5", server.store.find("companies", 2).get("score").getAsString());

        DeveloperActivity c = developer("2");
        RecyclerView rv = list(c, R.id.rv);
        NiceRatingBar mine = c.findViewById(R.id.dyniceRatingBar);
        // After reload, the user's own bar shows the 3 stars just given.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2 && "3.5".equals(text(c, R.id.rat_score)) && mine.getRating() == 3f);
        assertEquals("评分与评价（2个）", text(c, R.id.count));
        assertEquals(50, ((ProgressBar) c.findViewById(R.id.bar4)).getProgress());
        assertEquals(50, ((ProgressBar) c.findViewById(R.id.bar3)).getProgress());
        assertTrue(rows(rv).contains("活动多，但福利一般"));
        // Once the user has rated, their star bar is locked.
        assertEquals(RatingStatus.Disable, mine.getRatingStatus());
    }

    /** The developer rating thread; a reply is sent, shown and counted; useful toggles. */
    @Test
    public void developerRatingThreadReply() {
        login("13800000002");
        // Opens the thread of rating 1 through its companion show call.
        CompanyEvaluationDetailsActivity a = open(() -> CompanyEvaluationDetailsActivity.Companion.show(null, "1"), CompanyEvaluationDetailsActivity.class);
        RecyclerView rv = a.findViewById(R.id.evaluation_detail_rv);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals("更新勤快，回复及时", text(a, R.id.evaluation_detail_content));
        assertEquals("共1条评论", text(a, R.id.evaluation_detail_reply_count));
        assertTrue(rows(rv).contains("谢谢支持，我们会继续努力"));

        forgetTaps();
        // The comment button opens the input, and Release sends the text as a reply to the rating
        // itself.
        a.findViewById(R.id.comment).performClick();
        ((EditText) a.findViewById(R.id.messege_content)).setText("期待下一款");
        a.findViewById(R.id.Release).performClick();
        waitUntil(() -> "共2条评论".equals(text(a, R.id.evaluation_detail_reply_count)));
        assertTrue(rows(rv).contains("期待下一款"));
        JsonObject reply = last("company_scores");
        assertEquals("期待下一款", reply.get("content").getAsString());
        // A direct reply is stored with root 1, the rating it hangs under.
        assertEquals(1, reply.get("root").getAsInt());
        // Two replies go to the developer's answer; on reopening, only the newer one shows until
        // the more row is tapped.
        for (String text : new String[]{"加油", "会一直支持"}) {
            forgetTaps();
            rowWith(rv, "谢谢支持，我们会继续努力").performClick();
            ((EditText) a.findViewById(R.id.messege_content)).setText(text);
            a.findViewById(R.id.Release).performClick();
            // Each wait checks the newest stored content, so the next send starts only after the
            // previous one landed.
            waitUntil(() -> text.equals(last("company_scores").get("content").getAsString()));
        }
        CompanyEvaluationDetailsActivity again = open(() -> CompanyEvaluationDetailsActivity.Companion.show(null, "1"), CompanyEvaluationDetailsActivity.class);
        RecyclerView rv2 = again.findViewById(R.id.evaluation_detail_rv);
        waitUntil(() -> rows(rv2).contains("会一直支持"));
        assertFalse(rows(rv2).contains("加油"));
        // The more row loads the replies that were folded away.
        more(rv2).performClick();
        waitUntil(() -> rows(rv2).contains("加油"));

        JsonObject rating = server.store.find("company_scores", 1);
        forgetTaps();
        // The useful toggle is tapped on the first thread screen, which is still alive.
        a.findViewById(R.id.evaluation_detail_u).performClick();
        waitUntil(() -> Store.has(rating, "useful", 2));
        assertEquals("1", text(a, R.id.evaluation_detail_utv));
        forgetTaps();
        a.findViewById(R.id.evaluation_detail_u).performClick();
        waitUntil(() -> !Store.has(rating, "useful", 2));
        assertEquals("有用", text(a, R.id.evaluation_detail_utv));
    }

    /** The developer's other games, started directly with a game id. */
    @Test
    public void developerGameList() {
        // The id extra here is a game id; the list shows that game's developer's other games,
        // leaving out game 1 itself.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DeveloperGameActivity.class).putExtra("id", "1");
        DeveloperGameActivity a = Robolectric.buildActivity(DeveloperGameActivity.class, i).setup().get();
        RecyclerView rv = list(a, R.id.rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        List<String> shown = rows(rv);
        // The shown list is the assertion message, so a failure reports what appeared.
        assertTrue(shown.toString(), shown.containsAll(List.of("方块迷城", "雨夜回声")));
        assertFalse(shown.contains("暗影骑士"));
    }

    /**
     * Opens the developer page for a developer id through its companion show call.
     */
    private static DeveloperActivity developer(String id) {
        return open(() -> DeveloperActivity.Companion.show(null, id), DeveloperActivity.class);
    }
}
