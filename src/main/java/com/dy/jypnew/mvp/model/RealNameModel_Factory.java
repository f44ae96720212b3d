/*
 * Supplies RealNameModel instances. get() constructs the model with the repository manager and
 * then assigns its Gson and Application fields via RealNameModel_MembersInjector. Because
 * providers rather than values are stored, every dependency is fetched during get().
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
public final class RealNameModel_Factory implements Factory<RealNameModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RealNameModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public RealNameModel get() {
    // Construction must precede the field writes below, so mGson and mApplication are unset while
    // the constructor runs on this path.
    RealNameModel instance = new RealNameModel(repositoryManagerProvider.get());
    RealNameModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    RealNameModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static RealNameModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new RealNameModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Constructor call only; the Gson and Application fields are not touched here.
  public static RealNameModel newInstance(IRepositoryManager repositoryManager) {
    return new RealNameModel(repositoryManager);
  }
}
