/*
 * Supplies SearchGameFragment with a SearchGamePresenter through Dagger's MembersInjector
 * contract. The create factory stores a provider, and injectMembers asks it for a presenter and
 * delegates the assignment to the base fragment injector.
 */
package com.dy.njyp.mvp.ui.fragment.seach;

import com.dy.njyp.mvp.presenter.SearchGamePresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchGameFragment_MembersInjector implements MembersInjector<SearchGameFragment> {
  // Provider queried once for each fragment that is injected.
  private final Provider<SearchGamePresenter> mPresenterProvider;

  public SearchGameFragment_MembersInjector(Provider<SearchGamePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchGameFragment> create(
      Provider<SearchGamePresenter> mPresenterProvider) {
    return new SearchGameFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchGameFragment instance) {
    // Whether two fragments receive the same presenter depends only on the provider's scoping.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
