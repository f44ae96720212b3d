package com.dalrivio.vebase;

import android.app.Application;
import android.content.Context;

/**
 * Application context for the editor and recorder modules. The app's Application hands itself over
 * through {@link #init(Application)} in its onCreate, before any module code runs.
 */
public class VeApplication {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context context() {
        if (sApplication == null) {
            throw new IllegalStateException("VeApplication.init(Application) has not been called");
        }
        return sApplication;
    }
}
