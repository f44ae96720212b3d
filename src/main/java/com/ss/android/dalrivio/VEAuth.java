/*
 * Sets up and checks a license through native code, using the context held by the VERuntime
 * singleton. init rejects a null or empty license before any native call.
 */
package com.ss.android.dalrivio;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.dalrivio.runtime.VERuntime;

public class VEAuth {

    public static void init(String license) {
        if(TextUtils.isEmpty(license)) {
            throw new IllegalArgumentException("License must not be empty");
        }
        Context context = VERuntime.getInstance().getContext();
        VEAuth.nativeInit(context.getApplicationContext(), context.getPackageName(), license);
    }

    public static void auth(int libraryIndex) {
        int authResult = VEAuth.nativeAuth(libraryIndex);
        // Only 0 counts as authorised; for example, a result of 1 for index 3 throws "not
        // available for 3".
        if(authResult != 0) {
            throw new IllegalArgumentException("Your license is not available for " + libraryIndex);
        }
    }

    private static native int nativeInit(Context context, String packageName, String license);
    private static native int nativeAuth(int libraryIndex);
}
