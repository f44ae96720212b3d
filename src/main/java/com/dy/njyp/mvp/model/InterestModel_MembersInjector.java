/*
 * Writes a Gson and an Application into an existing InterestModel's mGson and mApplication fields.
 * InterestModel_Factory.get calls the static setters right after construction. injectMembers does
 * the same work for an object that was built elsewhere.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InterestModel_MembersInjector implements MembersInjector<InterestModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public InterestModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<InterestModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new InterestModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(InterestModel instance) {
    // Every call asks both providers again and overwrites whatever the fields held, so injecting
    // twice replaces the earlier values.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(InterestModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(InterestModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
