/*
 * Creates LoginPhoneModel objects for Dagger. Each get() calls the constructor with a repository
 * manager, then sets mGson and mApplication through LoginPhoneModel_MembersInjector's static
 * setters. The three values are pulled from the providers given to create or the constructor, so
 * sharing of Gson or Application across objects depends on those providers.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPhoneModel_Factory implements Factory<LoginPhoneModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LoginPhoneModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public LoginPhoneModel get() {
    // Construction comes first, which means mGson and mApplication are unset for as long as the
    // constructor is running.
    LoginPhoneModel instance = new LoginPhoneModel(repositoryManagerProvider.get());
    LoginPhoneModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    LoginPhoneModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static LoginPhoneModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new LoginPhoneModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * This only runs the constructor, so mGson and mApplication remain unset unless the caller
   * injects them afterwards.
   */
  public static LoginPhoneModel newInstance(IRepositoryManager repositoryManager) {
    return new LoginPhoneModel(repositoryManager);
  }
}
