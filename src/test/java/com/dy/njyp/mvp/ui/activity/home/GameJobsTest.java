/*
 * Covers the game details screen against the test server. It opens the screen from the feed and
 * checks its sections, and it tests follow, collect and reserve with and without a login. Other
 * tests download an APK and hand it to the installer, open an installed game, add tags and vote
 * feels, and check the intro and log pages, related lists, rankings and the screenshot viewer.
 * Because several requests fill the screen in any order, details waits for a title and then until
 * the visible texts stay unchanged for three samples. Each test starts as a guest with no pending
 * started Intents, and open builds whatever activity the screen just started.
 */
package com.dy.njyp.mvp.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.dy.njyp.AppTest;
import com.dy.njyp.R;
import com.dy.njyp.mvp.ui.activity.MainActivity;
import com.dy.njyp.mvp.ui.activity.login.LoginActivity;
import com.dy.njyp.mvp.ui.activity.mine.CollectionGameActivity;
import com.dy.njyp.util.SPULoginUtil;
import com.dy.njyp.widget.view.LabelEt;
import com.google.gson.JsonObject;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Game details and what a user does there. */
public class GameJobsTest extends AppTest {
    @Before
    public void freshStart() {
        // Clears the stored user so each test starts as a guest; the loop after it drains Intents
        // left from earlier tests, so nextStarted sees only this test's.
        SPULoginUtil.clearUSerInfo();
        while (nextStarted() != null) ;
    }

    private static GameDetailsActivity details(String id) {
        // The screen reads the game id from the gameid extra.
        Intent i = new Intent().putExtra("gameid", id);
        GameDetailsActivity a = Robolectric.buildActivity(GameDetailsActivity.class, i).setup().get();
        // A non-empty title means the main details response has arrived.
        waitUntil(() -> text(a, R.id.gametitle).length() > 0);
        List<List<String>> shown = new ArrayList<>(); // loaded: what it shows stays the same for a while
        waitUntil(() -> {
            shown.add(texts(a));
            // Sampling every 100 ms makes the stable window about 300 ms long.
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
            // The screen counts as stable only with more than three samples and the last three
            // equal; for example A,B,B,B passes while A,B,B does not.
            return shown.size() > 3 && shown.subList(shown.size() - 3, shown.size()).stream().distinct().count() == 1;
        });
        return a;
    }

