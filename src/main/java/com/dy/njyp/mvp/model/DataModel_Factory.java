/*
 * Supplies DataModel instances: the constructor takes the repository manager, then
 * DataModel_MembersInjector assigns the Gson and Application fields. Since those assignments
 * follow construction, the DataModel constructor cannot rely on either field being set.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataModel_Factory implements Factory<DataModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  /**
   * Holds the providers; none is queried until get() is called.
   */
  public DataModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Asks each provider once per call and returns a new DataModel each time.
   */
  @Override
  public DataModel get() {
    DataModel instance = new DataModel(repositoryManagerProvider.get());
    DataModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    DataModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static DataModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DataModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructs without field injection, leaving mGson and mApplication for the caller to assign.
   */
  public static DataModel newInstance(IRepositoryManager repositoryManager) {
    return new DataModel(repositoryManager);
  }
}
