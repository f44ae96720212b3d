/*
 * Produces SearchUserModel instances. Each get() constructs the model with the repository manager
 * and then sets its Gson and Application fields through SearchUserModel_MembersInjector. Providers
 * rather than values are held, so resolution happens only during get().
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
    // Construction has to come first since the two injector calls write into this object; the
    // constructor cannot see mGson or mApplication from this path.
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

  // Runs only the constructor; unlike get(), it does not assign mGson or mApplication.
  public static SearchUserModel newInstance(IRepositoryManager repositoryManager) {
    return new SearchUserModel(repositoryManager);
  }
}
