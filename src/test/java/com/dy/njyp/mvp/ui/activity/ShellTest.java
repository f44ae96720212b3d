/*
 * Drives the app's shell under Robolectric against the test server. The welcome screen hands over
 * to the main screen. Its bottom tabs either switch pager pages or send guests to login. The
 * unread badge follows the server's messages, and the update check shows, forces or skips a dialog
 * depending on the offered version codes. Before each test, setUp logs out and offers the current
 * version code, so no dialog appears unless a test offers another. It also moves the shadow clock
 * a day ahead so the once-a-second login guard lets the first tap through.
 */
package com.dy.njyp.mvp.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.dy.njyp.AppTest;
import com.dy.njyp.R;
import com.dy.njyp.common.Constants;
import com.dy.njyp.mvp.ui.activity.login.LoginActivity;
import com.dy.njyp.mvp.ui.activity.login.WelcomeActivity;
import com.dy.njyp.util.SPULoginUtil;
import com.king.app.updater.service.DownloadService;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

public class ShellTest extends AppTest {
    @Before
    public void setUp() {
        // Storage permissions are granted before any activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the login page opens at most once a second (MvpUtils.isFastLogin keeps its last time across tests)
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        Constants.ISLOGIN = false;
        // The default offer is version code 1 with lowest code 0;
        // noDialogForTheCurrentVersionOrBelowTheLowest shows that this yields no dialog.
        offer("1", "0", 1);
    }

    /** From the launcher: WelcomeActivity, then MainActivity after its timer. */
    private static ActivityController<MainActivity> launch() {
        // setup() runs the welcome screen through resume; its timer later starts MainActivity, and
        // waitUntil polls nextStarted for that Intent.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda hand the captured Intent back out.
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The main screen is built from the exact Intent the welcome screen sent, so its extras
        // carry over.
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    }

    private static void tap(MainActivity main, int id) {
        // Two seconds pass before each click so the once-a-second guard on opening login does not
        // swallow consecutive taps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        main.findViewById(id).performClick();
    }

    private static View page(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.main_fl);
        // The visible page is taken as the view of the adapter's fragment at the pager's current
        // position.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static void offer(String verCode, String lowVerCode, int type) {
        // Replaces the server's pending update and sets lowVerCode. The dialog tests show that
        // type 1 offers a cancel button and type 2 hides it.
        server.store.offerUpdate(verCode, "2.0", type, "修复已知问题");
        server.store.config().getAsJsonObject("update").addProperty("lowVerCode", lowVerCode);
    }

    @Test
    public void launcherShowsWelcomeThenMain() {
        MainActivity main = launch().get();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_fl)).getCurrentItem());
        assertTrue(texts(main).contains("推荐"));
    }

    @Test
    public void tabsShowTheirPagesAndGatedTabsAskForLogin() {
        MainActivity main = launch().get();
        tap(main, R.id.main_game_ll);
        settle(() -> texts(page(main)).contains("暗影骑士"));
        // The circle, message and mine tabs are gated: a guest's tap on each starts LoginActivity
        // instead of switching page.
        for (int gated : new int[]{R.id.main_circle_ll, R.id.main_message_ll, R.id.main_mine_ll}) {
            tap(main, gated);
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        // The pager is still on the game page at index 1, chosen before the gated taps.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_fl)).getCurrentItem());

        login("13800000001");
        // A fresh launch after login picks up the logged-in state, so the gated tabs now open
        // their pages.
        MainActivity in = launch().get();
        tap(in, R.id.main_mine_ll);
        settle(() -> texts(page(in)).contains("阿游"));
        tap(in, R.id.main_message_ll);
        settle(() -> texts(page(in)).contains("关注了你"));
        tap(in, R.id.main_video_ll);
        // The video tab takes the pager back to the first page.
        assertEquals(0, ((ViewPager) in.findViewById(R.id.main_fl)).getCurrentItem());
    }

    @Test
    public void unreadBadgeFollowsHasMessage() {
        login("13800000002");
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        View badge = main.findViewById(R.id.hasone);
        // The message is added only after the user id is stored, so the check after resume runs
        // for a known user.
        waitUntil(() -> !SPULoginUtil.getId().isEmpty()); // the mine page stored the user
        server.store.addMessage(2, "1", 3, 3, "关注了你", "");
        // Pausing and resuming makes the screen ask for unread messages again, which turns the
        // badge visible.
        controller.pause().resume();
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);

        tap(main, R.id.main_message_ll);
        // Opening the message tab hides the badge at once; the page load then marks every message
        // to user 2 as read on the server.
        assertEquals(View.GONE, badge.getVisibility());
        settle(() -> texts(page(main)).contains("关注了你"));
        assertTrue(server.store.table("messages").stream().filter(m -> m.get("to").getAsInt() == 2)
                .allMatch(m -> m.get("read").getAsBoolean()));
    }

    /** The update dialog of a MainActivity that asks; null when none showed once the answer came. */
    private static View updateDialog() {
        // With ISLOGIN set and the stored update answer cleared, the new main screen runs its
        // update check; the helper waits until "true" or "false" is stored.
        Constants.ISLOGIN = true;
        SPULoginUtil.setUpdate("");
        MainActivity main = launch().get();
        waitUntil(() -> "false".equals(SPULoginUtil.getUpdate()) || "true".equals(SPULoginUtil.getUpdate()));
        // The dialog's root is the grandparent of its confirm button; with no such button in the
        // window, the helper returns null.
        return main.findViewById(R.id.sure) == null ? null : (View) main.findViewById(R.id.sure).getParent().getParent();
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        offer("2", "0", 1);
        View dialog = updateDialog();
        assertTrue(texts(dialog).contains("发现新版本2.0"));
        assertTrue(texts(dialog).contains("以后再说"));
        // An optional update stores "true" and a forced one stores "false", as the next test
        // checks.
        assertEquals("true", SPULoginUtil.getUpdate());
        dialog.findViewById(R.id.cance).performClick();
        // Cancel removes the dialog from the window, so its container no longer has a parent.
        assertNull(dialog.getParent().getParent());
    }

    @Test
    public void forcedUpdateHasNoCancelAndInstallsTheDownload() throws Exception {
        offer("2", "0", 2);
        View dialog = updateDialog();
        assertTrue(texts(dialog).contains("立即更新"));
        assertEquals(View.GONE, dialog.findViewById(R.id.cance).getVisibility());
        assertEquals("false", SPULoginUtil.getUpdate());

        Application app = RuntimeEnvironment.getApplication();
        // The updater's download service is set up by hand and registered for its component, so
        // the updater's bindService reaches this instance.
        DownloadService service = Robolectric.setupService(DownloadService.class); // the system binds the updater's service
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        // The clock moves two seconds before the confirm click, as in tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        dialog.findViewById(R.id.sure).performClick();
        Intent[] install = new Intent[1];
        waitUntil(() -> (install[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file read back through the installer's content URI must match the server's APK byte
        // for byte.
        try (InputStream apk = app.getContentResolver().openInputStream(install[0].getData());
             InputStream served = new URL(server.baseUrl() + "/files/seed/game.apk").openStream()) {
            assertArrayEquals(served.readAllBytes(), apk.readAllBytes());
        }
    }

    @Test
    public void noDialogForTheCurrentVersionOrBelowTheLowest() {
        offer("1", "0", 2);
        assertNull(updateDialog());
        // Version code 3 is newer, but the current code 1 is below lowVerCode 2, so again no
        // dialog shows.
        offer("3", "2", 2);
        assertNull(updateDialog());
    }
}
