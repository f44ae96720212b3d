/*
 * Assigns a Gson and an Application to an already constructed MusicModel's mGson and mApplication
 * fields. MusicModel_Factory.get calls the static setters after construction. injectMembers does
 * both for objects made elsewhere.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicModel_MembersInjector implements MembersInjector<MusicModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MusicModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MusicModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MusicModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MusicModel instance) {
    // Each call pulls new values from the providers and overwrites the current contents of both
    // fields.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(MusicModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(MusicModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
