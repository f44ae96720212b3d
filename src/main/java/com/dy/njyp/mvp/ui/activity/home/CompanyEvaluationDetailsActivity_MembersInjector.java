/*
 * Gives a CompanyEvaluationDetailsActivity its CompanyEvaluationDetailsPresenter. The Provider is
 * stored at construction and is asked for a value only when injectMembers runs.
 */
package com.dy.njyp.mvp.ui.activity.home;

import com.dy.njyp.mvp.presenter.CompanyEvaluationDetailsPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyEvaluationDetailsActivity_MembersInjector implements MembersInjector<CompanyEvaluationDetailsActivity> {
  private final Provider<CompanyEvaluationDetailsPresenter> mPresenterProvider;

  public CompanyEvaluationDetailsActivity_MembersInjector(
      Provider<CompanyEvaluationDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyEvaluationDetailsActivity> create(
      Provider<CompanyEvaluationDetailsPresenter> mPresenterProvider) {
    return new CompanyEvaluationDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyEvaluationDetailsActivity instance) {
    // BaseActivity_MembersInjector.injectMPresenter does the field write, so this class only fixes
    // the presenter type; each call asks the Provider again.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
