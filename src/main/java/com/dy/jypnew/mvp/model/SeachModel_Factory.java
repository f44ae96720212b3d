/*
 * Creates SeachModel instances. The repository manager is injected through the constructor, and
 * then Gson and Application are set on fields through SeachModel_MembersInjector. Only providers
 * are stored, so values are fetched inside get().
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
public final class SeachModel_Factory implements Factory<SeachModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SeachModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SeachModel get() {
    // The model must be constructed before the field writes below, so its constructor sees neither
    // field set by this path.
    SeachModel instance = new SeachModel(repositoryManagerProvider.get());
    SeachModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SeachModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SeachModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SeachModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Constructor only; mGson and mApplication are not assigned here.
  public static SeachModel newInstance(IRepositoryManager repositoryManager) {
    return new SeachModel(repositoryManager);
  }
}
