/*
 * Supplies HelpDetailsContract.Model to Dagger: get() obtains a HelpDetailsModel from
 * modelProvider, lets HelpDetailsModule turn it into the contract instance, then checks that the
 * result is non-null.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.HelpDetailsContract;
import com.dy.njyp.mvp.model.HelpDetailsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpDetailsModule_ProvideHelpDetailsModelFactory implements Factory<HelpDetailsContract.Model> {
  private final HelpDetailsModule module;

  private final Provider<HelpDetailsModel> modelProvider;

  public HelpDetailsModule_ProvideHelpDetailsModelFactory(
      HelpDetailsModule module, Provider<HelpDetailsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public HelpDetailsContract.Model get() {
    // The provider is called before the module, once per request; two get() calls mean two
    // modelProvider.get() calls.
    return provideHelpDetailsModel(module, modelProvider.get());
  }

  public static HelpDetailsModule_ProvideHelpDetailsModelFactory create(
      HelpDetailsModule module, Provider<HelpDetailsModel> modelProvider) {
    return new HelpDetailsModule_ProvideHelpDetailsModelFactory(module, modelProvider);
  }

  public static HelpDetailsContract.Model provideHelpDetailsModel(
      HelpDetailsModule instance, HelpDetailsModel model) {
    // A null return aborts with NullPointerException and this message.
    return Preconditions.checkNotNull(
        instance.provideHelpDetailsModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
