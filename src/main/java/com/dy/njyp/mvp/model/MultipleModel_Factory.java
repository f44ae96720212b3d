/*
 * Makes MultipleModel objects for Dagger. Each get() constructs one with a repository manager,
 * then assigns mGson and mApplication through MultipleModel_MembersInjector's static setters. The
 * providers passed to create or the constructor supply every value, so whether objects share a
 * Gson or Application depends on them.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultipleModel_Factory implements Factory<MultipleModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MultipleModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MultipleModel get() {
    // The constructor runs before field injection, so mGson and mApplication are unset during
    // construction.
    MultipleModel instance = new MultipleModel(repositoryManagerProvider.get());
    MultipleModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MultipleModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MultipleModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MultipleModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only constructs the object. mGson and mApplication are left unset until the caller injects
   * them.
   */
  public static MultipleModel newInstance(IRepositoryManager repositoryManager) {
    return new MultipleModel(repositoryManager);
  }
}
