package com.dy.njyp.application;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.dy.njyp.mvp.http.api.Api;
import com.dy.njyp.mvp.http.applyoptions.HeaderInterceptor;
import com.dy.njyp.mvp.http.applyoptions.MyGlobalHttpHandler;
import com.dy.njyp.mvp.http.applyoptions.MyGsonConfiguration;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.HttpException;

/**
 * The arms configuration named in the manifest: the API address (the "njyp.api" setting, else
 * Api.APP_DOMAIN), the request headers and the Gson of the app, and a toast for failed requests.
 */
public class GlobalConfiguration implements ConfigModule {
    /** Java system property that points the app at another API server. */
    public static final String API_SETTING = "njyp.api";

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        builder.baseurl(System.getProperty(API_SETTING, Api.APP_DOMAIN))
                .gsonConfiguration(new MyGsonConfiguration())
                .globalHttpHandler(new MyGlobalHttpHandler())
                .addInterceptor(new HeaderInterceptor())
                .responseErrorListener((ctx, t) -> Toast.makeText(ctx, errorMessage(t), Toast.LENGTH_SHORT).show());
    }

    static String errorMessage(Throwable t) {
        if (t instanceof UnknownHostException) {
            return "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            return "请求网络超时";
        } else if (t instanceof HttpException) {
            return "服务器发生错误(" + ((HttpException) t).code() + ")";
        }
        return "未知错误";
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
    }
}
