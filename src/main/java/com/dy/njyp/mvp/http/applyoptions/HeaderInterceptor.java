/*
 * OkHttp interceptor that runs before each request. It first makes sure a device id is stored,
 * then gives the chain 30-second connect, read and write timeouts. It then sends a copy of the
 * request with form, JSON-accept, authorization and device-id headers. The token and device id are
 * read from SPULoginUtil on every call, so values saved there apply to the next request.
 */
package com.dy.njyp.mvp.http.applyoptions;

import android.text.TextUtils;

import com.dy.njyp.application.BaseApplication;
import com.dy.njyp.util.MvpUtils;
import com.dy.njyp.util.SPULoginUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Runs only while no device id is stored; once one is saved, later requests skip this
        // block. An empty result from getDeviceInfo falls back to MvpUtils.testRandom2.
        if (TextUtils.isEmpty(SPULoginUtil.getDeviceid())) {
            String deviceid = MvpUtils.getDeviceInfo(BaseApplication.getMcontext());
            if (TextUtils.isEmpty(deviceid)) {
                SPULoginUtil.setDeviceid("" + MvpUtils.testRandom2());
            } else {
                SPULoginUtil.setDeviceid("" + deviceid);
            }

        }
        // Each with-call returns a new Chain, so the result must be reassigned; proceeding on the
        // original chain would drop these timeouts.
        Chain client = chain.withConnectTimeout(30, TimeUnit.SECONDS);
        client = client.withReadTimeout(30, TimeUnit.SECONDS);
        client = client.withWriteTimeout(30, TimeUnit.SECONDS);
        Request request = client.request();
        Request request1 = request.newBuilder()
                .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", "Bearer" + SPULoginUtil.getToken())
                .addHeader("deviceid", "" + SPULoginUtil.getDeviceid())
                .build();
        return client.proceed(request1);
    }

}
