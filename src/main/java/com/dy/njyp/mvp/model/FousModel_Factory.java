/*
 * Produces FousModel instances. get() passes the IRepositoryManager from its provider to the
 * constructor, then fills the Gson and Application fields via FousModel_MembersInjector, pulling
 * one value from each provider on every call. create wraps three providers in a factory.
 * newInstance builds a model from a repository manager it is given and sets neither field.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FousModel_Factory implements Factory<FousModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public FousModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public FousModel get() {
    FousModel instance = new FousModel(repositoryManagerProvider.get());
    FousModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    FousModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static FousModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FousModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Unlike get(), this does no field injection; callers that need mGson or mApplication set must
   * call FousModel_MembersInjector themselves.
   */
  public static FousModel newInstance(IRepositoryManager repositoryManager) {
    return new FousModel(repositoryManager);
  }
}
