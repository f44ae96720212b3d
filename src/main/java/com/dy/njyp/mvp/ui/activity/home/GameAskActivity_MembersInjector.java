/*
 * Injects a GameAskPresenter into a GameAskActivity by reading the stored Provider when
 * injectMembers runs.
 */
package com.dy.njyp.mvp.ui.activity.home;

import com.dy.njyp.mvp.presenter.GameAskPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameAskActivity_MembersInjector implements MembersInjector<GameAskActivity> {
  /**
   * Kept as a Provider rather than a presenter, so nothing is built when the injector itself is
   * created.
   */
  private final Provider<GameAskPresenter> mPresenterProvider;

  public GameAskActivity_MembersInjector(
      Provider<GameAskPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GameAskActivity> create(
      Provider<GameAskPresenter> mPresenterProvider) {
    return new GameAskActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GameAskActivity instance) {
    // The field write is left to BaseActivity_MembersInjector.injectMPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
