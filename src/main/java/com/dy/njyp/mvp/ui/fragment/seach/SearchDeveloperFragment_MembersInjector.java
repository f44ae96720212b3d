/*
 * Supplies SearchDeveloperFragment with a SearchDeveloperPresenter using Dagger's MembersInjector
 * contract. The create factory wraps the provider, and each injectMembers call fetches a presenter
 * and passes it to the base fragment injector, which sets the fragment's presenter field.
 */
package com.dy.njyp.mvp.ui.fragment.seach;

import com.dy.njyp.mvp.presenter.SearchDeveloperPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchDeveloperFragment_MembersInjector implements MembersInjector<SearchDeveloperFragment> {
  // Kept for the injector's lifetime and consulted once per injection.
  private final Provider<SearchDeveloperPresenter> mPresenterProvider;

  public SearchDeveloperFragment_MembersInjector(
      Provider<SearchDeveloperPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchDeveloperFragment> create(
      Provider<SearchDeveloperPresenter> mPresenterProvider) {
    return new SearchDeveloperFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchDeveloperFragment instance) {
    // The presenter comes from get at injection time, not at construction, so it is resolved as
    // late as possible.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
