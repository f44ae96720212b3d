/*
 * Assigns the Gson and Application fields of an already constructed CollectionVideoModel.
 * injectMembers fetches one value from each provider per call and passes it to the static setters,
 * which CollectionVideoModel_Factory also calls after it runs the constructor.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionVideoModel_MembersInjector implements MembersInjector<CollectionVideoModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CollectionVideoModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CollectionVideoModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CollectionVideoModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CollectionVideoModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes straight into the field, which therefore has to be reachable from this package; a null
   * value is stored unchanged.
   */
  public static void injectMGson(CollectionVideoModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(CollectionVideoModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
