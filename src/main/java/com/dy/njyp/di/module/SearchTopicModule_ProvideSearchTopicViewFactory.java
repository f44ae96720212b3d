/*
 * Supplies SearchTopicContract.View to Dagger. Each get() call delegates to the static
 * provideSearchTopicView, which asks SearchTopicModule for the view and rejects null.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.SearchTopicContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchTopicModule_ProvideSearchTopicViewFactory implements Factory<SearchTopicContract.View> {
  private final SearchTopicModule module;

  public SearchTopicModule_ProvideSearchTopicViewFactory(SearchTopicModule module) {
    this.module = module;
  }

  @Override
  public SearchTopicContract.View get() {
    return provideSearchTopicView(module);
  }

  /**
   * Equivalent to calling the constructor: it only wraps the given module and does not call it
   * yet.
   */
  public static SearchTopicModule_ProvideSearchTopicViewFactory create(SearchTopicModule module) {
    return new SearchTopicModule_ProvideSearchTopicViewFactory(module);
  }

  public static SearchTopicContract.View provideSearchTopicView(SearchTopicModule module) {
    return Preconditions.checkNotNull(module.provideSearchTopicView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
