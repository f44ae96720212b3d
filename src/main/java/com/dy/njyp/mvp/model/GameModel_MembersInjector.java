/*
 * Sets the Gson and Application fields of a GameModel. Two providers are stored at construction,
 * and injectMembers reads them, Gson first, writing each result through a static setter.
 * GameModel_Factory calls the same static setters with values it fetched itself, so each field is
 * assigned in one place.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameModel_MembersInjector implements MembersInjector<GameModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GameModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GameModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new GameModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(GameModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(GameModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(GameModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
