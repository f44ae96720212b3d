/*
 * Writes Gson and Application values into a NewMoveModel's mGson and mApplication fields. The
 * values come either from the held providers through injectMembers or from the static setters,
 * which the factory also calls.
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
public final class NewMoveModel_MembersInjector implements MembersInjector<NewMoveModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public NewMoveModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<NewMoveModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new NewMoveModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(NewMoveModel instance) {
    // Each call asks both providers once, Gson first, and overwrites any value already in either
    // field.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  // Assigns the field directly, so mGson must stay visible to this package.
  public static void injectMGson(NewMoveModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(NewMoveModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
