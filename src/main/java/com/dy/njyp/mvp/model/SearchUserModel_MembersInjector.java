/*
 * Sets the mGson and mApplication fields of an existing SearchUserModel. injectMembers takes one
 * value from each of the two providers, Gson first and then Application, and passes them to the
 * static setters, which SearchUserModel_Factory.get() also calls directly.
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
public final class SearchUserModel_MembersInjector implements MembersInjector<SearchUserModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SearchUserModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SearchUserModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SearchUserModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SearchUserModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(SearchUserModel instance, Gson mGson) {
    // A direct field write from another class, so mGson must stay visible within this package or
    // this line will not compile.
    instance.mGson = mGson;
  }

  public static void injectMApplication(SearchUserModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
