/*
 * Feeds Dagger a FeedbackContract.Model: get() obtains a FeedbackModel from modelProvider, passes
 * it to FeedbackModule.provideFeedbackModel and returns what the module gives back.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.FeedbackContract;
import com.dy.njyp.mvp.model.FeedbackModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_ProvideFeedbackModelFactory implements Factory<FeedbackContract.Model> {
  private final FeedbackModule module;

  private final Provider<FeedbackModel> modelProvider;

  /**
   * Both arguments are stored as given; nothing is checked or called until get() uses them.
   */
  public FeedbackModule_ProvideFeedbackModelFactory(
      FeedbackModule module, Provider<FeedbackModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FeedbackContract.Model get() {
    return provideFeedbackModel(module, modelProvider.get());
  }

  public static FeedbackModule_ProvideFeedbackModelFactory create(
      FeedbackModule module, Provider<FeedbackModel> modelProvider) {
    return new FeedbackModule_ProvideFeedbackModelFactory(module, modelProvider);
  }

  public static FeedbackContract.Model provideFeedbackModel(
      FeedbackModule instance, FeedbackModel model) {
    // A null return from the module triggers NullPointerException here, which keeps the binding
    // non-null for every consumer.
    return Preconditions.checkNotNull(
        instance.provideFeedbackModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
