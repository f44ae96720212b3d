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
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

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

    static {
        // The lists load their next page by pulling up the footer: every SmartRefreshLayout gets one.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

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
     * calls do (a table not in the build is skipped).
     */
    private static void registerRouteTables() {
        Method register;
        try {
            register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "ARouter route tables not registered", e);
            return;
        }
        register.setAccessible(true);
        for (String table : ROUTE_TABLES) {
            try {
                register.invoke(null, "com.alibaba.android.arouter.routes." + table);
            } catch (ReflectiveOperationException e) {
                // Before ARouter.init, LogisticsCenter fails on a table that is not in the build
                // instead of skipping it; the tables after it are still registered.
                Log.e(TAG, "ARouter route table not registered: " + table, e);
            }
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
