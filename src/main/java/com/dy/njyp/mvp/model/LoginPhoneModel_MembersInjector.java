/*
 * Sets the mGson and mApplication fields of an already built LoginPhoneModel.
 * LoginPhoneModel_Factory.get uses the static setters directly after construction. injectMembers
 * applies both for objects created elsewhere, reading each provider once per call.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPhoneModel_MembersInjector implements MembersInjector<LoginPhoneModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LoginPhoneModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<LoginPhoneModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new LoginPhoneModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(LoginPhoneModel instance) {
    // Gson is written before Application. A repeated call fetches fresh provider values and
    // overwrites both fields.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(LoginPhoneModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(LoginPhoneModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
