/*
 * Supplies TopicContract.View to Dagger by passing each get() to the static provideTopicView,
 * which asks TopicModule for the view and refuses null.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.TopicContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicModule_ProvideTopicViewFactory implements Factory<TopicContract.View> {
  private final TopicModule module;

  public TopicModule_ProvideTopicViewFactory(TopicModule module) {
    this.module = module;
  }

  @Override
  public TopicContract.View get() {
    return provideTopicView(module);
  }

  public static TopicModule_ProvideTopicViewFactory create(TopicModule module) {
    return new TopicModule_ProvideTopicViewFactory(module);
  }

  public static TopicContract.View provideTopicView(TopicModule module) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(module.provideTopicView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
