/*
 * Supplies SearchTopicFragment with a SearchTopicPresenter through Dagger's MembersInjector
 * contract. The create factory stores a provider, and injectMembers fetches one presenter per call
 * and hands it to the base fragment injector for assignment.
 */
package com.dy.njyp.mvp.ui.fragment.seach;

import com.dy.njyp.mvp.presenter.SearchTopicPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchTopicFragment_MembersInjector implements MembersInjector<SearchTopicFragment> {
  // Provider consulted once per injectMembers call.
  private final Provider<SearchTopicPresenter> mPresenterProvider;

  public SearchTopicFragment_MembersInjector(
      Provider<SearchTopicPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchTopicFragment> create(
      Provider<SearchTopicPresenter> mPresenterProvider) {
    return new SearchTopicFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchTopicFragment instance) {
    // Presenter resolution is deferred to injection time, and sharing across fragments depends on
    // the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
