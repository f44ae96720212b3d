/*
 * Builds NewMoveModel instances for the Dagger graph. The repository manager goes in through the
 * constructor, and then Gson and Application are written into the model's fields through
 * NewMoveModel_MembersInjector. The providers are stored rather than their values, so nothing is
 * fetched until get() runs.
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
public final class NewMoveModel_Factory implements Factory<NewMoveModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public NewMoveModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public NewMoveModel get() {
    // The instance must exist before its fields can be written, so the constructor runs before
    // mGson and mApplication are assigned.
    NewMoveModel instance = new NewMoveModel(repositoryManagerProvider.get());
    NewMoveModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    NewMoveModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static NewMoveModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new NewMoveModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Only calls the constructor; mGson and mApplication are not assigned here.
  public static NewMoveModel newInstance(IRepositoryManager repositoryManager) {
    return new NewMoveModel(repositoryManager);
  }
}
