/*
 * Fills the Gson and Application fields of an AddAddressModel that already exists. injectMembers
 * draws one value from each stored provider per call, while the static setters let a factory
 * assign values it already holds without building an injector.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAddressModel_MembersInjector implements MembersInjector<AddAddressModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AddAddressModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AddAddressModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new AddAddressModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(AddAddressModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the field directly, so mGson must stay visible to this package; a null argument is
   * stored as it is.
   */
  public static void injectMGson(AddAddressModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(AddAddressModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
