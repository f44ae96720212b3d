/*
 * Creates PersonalCenterModel objects for Dagger. Each get() calls the constructor with a
 * repository manager, then sets mGson and mApplication through
 * PersonalCenterModel_MembersInjector's static setters. Every value is taken from the providers
 * passed to create or the constructor, so whether successive objects share a Gson or Application
 * is up to those providers.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalCenterModel_Factory implements Factory<PersonalCenterModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PersonalCenterModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public PersonalCenterModel get() {
    // The constructor executes before injection, so it sees mGson and mApplication unset.
    PersonalCenterModel instance = new PersonalCenterModel(repositoryManagerProvider.get());
    PersonalCenterModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PersonalCenterModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static PersonalCenterModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PersonalCenterModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the constructor runs. mGson and mApplication stay unset until a caller injects them, for
   * example through PersonalCenterModel_MembersInjector.
   */
  public static PersonalCenterModel newInstance(IRepositoryManager repositoryManager) {
    return new PersonalCenterModel(repositoryManager);
  }
}
