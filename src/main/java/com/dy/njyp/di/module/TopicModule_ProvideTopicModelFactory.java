/*
 * Supplies TopicContract.Model to Dagger. get() fetches a TopicModel from modelProvider, hands it
 * to TopicModule.provideTopicModel and returns that result. No instance is held here, so repeated
 * get() calls repeat both steps.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.TopicContract;
import com.dy.njyp.mvp.model.TopicModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TopicModule_ProvideTopicModelFactory implements Factory<TopicContract.Model> {
  private final TopicModule module;

  private final Provider<TopicModel> modelProvider;

  public TopicModule_ProvideTopicModelFactory(TopicModule module,
      Provider<TopicModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public TopicContract.Model get() {
    return provideTopicModel(module, modelProvider.get());
  }

  public static TopicModule_ProvideTopicModelFactory create(TopicModule module,
      Provider<TopicModel> modelProvider) {
    return new TopicModule_ProvideTopicModelFactory(module, modelProvider);
  }

  public static TopicContract.Model provideTopicModel(TopicModule module, TopicModel model) {
    // Callable directly with any TopicModel. A null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideTopicModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
