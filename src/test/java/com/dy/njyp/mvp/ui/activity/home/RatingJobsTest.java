/*
 * Exercises the game rating and Q&A screens end to end under Robolectric. Each test opens a screen
 * through its Companion.show, builds the activity from the intent that call started, taps views,
 * and checks both what the lists show and what landed in the server's store. The score, bar
 * percentages and counts are derived from stored rows, so a write earlier in a test changes the
 * numbers read later in it. The helpers at the end lay lists out at a fixed 1080×6000 size so view
 * holders exist, search view trees for ids or texts, and synthesise touches on the star bar.
 */
package com.dy.njyp.mvp.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dy.njyp.AppTest;
import com.dy.njyp.R;
import com.dy.njyp.mvp.ui.activity.login.LoginActivity;
import com.dy.njyp.widget.niceratingbar.NiceRatingBar;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.Store;

/** Game ratings, their threads, game Q&A. */
public class RatingJobsTest extends AppTest {

    /** The score, its spread and the ratings; a logged-in user marks one useful and takes it back. */
    @Test
    public void ratingsListShowsScoreAndTogglesUseful() {
        login("13800000003");
        ScorEvaluationActivity a = open(() -> ScorEvaluationActivity.Companion.show(null, "1", "0"), ScorEvaluationActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // Bars 5 and 4 each at 50 percent mean one 5-star and one 4-star rating, so the score is
        // (5+4)/2 = 4.5, and bar 1 stays at 0.
        assertEquals("4.5", text(a, R.id.rat_score));
        assertEquals("共2个评分", text(a, R.id.scorecount));
        assertEquals(50, ((ProgressBar) a.findViewById(R.id.bar5)).getProgress());
        assertEquals(50, ((ProgressBar) a.findViewById(R.id.bar4)).getProgress());
        assertEquals(0, ((ProgressBar) a.findViewById(R.id.bar1)).getProgress());
        assertTrue(rows(rv).containsAll(List.of("剧情稍短，但打击手感很好", "画面很精美，操作手感一流")));

        // The waits below poll this row's useful array for the server's change.
        JsonObject rating = server.store.find("scores", 1);
        View row = item(rv, 1);
        assertEquals("1", ((TextView) row.findViewById(R.id.useful)).getText().toString());
        // The first click adds an entry, taking the array from 1 to 2 and the label to "2". A
        // second click removes it, back to 1, with id 3 absent.
        row.findViewById(R.id.comment_useful).performClick();
        waitUntil(() -> rating.getAsJsonArray("useful").size() == 2);
        assertEquals("2", ((TextView) item(rv, 1).findViewById(R.id.useful)).getText().toString());
        item(rv, 1).findViewById(R.id.comment_useful).performClick();
        waitUntil(() -> rating.getAsJsonArray("useful").size() == 1);
        assertFalse(Store.has(rating, "useful", 3));
        // Tapping the row itself opens the thread for rating 1, passed as mCommentid.
        item(rv, 1).performClick();
        assertEquals("1", nextStarted().getStringExtra("mCommentid"));
    }

    /** Tags: opened from a score tag (as game details does) or choosing one lists only its ratings; "全部" all. */
    @Test
    public void tagFiltersRatings() {
        // With "1" as the third argument the screen opens already filtered, so only one rating
        // shows before any tag is chosen.
        ScorEvaluationActivity a = open(() -> ScorEvaluationActivity.Companion.show(null, "1", "1"), ScorEvaluationActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv), tags = a.findViewById(R.id.tags_rv);
        waitUntil(() -> tags.getAdapter().getItemCount() > 1);
        // Each tag label carries its rating count in brackets, and index 0 is the unfiltered 全部
        // entry.
        assertEquals(List.of("全部", "画面精美（1）", "操作流畅（2）", "剧情丰富（1）"), tagNames(tags));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(texts(item(rv, 0)).contains("画面很精美，操作手感一流"));
        // Index 3 (count 1) lists the other rating alone, while index 2 (count 2) and index 0 both
        // list both ratings.
        item(tags, 3).performClick();
        waitUntil(() -> rows(rv).contains("剧情稍短，但打击手感很好"));
        assertEquals(1, rv.getAdapter().getItemCount());
        item(tags, 2).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        item(tags, 0).performClick();
        waitUntil(() -> rows(rv).contains("画面很精美，操作手感一流") && rv.getAdapter().getItemCount() == 2);
    }

    /** The rating bar asks a guest to log in; logged in, the stars open the form, and the rating sent changes the score. */
    @Test
    public void writeRatingChangesScore() {
        ScorEvaluationActivity a = open(() -> ScorEvaluationActivity.Companion.show(null, "3", "0"), ScorEvaluationActivity.class);
        // Game 3 starts at 3.0, and a guest tapping a star is sent to LoginActivity instead of the
        // form.
        waitUntil(() -> "3.0".equals(text(a, R.id.rat_score)));
        forgetTaps();
        tapStar(a.findViewById(R.id.dyniceRatingBar), 5);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        login("13900000041");
        ScorEvaluationActivity b = open(() -> ScorEvaluationActivity.Companion.show(null, "3", "0"), ScorEvaluationActivity.class);
        waitUntil(() -> "3.0".equals(text(b, R.id.rat_score)));
        // Logged in, tapping star 5 starts the write form with 5 as a float extra under "rating",
        // and the form is built from that intent.
        tapStar(b.findViewById(R.id.dyniceRatingBar), 5);
        Intent next = nextStarted();
        assertEquals(5f, next.getFloatExtra("rating", 0), 0);
        WriteGameEvaluationActivity w = Robolectric.buildActivity(WriteGameEvaluationActivity.class, next).setup().get();
        // After write_yy is chosen, the list later shows the text with the 运营： prefix.
        w.findViewById(R.id.write_yy).performClick();
        EditText box = w.findViewById(R.id.evaluation_cont);
        box.append("活动很多，画面好看");
        w.findViewById(R.id.include_more).performClick();
        waitUntil(w::isFinishing);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        JsonObject game = server.store.find("games", 3);
        // A single earlier rating of 3 plus the new 5 gives (3+5)/2 = 4.0, stored on the game as a
        // string.
        assertEquals("4.0", game.get("score").getAsString());

        ScorEvaluationActivity c = open(() -> ScorEvaluationActivity.Companion.show(null, "3", "0"), ScorEvaluationActivity.class);
        RecyclerView rv = c.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("4.0", text(c, R.id.rat_score));
        // Ratings of 5 and 3 put bars 5 and 3 at 50 percent each, and the bar shows this user's
        // own 5 stars.
        assertEquals(50, ((ProgressBar) c.findViewById(R.id.bar5)).getProgress());
        assertEquals(50, ((ProgressBar) c.findViewById(R.id.bar3)).getProgress());
        assertTrue(texts(item(rv, 0)).contains("运营：活动很多，画面好看"));
        assertEquals(5f, ((NiceRatingBar) c.findViewById(R.id.dyniceRatingBar)).getRating(), 0);
        // A second rating from the same user is stopped on this screen with a toast, and no
        // activity starts.
        tapStar(c.findViewById(R.id.dyniceRatingBar), 2);
        assertEquals("已评价无需重复评价", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());

        // Reusing the saved intent reaches the form directly. The server refuses the repeat, the
        // form stays open and the score stays 4.0.
        WriteGameEvaluationActivity again = Robolectric.buildActivity(WriteGameEvaluationActivity.class, next).setup().get();
        ((EditText) again.findViewById(R.id.evaluation_cont)).setText("再评一次");
        again.findViewById(R.id.include_more).performClick();
        waitUntil(() -> "你已经评价过了".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertEquals("4.0", game.get("score").getAsString());
    }

    /** The form's own checks: no stars, then no text, sends nothing. */
    @Test
    public void incompleteRatingIsNotSent() {
        login("13900000042");
        // The row count taken first shows that neither attempt stores anything.
        int before = server.store.table("scores").size();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WriteGameEvaluationActivity.class).putExtra("mGameId", "4");
        WriteGameEvaluationActivity w = Robolectric.buildActivity(WriteGameEvaluationActivity.class, i).setup().get();
        ((EditText) w.findViewById(R.id.evaluation_cont)).setText("不错");
        // With no star chosen the form refuses, even though text is present.
        w.findViewById(R.id.include_more).performClick();
        assertEquals("请选择评分", ShadowToast.getTextOfLatestToast());
        ((EditText) w.findViewById(R.id.evaluation_cont)).setText("  ");
        // Whitespace-only text with 4 stars is refused as well, so blank text counts as empty.
        tapStar(w.findViewById(R.id.niceRatingBar), 4);
        w.findViewById(R.id.include_more).performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> true);
        assertEquals(before, server.store.table("scores").size());
        assertFalse(w.isFinishing());
    }

