/*
 * Tests the settings screen and its neighbours: cache size and clearing, notification switches
 * kept on the server, the about page's update state and agreement links, help and feedback, and
 * the Q&A page. Screens are opened with start and their intents found with started, both from
 * MineJobsTest, while user reads a user's server row so a switch can be checked where it is saved.
 * fill writes zero-filled files so the cache size shown can be checked against a known byte count.
 */
package com.dy.njyp.mvp.ui.activity.mine;

import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.list;
import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.start;
import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.started;
import static com.dy.njyp.mvp.ui.fragment.mine.MineJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.CheckBox;
import com.dy.njyp.AppTest;
import com.dy.njyp.R;
import com.dy.njyp.common.Constants;
import com.dy.njyp.mvp.ui.activity.MainActivity;
import com.dy.njyp.mvp.ui.activity.login.RichtextActivity;
import com.dy.njyp.mvp.ui.fragment.mine.GameitemFragment;
import com.dy.njyp.util.SPULoginUtil;
import com.dy.njyp.util.SpuListDataUtils;
import com.dy.njyp.mvp.http.bean.GameDetailBean;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings and the cache, notification switches, about, help and feedback, the Q&A info page. */
public class SettingsJobsTest extends AppTest {
    static void fill(File dir, String name, int bytes) throws Exception {
        // mkdirs first, since the image cache subfolder doesn't exist in a fresh app; the file
        // then gets the given number of zero bytes, replacing one of the same name.
        dir.mkdirs();
        try (FileOutputStream o = new FileOutputStream(new File(dir, name))) { o.write(new byte[bytes]); }
    }

    @Test
    public void clearingTheCacheShrinksTheSizeShown() throws Exception {
        login("13800000001");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // External storage is mounted so getExternalCacheDir gives a folder to fill instead of
        // null.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        fill(new File(app.getCacheDir(), "image_manager_disk_cache"), "a", 40 * 1024);
        fill(app.getExternalCacheDir(), "b", 10 * 1024);
        SetActivity set = start(SetActivity.class);
        // 40 KB in the image cache plus 10 KB in the external cache shows as 50KB.
        assertEquals("50KB", text(set, R.id.clear_text));
        tap(set.findViewById(R.id.clear));
        assertEquals("已清除", ShadowToast.getTextOfLatestToast());
        assertEquals("0KB", text(set, R.id.clear_text));
        // Clearing empties both folders, the image cache subfolder included, which is why the
        // internal cache lists nothing.
        assertEquals(0, app.getCacheDir().list().length);
        assertEquals(0, app.getExternalCacheDir().list().length);
        // A freshly opened settings screen also computes 0KB, so the value isn't only a label set
        // after the tap.
        assertEquals("0KB", text(start(SetActivity.class), R.id.clear_text));
    }

    @Test
    public void clearingTheCacheAlsoForgetsTheDownloadedGames() {
        login("13800000001");
        GameDetailBean game = new GameDetailBean();
        game.setTitle("暗影骑士");
        // The saved game only needs a title and a URL on the test server to enter the downloaded
        // list.
        game.setUrl(server.baseUrl() + "/files/seed/game.apk");
        SpuListDataUtils.setDownListSave(game);
        tap(start(SetActivity.class).findViewById(R.id.clear));
        // Clearing the cache empties the saved download list too.
        assertTrue(SpuListDataUtils.getDownListSave().isEmpty());
        GameActivity games = start(GameActivity.class);
        // The games screen reads that list, so it shows its no-games text and its list fragment
        // has no rows.
        settle(() -> texts(games).contains("暂无游戏"));
        assertEquals(0, list(games, GameitemFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void aNotificationSwitchIsKeptByTheServer() {
        login("13900000074");
        NoticeActivity notice = start(NoticeActivity.class);
        CheckBox followMe = notice.findViewById(R.id.checkbox_followme);
        // The follow switch starts checked once the server's settings have loaded.
        settle(followMe::isChecked);
        tap(followMe);
        assertFalse(followMe.isChecked());
        // Unchecking saves follow as "0" on the server, while like stays "1", so the other switch
        // is left as it was.
        settle(() -> user("13900000074").getAsJsonObject("set").get("follow").getAsString().equals("0"));
        assertEquals("1", user("13900000074").getAsJsonObject("set").get("like").getAsString());

        // A new screen rebuilds the switches from the server: like checked, follow unchecked.
        NoticeActivity again = start(NoticeActivity.class);
        settle(() -> ((CheckBox) again.findViewById(R.id.checkbox_loveme)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.checkbox_followme)).isChecked());
    }

    @Test
    public void aboutSaysUpToDateAndOpensTheAgreements() {
        login("13800000001");
        AboutActivity about = start(AboutActivity.class);
        // With no update offered, both the label and the toast say the app is up to date.
        assertEquals("已经是最新版本", text(about, R.id.tv_update_app));
        tap(about.findViewById(R.id.rl_update_app));
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        tap(about.findViewById(R.id.agreement));
        // Each agreement link opens the rich text screen, told which document by its type extra.
        assertEquals("用户服务协议", started(RichtextActivity.class).getStringExtra("type"));
        tap(about.findViewById(R.id.privacy));
        assertEquals("隐私政策", started(RichtextActivity.class).getStringExtra("type"));
    }

    @Test
    public void aboutOffersTheNewVersionTheAppFound() {
        login("13800000001");
        // The server offers a newer version; ISLOGIN is set before MainActivity starts, and the
        // wait ends once the app has stored the update flag that About then reads.
        server.store.offerUpdate("999", "9.9.9", 1, "修复了已知问题");
        Constants.ISLOGIN = true;
        start(MainActivity.class);
        settle(() -> "true".equals(SPULoginUtil.getUpdate()));
        AboutActivity about = start(AboutActivity.class);
        assertEquals("有新版本可更新", text(about, R.id.tv_update_app));
        tap(about.findViewById(R.id.rl_update_app));
        // Tapping the row shows the version name and notes the server sent.
        assertTrue(texts(about).containsAll(java.util.List.of("发现新版本9.9.9", "修复了已知问题")));
    }

    @Test
    public void helpAndFeedbackOpenFromSettings() {
        login("13800000001");
        tap(start(SetActivity.class).findViewById(R.id.help));
        // Each screen is built from the intent its tap started and is then checked by its title
        // text.
        HelpfeedbackkActivity help = start(HelpfeedbackkActivity.class, started(HelpfeedbackkActivity.class));
        assertTrue(texts(help).containsAll(java.util.List.of("帮助与反馈", "常见问题", "意见反馈")));
        tap(help.findViewById(R.id.question));
        assertEquals("问题详情", text(start(HelpDetailsActivity.class, started(HelpDetailsActivity.class)), com.dy.jypnew.R.id.include_tile));
        tap(help.findViewById(R.id.feedback));
        assertEquals("反馈", text(start(FeedbackeActivity.class, started(FeedbackeActivity.class)), com.dy.jypnew.R.id.include_tile));
    }

    @Test
    public void theQaInfoPageOpensForItsQuestion() {
        // No login is needed: the screen takes its id extra and keeps it as its Q&A id.
        AskAnswerActivity ask = start(AskAnswerActivity.class, new Intent().putExtra("id", "1"));
        assertEquals("1", ask.getMQaId());
        assertTrue(texts(ask).contains("问答"));
    }
}
