package com.dy.njyp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dy.njyp.mvp.ui.activity.login.WelcomeActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start command: the server stand-in, then the app from its launcher, printing each screen it
 * shows (activity and the texts on screen) through the splash and each tab, logged out and then
 * logged in. Not a test of the suite: run with
 * {@code mvn -B -q clean test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@Config(qualifiers = "w360dp-h740dp")
public class Start extends AppTest {
    private static final int[] TABS = {R.id.main_video_ll, R.id.main_game_ll, R.id.main_circle_ll, R.id.main_message_ll, R.id.main_mine_ll};

    @Test
    public void start() {
        System.out.println("server stand-in at " + server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        show(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        Activity main = Robolectric.buildActivity(classOf(next[0]), next[0]).setup().get();
        settle(main);
        show(main);
        opened();
        tabs(main);
        login("13800000001");
        System.out.println("-- logged in as 13800000001");
        main = Robolectric.buildActivity(classOf(next[0]), next[0]).setup().get();
        settle(main);
        tabs(main);
    }

    private void tabs(Activity main) {
        for (int tab : TABS) {
            System.out.println("-- tap " + String.join(" ", texts(main.findViewById(tab))));
            main.findViewById(tab).performClick();
            settle(main);
            show(main);
            opened();
        }
    }

    /** Shows the screens the app started, and those they start in turn. */
    private static void opened() {
        for (Intent started; (started = nextStarted()) != null; ) {
            Activity a = Robolectric.buildActivity(classOf(started), started).setup().get();
            settle(a);
            show(a);
        }
    }

    /** Lets the requests the screen made come back. */
    private static void settle(Activity a) {
        View decor = a.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(canvas); // a frame: lets the pager's page scroll run
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void show(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName());
        for (String t : onScreen(a.getWindow().getDecorView(), new ArrayList<>())) System.out.println("   " + t);
    }

    /** Texts of the views that are on screen (not the pager's pages beside the current one). */
    private static List<String> onScreen(View v, List<String> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) onScreen(((ViewGroup) v).getChildAt(i), out);
        return out;
    }
}
