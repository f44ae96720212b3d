/*
 * Injects a WriteEvaluationPresenter into a WriteEvaluationActivity, keeping the Provider unread
 * until injectMembers runs.
 */
package com.dy.njyp.mvp.ui.activity.home;

import com.dy.njyp.mvp.presenter.WriteEvaluationPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WriteEvaluationActivity_MembersInjector implements MembersInjector<WriteEvaluationActivity> {
  /**
   * Final and set once in the constructor, so a given injector always reads the same Provider.
   */
  private final Provider<WriteEvaluationPresenter> mPresenterProvider;

  public WriteEvaluationActivity_MembersInjector(
      Provider<WriteEvaluationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WriteEvaluationActivity> create(
      Provider<WriteEvaluationPresenter> mPresenterProvider) {
    return new WriteEvaluationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WriteEvaluationActivity instance) {
    // The fetched presenter is handed to BaseActivity_MembersInjector.injectMPresenter for the
    // field write.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
