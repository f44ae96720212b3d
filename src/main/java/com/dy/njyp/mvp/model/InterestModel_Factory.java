/*
 * Builds InterestModel objects for Dagger. Each get() runs the constructor with a repository
 * manager, then fills mGson and mApplication through InterestModel_MembersInjector's static
 * setters. All three values come from the providers passed to create or the constructor, so
 * whether successive objects share a Gson or Application depends on what those providers return.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterestModel_Factory implements Factory<InterestModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public InterestModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public InterestModel get() {
    // The constructor runs before either setter, so mGson and mApplication are still unset while
    // it executes.
    InterestModel instance = new InterestModel(repositoryManagerProvider.get());
    InterestModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    InterestModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static InterestModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new InterestModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Field injection is skipped here, so the returned object's mGson and mApplication stay unset
   * until a caller assigns them.
   */
  public static InterestModel newInstance(IRepositoryManager repositoryManager) {
    return new InterestModel(repositoryManager);
  }
}
