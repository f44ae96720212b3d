/*
 * Creates SelectCoverModel objects: get() builds each one with a repository manager, then sets
 * mGson and mApplication through SelectCoverModel_MembersInjector. Each get() call asks each
 * provider once and returns a new object, while newInstance returns one with only the constructor
 * applied.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectCoverModel_Factory implements Factory<SelectCoverModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SelectCoverModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SelectCoverModel get() {
    // The object must exist before its fields can be set below.
    SelectCoverModel instance = new SelectCoverModel(repositoryManagerProvider.get());
    SelectCoverModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SelectCoverModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SelectCoverModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SelectCoverModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Only the constructor runs here, so mGson and mApplication need a separate injection, such as
  // SelectCoverModel_MembersInjector.injectMembers.
  public static SelectCoverModel newInstance(IRepositoryManager repositoryManager) {
    return new SelectCoverModel(repositoryManager);
  }
}
