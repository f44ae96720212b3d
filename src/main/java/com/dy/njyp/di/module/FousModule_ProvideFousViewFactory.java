/*
 * Supplies FousModule's FousContract.View to Dagger on each get(), with no caching and a null
 * check on the module's result.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.FousContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FousModule_ProvideFousViewFactory implements Factory<FousContract.View> {
  private final FousModule module;

  public FousModule_ProvideFousViewFactory(FousModule module) {
    this.module = module;
  }

  @Override
  public FousContract.View get() {
    return provideFousView(module);
  }

  public static FousModule_ProvideFousViewFactory create(FousModule module) {
    return new FousModule_ProvideFousViewFactory(module);
  }

  /**
   * Throws NullPointerException with the message below when provideFousView returns null.
   */
  public static FousContract.View provideFousView(FousModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFousView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
