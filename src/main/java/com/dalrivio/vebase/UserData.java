/*
 * Keeps a resource-ready flag in private shared preferences, through one instance bound to the
 * application context.
 */
package com.dalrivio.vebase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * State of the editor modules kept across launches.
 */
public class UserData {
    private static final String PREFS = "ve_user_data";
    private static final String KEY_RESOURCE_READY = "resource_ready";
    private static UserData sInstance;

    private final Context context;
    private final SharedPreferences prefs;

    private UserData(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized UserData getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Always taking the application context keeps an activity from being held by the static
        // instance; a changed context gets a new instance.
        if (sInstance == null || sInstance.context != app) {
            sInstance = new UserData(app);
        }
        return sInstance;
    }

    /**
     * True once the editor's resource bundle has been unpacked (see task.UnzipTask).
     */
    public boolean isResourceReady() {
        return prefs.getBoolean(KEY_RESOURCE_READY, false);
    }

    public void setResourceReady(boolean ready) {
        // apply writes to disk asynchronously, but later reads in this process see the new value
        // at once.
        prefs.edit().putBoolean(KEY_RESOURCE_READY, ready).apply();
    }
}
