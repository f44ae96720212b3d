/*
 * Drives the account screens under Robolectric against the test server and checks both the login
 * state the app stores and the server's user table. The @Before clears the stored user info, so
 * each test starts logged out, and every test logs in with its own phone number so their server
 * rows never meet. me sends the user-info request through the app's own API client, so its message
 * shows whether the stored token is accepted, missing or stale. started drains the queue of
 * started intents until it finds the wanted screen.
 */
package com.dy.njyp.mvp.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.dy.njyp.AppTest;
import com.dy.njyp.R;
import com.dy.njyp.mvp.http.BaseResponse;
import com.dy.njyp.mvp.http.api.HttpHashUtil;
import com.dy.njyp.mvp.http.bean.LoginBean;
import com.dy.njyp.mvp.http.bean.UserInfoEntity;
import com.dy.njyp.mvp.ui.activity.MainActivity;
import com.dy.njyp.mvp.ui.activity.login.LoginActivity;
import com.dy.njyp.util.SPULoginUtil;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import server.Store;

/** Log out, delete the account, account and security, real name; the token on requests. */
public class AccountJobsTest extends AppTest {
    @Before
    public void loggedOut() {
        // Runs before every test so a login left by an earlier test can't leak in;
        // tokenRidesOnTheAppsRequests relies on it to get the logged-out answer first.
        SPULoginUtil.clearUSerInfo();
    }

    @Test
    public void logoutClearsWhatLoginStoredAndGatesAskAgain() {
        login("13922220001");
        // Storing the fetched profile sets the nickname and id, so the blank values checked after
        // confirming show that logout cleared them, not that they were never set.
        SPULoginUtil.setUSerInfo(me().getData());
        assertEquals("用户0001", SPULoginUtil.getNickname());
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // The logout row opens a confirm prompt rather than logging out at once; content and sure
        // belong to that prompt.
        set.findViewById(R.id.outline).performClick();
        assertEquals("确认退出登录吗？", ((TextView) set.findViewById(R.id.content)).getText().toString());
        set.findViewById(R.id.sure).performClick();
        assertEquals("", SPULoginUtil.getToken());
        assertEquals("0", SPULoginUtil.getIsLogin());
        assertEquals("", SPULoginUtil.getId());
        assertEquals("", SPULoginUtil.getNickname());
        // Null here shows the confirm button is no longer in the screen once logout is confirmed.
        assertNull(set.findViewById(R.id.sure));
        // MainActivity is built from the intent logout started, so a missing restart fails inside
        // started; tapping the message tab while logged out must start the login screen, and with
        // no token the server answers with the login-first message.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get();
        main.findViewById(R.id.main_message_ll).performClick();
        started(LoginActivity.class);
        assertEquals("请先登录", me().getMessage());
    }

