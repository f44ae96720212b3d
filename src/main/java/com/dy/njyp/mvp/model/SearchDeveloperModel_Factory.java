/*
 * Produces SearchDeveloperModel objects in two stages: the constructor receives the repository
 * manager, then SearchDeveloperModel_MembersInjector sets mGson and mApplication. Every get() call
 * asks each provider once and builds a fresh object, so any sharing of instances depends on the
 * providers or on the caller. newInstance skips the field stage.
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
public final class SearchDeveloperModel_Factory implements Factory<SearchDeveloperModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SearchDeveloperModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SearchDeveloperModel get() {
    // Construction must come before the two field writes, which need the object to exist.
    SearchDeveloperModel instance = new SearchDeveloperModel(repositoryManagerProvider.get());
    SearchDeveloperModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SearchDeveloperModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SearchDeveloperModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SearchDeveloperModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Runs only the constructor, so mGson and mApplication stay as the constructor left them until
  // something injects them.
  public static SearchDeveloperModel newInstance(IRepositoryManager repositoryManager) {
    return new SearchDeveloperModel(repositoryManager);
  }
}
