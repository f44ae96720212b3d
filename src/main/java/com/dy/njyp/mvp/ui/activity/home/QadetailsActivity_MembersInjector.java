/*
 * Injects a QadetailsPresenter into a QadetailsActivity; the Provider stays unread until
 * injectMembers runs.
 */
package com.dy.njyp.mvp.ui.activity.home;

import com.dy.njyp.mvp.presenter.QadetailsPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QadetailsActivity_MembersInjector implements MembersInjector<QadetailsActivity> {
  /**
   * Kept for the injector's lifetime, so one injector can inject many activity instances, each
   * with its own call to get().
   */
  private final Provider<QadetailsPresenter> mPresenterProvider;

  public QadetailsActivity_MembersInjector(
      Provider<QadetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QadetailsActivity> create(
      Provider<QadetailsPresenter> mPresenterProvider) {
    return new QadetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QadetailsActivity instance) {
    // The assignment goes through BaseActivity_MembersInjector.injectMPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
