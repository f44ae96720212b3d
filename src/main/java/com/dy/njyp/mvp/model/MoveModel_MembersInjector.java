/*
 * Fills the mGson and mApplication fields of an existing MoveModel from two providers.
 * MoveModel_Factory.get calls the static setters straight after construction. injectMembers covers
 * objects created some other way.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoveModel_MembersInjector implements MembersInjector<MoveModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MoveModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MoveModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MoveModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MoveModel instance) {
    // Every call reads the providers again and overwrites any values the fields already held.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(MoveModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(MoveModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
