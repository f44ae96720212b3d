/*
 * Supplies GameDetailsModel objects. create stores three providers, and each get() builds a fresh
 * model from the IRepositoryManager provider before filling its Gson and Application fields with
 * GameDetailsModel_MembersInjector. If any provider throws, the exception leaves get() and no
 * model is returned. newInstance performs just the constructor call, with neither field set.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameDetailsModel_Factory implements Factory<GameDetailsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GameDetailsModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GameDetailsModel get() {
    GameDetailsModel instance = new GameDetailsModel(repositoryManagerProvider.get());
    GameDetailsModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    // Runs after injectMGson, so on each get() the Gson provider is queried before the Application
    // provider.
    GameDetailsModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GameDetailsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new GameDetailsModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static GameDetailsModel newInstance(IRepositoryManager repositoryManager) {
    return new GameDetailsModel(repositoryManager);
  }
}
