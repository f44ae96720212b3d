/*
 * Supplies TopicDetailsContract.View to Dagger. get() forwards to the static
 * provideTopicDetailsView, which returns TopicDetailsModule.provideTopicDetailsView() only when it
 * is non-null.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.TopicDetailsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicDetailsModule_ProvideTopicDetailsViewFactory implements Factory<TopicDetailsContract.View> {
  private final TopicDetailsModule module;

  public TopicDetailsModule_ProvideTopicDetailsViewFactory(TopicDetailsModule module) {
    this.module = module;
  }

  @Override
  public TopicDetailsContract.View get() {
    return provideTopicDetailsView(module);
  }

  public static TopicDetailsModule_ProvideTopicDetailsViewFactory create(TopicDetailsModule module) {
    return new TopicDetailsModule_ProvideTopicDetailsViewFactory(module);
  }

  public static TopicDetailsContract.View provideTopicDetailsView(TopicDetailsModule module) {
    // A null from the module raises NullPointerException with this message, so callers of this
    // method never see null.
    return Preconditions.checkNotNull(module.provideTopicDetailsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
