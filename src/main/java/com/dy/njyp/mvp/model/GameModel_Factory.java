/*
 * Builds GameModel objects for the injection graph. create and the constructor only store the
 * repository-manager, Gson and Application providers. The work happens in get(), which calls the
 * constructor with a repository manager, then sets the Gson and Application fields via
 * GameModel_MembersInjector, so every get() returns a distinct instance. newInstance skips the two
 * field assignments.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameModel_Factory implements Factory<GameModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GameModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GameModel get() {
    GameModel instance = new GameModel(repositoryManagerProvider.get());
    GameModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    GameModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GameModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Each create call makes a new factory, and the same providers can back several factories.
    return new GameModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static GameModel newInstance(IRepositoryManager repositoryManager) {
    return new GameModel(repositoryManager);
  }
}
