/*
 * Injects Gson and Application into an existing DataModel. injectMembers obtains a fresh value
 * from each provider on every call, while DataModel_Factory uses the static setters with values it
 * has already fetched.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataModel_MembersInjector implements MembersInjector<DataModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DataModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<DataModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new DataModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(DataModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the field directly, so it needs package visibility; a null argument is stored as is.
   */
  public static void injectMGson(DataModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(DataModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
