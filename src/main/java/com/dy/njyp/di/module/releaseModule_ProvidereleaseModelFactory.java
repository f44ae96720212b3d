/*
 * Supplies releaseContract.Model to Dagger. get() asks modelProvider for a releaseModel, passes it
 * to releaseModule.providereleaseModel and returns that result after a null check. Only the module
 * and provider are held, so every get() repeats both calls.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.releaseContract;
import com.dy.njyp.mvp.model.releaseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class releaseModule_ProvidereleaseModelFactory implements Factory<releaseContract.Model> {
  private final releaseModule module;

  private final Provider<releaseModel> modelProvider;

  public releaseModule_ProvidereleaseModelFactory(releaseModule module,
      Provider<releaseModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public releaseContract.Model get() {
    return providereleaseModel(module, modelProvider.get());
  }

  public static releaseModule_ProvidereleaseModelFactory create(releaseModule module,
      Provider<releaseModel> modelProvider) {
    return new releaseModule_ProvidereleaseModelFactory(module, modelProvider);
  }

  /**
   * Static form of the binding. If the module returns null, NullPointerException is thrown with
   * this message.
   */
  public static releaseContract.Model providereleaseModel(releaseModule module,
      releaseModel model) {
    return Preconditions.checkNotNull(module.providereleaseModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
