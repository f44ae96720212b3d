/*
 * Sets the Gson and Application fields of an EvaluationDetailsModel that already exists.
 * injectMembers takes one value from each provider per call, and EvaluationDetailsModel_Factory
 * calls the same static setters right after construction.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvaluationDetailsModel_MembersInjector implements MembersInjector<EvaluationDetailsModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public EvaluationDetailsModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<EvaluationDetailsModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new EvaluationDetailsModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(EvaluationDetailsModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct field write, so the field cannot be private; null is stored as given.
   */
  public static void injectMGson(EvaluationDetailsModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  /**
   * Overwrites any earlier Application value on the same instance.
   */
  public static void injectMApplication(EvaluationDetailsModel instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }
}
