package com.dy.njyp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dy.njyp.application.GlobalConfiguration;
import com.dy.njyp.mvp.http.bean.LoginBean;
import com.dy.njyp.util.SPULoginUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import server.ApiServer;

/** Runs the app in Robolectric against the API server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start(0);
        System.setProperty(GlobalConfiguration.API_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(GlobalConfiguration.API_SETTING);
    }

    @Before
    public void mediaPlays() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** Runs the main looper until the condition holds (requests run on their own threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in by SMS code as the server stand-in delivers it, and stores the login as the app does. */
    public static LoginBean login(String mobile) {
        post("/v1/sendcode", "mobile", mobile);
        LoginBean bean = new Gson().fromJson(post("/v1/login", "mobile", mobile, "code", server.store.lastCode(mobile))
                .getAsJsonObject("data"), LoginBean.class);
        SPULoginUtil.saveLogin(bean);
        SPULoginUtil.setIsLogin("1");
        return bean;
    }

    /** A form POST to the server stand-in, as another user's app would send it (token optional). */
    public static JsonObject post(String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(server.baseUrl() + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the app started last, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The visible texts under a view, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Taps a view as a user would: past the app's fast-click guard (MvpUtils.isFastClick), then a click. */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        if (!v.performClick()) throw new AssertionError("nothing handles a tap on " + v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of a RecyclerView's row once the list has it (laid out on the way). */
    public static View row(androidx.recyclerview.widget.RecyclerView rv, int position) {
        View[] row = new View[1];
        waitUntil(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 20000);
            androidx.recyclerview.widget.RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
            return (row[0] = h == null ? null : h.itemView) != null;
        });
        return row[0];
    }

    /** Runs the main looper's tasks due within the next ms (the app's delayed posts, e.g. its page-state switches). */
    public static void idleMillis(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** Like waitUntil, with the main looper's clock moving on meanwhile (for the app's delayed posts). */
    public static void settle(BooleanSupplier condition) {
        waitUntil(() -> {
            idleMillis(50);
            return condition.getAsBoolean();
        });
    }

    /** Another user's sign-in (by SMS code), kept out of this app's storage: their token. */
    public static String tokenOf(String mobile) {
        post("/v1/sendcode", "mobile", mobile);
        return post("/v1/login", "mobile", mobile, "code", server.store.lastCode(mobile)).getAsJsonObject("data").get("token").getAsString();
    }

    /** A form POST as the signed-in user with this token would send it from their app. */
    public static JsonObject postAs(String token, String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(server.baseUrl() + path).header("Authorization", "Bearer" + token).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The text a screen's TextView shows. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The view of a RecyclerView's item once it is laid out. */
    public static View item(androidx.recyclerview.widget.RecyclerView rv, int position) {
        settle(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The requests the server stand-in got on this path, oldest first. */
    public static List<ApiServer.Req> requests(String path) {
        List<ApiServer.Req> out = new ArrayList<>();
        synchronized (server.log) { for (ApiServer.Req r : server.log) if (r.path.equals(path)) out.add(r); }
        return out;
    }

    /** The app's own API service (its Retrofit, OkHttp client and HeaderInterceptor). */
    public static com.dy.njyp.mvp.http.service.UserService api() {
        return com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().obtainRetrofitService(com.dy.njyp.mvp.http.service.UserService.class);
    }

    /** The app's double-tap guards keep the last tap time in statics, while each test's clock starts again. */
    @Before
    public void forgetLastTaps() {
        forgetTaps();
    }

    /** Forgets the last tap, as a new process would (also mid-test, before a tap that must count). */
    public static void forgetTaps() {
        org.robolectric.util.ReflectionHelpers.setStaticField(com.dy.njyp.util.MvpUtils.class, "lastClickTime", 0L);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.dy.njyp.util.MvpUtils.class, "lastLoginTime", 0L);
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts a screen as the system would (created, started, resumed, visible); destroyed after the test. */
    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Leaves and destroys a screen opened with launch(). */
    public void close(Activity activity) {
        for (ActivityController<?> c : new ArrayList<>(opened)) {
            if (c.get() != activity) continue;
            opened.remove(c);
            c.pause().stop().destroy();
        }
    }

    @After
    public void closeOpened() throws InterruptedException {
        letRepliesLand();
        for (ActivityController<?> c : new ArrayList<>(opened)) close(c.get());
        // The app's timers (its countdowns tick on RxJava's threads) end with the test, as with its process.
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
    }

    /** Lets the app's requests still under way end and their replies run, so that none reaches the next test's start. */
    private static void letRepliesLand() throws InterruptedException {
        retrofit2.Retrofit retrofit = org.robolectric.util.ReflectionHelpers.<dagger.Lazy<retrofit2.Retrofit>>getField(com.jess.arms.utils.ArmsUtils
                .obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager(), "mRetrofit").get();
        okhttp3.Dispatcher calls = ((OkHttpClient) retrofit.callFactory()).dispatcher();
        long end = System.currentTimeMillis() + 3000;
        for (int quiet = 0; quiet < 4 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = calls.runningCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    /** The first visible view under v that shows exactly this text, or null. */
    public static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The popup shown last over the activity (XPopup adds it to the content view). */
    public static View topPopup(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** ARouter.init runs once a process and keeps that test's app and main-thread handler: each test's own are put in. */
    @Before
    public void arouterOnThisApp() throws ReflectiveOperationException {
        Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        java.lang.reflect.Field context = router.getDeclaredField("mContext"), handler = router.getDeclaredField("mHandler");
        context.setAccessible(true);
        handler.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        handler.set(null, new android.os.Handler(Looper.getMainLooper()));
    }
}
