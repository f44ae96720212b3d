// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio.runtime;

import android.content.Context;

/** Process-wide engine runtime; the app never hands it a context, so getContext() stays null. */
public class VERuntime {
    private static final VERuntime INSTANCE = new VERuntime();
    private Context context;

    public static VERuntime getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }
}
