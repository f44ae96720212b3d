/*
 * Supplies AskAnswerModel instances: get() builds the model from the repository manager, then
 * hands the Gson and Application values to the static setters of AskAnswerModel_MembersInjector.
 * Injection happens in two steps, constructor first and fields second, so code in the constructor
 * sees neither field set.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskAnswerModel_Factory implements Factory<AskAnswerModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AskAnswerModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * A new model comes back on every call, and each of the three providers is asked exactly once
   * per call.
   */
  @Override
  public AskAnswerModel get() {
    AskAnswerModel instance = new AskAnswerModel(repositoryManagerProvider.get());
    AskAnswerModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    AskAnswerModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without calling them, so building the factory has no side effects on the
   * dependency graph.
   */
  public static AskAnswerModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AskAnswerModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds the model without touching mGson or mApplication; the caller is left to fill those
   * fields.
   */
  public static AskAnswerModel newInstance(IRepositoryManager repositoryManager) {
    return new AskAnswerModel(repositoryManager);
  }
}
