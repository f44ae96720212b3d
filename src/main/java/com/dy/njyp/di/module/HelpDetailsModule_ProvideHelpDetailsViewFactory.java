/*
 * Gives Dagger the HelpDetailsContract.View from HelpDetailsModule, calling the module each time
 * get() runs.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.HelpDetailsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelpDetailsModule_ProvideHelpDetailsViewFactory implements Factory<HelpDetailsContract.View> {
  private final HelpDetailsModule module;

  public HelpDetailsModule_ProvideHelpDetailsViewFactory(HelpDetailsModule module) {
    this.module = module;
  }

  @Override
  public HelpDetailsContract.View get() {
    return provideHelpDetailsView(module);
  }

  public static HelpDetailsModule_ProvideHelpDetailsViewFactory create(HelpDetailsModule module) {
    return new HelpDetailsModule_ProvideHelpDetailsViewFactory(module);
  }

  /**
   * Callable with just a module instance; throws NullPointerException with the message below if
   * the module supplies null, so no null view is ever returned.
   */
  public static HelpDetailsContract.View provideHelpDetailsView(HelpDetailsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHelpDetailsView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
