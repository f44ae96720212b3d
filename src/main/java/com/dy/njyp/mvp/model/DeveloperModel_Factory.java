/*
 * Builds DeveloperModel objects: get() calls the constructor with the repository manager, then
 * passes Gson and Application values to the static setters of DeveloperModel_MembersInjector. The
 * constructor therefore runs before either field holds a value and must not use them.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeveloperModel_Factory implements Factory<DeveloperModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  /**
   * Only keeps references to the providers; resolving them is deferred to get().
   */
  public DeveloperModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * One value from each provider per call, wrapped in a newly constructed model, so repeated calls
   * never return the same model.
   */
  @Override
  public DeveloperModel get() {
    DeveloperModel instance = new DeveloperModel(repositoryManagerProvider.get());
    DeveloperModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    DeveloperModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static DeveloperModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DeveloperModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips the field setters, so mGson and mApplication are left for the caller to fill in.
   */
  public static DeveloperModel newInstance(IRepositoryManager repositoryManager) {
    return new DeveloperModel(repositoryManager);
  }
}
