/*
 * Builds OtherGameModel objects for Dagger. Each get() constructs one with a repository manager,
 * then fills mGson and mApplication through OtherGameModel_MembersInjector's static setters. The
 * providers handed to create or the constructor supply all three values, so whether objects share
 * a Gson or Application depends on what they return.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherGameModel_Factory implements Factory<OtherGameModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OtherGameModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OtherGameModel get() {
    // Construction happens before either field is set, so mGson and mApplication are unset while
    // the constructor runs.
    OtherGameModel instance = new OtherGameModel(repositoryManagerProvider.get());
    OtherGameModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OtherGameModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OtherGameModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new OtherGameModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Bypasses field injection. The caller must assign mGson and mApplication, which are otherwise
   * left unset.
   */
  public static OtherGameModel newInstance(IRepositoryManager repositoryManager) {
    return new OtherGameModel(repositoryManager);
  }
}
