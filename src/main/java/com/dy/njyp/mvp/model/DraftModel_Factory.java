/*
 * Produces DraftModel instances: the repository manager goes to the constructor, and
 * DraftModel_MembersInjector sets the Gson and Application fields afterwards. Because the field
 * writes follow construction, the DraftModel constructor sees neither field set yet.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DraftModel_Factory implements Factory<DraftModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  /**
   * Stores the providers without calling them.
   */
  public DraftModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Each call fetches one value from each provider and returns a distinct new DraftModel.
   */
  @Override
  public DraftModel get() {
    DraftModel instance = new DraftModel(repositoryManagerProvider.get());
    DraftModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    DraftModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static DraftModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DraftModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructs the model without injecting its fields; mGson and mApplication remain for the
   * caller to set.
   */
  public static DraftModel newInstance(IRepositoryManager repositoryManager) {
    return new DraftModel(repositoryManager);
  }
}
