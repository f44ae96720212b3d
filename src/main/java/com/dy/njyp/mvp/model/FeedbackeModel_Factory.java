/*
 * Builds FeedbackeModel objects for the injection graph. get() constructs one with the
 * IRepositoryManager from its provider, then sets its Gson and Application fields through the
 * static setters of FeedbackeModel_MembersInjector. The three providers are held from construction
 * onward and queried on each get(), so every call returns a new model. newInstance only runs the
 * constructor and leaves both fields unset.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackeModel_Factory implements Factory<FeedbackeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public FeedbackeModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public FeedbackeModel get() {
    FeedbackeModel instance = new FeedbackeModel(repositoryManagerProvider.get());
    // Field injection must follow the constructor, since the setters write into the object just
    // created.
    FeedbackeModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    FeedbackeModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static FeedbackeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FeedbackeModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static FeedbackeModel newInstance(IRepositoryManager repositoryManager) {
    return new FeedbackeModel(repositoryManager);
  }
}
