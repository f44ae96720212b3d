/*
 * Supplies SearchVideoFragment with a SearchVideoPresenter through Dagger's MembersInjector
 * contract. The create factory wraps a provider, and injectMembers pulls a presenter from it and
 * lets the base fragment injector assign it.
 */
package com.dy.njyp.mvp.ui.fragment.seach;

import com.dy.njyp.mvp.presenter.SearchVideoPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchVideoFragment_MembersInjector implements MembersInjector<SearchVideoFragment> {
  // Provider queried once for every injected fragment.
  private final Provider<SearchVideoPresenter> mPresenterProvider;

  public SearchVideoFragment_MembersInjector(Provider<SearchVideoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchVideoFragment> create(
      Provider<SearchVideoPresenter> mPresenterProvider) {
    return new SearchVideoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchVideoFragment instance) {
    // Reuse of a presenter across fragments depends only on the provider's scoping.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