    /** The first text of each row a list shows. */
    private static List<String> rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        List<String> out = new ArrayList<>();
        // Only rows currently laid out as children are read, not the adapter's full count; rows
        // with no text are skipped.
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> t = texts(rv.getChildAt(i));
            if (!t.isEmpty()) out.add(t.get(0));
        }
        return out;
    }

    private static <T extends Activity> T open(Class<T> type) {
        // Fails if the last started Intent targets another activity; otherwise builds the expected
        // activity from that Intent.
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The first visible view with this id under a view, or null. */
    private static View shown(View v, int id) {
        // An invisible view hides its whole subtree, so the search stops there before the id is
        // even checked.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        // The search goes depth-first in child order, so it returns the earliest match in that
        // order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void detailsOpenFromTheFeedAndShowTheGameAndItsSections() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The feed's game card appears once its list loads; settle waits until one is visible in
        // the window.
        settle(() -> shown(main.getWindow().getDecorView(), R.id.gameinfo) != null);
        View gameinfo = shown(main.getWindow().getDecorView(), R.id.gameinfo);
        // The card's title is kept to confirm that the details screen opened for the same game.
        String title = ((TextView) gameinfo.findViewById(com.dy.jypnew.R.id.gametitle)).getText().toString();
        tap(gameinfo);
        GameDetailsActivity fromFeed = open(GameDetailsActivity.class);
        settle(() -> title.equals(text(fromFeed, R.id.gametitle)));

        GameDetailsActivity a = details("1");
        // Waits for the sections that fill late: two may-like games, two score rows and the
        // short-video block.
        settle(() -> rows(a, R.id.probably_rv).size() == 2 && rows(a, R.id.scorecount_rv).size() == 2
                && a.findViewById(R.id.shortvideo).getVisibility() == View.VISIBLE);
        assertEquals("暗影骑士", text(a, R.id.gametitle));
        assertEquals("像素工坊", text(a, R.id.company_name));
        assertEquals("1.2.0", text(a, R.id.version));
        assertEquals("动作", text(a, R.id.category_name));
        assertEquals("关注", text(a, R.id.isfollow));
        assertEquals("收藏", text(a, R.id.colle));
        assertEquals("4.5", text(a, R.id.rat_score));
        assertEquals("共2个评分", text(a, R.id.scorecount));
        assertEquals("问大家（1）", text(a, R.id.q_num));
        assertEquals(List.of("动作", "角色扮演"), rows(a, R.id.rank_rv));
        assertEquals(List.of("雨夜回声", "方块迷城"), rows(a, R.id.conpanyrv));
        assertEquals(List.of("雨夜回声", "王国远征"), rows(a, R.id.probably_rv));
        // Tapping the second may-like row opens details for its game, id 3.
        tap(((RecyclerView) a.findViewById(R.id.probably_rv)).getChildAt(1));
        assertEquals("3", nextStarted().getStringExtra("gameid"));
    }

    @Test
    public void followCollectAndReserveNeedALogin() {
        GameDetailsActivity a = details("4");
        assertEquals("预约", text(a, R.id.gamedown_text));
        // Each guest tap on follow, collect or reserve starts LoginActivity, and the labels stay
        // as they were.
        for (int id : new int[]{R.id.isfollow, R.id.colle_ll, R.id.gamedown_text}) {
            tap(a.findViewById(id));
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        assertEquals("关注", text(a, R.id.isfollow));
        assertEquals("收藏", text(a, R.id.colle));
        assertEquals("预约", text(a, R.id.gamedown_text));
        tap(a.findViewById(R.id.game_detail_makelist)); // a feel vote asks for the login once a tag is chosen
        ViewGroup content = a.findViewById(android.R.id.content);
        // The feel popup is added to the content view; its first tag is picked before confirming.
        tap(((RecyclerView) content.findViewById(R.id.rv)).getChildAt(0));
        tap(content.findViewById(R.id.sure));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // An absent or empty hits_by list on game 4 means no vote was stored.
        assertEquals(0, server.store.find("games", 4).has("hits_by") ? server.store.find("games", 4).getAsJsonArray("hits_by").size() : 0);
    }

    @Test
    public void followTogglesAndComesBackOnReload() {
        login("13900000030");
        GameDetailsActivity a = details("2");
        assertEquals("关注", text(a, R.id.isfollow));
        tap(a.findViewById(R.id.isfollow));
        // The toast marks the server's answer; the label and the follower count then update in
        // place.
        waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消关注", text(a, R.id.isfollow));
        assertEquals("2", text(a, R.id.follow));
        // A fresh details screen reads the follow back from the server.
        assertEquals("取消关注", text(details("2"), R.id.isfollow));
        tap(a.findViewById(R.id.isfollow));
        waitUntil(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", text(details("2"), R.id.isfollow));
    }

    @Test
    public void collectedGameShowsInMyCollections() {
        login("13900000031");
        GameDetailsActivity a = details("3");
        tap(a.findViewById(R.id.colle_ll));
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收藏", text(a, R.id.colle));
        assertEquals("已收藏", text(details("3"), R.id.colle));
        // show starts the collections screen, and open then builds it from nextStarted.
        CollectionGameActivity.Companion.show(a);
        CollectionGameActivity c = open(CollectionGameActivity.class);
        waitUntil(() -> rows(c, R.id.rv).contains("王国远征"));
        // The first details screen, still alive, is used to uncollect.
        tap(a.findViewById(R.id.colle_ll));
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏", text(details("3"), R.id.colle));
    }

    @Test
    public void reservedGameShowsInMyReservations() {
        login("13900000032");
        GameDetailsActivity a = details("4");
        // The order count is read before reserving, so the shown count can be checked to rise by
        // one.
        int orders = server.store.find("games", 4).get("ordercount").getAsInt();
        assertEquals("人预约", text(a, R.id.down_tv));
        tap(a.findViewById(R.id.gamedown_text));
        waitUntil(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消预约", text(a, R.id.gamedown_text));
        assertEquals("" + (orders + 1), text(a, R.id.down));
        assertEquals("取消预约", text(details("4"), R.id.gamedown_text));
        // This is the GameActivity of the mine section; its page at index 1 lists the reserved
        // game.
        com.dy.njyp.mvp.ui.activity.mine.GameActivity.Companion.show(a);
        com.dy.njyp.mvp.ui.activity.mine.GameActivity g = open(com.dy.njyp.mvp.ui.activity.mine.GameActivity.class);
        ((ViewPager) g.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle(() -> texts(g).contains("方块迷城"));
        tap(a.findViewById(R.id.gamedown_text));
        waitUntil(() -> "取消预约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("预约", text(details("4"), R.id.gamedown_text));
    }

    @Test
    public void downloadGoesThroughAriaAndHandsTheApkToTheInstaller() {
        login("13900000033");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions( // as granted at the app's start
                Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000); // the storage has room
        GameDetailsActivity a = details("5");
        int downs = server.store.find("games", 5).get("downcount").getAsInt();
        assertEquals("下载", text(a, R.id.gamedown_text));
        assertEquals("人下载", text(a, R.id.down_tv).trim());
        tap(a.findViewById(R.id.gamedown_text));
        // The label switches to the downloading text at once, and the shown download count rises
        // before the file finishes.
        assertEquals("正在下载", text(a, R.id.gamedown_text));
        assertEquals("" + (downs + 1), text(a, R.id.down));
        Intent[] install = new Intent[1];
        // settle waits until the finished download starts the installer Intent.
        settle(() -> (install[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is handed over through the app's FileProvider authority.
        assertEquals("com.dy.njyp.fileprovider", install[0].getData().getAuthority());
        assertEquals("安装", text(a, R.id.gamedown_text));
        assertEquals(100, ((ProgressBar) a.findViewById(R.id.gamedown_pb)).getProgress());
        assertEquals(downs + 1, server.store.find("games", 5).get("downcount").getAsInt());
        // The file is saved in external storage under the game's name plus .apk, and it has the
        // served file's size.
        File apk = new File(Environment.getExternalStorageDirectory(), "雨夜回声.apk");
        assertEquals(apkSize(), apk.length());

        GameDetailsActivity again = details("5"); // coming back: the finished download is offered for install
        assertEquals("安装", text(again, R.id.gamedown_text));
        tap(again.findViewById(R.id.gamedown_text));
        assertEquals("application/vnd.android.package-archive", nextStarted().getType());
    }

    private static long apkSize() {
        // Size of the seeded APK that the server serves, read from the classpath.
        try (java.io.InputStream in = server.Store.class.getResourceAsStream("seed/game.apk")) {
            return in.readAllBytes().length;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anInstalledGameIsOpened() {
        login("13900000035");
        // A launcher activity is set up under the package the details screen checks for game 1.
        ComponentName launcher = new ComponentName("com.pixelworks.shadowknight", "com.pixelworks.shadowknight.Main");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        android.content.pm.PackageInfo game = new android.content.pm.PackageInfo();
        game.packageName = launcher.getPackageName();
        game.applicationInfo = new android.content.pm.ApplicationInfo();
        game.applicationInfo.packageName = launcher.getPackageName();
        // Installing the package and giving its activity a MAIN/LAUNCHER filter lets the game's
        // launch Intent resolve to that component.
        pm.installPackage(game);
        pm.addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, main);
        GameDetailsActivity a = details("1");
        // Once the installed package is detected, the button reads 打开 instead of download.
        settle(() -> "打开".equals(text(a, R.id.gamedown_text)));
        tap(a.findViewById(R.id.gamedown_text));
        assertEquals(launcher, nextStarted().getComponent());
    }

    @Test
    public void addTagAndVoteAFeel() {
        login("13900000034");
        GameDetailsActivity a = details("3");
        tap(a.findViewById(R.id.addlabel));
        ViewGroup content = a.findViewById(android.R.id.content);
        // Confirming with an empty field shows the empty-tag toast, and the dialog is then
        // reopened for a real name.
        tap(content.findViewById(R.id.sure));
        assertEquals("标签不能为空", ShadowToast.getTextOfLatestToast());
        tap(a.findViewById(R.id.addlabel));
        ((EditText) content.findViewById(R.id.qbbValidatorpassword)).setText("硬核");
        tap(content.findViewById(R.id.sure));
        waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new tag is found by name in the tags table and must be linked to game 3.
        JsonObject tag = server.store.table("tags").stream().filter(t -> t.get("name").getAsString().equals("硬核")).findFirst().get();
        assertTrue(server.store.find("games", 3).getAsJsonArray("tags").contains(tag.get("id")));

        tap(a.findViewById(R.id.game_detail_makelist));
        RecyclerView tags = content.findViewById(R.id.rv);
        // The second chip in the feel popup is voted, raising game 3's feel_fun to 41 on the
        // server and on the screen.
        tap(tags.getChildAt(1));
        tap(content.findViewById(R.id.sure));
        waitUntil(() -> "41".equals(text(a, R.id.feelfun)));
        assertEquals(41, server.store.find("games", 3).get("feel_fun").getAsInt());
        // The popup's own count refreshes along with the screen.
        assertEquals("41", ((TextView) content.findViewById(R.id.hot)).getText().toString());
        tap(content.findViewById(R.id.sure));
        tap(a.findViewById(R.id.game_detail_makelist)); // one vote per tag: the server's refusal is shown
        tap(((RecyclerView) content.findViewById(R.id.rv)).getChildAt(1));
        tap(content.findViewById(R.id.sure));
        waitUntil(() -> "你已经为这个标签打过call了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("41", text(a, R.id.feelfun));
    }

    /** A tag the user adds with no space in its name shows its whole name on its chip. */
    @Test
    public void addedTagWithNoSpaceShowsItsWholeName() {
        login("13900000036");
        GameDetailsActivity a = details("3");
        tap(a.findViewById(R.id.addlabel));
        ((EditText) topPopup(a).findViewById(R.id.qbbValidatorpassword)).setText("NO.1");
        tap(topPopup(a).findViewById(R.id.sure));
        waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        GameDetailsActivity again = details("3");
        tap(again.findViewById(R.id.addlabel));
        RecyclerView tags = topPopup(again).findViewById(R.id.rv);
        // The new tag is the last chip in the add-tag list, and its only text is the full name.
        assertEquals(List.of("NO.1"), texts(item(tags, tags.getAdapter().getItemCount() - 1)));
    }

    /** The labelled field shows its delete icon while it holds text, and hides it when emptied. */
    @Test
    public void labelFieldShowsItsDeleteIconOnlyWithText() throws ReflectiveOperationException {
        // The field and its two children are built by hand, and onFinishInflate is invoked by
        // reflection as inflation would, so the field sets itself up on the children with the
        // expected ids.
        LabelEt field = new LabelEt(RuntimeEnvironment.getApplication());
        EditText text = new EditText(field.getContext());
        text.setId(R.id.qbbValidatorpassword);
        ImageView delete = new ImageView(field.getContext());
        delete.setId(R.id.qbbValidatorDelIv);
        field.addView(text);
        field.addView(delete);
        java.lang.reflect.Method inflated = View.class.getDeclaredMethod("onFinishInflate");
        inflated.setAccessible(true);
        inflated.invoke(field);
        text.setText("NO.1");
        assertEquals(View.VISIBLE, delete.getVisibility());
        text.setText("");
        assertEquals(View.GONE, delete.getVisibility());
    }

    @Test
    public void introDeveloperNoteAndUpdateLog() {
        GameDetailsActivity a = details("1");
        tap(a.findViewById(R.id.constraintLayout20));
        // Each section opens MoreActivity with its title and text; trimming ignores the whitespace
        // around them.
        assertEquals(List.of("游戏介绍", "在被暗影吞没的王国中一路斩杀，解锁技能树与隐藏关卡。"), texts(open(MoreActivity.class)).stream().map(String::trim).toList());
        tap(a.findViewById(R.id.develop_ll));
        assertEquals(List.of("开发者的话", "感谢每一位玩家的反馈，我们会持续打磨手感。"), texts(open(MoreActivity.class)).stream().map(String::trim).toList());
        tap(a.findViewById(R.id.var_logs));
        // The log page lists version, date and notes for each entry, newest first.
        assertEquals(List.of("更新日志", "1.2.0", "2024-06-01", "新增Boss“影王”；优化连招判定", "1.1.0", "2024-04-10", "新增第二章"),
                texts(open(LogsActivity.class)));
    }

    @Test
    public void gameVideosOtherGamesAndMayLike() {
        GameDetailsActivity a = details("1");
        waitUntil(() -> a.findViewById(R.id.shortvideo).getVisibility() == View.VISIBLE);
        tap(a.findViewById(R.id.game_video_ll));
        GameVideoActivity v = open(GameVideoActivity.class);
        // Two video cells mean the game's video list has loaded.
        waitUntil(() -> ((RecyclerView) v.findViewById(R.id.collection_video_rv)).getChildCount() == 2);
        tap(a.findViewById(R.id.other_game));
        OtherGameActivity o = open(OtherGameActivity.class);
        waitUntil(() -> rows(o, R.id.rv).equals(List.of("雨夜回声", "方块迷城")));
        tap(a.findViewById(R.id.othergames_ll));
        OtherGameActivity m = open(OtherGameActivity.class);
        waitUntil(() -> rows(m, R.id.rv).equals(List.of("雨夜回声", "王国远征")));
    }

    @Test
    public void rankingOfATagIsOrderedByScore() {
        // The store is changed before the screen loads, so the ranking order must come from score
        // and not from hits.
        server.store.find("games", 3).addProperty("hits", 999); // the hottest, and the lowest scored
        GameDetailsActivity a = details("1");
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.rank_rv)).getChildCount() == 2);
        tap(((RecyclerView) a.findViewById(R.id.rank_rv)).getChildAt(1));
        RankingActivity r = open(RankingActivity.class);
        settle(() -> rows(r, R.id.rv).size() == 3);
        assertEquals("角色扮演榜", text(r, R.id.tile));
        assertEquals("共3款游戏", text(r, R.id.tile_time2));
        // Ordered by score, the hottest game still comes last.
        assertEquals(List.of("暗影骑士", "雨夜回声", "王国远征"), rows(r, R.id.rv));
        // The last row shows the name, the heat from the 999 hits, and the score 3.0.
        assertEquals(List.of("王国远征", "999热度", "3.0"), texts(((RecyclerView) r.findViewById(R.id.rv)).getChildAt(2)));
        tap(((RecyclerView) r.findViewById(R.id.rv)).getChildAt(1));
        // The second row is game 5.
        assertEquals("5", nextStarted().getStringExtra("gameid"));
    }

    @Test
    public void screenshotsOpenTheViewerOnTheTappedImage() {
        GameDetailsActivity a = details("1");
        RecyclerView pics = a.findViewById(R.id.pic_rv);
        waitUntil(() -> pics.getChildCount() == 3);
        // Tapping the second screenshot opens the viewer on image 2 of 3.
        tap(pics.getChildAt(1));
        ViewGroup content = a.findViewById(android.R.id.content);
        // The viewer is the last child added to the content view.
        View viewer = content.getChildAt(content.getChildCount() - 1);
        assertEquals(List.of("2/3"), texts(viewer));
        ViewPager pages = (ViewPager) ((ViewGroup) viewer).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        assertEquals(List.of("3/3"), texts(viewer));
        // Back closes the viewer and detaches it from the window.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(null, viewer.getParent());
        // PicActivity loads a single image from its url extra.
        Intent i = new Intent().putExtra("url", server.baseUrl() + "/files/seed/pic.png");
        PicActivity p = Robolectric.buildActivity(PicActivity.class, i).setup().get();
        waitUntil(() -> ((android.widget.ImageView) p.findViewById(R.id.iv)).getDrawable() != null);
    }
}
