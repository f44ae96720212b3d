/*
 * Produces SearchVideoModel objects: get() runs the constructor with a repository manager, then
 * sets mGson and mApplication through SearchVideoModel_MembersInjector. Each call asks each of the
 * three providers once and returns a new object, while newInstance skips the field injection.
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
public final class SearchVideoModel_Factory implements Factory<SearchVideoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SearchVideoModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SearchVideoModel get() {
    // Construction comes before the two field writes, which need an existing object.
    SearchVideoModel instance = new SearchVideoModel(repositoryManagerProvider.get());
    SearchVideoModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SearchVideoModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SearchVideoModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SearchVideoModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Does not set mGson or mApplication; a caller that needs them must inject them, for example
  // with SearchVideoModel_MembersInjector.injectMembers.
  public static SearchVideoModel newInstance(IRepositoryManager repositoryManager) {
    return new SearchVideoModel(repositoryManager);
  }
}
