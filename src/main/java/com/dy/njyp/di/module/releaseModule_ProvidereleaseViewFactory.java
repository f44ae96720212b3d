/*
 * Supplies releaseContract.View to Dagger. Each get() forwards to the static providereleaseView,
 * which returns releaseModule.providereleaseView() after rejecting null.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.releaseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class releaseModule_ProvidereleaseViewFactory implements Factory<releaseContract.View> {
  private final releaseModule module;

  public releaseModule_ProvidereleaseViewFactory(releaseModule module) {
    this.module = module;
  }

  @Override
  public releaseContract.View get() {
    return providereleaseView(module);
  }

  public static releaseModule_ProvidereleaseViewFactory create(releaseModule module) {
    return new releaseModule_ProvidereleaseViewFactory(module);
  }

  public static releaseContract.View providereleaseView(releaseModule module) {
    // checkNotNull throws NullPointerException with this message on null and otherwise returns the
    // value unchanged.
    return Preconditions.checkNotNull(module.providereleaseView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
