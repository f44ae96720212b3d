/*
 * Injects a SetPresenter into a MoreActivity, the same presenter type that
 * LogsActivity_MembersInjector supplies.
 */
package com.dy.njyp.mvp.ui.activity.home;

import com.dy.njyp.mvp.presenter.SetPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreActivity_MembersInjector implements MembersInjector<MoreActivity> {
  private final Provider<SetPresenter> mPresenterProvider;

  public MoreActivity_MembersInjector(
      Provider<SetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MoreActivity> create(
      Provider<SetPresenter> mPresenterProvider) {
    return new MoreActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MoreActivity instance) {
    // Each call asks the Provider anew. Whether the More and Logs activities end up sharing one
    // SetPresenter depends on how the Provider is bound, not on this class.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
