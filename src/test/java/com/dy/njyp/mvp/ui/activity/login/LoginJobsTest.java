/*
 * Covers the sign-in flow under Robolectric. The one-click login screen closes itself and passes
 * on to SMS login; the SMS path is checked with phone and code validation and the agreement links;
 * interest tags are chosen after the first login. Every test starts signed out. requestCode and
 * submit drive the phone screen, reading codes from server.store's outbox, and started scans the
 * queue of started intents for a given screen. Code expiry is tested by shifting the store's clock
 * and always restoring it.
 */
package com.dy.njyp.mvp.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.dy.njyp.AppTest;
import com.dy.njyp.R;
import com.dy.njyp.mvp.http.api.HttpHashUtil;
import com.dy.njyp.mvp.ui.activity.MainActivity;
import com.dy.njyp.util.SPULoginUtil;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import server.Store;

/** One-click login falling back to SMS, SMS login, agreements, interests after the first login. */
public class LoginJobsTest extends AppTest {
    @Before
    public void loggedOut() {
        // Clears the saved user so each test begins signed out, whatever an earlier test left
        // behind.
        SPULoginUtil.clearUSerInfo();
    }

    @Test
    public void gateOpensOneClickLoginWhichFallsBackToSms() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_mine_ll).performClick();
        Intent login = started(LoginActivity.class);
        LoginActivity one = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // The one-click screen finishes during setup and starts the SMS screen, which started then
        // finds in the queue.
        assertTrue(one.isFinishing());
        started(LoginPhoneActivity.class);
    }

    @Test
    public void smsLoginStoresTokenAndOpensInterestsForANewPhone() {
        LoginPhoneActivity a = phoneScreen();
        String code = requestCode(a, "13911110001");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The countdown label ends in "s" once the code was accepted and the resend timer is
        // running.
        waitUntil(() -> ((TextView) a.findViewById(R.id.code)).getText().toString().endsWith("s"));
        submit(a, code);
        waitUntil(a::isFinishing);
        assertEquals("1", SPULoginUtil.getIsLogin());
        // Calls /v1/user through the app's own API with a signed, empty parameter map, so the
        // stored token must be valid for the phone to come back.
        assertEquals("13911110001", api().getUser(HttpHashUtil.INSTANCE.paramHashMD5(new HashMap<>())).blockingFirst().getData().getPhone());
        // A new phone has no interests yet, so the interest screen follows the login.
        started(InterestActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_message_ll).performClick();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_fl)).getCurrentItem());
        // Drains every remaining started intent; none may be the login gate, because the message
        // tab is now open to a signed-in user.
        for (Intent i = nextStarted(); i != null; i = nextStarted())
            assertNotEquals(LoginActivity.class.getName(), i.getComponent() == null ? "" : i.getComponent().getClassName());
    }

    @Test
    public void wrongOrExpiredCodeIsRefusedWithTheServersMessage() {
        LoginPhoneActivity a = phoneScreen();
        String code = requestCode(a, "13911110002");
        // Sends a code that differs from the real one: "111111" if the real code happens to be
        // "000000", otherwise "000000".
        submit(a, code.equals("000000") ? "111111" : "000000");
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        Clock real = server.store.clock;
        // Moves the server's clock one second past the code's lifetime, so the correct code is now
        // refused as expired; finally puts the real clock back for the tests that follow.
        server.store.clock = Clock.offset(real, Duration.ofMillis(Store.CODE_TTL_MILLIS + 1000));
        try {
            ((EditText) a.findViewById(R.id.codeEt)).setText(code);
            a.findViewById(R.id.submit).performClick();
            waitUntil(() -> "验证码已过期，请重新获取".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.store.clock = real;
        }
        assertFalse(a.isFinishing());
        assertEquals("0", SPULoginUtil.getIsLogin());
    }

    @Test
    public void phoneNumberCheck() {
        LoginPhoneActivity a = phoneScreen();
        int sent = server.store.outbox.size();
        EditText phone = a.findViewById(R.id.qbbValidatorEt);
        phone.setText("abc-");
        // The phone field drops every non-digit, so "abc-" leaves it empty.
        assertEquals("", phone.getText().toString());
        a.findViewById(R.id.code).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("12345678901");
        // The check runs while typing: 11 digits that do not form a valid number are flagged at
        // once.
        assertEquals("手机号不正确！", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.codeEt)).setText("123456");
        phone.setText("");
        a.findViewById(R.id.submit).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("13911110003");
        a.findViewById(R.id.submit).performClick();
        // Everything else is valid here, so this checks that the agreement box is the last gate.
        assertEquals("请同意协议", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts sent an SMS.
        assertEquals(sent, server.store.outbox.size());
        assertEquals("0", SPULoginUtil.getIsLogin());
    }

    @Test
    public void agreementAndPrivacyShowTheServersText() {
        LoginPhoneActivity a = phoneScreen();
        int[] links = {R.id.tv_login_agreement, R.id.tv_login_privacy};
        String[] expect = {"欢迎使用本应用", "不会向第三方出售"};
        for (int i = 0; i < 2; i++) {
            a.findViewById(links[i]).performClick();
            RichtextActivity r = Robolectric.buildActivity(RichtextActivity.class, started(RichtextActivity.class)).setup().get();
            TextView rich = r.findViewById(R.id.rich);
            String part = expect[i];
            waitUntil(() -> rich.getText().toString().contains(part));
            assertEquals(i == 0 ? "用户服务协议" : "隐私政策", ((TextView) r.findViewById(R.id.include_tile)).getText().toString());
        }
    }

    @Test
    public void interestsAfterFirstLoginAreKeptForTheNextLogin() {
        // A new account's liketags reads "0" before any interests are chosen.
        assertEquals("0", login("13911110004").getLiketags());
        InterestActivity in = Robolectric.buildActivity(InterestActivity.class).setup().get();
        RecyclerView rv = in.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == server.store.table("tags").size());
        for (int i = 0; i < 3; i++) {
            View submit = in.findViewById(R.id.submit);
            // Submit stays hidden until three tags are picked; the check runs before each of the
            // three taps.
            assertEquals(View.GONE, submit.getVisibility());
            int pos = i;
            waitUntil(() -> rv.findViewHolderForAdapterPosition(pos) != null);
            rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        }
        assertEquals(View.VISIBLE, in.findViewById(R.id.submit).getVisibility());
        in.findViewById(R.id.submit).performClick();
        waitUntil(in::isFinishing);
        SPULoginUtil.clearUSerInfo();
        List<Boolean> told = new ArrayList<>();
        // The callback records whether the login was skipped; after a normal login it must get
        // false, exactly once.
        LoginPhoneActivity.Companion.show(null, skipped -> told.add(skipped));
        LoginPhoneActivity a = Robolectric.buildActivity(LoginPhoneActivity.class, started(LoginPhoneActivity.class)).setup().get();
        submit(a, requestCode(a, "13911110004"));
        waitUntil(a::isFinishing);
        assertEquals(List.of(false), told);
        // The picks made on the interest screen are stored on the user as [1,2,3].
        assertEquals("[1,2,3]", server.store.table("users").stream().filter(u -> Store.str(u, "phone").equals("13911110004"))
                .findFirst().get().get("liketags").toString());
        Intent next = nextStarted();
        // With interests already stored, the second login does not open the interest screen again.
        assertTrue(next == null || !next.getComponent().getClassName().equals(InterestActivity.class.getName()));
    }

    private static LoginPhoneActivity phoneScreen() {
        return Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
    }

    /** Types the number, taps "get code" and reads the code from the SMS the server stand-in sent. */
    private static String requestCode(LoginPhoneActivity a, String mobile) {
        // The size before the tap makes the wait require a new message, not one left by an earlier
        // request.
        int sent = server.store.outbox.size();
        ((EditText) a.findViewById(R.id.qbbValidatorEt)).setText(mobile);
        a.findViewById(R.id.code).performClick();
        waitUntil(() -> server.store.outbox.size() > sent && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return server.store.lastCode(mobile);
    }

    private static void submit(LoginPhoneActivity a, String code) {
        ((EditText) a.findViewById(R.id.codeEt)).setText(code);
        android.widget.CheckBox agree = a.findViewById(R.id.checkbox);
        // performClick toggles the box, so it is clicked only when unticked; clicking an already
        // ticked box would untick it.
        if (!agree.isChecked()) agree.performClick();
        a.findViewById(R.id.submit).performClick();
    }

    private static Intent started(Class<?> screen) {
        // Consumes intents up to and including the first match, and discards any started before
        // it. Asking twice for the same screen therefore needs two starts.
        for (Intent i = nextStarted(); i != null; i = nextStarted())
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        // Also reached when the queue empties without a match.
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }
}