    /** The rating thread shows the rating and its replies; a reply is sent and shown, a reply's avatar opens its replier, and useful toggles. */
    @Test
    public void ratingThreadReplyAndUseful() {
        login("13800000001");
        EvaluationDetailsActivity a = open(() -> EvaluationDetailsActivity.Companion.show(null, "1"), EvaluationDetailsActivity.class);
        RecyclerView rv = a.findViewById(R.id.evaluation_detail_rv);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        // Rating 1's thread shows its text and 2 replies before this test adds any.
        assertEquals("画面很精美，操作手感一流", text(a, R.id.evaluation_detail_content));
        assertEquals("共2条评论", text(a, R.id.evaluation_detail_reply_count));
        assertTrue(rows(rv).contains("同意，打击感很好"));

        a.findViewById(R.id.comment).performClick();
        EditText box = a.findViewById(R.id.messege_content);
        box.setText("我也这么觉得");
        // Release sends the box's text as a reply, and the count reaching 3 shows it was stored
        // with root 1, the rating's id.
        a.findViewById(R.id.Release).performClick();
        waitUntil(() -> "共3条评论".equals(text(a, R.id.evaluation_detail_reply_count)));
        assertTrue(rows(rv).contains("我也这么觉得"));
        JsonObject reply = last("scores");
        assertEquals("我也这么觉得", reply.get("content").getAsString());
        assertEquals(1, reply.get("root").getAsInt());

        // Tapping an existing reply makes the next text answer it, stored with top 7, and the
        // count reaches 4.
        rowWith(rv, "同意，打击感很好").performClick();
        ((EditText) a.findViewById(R.id.messege_content)).setText("Boss战确实爽");
        a.findViewById(R.id.Release).performClick();
        waitUntil(() -> "共4条评论".equals(text(a, R.id.evaluation_detail_reply_count)));
        assertEquals(7, last("scores").get("top").getAsInt());
        // Reopened, the thread lists the new reply but hides the older nested one until the more
        // row is tapped.
        EvaluationDetailsActivity again = open(() -> EvaluationDetailsActivity.Companion.show(null, "1"), EvaluationDetailsActivity.class);
        RecyclerView rv2 = again.findViewById(R.id.evaluation_detail_rv);
        waitUntil(() -> rows(rv2).contains("Boss战确实爽"));
        assertFalse(rows(rv2).contains("回复 :阿游 Boss战尤其爽"));
        more(rv2).performClick();
        waitUntil(() -> rows(rv2).contains("回复 :阿游 Boss战尤其爽"));
        // The nested reply's avatar opens PersonalCenterActivity for its writer, id "2".
        rowWith(rv2, "回复 :阿游 Boss战尤其爽").findViewById(R.id.reply_logo_second).performClick();
        Intent replier = nextStarted();
        assertEquals(PersonalCenterActivity.class.getName(), replier.getComponent().getClassName());
        assertEquals("2", replier.getStringExtra("id")); // 小鹿, who wrote that reply

        JsonObject rating = server.store.find("scores", 1);
        // The label shows the count 1 while id 1 is in the useful array. Clicking removes the id
        // and the label falls back to 有用, and clicking again restores both.
        assertEquals("1", text(a, R.id.evaluation_detail_utv));
        a.findViewById(R.id.evaluation_detail_u).performClick();
        waitUntil(() -> !Store.has(rating, "useful", 1));
        assertEquals("有用", text(a, R.id.evaluation_detail_utv));
        a.findViewById(R.id.evaluation_detail_u).performClick();
        waitUntil(() -> Store.has(rating, "useful", 1));
        assertEquals("1", text(a, R.id.evaluation_detail_utv));
    }

