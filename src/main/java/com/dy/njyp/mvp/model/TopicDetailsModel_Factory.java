/*
 * Supplies TopicDetailsModel objects in two stages: the constructor receives the repository
 * manager, then TopicDetailsModel_MembersInjector sets mGson and mApplication. Each get() call
 * asks each provider once and builds a fresh object, and newInstance stops after the constructor.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TopicDetailsModel_Factory implements Factory<TopicDetailsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TopicDetailsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public TopicDetailsModel get() {
    // Construction must happen first, because both setters below act on this object.
    TopicDetailsModel instance = new TopicDetailsModel(repositoryManagerProvider.get());
    TopicDetailsModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TopicDetailsModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static TopicDetailsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new TopicDetailsModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Leaves mGson and mApplication uninjected; run TopicDetailsModel_MembersInjector.injectMembers
  // on the result if they are needed.
  public static TopicDetailsModel newInstance(IRepositoryManager repositoryManager) {
    return new TopicDetailsModel(repositoryManager);
  }
}
