/*
 * Supplies SelectCoverContract.View to Dagger by delegating each get() to the static
 * provideSelectCoverView. That method calls SelectCoverModule.provideSelectCoverView and rejects a
 * null result.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.SelectCoverContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectCoverModule_ProvideSelectCoverViewFactory implements Factory<SelectCoverContract.View> {
  private final SelectCoverModule module;

  public SelectCoverModule_ProvideSelectCoverViewFactory(SelectCoverModule module) {
    this.module = module;
  }

  @Override
  public SelectCoverContract.View get() {
    // No caching here, so each call reaches the module again.
    return provideSelectCoverView(module);
  }

  public static SelectCoverModule_ProvideSelectCoverViewFactory create(SelectCoverModule module) {
    return new SelectCoverModule_ProvideSelectCoverViewFactory(module);
  }

  public static SelectCoverContract.View provideSelectCoverView(SelectCoverModule module) {
    // NullPointerException with this message is thrown if the module returns null.
    return Preconditions.checkNotNull(module.provideSelectCoverView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
