/* Stand-in for the MVPArms framework (not served by any registry): only the members this app calls. */
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;

public final class ArmsUtils {
    private static Context sContext;

    private ArmsUtils() {
    }

    /** The application's AppComponent; the application must implement {@link App}. */
    public static AppComponent obtainAppComponentFromContext(Context context) {
        sContext = context.getApplicationContext();
        return ((App) sContext).getAppComponent();
    }

    /** Starts an activity from the application context (a new task, as no activity is at hand). */
    public static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<?> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }

    /** Shows a short message. */
    public static void snackbarText(String text) {
        Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
    }
}
