/*
 * Creates PersonalDataModel objects by constructor-injecting the repository manager and then
 * field-injecting Gson and Application with the static methods of
 * PersonalDataModel_MembersInjector. Only the providers are held, so no dependency is resolved
 * before get() is called.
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
public final class PersonalDataModel_Factory implements Factory<PersonalDataModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PersonalDataModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public PersonalDataModel get() {
    // The model is built first since the two injector calls that follow write into this instance;
    // its constructor therefore runs without mGson or mApplication set here.
    PersonalDataModel instance = new PersonalDataModel(repositoryManagerProvider.get());
    PersonalDataModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PersonalDataModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static PersonalDataModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PersonalDataModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Builds the model from the repository manager alone; mGson and mApplication are not assigned by
  // this method.
  public static PersonalDataModel newInstance(IRepositoryManager repositoryManager) {
    return new PersonalDataModel(repositoryManager);
  }
}
