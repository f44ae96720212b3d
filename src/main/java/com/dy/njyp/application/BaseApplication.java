package com.dy.njyp.application;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps the context that utilities without one reach through
 * {@link #getMcontext()}.
 */
public class BaseApplication extends Application {
    private static Context mcontext;

    public static Context getMcontext() {
        return mcontext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mcontext = this;
    }
}
