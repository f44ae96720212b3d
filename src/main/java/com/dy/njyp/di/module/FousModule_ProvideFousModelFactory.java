/*
 * Builds the FousContract.Model binding: get() takes a FousModel from modelProvider and passes it
 * through FousModule.provideFousModel, failing fast if that yields null.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.FousContract;
import com.dy.njyp.mvp.model.FousModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FousModule_ProvideFousModelFactory implements Factory<FousContract.Model> {
  private final FousModule module;

  /**
   * Consulted on every get(); this factory adds no caching of its own.
   */
  private final Provider<FousModel> modelProvider;

  public FousModule_ProvideFousModelFactory(
      FousModule module, Provider<FousModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FousContract.Model get() {
    return provideFousModel(module, modelProvider.get());
  }

  public static FousModule_ProvideFousModelFactory create(
      FousModule module, Provider<FousModel> modelProvider) {
    return new FousModule_ProvideFousModelFactory(module, modelProvider);
  }

  /**
   * Static form for callers that want no factory instance; throws NullPointerException with the
   * message below on a null return.
   */
  public static FousContract.Model provideFousModel(
      FousModule instance, FousModel model) {
    return Preconditions.checkNotNull(
        instance.provideFousModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
