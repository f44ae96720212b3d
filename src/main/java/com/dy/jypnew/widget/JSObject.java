/*
 * Exposes methods to page JavaScript through the WebView bridge. Each method either opens an app
 * screen using the stored context, or passes share data to the Interface.webView callback given at
 * construction. The WebView calls these on its own background thread, not the UI thread.
 */
package com.dy.jypnew.widget;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.dy.jypnew.mvp.ui.activity.MainActivity;
import com.dy.jypnew.mvp.ui.activity.NewMoveActivity;
import com.dy.jypnew.mvp.ui.activity.login.LoginActivity;
import com.dy.jypnew.mvp.ui.activity.mine.SetActivity;
import com.dy.jypnew.util.EventBusUtils;
import com.dy.jypnew.util.Interface;

public class JSObject {
    private Context context;
    private Interface.webView mwebView;

    public JSObject(Context context, Interface.webView mwebView) {
        this.context = context;
        this.mwebView = mwebView;
    }

    // 首页
    @JavascriptInterface
    public  void homeBack() {
        MainActivity.Companion.show(context);
    }

    // 分享
    @JavascriptInterface
    public  void share(String title, String summary, String linkUrl, String imgUrl, String shareBigClass) {
        // All five strings arrive from JavaScript unchanged and go straight to onShare in the same
        // order.
        mwebView.onShare(title,summary,linkUrl,imgUrl,shareBigClass);
    }

    // 跳转设置
    @JavascriptInterface
    public void jumpToSet() {
        SetActivity.Companion.show(context);
    }

    // 跳转登陆
    @JavascriptInterface
    public void jumpToLogin() {
        // The callback opens NewMoveActivity with an empty string, whatever value isLogin holds.
        com.dy.jypnew.mvp.ui.activity.login.LoginActivity.Companion.show(context, new Interface.login() {
            @Override
            public void onLogin(Boolean isLogin) {
                Log.i("asdfasdf","1111111");
                NewMoveActivity.Companion.show(context,"");
            }
        });
    }

    @JavascriptInterface
    public void jumpToHome() {
        // The "mainactivity" event, with an empty payload, is posted before MainActivity is shown.
        new EventBusUtils<String>().post("mainactivity","");
        MainActivity.Companion.show(context);
    }

}
