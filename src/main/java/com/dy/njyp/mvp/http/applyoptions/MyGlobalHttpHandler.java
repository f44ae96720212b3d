/*
 * GlobalHttpHandler hooks: responses pass through unchanged, and each outgoing request is rebuilt
 * with Accept, Authorization and deviceid headers taken from SPULoginUtil.
 */
package com.dy.njyp.mvp.http.applyoptions;

import android.text.TextUtils;

import com.dy.njyp.application.BaseApplication;
import com.dy.njyp.util.MvpUtils;
import com.dy.njyp.util.SPULoginUtil;
import com.jess.arms.http.GlobalHttpHandler;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MyGlobalHttpHandler implements GlobalHttpHandler {


    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        return response;
    }


    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        // Unlike HeaderInterceptor, this path stores whatever getDeviceInfo returns, with no
        // random fallback.
        if (TextUtils.isEmpty(SPULoginUtil.getDeviceid())) {
            String deviceid = MvpUtils.getDeviceInfo(BaseApplication.getMcontext());
            SPULoginUtil.setDeviceid(deviceid);

        }
        // Starts from chain.request() and adds the headers to a copy made by newBuilder, leaving
        // that request itself unchanged.
        return chain.request().newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", "Bearer" + SPULoginUtil.getToken())
                .addHeader("deviceid", "" + SPULoginUtil.getDeviceid())
                .build();
    }


}
