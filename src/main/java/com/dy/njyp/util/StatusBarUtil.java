/*
 * Preset status-bar and navigation-bar styles, each built with ImmersionBar.with(activity),
 * configured, and applied by init(). Colours come from colour resources.
 */
package com.dy.njyp.util;

import android.app.Activity;

import com.dy.njyp.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class StatusBarUtil {
    /**
     * 白色状态栏
     */
    public static void setWhite(Activity activity) {
        // fitsSystemWindows(true) keeps content below the status bar, and autoDarkModeEnable
        // switches to dark icons on light colours.
        ImmersionBar.with(activity)
                .statusBarColor(R.color.c_FFFFFF)
                .fitsSystemWindows(true)
                .autoDarkModeEnable(true)
                .navigationBarAlpha(1.0f)
                .init();
    }

    /**
     * 黑色状态栏
     */
    public static void setBlack(Activity activity) {
        ImmersionBar.with(activity)
                .statusBarColor(R.color.c_191824)
                .fitsSystemWindows(true)
                .autoDarkModeEnable(true)
                .navigationBarAlpha(1.0f)
                .init();
    }

    /**
     * Uses the same settings and colour as setWhite.
     */
    public static void setGolden(Activity activity) {
        ImmersionBar.with(activity)
                .statusBarColor(R.color.c_FFFFFF)
                .fitsSystemWindows(true)
                .autoDarkModeEnable(true)
                .navigationBarAlpha(1.0f)
                .init();
    }

    /**
     * 自定义状态栏
     */
    public static void setCustom(Activity activity, int custom) {
        // custom is passed where the other presets pass R.color ids.
        ImmersionBar.with(activity)
                .statusBarColor(custom)
                .fitsSystemWindows(true)
                .autoDarkModeEnable(true)
                .navigationBarAlpha(1.0f)
                .init();
    }

    /**
     * 沉浸式
     */
    public static void setImmersive(Activity activity) {
        // No status bar colour or fitsSystemWindows is set, so ImmersionBar's defaults apply with
        // light status bar icons.
        ImmersionBar.with(activity)
                .statusBarDarkFont(false)
                .navigationBarAlpha(1.0f)
                .init();
    }



    /**
     * 底部导航栏颜色
     */
    public static void navigationBarColor(Activity activity) {
        ImmersionBar.with(activity)
                .navigationBarColor(R.color.c_191824)
                .init();
    }

    /**
     * 隐藏导航栏
     */
    public static void hideBar(Activity activity) {
        // Hides only the navigation bar; showBar restores both bars with FLAG_SHOW_BAR.
        ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
    }

    /**
     * 显示导航栏
     */
    public static void showBar(Activity activity) {
        ImmersionBar.with(activity).hideBar(BarHide.FLAG_SHOW_BAR).init();
    }

}
