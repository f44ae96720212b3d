/* Stand-in for the MVPArms framework (not served by any registry): only the members this app calls. */
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

/** The parts of the Application's life that a ConfigModule may join. */
public interface AppLifecycles {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
