/*
 * Drives a one-click phone-number login through the JVerification SDK. preLogin can be called
 * ahead of time, and jverificationInterface installs a full-screen custom auth page and then
 * starts loginAuth. getFullScreenPortraitConfig builds that page, adding an inflated layout whose
 * buttons call onMobile, onQQ, onWx and onBack on the given Oneclicklogin. The SDK's result code
 * is then mapped onto onSuccess, onCancelcallback or cancel of that same callback object.
 */
package com.dy.njyp.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;

import com.dy.njyp.R;
import com.dy.njyp.application.BaseApplication;

public class JVerificationInterfaceUtils {

    //判断数据是否支持认证和预先获取数据
    public void preLogin(Context context) {
        // Passes 2000 as the timeout; the result code and content are not read, so callers get no
        // signal about whether the number can be authenticated.
        JVerificationInterface.preLogin(context, 2000, new PreLoginListener() {
            @Override
            public void onResult(int code, String content) {
            }
        });
    }

    //一键登录接口
    public void jverificationInterface(Activity context, Boolean status, Interface.Oneclicklogin oneclicklogin) {
        Log.i("sdafdsfasdf", "afsdfasfd");

        // The UI config must be set before loginAuth, because the auth page it opens is built from
        // the current config; the second argument is null, so no landscape config is given.
        JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig(context, status, oneclicklogin), null);
        // The callback gets code, msg and operator; on 6000 msg is taken as the token and handed
        // to onSuccess.
        JVerificationInterface.loginAuth(context, (code, msg, operator) -> {
            switch (code) {
                case 6000://表示获取 token 成功
                    oneclicklogin.onSuccess(msg.toString());
                    break;
                case 6001://表示获取 token 失败，建议切换到其他登录方式
                    oneclicklogin.cancel();
                    break;
                case 6002://表示用户取消授权登录，建议用用户有可能再次操作时才拉起授权页，不要自动多次重复拉起
                    oneclicklogin.onCancelcallback();
                    break;
                // Any code other than the three above is handled like a token failure.
                default:
                    oneclicklogin.cancel();
                    break;
            }
        });
    }


    private JVerifyUIConfig getFullScreenPortraitConfig(Context context, Boolean status, final Interface.Oneclicklogin oneclicklogin) {
        // Fixed styling: the number, slogan and login button sit at Y offsets 166, 225 and 340, so
        // they stack top to bottom with the slogan between number and button.
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();
        configBuilder.setNumberColor(0xffffffff);
        configBuilder.setSloganTextColor(0xff8c8c97);
        configBuilder.setNumFieldOffsetY(166);
        configBuilder.setSloganOffsetY(225);
        configBuilder.setSloganTextSize(12);
        configBuilder.setLogBtnOffsetY(340);
        configBuilder.setPrivacyState(true);
        configBuilder.setLogoImgPath("ic_icon");
        configBuilder.setNavHidden(true);
        configBuilder.setLogoHidden(true);
        configBuilder.setStatusBarTransparent(true);
        configBuilder.setVirtualButtonTransparent(true);
        configBuilder.setCheckedImgPath(null);
        configBuilder.setNumberSize(36);
        configBuilder.setLogBtnTextColor(0xff333333);
        configBuilder.setLogBtnText("本机号码一键登录");
        //配置登录按钮宽高
        configBuilder.setLogBtnWidth(280);
        configBuilder.setLogBtnHeight(40);
        //配置登录按钮背景
        configBuilder.setLogBtnImgPath("indicator_color_20");
        // The two agreements shown in the privacy line, each with a display name and the page it
        // opens.
        configBuilder.setAppPrivacyOne("用户服务协议", "https://app.example/agreement.html");
        configBuilder.setAppPrivacyTwo("隐私政策", "https://app.example/privacy.html");
        configBuilder.setAppPrivacyColor(0xff666666, 0xff0085d0);
        configBuilder.setPrivacyNavColor(0xff191824);
        configBuilder.setPrivacyNavTitleTextColor(0xffffffff);
        configBuilder.setPrivacyTextSize(11);
        configBuilder.setPrivacyOffsetX(10);
        configBuilder.setPrivacyOffsetY(70);
        configBuilder.setPrivacyTextWidth(300);
        configBuilder.setPrivacyTextCenterGravity(true);
        LayoutInflater.from(context).inflate(R.layout.other_jverifica, null, false);
        configBuilder.setPrivacyStatusBarColorWithNav(true);
        configBuilder.setPrivacyVirtualButtonTransparent(true);
        configBuilder.setPrivacyCheckboxHidden(false);


        // A full-size container aligned to the top and centred horizontally hosts the custom
        // layout, so the inflated view can cover the whole auth page.
        RelativeLayout.LayoutParams layoutParamLand = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParamLand.setMargins(0, 0, 0, 0);
        layoutParamLand.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParamLand.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParamLand.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(layoutParamLand);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, 0, 0, 0);
        // Inflated with the application context from BaseApplication and with no parent, so its
        // root layout params are replaced by lp when it is added below.
        View RootView = LayoutInflater.from(BaseApplication.getMcontext()).inflate(R.layout.dialog_login_agreement_land, null, false);
        ImageView btn_login_qq = (ImageView) RootView.findViewById(R.id.login_qq);
        ImageView btn_login_wchat = (ImageView) RootView.findViewById(R.id.login_wchat);
        ImageView btn_login_back = (ImageView) RootView.findViewById(com.dy.jypnew.R.id.back);
        TextView btn_login_mobile = (TextView) RootView.findViewById(R.id.mobile);
        // Each button forwards to one Oneclicklogin method; these listeners are the only click
        // handling, since addCustomView gets a null callback.
        btn_login_mobile.setOnClickListener(v -> oneclicklogin.onMobile());
        btn_login_qq.setOnClickListener(v -> oneclicklogin.onQQ());
        btn_login_wchat.setOnClickListener(v -> oneclicklogin.onWx());
        btn_login_back.setOnClickListener(v -> oneclicklogin.onBack());
        linearLayout.addView(RootView, lp);
        // false is the finish flag, so the SDK does not close the auth page when the custom view
        // is tapped; the Oneclicklogin implementation decides what happens next.
        configBuilder.addCustomView(linearLayout, false, null);
        return configBuilder.build();
    }

}
