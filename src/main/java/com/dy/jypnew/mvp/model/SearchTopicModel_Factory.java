/*
 * Supplies SearchTopicModel instances. get() passes the repository manager to the constructor and
 * afterwards injects Gson and Application into fields with SearchTopicModel_MembersInjector's
 * static methods. The stored providers are not asked for anything until get() is called.
 */
package com.dy.jypnew.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchTopicModel_Factory implements Factory<SearchTopicModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SearchTopicModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SearchTopicModel get() {
    // The instance must exist before the injector writes into it, so mGson and mApplication are
    // still unassigned while the constructor runs here.
    SearchTopicModel instance = new SearchTopicModel(repositoryManagerProvider.get());
    SearchTopicModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SearchTopicModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SearchTopicModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SearchTopicModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Builds the model from the repository manager only; the two fields are left for the caller to
  // inject.
  public static SearchTopicModel newInstance(IRepositoryManager repositoryManager) {
    return new SearchTopicModel(repositoryManager);
  }
}
