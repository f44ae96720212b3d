/*
 * Injects a Gson and an Application into an existing FousModel by plain field assignment. The
 * instance form keeps two providers and, in injectMembers, reads one value from each in a fixed
 * order: Gson, then Application. The static setters skip providers entirely and take the value
 * directly, which is how FousModel_Factory uses them.
 */
package com.dy.njyp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FousModel_MembersInjector implements MembersInjector<FousModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public FousModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<FousModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new FousModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(FousModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(FousModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(FousModel instance, Application mApplication) {
    // Overwrites any value already present, so injecting twice leaves the last Application set.
    instance.mApplication = mApplication;
  }
}
