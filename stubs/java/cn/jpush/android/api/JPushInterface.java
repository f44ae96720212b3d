/* Stand-in for the JPush Android SDK (cn.jpush.android, not served by any registry): only the members this app calls. */
package cn.jpush.android.api;

import android.content.Context;

/** No push service here: the alias is only kept. */
public final class JPushInterface {
    private static String alias;

    private JPushInterface() {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }
}
