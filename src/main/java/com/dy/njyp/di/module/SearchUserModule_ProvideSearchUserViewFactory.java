/*
 * Supplies SearchUserContract.View to Dagger by routing each get() through the static
 * provideSearchUserView. That method calls SearchUserModule.provideSearchUserView and fails on
 * null.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.SearchUserContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchUserModule_ProvideSearchUserViewFactory implements Factory<SearchUserContract.View> {
  private final SearchUserModule module;

  public SearchUserModule_ProvideSearchUserViewFactory(SearchUserModule module) {
    this.module = module;
  }

  @Override
  public SearchUserContract.View get() {
    return provideSearchUserView(module);
  }

  public static SearchUserModule_ProvideSearchUserViewFactory create(SearchUserModule module) {
    return new SearchUserModule_ProvideSearchUserViewFactory(module);
  }

  /**
   * Also usable without a factory instance. A null from the module raises NullPointerException
   * with the message below.
   */
  public static SearchUserContract.View provideSearchUserView(SearchUserModule module) {
    return Preconditions.checkNotNull(module.provideSearchUserView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
