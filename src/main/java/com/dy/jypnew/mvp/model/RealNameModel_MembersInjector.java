/*
 * Writes Gson and Application values into a RealNameModel's mGson and mApplication fields. The
 * values come either from the providers through injectMembers or from the static setters, which
 * RealNameModel_Factory calls after construction.
 */
package com.dy.jypnew.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealNameModel_MembersInjector implements MembersInjector<RealNameModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RealNameModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<RealNameModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new RealNameModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(RealNameModel instance) {
    // Queries each provider once per call, Gson before Application, and replaces whatever the
    // fields held.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  // Assigns the field directly, so mGson must remain visible to this package.
  public static void injectMGson(RealNameModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(RealNameModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