    @Test
    public void deletedAccountsTokenStopsAndThePhoneStartsANewAccount() {
        login("13922220002");
        String token = SPULoginUtil.getToken();
        int oldId = me().getData().getId();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.cancellation).performClick();
        // The reminder screen is built from the intent settings started; its own cancellation
        // button performs the deletion.
        LogoutReminderActivity bye = Robolectric.buildActivity(LogoutReminderActivity.class, started(LogoutReminderActivity.class)).setup().get();
        bye.findViewById(R.id.cancellation).performClick();
        // Deletion finishes asynchronously, so the test waits for the stored login flag to turn
        // "0" before checking the cleared token.
        waitUntil(() -> "0".equals(SPULoginUtil.getIsLogin()));
        assertEquals("", SPULoginUtil.getToken());
        started(MainActivity.class);
        // The server row for the phone is removed, not just flagged.
        assertTrue(server.store.table("users").stream().noneMatch(u -> Store.str(u, "phone").equals("13922220002")));
        // Putting the old token back shows the server rejects it as expired, a different message
        // from having no token.
        SPULoginUtil.setToken(token);
        assertEquals("登录已失效，请重新登录", me().getMessage());
        // Logging in again with the same phone makes a fresh user: liketags is "0" and the id
        // differs from the deleted one.
        LoginBean again = login("13922220002");
        assertEquals("0", again.getLiketags());
        assertNotEquals(oldId, me().getData().getId());
    }

    @Test
    public void accountAndSecurityOpensFromSettingsWithItsRows() {
        login("13922220003");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.security).performClick();
        AccountBindingActivity a = Robolectric.buildActivity(AccountBindingActivity.class, started(AccountBindingActivity.class)).setup().get();
        assertEquals("账号与安全", ((TextView) a.findViewById(R.id.include_tile)).getText().toString());
        assertTrue(texts(a).containsAll(List.of("手机号", "微信", "QQ", "登录密码")));
        // Clears toasts left from login, so the null check below only sees what tapping the rows
        // did.
        ShadowToast.reset();
        for (int id : new int[]{R.id.phone, R.id.wchat, R.id.icon_qq, R.id.password}) a.findViewById(id).performClick();
        // None of the four rows starts a screen, shows a toast or closes the page.
        assertNull(nextStarted());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void realNamePostedComesBack() {
        login("13922220004");
        RealNameActivity a = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        // Submit shows once the screen has loaded and found no real name on file; compare the
        // hidden button at the end, after one is saved.
        waitUntil(() -> a.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        assertTrue(a.findViewById(R.id.name).isEnabled());
        a.findViewById(R.id.submit).performClick();
        // An empty name is refused with the enter-name toast.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.name)).setText(" 张三 ");
        ((EditText) a.findViewById(R.id.idcard)).setText("110105194912310021");
        a.findViewById(R.id.submit).performClick();
        // Spaces around the name pass, but this ID number is refused with the incorrect-number
        // toast.
        waitUntil(() -> "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.idcard)).setText("11010519491231002X");
        a.findViewById(R.id.submit).performClick();
        JsonObject[] mine = new JsonObject[1];
        // The lambda keeps the row it found in the array so the assertion can read it after the
        // wait; the row is polled until true_name is filled.
        waitUntil(() -> (mine[0] = userWithPhone("13922220004")) != null && !Store.str(mine[0], "true_name").isEmpty());
        // The spaces typed around the name are not in the saved value.
        assertEquals("张三", Store.str(mine[0], "true_name"));
        // A second screen reloads the saved name and ID from the server and keeps submit hidden,
        // since a real name is now on file.
        RealNameActivity back = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        EditText name = back.findViewById(R.id.name);
        waitUntil(() -> name.getText().toString().equals("张三"));
        assertEquals("11010519491231002X", ((EditText) back.findViewById(R.id.idcard)).getText().toString());
        assertNotEquals(View.VISIBLE, back.findViewById(R.id.submit).getVisibility());
    }

    @Test
    public void tokenRidesOnTheAppsRequests() {
        assertEquals("请先登录", me().getMessage());
        RealNameActivity out = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        // With no token the real-name screen shows the login-first message as a toast and keeps
        // submit hidden.
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(View.VISIBLE, out.findViewById(R.id.submit).getVisibility());
        login("13922220005");
        assertEquals("13922220005", me().getData().getPhone());
        // A token the server doesn't know gets the expired message, unlike no token at all.
        SPULoginUtil.setToken("stale");
        assertEquals("登录已失效，请重新登录", me().getMessage());
    }

    /** GET /v1/user through the app's own client, as its screens send it. */
    private static BaseResponse<UserInfoEntity> me() {
        // paramHashMD5 gets an empty map as the request carries no parameters, and blockingFirst
        // waits for the answer, so callers get the response with its message and data.
        return api().getUser(HttpHashUtil.INSTANCE.paramHashMD5(new HashMap<>())).blockingFirst();
    }

    private static JsonObject userWithPhone(String phone) {
        // Locks the store because the server may change it on another thread during the read;
        // returns null when no user has the phone, which the wait in realNamePostedComesBack
        // treats as not yet.
        synchronized (server.store) {
            return server.store.table("users").stream().filter(u -> Store.str(u, "phone").equals(phone)).findFirst().orElse(null);
        }
    }

    private static Intent started(Class<?> screen) {
        // Intents ahead of the wanted one are consumed and dropped, so later calls won't see them;
        // intents with no component are skipped.
        for (Intent i = nextStarted(); i != null; i = nextStarted())
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }
}
