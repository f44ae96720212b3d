/*
 * Injects a ScorEvaluationPresenter into a ScorEvaluationActivity. create is a static shorthand
 * for the constructor, and both only keep the Provider.
 */
package com.dy.njyp.mvp.ui.activity.home;

import com.dy.njyp.mvp.presenter.ScorEvaluationPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScorEvaluationActivity_MembersInjector implements MembersInjector<ScorEvaluationActivity> {
  private final Provider<ScorEvaluationPresenter> mPresenterProvider;

  public ScorEvaluationActivity_MembersInjector(
      Provider<ScorEvaluationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScorEvaluationActivity> create(
      Provider<ScorEvaluationPresenter> mPresenterProvider) {
    return new ScorEvaluationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScorEvaluationActivity instance) {
    // The presenter is fetched here and not earlier, then passed to
    // BaseActivity_MembersInjector.injectMPresenter for the field write.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
