/*
 * Completes a GameAskModel by setting its Gson and Application fields. injectMembers draws one
 * value from each stored provider and routes it through the matching static setter. Each setter is
 * a single assignment, so a null from a provider is stored as null rather than rejected.
 * GameAskModel_Factory reuses the setters after construction.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameAskModel_MembersInjector implements MembersInjector<GameAskModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GameAskModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GameAskModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new GameAskModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(GameAskModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(GameAskModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(GameAskModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
