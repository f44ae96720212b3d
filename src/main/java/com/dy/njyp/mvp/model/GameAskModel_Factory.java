/*
 * Creates GameAskModel objects on demand for the injection graph. Each get() call queries the
 * repository-manager provider for the constructor argument, then the Gson and Application
 * providers, and writes those two values into the new model through GameAskModel_MembersInjector.
 * The factory holds no instance between calls, so any caching lies with the providers passed to
 * create. newInstance covers the constructor step alone.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameAskModel_Factory implements Factory<GameAskModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GameAskModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GameAskModel get() {
    // The constructor needs the repository manager, so that provider is queried first, before
    // either field value.
    GameAskModel instance = new GameAskModel(repositoryManagerProvider.get());
    GameAskModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    GameAskModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GameAskModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new GameAskModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static GameAskModel newInstance(IRepositoryManager repositoryManager) {
    return new GameAskModel(repositoryManager);
  }
}
