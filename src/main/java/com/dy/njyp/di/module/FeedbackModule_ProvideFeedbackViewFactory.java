/*
 * Hands Dagger the FeedbackContract.View that FeedbackModule returns, calling the module on each
 * get() without caching.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.FeedbackContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvideFeedbackViewFactory implements Factory<FeedbackContract.View> {
  private final FeedbackModule module;

  public FeedbackModule_ProvideFeedbackViewFactory(FeedbackModule module) {
    this.module = module;
  }

  @Override
  public FeedbackContract.View get() {
    return provideFeedbackView(module);
  }

  public static FeedbackModule_ProvideFeedbackViewFactory create(FeedbackModule module) {
    return new FeedbackModule_ProvideFeedbackViewFactory(module);
  }

  /**
   * Static entry point that skips the factory object; throws NullPointerException with the message
   * below when the module yields null.
   */
  public static FeedbackContract.View provideFeedbackView(FeedbackModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFeedbackView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
