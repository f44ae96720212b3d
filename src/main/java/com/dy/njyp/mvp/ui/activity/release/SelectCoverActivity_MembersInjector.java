/*
 * Dagger members injector for SelectCoverActivity. create wraps a SelectCoverPresenter provider,
 * and injectMembers takes one presenter from that provider and passes it, with the activity, to
 * the base activity's presenter injection helper.
 */
package com.dy.njyp.mvp.ui.activity.release;

import com.dy.njyp.mvp.presenter.SelectCoverPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SelectCoverActivity_MembersInjector implements MembersInjector<SelectCoverActivity> {
  private final Provider<SelectCoverPresenter> mPresenterProvider;

  public SelectCoverActivity_MembersInjector(Provider<SelectCoverPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectCoverActivity> create(
      Provider<SelectCoverPresenter> mPresenterProvider) {
    return new SelectCoverActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectCoverActivity instance) {
    // The provider is asked once per injection. Whether it returns a fresh or a shared presenter
    // depends on how SelectCoverPresenter is bound.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
