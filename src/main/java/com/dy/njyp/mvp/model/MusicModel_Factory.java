/*
 * Supplies MusicModel objects to Dagger. get() constructs one with a repository manager, then sets
 * mGson and mApplication through MusicModel_MembersInjector's static setters. Each value comes
 * from the providers given to create or the constructor, so object-to-object sharing of Gson or
 * Application is decided by those providers.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicModel_Factory implements Factory<MusicModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MusicModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MusicModel get() {
    // Fields are injected only after the constructor finishes, so they are unset inside it.
    MusicModel instance = new MusicModel(repositoryManagerProvider.get());
    MusicModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MusicModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MusicModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new MusicModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * No field injection happens here, so mGson and mApplication remain unset on the returned
   * object.
   */
  public static MusicModel newInstance(IRepositoryManager repositoryManager) {
    return new MusicModel(repositoryManager);
  }
}
