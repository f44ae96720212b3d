/*
 * Supplies TopicDetailsContract.Model to Dagger. get() requests a TopicDetailsModel from
 * modelProvider, passes it into TopicDetailsModule.provideTopicDetailsModel, and returns the
 * module's answer after a null check. The factory keeps only the module and provider it was built
 * with, so each get() repeats the whole chain.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.TopicDetailsContract;
import com.dy.njyp.mvp.model.TopicDetailsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TopicDetailsModule_ProvideTopicDetailsModelFactory implements Factory<TopicDetailsContract.Model> {
  private final TopicDetailsModule module;

  private final Provider<TopicDetailsModel> modelProvider;

  public TopicDetailsModule_ProvideTopicDetailsModelFactory(TopicDetailsModule module,
      Provider<TopicDetailsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public TopicDetailsContract.Model get() {
    return provideTopicDetailsModel(module, modelProvider.get());
  }

  /**
   * Static creation path equivalent to the constructor; neither argument is used until get() runs.
   */
  public static TopicDetailsModule_ProvideTopicDetailsModelFactory create(
      TopicDetailsModule module, Provider<TopicDetailsModel> modelProvider) {
    return new TopicDetailsModule_ProvideTopicDetailsModelFactory(module, modelProvider);
  }

  public static TopicDetailsContract.Model provideTopicDetailsModel(TopicDetailsModule module,
      TopicDetailsModel model) {
    // checkNotNull passes a non-null value through unchanged and otherwise throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideTopicDetailsModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
