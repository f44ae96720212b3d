/*
 * Injects a SetPresenter into a LogsActivity; MoreActivity_MembersInjector uses the same presenter
 * type.
 */
package com.dy.njyp.mvp.ui.activity.home;

import com.dy.njyp.mvp.presenter.SetPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogsActivity_MembersInjector implements MembersInjector<LogsActivity> {
  private final Provider<SetPresenter> mPresenterProvider;

  public LogsActivity_MembersInjector(
      Provider<SetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LogsActivity> create(
      Provider<SetPresenter> mPresenterProvider) {
    return new LogsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LogsActivity instance) {
    // The Provider is read here and nowhere else, so the presenter is requested no earlier than
    // injection. The field write is left to BaseActivity_MembersInjector.injectMPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
