/*
 * Makes HelpDetailsModel objects. Each get() constructs one from the IRepositoryManager provider,
 * then assigns its Gson and Application fields through HelpDetailsModel_MembersInjector, querying
 * the three providers once per call in the order repository manager, Gson, Application. Nothing is
 * cached here, so two get() calls yield two models. newInstance runs only the constructor and sets
 * neither field.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpDetailsModel_Factory implements Factory<HelpDetailsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public HelpDetailsModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public HelpDetailsModel get() {
    HelpDetailsModel instance = new HelpDetailsModel(repositoryManagerProvider.get());
    HelpDetailsModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    HelpDetailsModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static HelpDetailsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new HelpDetailsModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Takes the repository manager directly instead of from a provider; callers wanting the two
   * fields set must also call HelpDetailsModel_MembersInjector.
   */
  public static HelpDetailsModel newInstance(IRepositoryManager repositoryManager) {
    return new HelpDetailsModel(repositoryManager);
  }
}
