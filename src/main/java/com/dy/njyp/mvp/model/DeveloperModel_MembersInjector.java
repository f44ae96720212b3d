/*
 * Fills the Gson and Application fields of an already built DeveloperModel. The instance method
 * pulls one value from each provider every time it runs, and DeveloperModel_Factory reuses the
 * static setters right after construction.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeveloperModel_MembersInjector implements MembersInjector<DeveloperModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DeveloperModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<DeveloperModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new DeveloperModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(DeveloperModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Plain field write, so the field must stay reachable from this package; null passes through and
   * is stored.
   */
  public static void injectMGson(DeveloperModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(DeveloperModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
