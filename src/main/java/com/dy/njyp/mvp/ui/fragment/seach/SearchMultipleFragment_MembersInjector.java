/*
 * Supplies SearchMultipleFragment with a MultiplePresenter via Dagger's MembersInjector contract.
 * The create factory wraps a provider, and each injectMembers call obtains a presenter from it and
 * lets the base fragment injector assign the fragment's presenter field.
 */
package com.dy.njyp.mvp.ui.fragment.seach;

import com.dy.njyp.mvp.presenter.MultiplePresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchMultipleFragment_MembersInjector implements MembersInjector<SearchMultipleFragment> {
  // Provider of MultiplePresenter, read on every injection.
  private final Provider<MultiplePresenter> mPresenterProvider;

  public SearchMultipleFragment_MembersInjector(Provider<MultiplePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchMultipleFragment> create(
      Provider<MultiplePresenter> mPresenterProvider) {
    return new SearchMultipleFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchMultipleFragment instance) {
    // The presenter is fetched here, so construction of the injector never creates one.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
