/*
 * Supplies SearchUserFragment with a SearchUserPresenter through Dagger's MembersInjector
 * contract. The create factory keeps a provider, and injectMembers obtains a presenter from it and
 * delegates the field assignment to the base fragment injector.
 */
package com.dy.njyp.mvp.ui.fragment.seach;

import com.dy.njyp.mvp.presenter.SearchUserPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchUserFragment_MembersInjector implements MembersInjector<SearchUserFragment> {
  // Provider of SearchUserPresenter, read on each injection.
  private final Provider<SearchUserPresenter> mPresenterProvider;

  public SearchUserFragment_MembersInjector(Provider<SearchUserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchUserFragment> create(
      Provider<SearchUserPresenter> mPresenterProvider) {
    return new SearchUserFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchUserFragment instance) {
    // Calling get here means the presenter is resolved only when a fragment is injected.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
