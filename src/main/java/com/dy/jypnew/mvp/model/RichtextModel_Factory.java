/*
 * Builds RichtextModel instances for the Dagger graph. The repository manager is passed to the
 * constructor, and then the Gson and Application fields are written via
 * RichtextModel_MembersInjector. No provider is queried until get() runs.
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
public final class RichtextModel_Factory implements Factory<RichtextModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RichtextModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public RichtextModel get() {
    // Constructing first is required because the following calls write into this instance; the
    // constructor runs before either field is set here.
    RichtextModel instance = new RichtextModel(repositoryManagerProvider.get());
    RichtextModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    RichtextModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static RichtextModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new RichtextModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Only the constructor runs; mGson and mApplication remain unassigned by this method.
  public static RichtextModel newInstance(IRepositoryManager repositoryManager) {
    return new RichtextModel(repositoryManager);
  }
}
