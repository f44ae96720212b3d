package com.dy.njyp.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.dy.njyp.AppTest;
import com.dy.njyp.mvp.ui.activity.login.WelcomeActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ShellTest extends AppTest {
    @Test
    public void launcherShowsWelcomeThenMain() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        System.out.println(texts(main));
    }
}
