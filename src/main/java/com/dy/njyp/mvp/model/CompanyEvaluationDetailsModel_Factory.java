/*
 * Creates CompanyEvaluationDetailsModel objects: get() passes the repository manager to the
 * constructor and only then sets the Gson and Application fields through
 * CompanyEvaluationDetailsModel_MembersInjector. The split means the constructor runs with both
 * fields still unset, so any work that needs Gson or the Application has to happen after
 * injection.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyEvaluationDetailsModel_Factory implements Factory<CompanyEvaluationDetailsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  /**
   * Stores the providers only; values are fetched lazily inside get().
   */
  public CompanyEvaluationDetailsModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Every call asks each of the three providers once and returns a freshly constructed model.
   */
  @Override
  public CompanyEvaluationDetailsModel get() {
    CompanyEvaluationDetailsModel instance = new CompanyEvaluationDetailsModel(repositoryManagerProvider.get());
    CompanyEvaluationDetailsModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CompanyEvaluationDetailsModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Static entry point that just forwards the providers to the constructor without resolving any
   * of them.
   */
  public static CompanyEvaluationDetailsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CompanyEvaluationDetailsModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Leaves mGson and mApplication untouched, so the caller must assign them before the model uses
   * either.
   */
  public static CompanyEvaluationDetailsModel newInstance(IRepositoryManager repositoryManager) {
    return new CompanyEvaluationDetailsModel(repositoryManager);
  }
}
