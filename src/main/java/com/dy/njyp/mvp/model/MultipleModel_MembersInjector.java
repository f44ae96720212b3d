/*
 * Writes provider-supplied Gson and Application values into an existing MultipleModel's mGson and
 * mApplication fields. MultipleModel_Factory.get calls the static setters after construction.
 * injectMembers handles objects built elsewhere.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultipleModel_MembersInjector implements MembersInjector<MultipleModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MultipleModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MultipleModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MultipleModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MultipleModel instance) {
    // Providers are queried on each call, and the new values replace whatever the fields held
    // before.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(MultipleModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(MultipleModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
