package com.dy.njyp.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.arialyy.aria.core.Aria;
import com.dalrivio.vebase.VeApplication;
import com.dalrivio.vebase.app.ModuleLifecycleConfig;
import com.dy.njyp.widget.state.EmptyCallback;
import com.dy.njyp.widget.state.EmptyIndexFriendCallback;
import com.dy.njyp.widget.state.ErrorCallback;
import com.dy.njyp.widget.state.LoadingCallback;
import com.jess.arms.base.App;
import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.component.AppComponent;
import com.kingja.loadsir.core.LoadSir;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The app's Application: keeps the context that utilities without one reach through
 * {@link #getMcontext()}, runs the arms AppDelegate (which builds the AppComponent) and starts
 * LoadSir, ARouter and Aria. JVerification, JPush and Umeng are not started here yet.
 */
public class BaseApplication extends Application implements App {
    private static final String TAG = "BaseApplication";
    /** The route tables of the app and its modules (app, vebase, veeditor, verecorder) and of ARouter itself. */
    private static final String[] ROUTE_TABLES = {
            "ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi",
            "ARouter$$Root$$app",
            "ARouter$$Root$$vebase", "ARouter$$Providers$$vebase",
            "ARouter$$Root$$veeditor", "ARouter$$Providers$$veeditor",
            "ARouter$$Root$$verecorder", "ARouter$$Providers$$verecorder"};
    private static Context mcontext;
    private AppLifecycles mAppDelegate;

    public static Context getMcontext() {
        return mcontext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (mAppDelegate == null) {
            mAppDelegate = new AppDelegate(base);
        }
        mAppDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mcontext = this;
        VeApplication.init(this);
        ModuleLifecycleConfig.initModuleAhead(this);
        mAppDelegate.onCreate(this);
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new EmptyIndexFriendCallback())
                .addCallback(new LoadingCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
        registerRouteTables();
        ARouter.init(this);
        Aria.init(this);
        ModuleLifecycleConfig.initModuleLow(this);
    }

    /**
     * ARouter finds its route tables by scanning the dex files, or through the register calls its
     * build plugin writes; neither happens here, so the tables are registered by name the way those
     * calls do (a table not in the build is skipped by LogisticsCenter).
     */
    private static void registerRouteTables() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                try {
                    register.invoke(null, "com.alibaba.android.arouter.routes." + table);
                } catch (InvocationTargetException e) {
                    Log.w(TAG, "ARouter route table " + table + " is not in the build");
                }
            }
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "ARouter route tables not registered", e);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mAppDelegate.onTerminate(this);
    }

    @Override
    public AppComponent getAppComponent() {
        return ((App) mAppDelegate).getAppComponent();
    }
}
