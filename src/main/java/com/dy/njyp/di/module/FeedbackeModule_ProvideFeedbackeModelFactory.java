/*
 * Resolves FeedbackeContract.Model for Dagger by taking a FeedbackeModel from modelProvider on
 * every get() and letting FeedbackeModule turn it into the contract instance.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.FeedbackeContract;
import com.dy.njyp.mvp.model.FeedbackeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackeModule_ProvideFeedbackeModelFactory implements Factory<FeedbackeContract.Model> {
  private final FeedbackeModule module;

  private final Provider<FeedbackeModel> modelProvider;

  public FeedbackeModule_ProvideFeedbackeModelFactory(
      FeedbackeModule module, Provider<FeedbackeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FeedbackeContract.Model get() {
    return provideFeedbackeModel(module, modelProvider.get());
  }

  /**
   * Equivalent to the constructor; both references are kept unchanged for later get() calls.
   */
  public static FeedbackeModule_ProvideFeedbackeModelFactory create(
      FeedbackeModule module, Provider<FeedbackeModel> modelProvider) {
    return new FeedbackeModule_ProvideFeedbackeModelFactory(module, modelProvider);
  }

  public static FeedbackeContract.Model provideFeedbackeModel(
      FeedbackeModule instance, FeedbackeModel model) {
    // The module's result is checked for null, and a null aborts with NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        instance.provideFeedbackeModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
