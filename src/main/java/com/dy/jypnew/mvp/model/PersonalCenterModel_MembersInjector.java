/*
 * Assigns Gson and Application values to a PersonalCenterModel's mGson and mApplication fields.
 * injectMembers takes them from the stored providers, while the static setters take them as
 * arguments and are what PersonalCenterModel_Factory uses after construction.
 */
package com.dy.jypnew.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersonalCenterModel_MembersInjector implements MembersInjector<PersonalCenterModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PersonalCenterModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PersonalCenterModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PersonalCenterModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PersonalCenterModel instance) {
    // Both providers are queried on every call, Gson before Application, and existing field values
    // are replaced.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  // Direct field write, which requires mGson to be accessible from this package.
  public static void injectMGson(PersonalCenterModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(PersonalCenterModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
