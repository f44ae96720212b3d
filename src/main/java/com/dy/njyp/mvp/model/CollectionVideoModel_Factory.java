/*
 * Produces CollectionVideoModel objects in two stages: the constructor receives the repository
 * manager, and afterwards CollectionVideoModel_MembersInjector sets the Gson and the Application
 * fields. Since these fields are written after the constructor has run, the constructor must not
 * depend on them.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionVideoModel_Factory implements Factory<CollectionVideoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  /**
   * Keeps the providers for later; none of them is called here.
   */
  public CollectionVideoModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Each call draws one value from each provider and wraps them in a new model, so two calls give
   * two distinct models.
   */
  @Override
  public CollectionVideoModel get() {
    CollectionVideoModel instance = new CollectionVideoModel(repositoryManagerProvider.get());
    CollectionVideoModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CollectionVideoModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CollectionVideoModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CollectionVideoModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds the model with the repository manager only; field injection is skipped, so mGson and
   * mApplication must be set by whoever calls this.
   */
  public static CollectionVideoModel newInstance(IRepositoryManager repositoryManager) {
    return new CollectionVideoModel(repositoryManager);
  }
}
