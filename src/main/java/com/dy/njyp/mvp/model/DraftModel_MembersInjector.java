/*
 * Assigns Gson and Application to an existing DraftModel. injectMembers draws new values from its
 * providers on each call, while DraftModel_Factory calls the static setters with values it fetched
 * itself.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DraftModel_MembersInjector implements MembersInjector<DraftModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DraftModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<DraftModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new DraftModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(DraftModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay visible to this package; a null value is stored
   * unchanged.
   */
  public static void injectMGson(DraftModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(DraftModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
