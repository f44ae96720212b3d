/*
 * Sets a HomePageModel's Gson and Application fields after construction. injectMembers reads one
 * value from each stored provider, Gson then Application, and assigns them through static setters.
 * Those setters take values rather than providers, and HomePageModel_Factory calls them after
 * construction. A provider that throws stops injection and leaves any later field unset.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageModel_MembersInjector implements MembersInjector<HomePageModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public HomePageModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<HomePageModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new HomePageModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(HomePageModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(HomePageModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(HomePageModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
