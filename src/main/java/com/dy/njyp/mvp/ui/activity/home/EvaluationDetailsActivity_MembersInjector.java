/*
 * Gives an EvaluationDetailsActivity its EvaluationDetailsPresenter. The Provider passed to create
 * or the constructor is kept unread; injectMembers reads it once and passes the result on.
 */
package com.dy.njyp.mvp.ui.activity.home;

import com.dy.njyp.mvp.presenter.EvaluationDetailsPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvaluationDetailsActivity_MembersInjector implements MembersInjector<EvaluationDetailsActivity> {
  private final Provider<EvaluationDetailsPresenter> mPresenterProvider;

  public EvaluationDetailsActivity_MembersInjector(
      Provider<EvaluationDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EvaluationDetailsActivity> create(
      Provider<EvaluationDetailsPresenter> mPresenterProvider) {
    return new EvaluationDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EvaluationDetailsActivity instance) {
    // BaseActivity_MembersInjector.injectMPresenter does the assignment. If the Provider throws,
    // the presenter field is not written by this call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
