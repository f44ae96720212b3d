/*
 * Produces ReleaseVideoModel instances. Each get() hands the repository manager to the constructor
 * and then injects Gson and Application into fields through ReleaseVideoModel_MembersInjector.
 * Providers are kept instead of values, so resolution is deferred until get() is invoked.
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
public final class ReleaseVideoModel_Factory implements Factory<ReleaseVideoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ReleaseVideoModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ReleaseVideoModel get() {
    // The instance has to exist before the injector can write into it; the constructor thus sees
    // neither mGson nor mApplication set by this path.
    ReleaseVideoModel instance = new ReleaseVideoModel(repositoryManagerProvider.get());
    ReleaseVideoModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ReleaseVideoModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ReleaseVideoModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ReleaseVideoModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Performs constructor injection only; callers must set mGson and mApplication themselves if
  // they need them.
  public static ReleaseVideoModel newInstance(IRepositoryManager repositoryManager) {
    return new ReleaseVideoModel(repositoryManager);
  }
}
