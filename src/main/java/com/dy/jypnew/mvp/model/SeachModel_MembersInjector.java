/*
 * Assigns Gson and Application values to a SeachModel's mGson and mApplication fields.
 * injectMembers takes them from the stored providers, and the static setters take them as
 * arguments for use by SeachModel_Factory.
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
public final class SeachModel_MembersInjector implements MembersInjector<SeachModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SeachModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SeachModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SeachModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SeachModel instance) {
    // Calls each provider once, Gson first, and overwrites existing field values.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  // Writes the field directly, so mGson must not be private.
  public static void injectMGson(SeachModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(SeachModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
