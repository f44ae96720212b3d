/*
 * Builds SearchUserModel objects in two steps: the constructor receives a repository manager, then
 * SearchUserModel_MembersInjector sets mGson and mApplication. Each get() call asks each provider
 * once and returns a fresh object, and newInstance performs only the first step.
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
public final class SearchUserModel_Factory implements Factory<SearchUserModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SearchUserModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SearchUserModel get() {
    // The field setters below act on this object, so construction must happen first.
    SearchUserModel instance = new SearchUserModel(repositoryManagerProvider.get());
    SearchUserModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SearchUserModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SearchUserModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SearchUserModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Leaves mGson and mApplication as the constructor left them; run
  // SearchUserModel_MembersInjector.injectMembers on the result if those fields are needed.
  public static SearchUserModel newInstance(IRepositoryManager repositoryManager) {
    return new SearchUserModel(repositoryManager);
  }
}
