/*
 * Creates EvaluationDetailsModel objects in two steps: construction with the repository manager,
 * then Gson and Application field assignment through EvaluationDetailsModel_MembersInjector. Since
 * the fields are set only after the constructor returns, the constructor cannot use them, and
 * anything needing Gson or the Application must run later.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EvaluationDetailsModel_Factory implements Factory<EvaluationDetailsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  /**
   * Keeps the providers; no value is fetched here.
   */
  public EvaluationDetailsModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Every call resolves each provider once and returns a fresh model, so models are never shared
   * between calls.
   */
  @Override
  public EvaluationDetailsModel get() {
    EvaluationDetailsModel instance = new EvaluationDetailsModel(repositoryManagerProvider.get());
    EvaluationDetailsModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    EvaluationDetailsModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static EvaluationDetailsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new EvaluationDetailsModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds the model with no field injection, leaving mGson and mApplication to the caller.
   */
  public static EvaluationDetailsModel newInstance(IRepositoryManager repositoryManager) {
    return new EvaluationDetailsModel(repositoryManager);
  }
}
