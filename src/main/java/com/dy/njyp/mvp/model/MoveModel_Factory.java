/*
 * Produces MoveModel objects for Dagger. get() builds one with the repository manager, then
 * injects mGson and mApplication through MoveModel_MembersInjector's static setters. Every value
 * is read from the providers passed to create or the constructor, so whether objects share a Gson
 * or Application is up to those providers.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoveModel_Factory implements Factory<MoveModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MoveModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MoveModel get() {
    // Both fields are set only after the constructor returns, so the constructor cannot rely on
    // them.
    MoveModel instance = new MoveModel(repositoryManagerProvider.get());
    MoveModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MoveModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MoveModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new MoveModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructs without field injection. mGson and mApplication stay unset until something assigns
   * them.
   */
  public static MoveModel newInstance(IRepositoryManager repositoryManager) {
    return new MoveModel(repositoryManager);
  }
}
