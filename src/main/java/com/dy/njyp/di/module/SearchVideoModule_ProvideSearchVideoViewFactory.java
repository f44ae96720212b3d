/*
 * Supplies SearchVideoContract.View to Dagger. get() holds no state beyond the module and returns
 * SearchVideoModule.provideSearchVideoView() after a null check.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.SearchVideoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchVideoModule_ProvideSearchVideoViewFactory implements Factory<SearchVideoContract.View> {
  private final SearchVideoModule module;

  public SearchVideoModule_ProvideSearchVideoViewFactory(SearchVideoModule module) {
    this.module = module;
  }

  @Override
  public SearchVideoContract.View get() {
    return provideSearchVideoView(module);
  }

  /**
   * Same as the constructor; nothing is requested from the module until get() runs.
   */
  public static SearchVideoModule_ProvideSearchVideoViewFactory create(SearchVideoModule module) {
    return new SearchVideoModule_ProvideSearchVideoViewFactory(module);
  }

  public static SearchVideoContract.View provideSearchVideoView(SearchVideoModule module) {
    // Preconditions.checkNotNull returns the value unchanged when it is non-null and otherwise
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSearchVideoView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
