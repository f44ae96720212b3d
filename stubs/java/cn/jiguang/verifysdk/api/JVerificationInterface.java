/* Stand-in for the JiGuang JVerification Android SDK (cn.jiguang.verifysdk, not served by any registry): only the members this app calls. */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One-click sign-in needs the carrier's gateway, which is not reachable here: verification is never
 * available, and pre-login and login report failure through their listeners, so the app signs in by SMS.
 */
public final class JVerificationInterface {
    private static final int PRE_LOGIN_FAILED = 7001;
    private static final int LOGIN_FAILED = 6001;
    private static final String NO_CARRIER = "no carrier network for one-click sign-in";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static JVerifyUIConfig portraitConfig;
    private static JVerifyUIConfig landscapeConfig;

    private JVerificationInterface() {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        MAIN.post(() -> listener.onResult(PRE_LOGIN_FAILED, "preLogin failed: " + NO_CARRIER));
    }

    public static void loginAuth(Context context, VerifyListener listener) {
        MAIN.post(() -> listener.onResult(LOGIN_FAILED, "fetch loginToken failed: " + NO_CARRIER, ""));
    }

    /** Kept for the sign-in page, which never opens here. */
    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
        portraitConfig = portrait;
        landscapeConfig = landscape;
    }

    /** No sign-in page is ever open, so there is nothing to close. */
    public static void dismissLoginAuthActivity() {
    }
}
