/* Stand-in for the MVPArms framework (not served by any registry): only the members this app calls. */
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.DaggerAppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.ManifestParser;
import java.util.ArrayList;
import java.util.List;

/** Driven by the app's Application: reads the ConfigModules from the manifest and builds the AppComponent. */
public class AppDelegate implements App, AppLifecycles {
    private final List<ConfigModule> mModules;
    private final List<AppLifecycles> mAppLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();
    private AppComponent mAppComponent;

    public AppDelegate(Context context) {
        mModules = new ManifestParser(context).parse();
        for (ConfigModule module : mModules) {
            module.injectAppLifecycle(context, mAppLifecycles);
            module.injectActivityLifecycle(context, mActivityLifecycles);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        for (AppLifecycles lifecycle : mAppLifecycles) lifecycle.attachBaseContext(base);
    }

    @Override
    public void onCreate(Application application) {
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : mModules) module.applyOptions(application, builder);
        // Only the modules' callbacks are registered here; MVPArms's AppDelegate also injects
        // itself from the component and registers its own activity and fragment lifecycle
        // handlers.
        mAppComponent = DaggerAppComponent.builder()
                .application(application)
                .globalConfigModule(builder.build())
                .build();
        for (Application.ActivityLifecycleCallbacks lifecycle : mActivityLifecycles) {
            application.registerActivityLifecycleCallbacks(lifecycle);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) lifecycle.onCreate(application);
    }

    @Override
    public void onTerminate(Application application) {
        for (Application.ActivityLifecycleCallbacks lifecycle : mActivityLifecycles) {
            application.unregisterActivityLifecycleCallbacks(lifecycle);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) lifecycle.onTerminate(application);
    }

    @Override
    public AppComponent getAppComponent() {
        // Calling this before onCreate throws IllegalStateException in this stub, whereas MVPArms
        // checks with its Preconditions.checkNotNull and throws NullPointerException.
        if (mAppComponent == null) throw new IllegalStateException("AppComponent is built in onCreate");
        return mAppComponent;
    }
}
