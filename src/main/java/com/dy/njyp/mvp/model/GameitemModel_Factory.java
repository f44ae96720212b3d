/*
 * Creates GameitemModel instances. get() takes one IRepositoryManager for the constructor, then
 * one Gson and one Application, which GameitemModel_MembersInjector writes into the model's fields
 * in that order. A failure in any provider aborts get() before the model is returned. create wraps
 * the providers, and newInstance is the constructor-only path that leaves both fields unset.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameitemModel_Factory implements Factory<GameitemModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GameitemModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GameitemModel get() {
    // Constructor injection comes first because the field setters need an existing object to write
    // into.
    GameitemModel instance = new GameitemModel(repositoryManagerProvider.get());
    GameitemModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    GameitemModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GameitemModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new GameitemModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static GameitemModel newInstance(IRepositoryManager repositoryManager) {
    return new GameitemModel(repositoryManager);
  }
}
