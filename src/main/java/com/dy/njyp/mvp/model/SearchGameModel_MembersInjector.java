/*
 * Sets the mGson and mApplication fields of an existing SearchGameModel from two providers.
 * injectMembers reads each provider once, Gson first and then Application, and delegates to the
 * static setters, which SearchGameModel_Factory.get() also calls straight after construction.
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
public final class SearchGameModel_MembersInjector implements MembersInjector<SearchGameModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SearchGameModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SearchGameModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SearchGameModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SearchGameModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(SearchGameModel instance, Gson mGson) {
    // The field is written directly from outside its class, so mGson must stay accessible within
    // this package or this line stops compiling.
    instance.mGson = mGson;
  }

  public static void injectMApplication(SearchGameModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