    /** A game's questions; a question too short stays unsent, a good one is sent and heads the list. */
    @Test
    public void gameQaListAndAsk() {
        login("13900000043");
        GameAskActivity a = open(() -> GameAskActivity.Companion.show(null, "1"), GameAskActivity.class);
        RecyclerView rv = a.findViewById(R.id.gameack_rv);
        // Game 1 has one question, and its answer shows in that question's row.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("暗影骑士", text(a, R.id.tile));
        assertEquals("共1个问题", text(a, R.id.num));
        assertTrue(texts(item(rv, 0)).contains("支持蓝牙手柄，设置里可以改键"));

        int before = server.store.table("qa").size();
        a.findViewById(R.id.comment).performClick();
        EditText box = a.findViewById(R.id.messege_content);
        // The spaced text 好 is under the 3-character minimum, so nothing is sent. The proper
        // question is then stored and shown first, with 全部0个回答 under it.
        box.setText("  好 ");
        a.findViewById(R.id.Release).performClick();
        assertEquals("不能少于3个字", ShadowToast.getTextOfLatestToast());
        box.setText("有中文配音吗？");
        a.findViewById(R.id.Release).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("有中文配音吗？", "全部0个回答"), texts(item(rv, 0)));
        assertEquals(before + 1, server.store.table("qa").size());
        assertEquals("有中文配音吗？", last("qa").get("content").getAsString());

