/*
 * Sets the Gson and Application fields on an existing CompanyEvaluationDetailsModel. injectMembers
 * takes one value from each provider per call, and the static setters are also used directly by
 * CompanyEvaluationDetailsModel_Factory once the constructor has returned.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyEvaluationDetailsModel_MembersInjector implements MembersInjector<CompanyEvaluationDetailsModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CompanyEvaluationDetailsModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CompanyEvaluationDetailsModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CompanyEvaluationDetailsModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CompanyEvaluationDetailsModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct assignment, so the field must not be private; null is accepted and stored.
   */
  public static void injectMGson(CompanyEvaluationDetailsModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  /**
   * Same direct write for the Application field; calling it again overwrites the earlier value.
   */
  public static void injectMApplication(CompanyEvaluationDetailsModel instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }
}
