/*
 * Sets mGson and mApplication on an existing OtherGameModel using two providers.
 * OtherGameModel_Factory.get calls the static setters right after construction. injectMembers
 * serves objects that were created elsewhere.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherGameModel_MembersInjector implements MembersInjector<OtherGameModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OtherGameModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OtherGameModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OtherGameModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OtherGameModel instance) {
    // Both providers are asked again on every call, and the results overwrite any values already
    // stored in the fields.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(OtherGameModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(OtherGameModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