        // The original question moves to index 1 and opens its thread with id "1".
        item(rv, 1).performClick();
        assertEquals("1", nextStarted().getStringExtra("id"));
    }

    /** The Q&A thread; an empty answer is refused, an answer is sent and shown, useful toggles. */
    @Test
    public void qaThreadAnswerAndUseful() {
        login("13800000001");
        QadetailsActivity a = open(() -> QadetailsActivity.Companion.show(null, "1"), QadetailsActivity.class);
        RecyclerView rv = a.findViewById(R.id.gameack_rv);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals("可以用手柄玩吗？", text(a, R.id.problem));
        assertEquals("共1条回答", text(a, R.id.questions_num));
        assertTrue(rows(rv).contains("支持蓝牙手柄，设置里可以改键"));

        // qa row 2 is the answer shown here, and its useful array gains id 1 on the first click
        // and loses it on the second.
        JsonObject answer = server.store.find("qa", 2);
        find(rv, R.id.comment_useful).performClick();
        waitUntil(() -> Store.has(answer, "useful", 1));
        find(rv, R.id.comment_useful).performClick();
        waitUntil(() -> !Store.has(answer, "useful", 1));

        int before = server.store.table("qa").size();
        a.findViewById(R.id.comment).performClick();
        // Release with the box untouched is refused with a toast, and the qa table size is
        // unchanged.
        a.findViewById(R.id.Release).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store.table("qa").size());
        a.findViewById(R.id.comment).performClick();
        ((EditText) a.findViewById(R.id.messege_content)).setText("有线手柄也可以");
        a.findViewById(R.id.Release).performClick();
        waitUntil(() -> "共2条回答".equals(text(a, R.id.questions_num)));
        assertTrue(rows(rv).contains("有线手柄也可以"));
        // A direct answer is stored with root 1, the question's id.
        assertEquals(1, last("qa").get("root").getAsInt());

        // Tapping the answer row makes the next text a reply to it, stored with top 2, the id of
        // the answer found above.
        rowWith(rv, "支持蓝牙手柄，设置里可以改键").performClick();
        ((EditText) a.findViewById(R.id.messege_content)).setText("蓝牙连接很稳");
        a.findViewById(R.id.Release).performClick();
        waitUntil(() -> server.store.table("qa").size() == before + 2);
        assertEquals(2, last("qa").get("top").getAsInt());
        // Reopened, the new reply shows, while the older nested one needs the more row.
        QadetailsActivity again = open(() -> QadetailsActivity.Companion.show(null, "1"), QadetailsActivity.class);
        RecyclerView rv2 = again.findViewById(R.id.gameack_rv);
        waitUntil(() -> rows(rv2).contains("蓝牙连接很稳"));
        assertFalse(rows(rv2).contains("回复 :像素工坊 太好了"));
        more(rv2).performClick();
        waitUntil(() -> rows(rv2).contains("回复 :像素工坊 太好了"));

    }

    /** A question nobody has answered shows "暂无回答" under it. */
    @Test
    public void unansweredQuestionShowsNoAnswersYet() {
        QadetailsActivity a = open(() -> QadetailsActivity.Companion.show(null, "4"), QadetailsActivity.class);
        waitUntil(() -> "通关大概要多久？".equals(text(a, R.id.problem)));
        // Idling 600 ms lets the empty state appear; rows() waits the same delay.
        idleMillis(600);
        assertTrue(texts(a).contains("暂无回答"));
    }

    // ---- helpers ----

    /** Runs the app's own show(), then builds the activity it started. */
    static <T extends Activity> T open(Runnable show, Class<T> type) {
        // The intent the call fires is captured by nextStarted and must target type before the
        // activity is built and set up.
        show.run();
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The list with this id (item layouts may reuse the id for other views). */
    static RecyclerView list(Activity a, int id) {
        // The search runs breadth-first from the decor view, so the outermost matching
        // RecyclerView wins and a non-list view sharing the id is passed over.
        java.util.ArrayDeque<View> q = new java.util.ArrayDeque<>(List.of(a.getWindow().getDecorView()));
        while (!q.isEmpty()) {
            View v = q.poll();
            if (v.getId() == id && v instanceof RecyclerView) return (RecyclerView) v;
            if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) q.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("no list " + id);
    }

    /** The item view at a position, laid out as the list shows it. */
    public static View item(RecyclerView rv, int pos) {
        // findViewHolderForAdapterPosition only finds laid-out positions, so the list is laid out
        // first, and a position outside the 6000-pixel window fails the assertion.
        layout(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("no item " + pos, h);
        return h.itemView;
    }

    /** The first view with this id under the list's items. */
    static View find(RecyclerView rv, int id) {
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            // Only visible matches count, so a hidden view with this id in an earlier row is
            // skipped.
            if (v != null && v.getVisibility() == View.VISIBLE) return v;
        }
        throw new AssertionError("no view " + id);
    }

    /** The texts of the list's rows, laid out as shown a moment later (load states switch after a delay). */
    static List<String> rows(RecyclerView rv) {
        // Runs 600 ms of main-looper time first, so delayed state switches have happened before
        // the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        layout(rv);
        return texts(rv);
    }

    /** The row showing this text. */
    static View rowWith(RecyclerView rv, String text) {
        layout(rv);
        // Matches any text in a row's subtree and returns the first laid-out child that contains
        // it.
        for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        throw new AssertionError("no row with " + text);
    }

    /** The "more replies" row of a thread (tagged 3 by its adapter). */
    static View more(RecyclerView rv) {
        layout(rv);
        // Integer.valueOf(3).equals copes with a null tag and matches only an Integer tag of 3.
        for (int i = 0; i < rv.getChildCount(); i++) if (Integer.valueOf(3).equals(rv.getChildAt(i).getTag())) return rv.getChildAt(i);
        throw new AssertionError("no more row");
    }

    /**
     * Exact specs of 1080×6000 pixels give the list a size to lay rows into, so its children and
     * view holders exist for the lookups above.
     */
    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
    }

    static List<String> tagNames(RecyclerView tags) {
        List<String> out = new java.util.ArrayList<>();
        // Each tag's label is the first text in its item, trimmed, and item() lays out the strip
        // for every index.
        for (int i = 0; i < tags.getAdapter().getItemCount(); i++) out.add(texts(item(tags, i)).get(0).trim());
        return out;
    }

    /** Taps the n-th star, as a finger would. */
    static void tapStar(NiceRatingBar bar, int n) {
        // An unmeasured bar has height 0, so it is measured unbounded and laid out at its natural
        // size before the coordinates are computed.
        if (bar.getHeight() == 0) {
            bar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        }
        // Stars are taken as squares of the bar's height spaced 4 dp apart, with the tap at the
        // centre of star n. With height 40 px, density 1 and no padding, star 5 is at x = 4 × 44 +
        // 20 = 196, y = 20.
        float h = bar.getHeight(), x = bar.getPaddingLeft() + (n - 1) * (h + 4 * bar.getResources().getDisplayMetrics().density) + h / 2, y = h / 2;
        long t = SystemClock.uptimeMillis();
        // A DOWN and then an UP 50 ms later at the same point form a single tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static JsonObject last(String table) {
        // The newest insert is the table's last row, and an empty table makes get(-1) throw.
        List<JsonObject> rows = server.store.table(table);
        return rows.get(rows.size() - 1);
    }
}
