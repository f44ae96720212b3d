/*
 * Returns the FeedbackeContract.View from FeedbackeModule whenever Dagger asks, calling the module
 * method again each time.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.FeedbackeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackeModule_ProvideFeedbackeViewFactory implements Factory<FeedbackeContract.View> {
  private final FeedbackeModule module;

  public FeedbackeModule_ProvideFeedbackeViewFactory(FeedbackeModule module) {
    this.module = module;
  }

  @Override
  public FeedbackeContract.View get() {
    return provideFeedbackeView(module);
  }

  public static FeedbackeModule_ProvideFeedbackeViewFactory create(FeedbackeModule module) {
    return new FeedbackeModule_ProvideFeedbackeViewFactory(module);
  }

  /**
   * Callable directly with a module; a null from provideFeedbackeView surfaces here as a
   * NullPointerException instead of later in the caller.
   */
  public static FeedbackeContract.View provideFeedbackeView(FeedbackeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFeedbackeView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
