/*
 * Fills the Gson and Application fields of a constructed HelpDetailsModel. An injector instance
 * stores two providers and, in injectMembers, pulls a value from each and applies it via a static
 * setter. The setters take plain values, which lets HelpDetailsModel_Factory use them right after
 * construction. Calling injectMembers again overwrites both fields with new provider results.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpDetailsModel_MembersInjector implements MembersInjector<HelpDetailsModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public HelpDetailsModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<HelpDetailsModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new HelpDetailsModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(HelpDetailsModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(HelpDetailsModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(HelpDetailsModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
