/*
 * Implements the arms AppModule.GsonConfiguration hook, which receives the application context and
 * the GsonBuilder to adjust.
 */
package com.dy.njyp.mvp.http.applyoptions;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.jess.arms.di.module.AppModule;

public class MyGsonConfiguration implements AppModule.GsonConfiguration {

    public MyGsonConfiguration() {
    }

    // No custom Gson settings are applied.
    @Override
    public void configGson(Context context, GsonBuilder builder) {
    }
}
