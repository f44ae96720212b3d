/*
 * Collects static helpers for display formatting, click throttling, package and network queries,
 * APK install and text parsing. isFastClick and isFastLogin keep their last accepted time in
 * static fields shared by every caller. stringToNum relies on isNumeric as a gate, so the
 * BigDecimal constructor only ever sees plain decimal text.
 */
package com.dy.njyp.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.dy.njyp.application.BaseApplication;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用工具
 */
public class MvpUtils {
    /**
     * Both intervals are in milliseconds, compared against SystemClock.elapsedRealtime.
     */
    private static final int CLICK_INTERVAL = 500;
    private static final int LOGIN_INTERVAL = 1000;
    /**
     * Static, so a click accepted on one screen makes a click on any other screen within 500 ms
     * count as fast.
     */
    private static long lastClickTime;
    private static long lastLoginTime;

    /**
     * null or "" gives "", anything else its text.
     */
    public static String isEmpty(Object value) {
        if (value == null || TextUtils.isEmpty(value.toString())) {
            return "";
        }
        return value.toString();
    }

    /**
     * True when the previous accepted click was less than 500 ms ago; such a click is not
     * recorded.
     */
    public static boolean isFastClick() {
        // elapsedRealtime is not affected by wall-clock changes, so changing the device time
        // cannot open or close the window.
        long now = SystemClock.elapsedRealtime();
        // A zero time means nothing was accepted yet, so the first call always passes.
        if (lastClickTime != 0 && now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Same as isFastClick, with its own 1 s window, for opening the login page.
     */
    public static boolean isFastLogin() {
        long now = SystemClock.elapsedRealtime();
        if (lastLoginTime != 0 && now - lastLoginTime < LOGIN_INTERVAL) {
            return true;
        }
        lastLoginTime = now;
        return false;
    }

    /**
     * 数量显示：10000 起以 w 为单位保留一位小数，如 "12345" 得 "1.2w"。非数字原样返回，null 得 "0"。
     */
    public static String stringToNum(String num) {
        if (num == null) {
            return "0";
        }
        if (!isNumeric(num)) {
            return num;
        }
        BigDecimal value = new BigDecimal(num);
        // Below 10000 the value only drops trailing zeros, so "12.50" gives "12.5" and "100" stays
        // "100" through toPlainString. Negative numbers such as "-50000" are always below 10000
        // and come back unscaled.
        if (value.compareTo(new BigDecimal(10000)) < 0) {
            return value.stripTrailingZeros().toPlainString();
        }
        // DOWN truncates rather than rounds, so "19999" gives "1.9w" and "10000" gives "1.0w".
        return value.divide(new BigDecimal(10000), 1, RoundingMode.DOWN).toPlainString() + "w";
    }

    public static String toNumber(int num) {
        return stringToNum(String.valueOf(num));
    }

    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. The density
        // comes from system resources, not from a context.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 打开已安装的应用，未安装返回 false
     */
    public static boolean jumpApp(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Returns null when the package is not installed or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // NEW_TASK lets a non-Activity context start the launched app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean isNetAvailable() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getMcontext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Drops one trailing end, e.g. ("3,7,", ",") gives "3,7".
     */
    public static String trimend(String str, String end) {
        // Removes only one trailing occurrence, so ("3,,", ",") gives "3,".
        if (str != null && end != null && !end.isEmpty() && str.endsWith(end)) {
            return str.substring(0, str.length() - end.length());
        }
        return str;
    }

    /**
     * 安装 apk，7.0 起经 FileProvider（authority 为包名 + ".fileprovider"）
     */
    public static void instApk(Context context, String filePath) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // The installer needs this grant to read the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 已安装应用的包名
     */
    public static List<String> getAllAppNamesPackages(Context context) {
        List<String> names = new ArrayList<>();
        // From Android 11 the list holds only packages visible to this app.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        return names;
    }

    /**
     * 用户自己安装的应用（不含系统应用）的包名
     */
    public static List<String> getAllAppNamesPackagesForGame(Context context) {
        List<String> names = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // Keeps packages without the FLAG_SYSTEM bit; updated system apps keep the bit, so
            // they are left out.
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                names.add(info.packageName);
            }
        }
        return names;
    }

    /**
     * 设备标识（ANDROID_ID），取不到时为 ""
     */
    public static String getDeviceInfo(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 随机标识，设备标识取不到时代替它
     */
    public static String testRandom2() {
        // Gives 32 hex characters; a new value is made on each call.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 取出文本中的话题和 @：以 # 或 @ 开头、到空白为止，如 "看 #abc @小明 吧" 得 ["#abc", "@小明"]
     */
    public static List<String> subMatcherSymbol(String content) {
        List<String> list = new ArrayList<>();
        // A match stops at whitespace, "#" or "@", so "#a#b" gives ["#a", "#b"], and a lone "#"
        // yields nothing.
        Matcher matcher = Pattern.compile("[#@][^\\s#@]+").matcher(content);
        while (matcher.find()) {
            list.add(matcher.group());
        }
        return list;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A package lookup failure gives 0 here and "" in getVerName.
            return 0;
        }
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 整数或小数，可带负号
     */
    public static boolean isNumeric(String str) {
        // Accepts "12", "-3.5"; rejects "+1", "1.", ".5" and "1e3".
        return str != null && str.matches("-?\\d+(\\.\\d+)?");
    }
}
