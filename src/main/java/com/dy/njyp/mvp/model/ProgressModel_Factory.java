/*
 * Makes ProgressModel objects for Dagger. Each get() constructs one with a repository manager,
 * then sets its mGson and mApplication fields through ProgressModel_MembersInjector's static
 * setters. The three values come from the providers given to create or the constructor, so whether
 * objects share a Gson or Application depends on what those providers return.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgressModel_Factory implements Factory<ProgressModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ProgressModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ProgressModel get() {
    // The constructor runs before both setters, so mGson and mApplication are unset inside it.
    ProgressModel instance = new ProgressModel(repositoryManagerProvider.get());
    ProgressModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ProgressModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ProgressModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ProgressModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Runs only the constructor, which leaves mGson and mApplication unset until a caller injects
   * them.
   */
  public static ProgressModel newInstance(IRepositoryManager repositoryManager) {
    return new ProgressModel(repositoryManager);
  }
}
