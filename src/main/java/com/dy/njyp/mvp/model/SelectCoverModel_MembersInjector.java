/*
 * Sets the mGson and mApplication fields on an already built SelectCoverModel. injectMembers reads
 * each of the two providers once, Gson before Application, and delegates to the static setters,
 * which SelectCoverModel_Factory.get() also calls after construction.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectCoverModel_MembersInjector implements MembersInjector<SelectCoverModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SelectCoverModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SelectCoverModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SelectCoverModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SelectCoverModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(SelectCoverModel instance, Gson mGson) {
    // This field is assigned directly from another class, so mGson must not become private or this
    // line stops compiling.
    instance.mGson = mGson;
  }

  public static void injectMApplication(SelectCoverModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
