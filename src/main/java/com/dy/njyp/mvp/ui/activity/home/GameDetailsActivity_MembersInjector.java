/*
 * Injects a GameDetailsPresenter into a GameDetailsActivity; PicActivity_MembersInjector in this
 * package takes the same presenter type.
 */
package com.dy.njyp.mvp.ui.activity.home;

import com.dy.njyp.mvp.presenter.GameDetailsPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameDetailsActivity_MembersInjector implements MembersInjector<GameDetailsActivity> {
  private final Provider<GameDetailsPresenter> mPresenterProvider;

  public GameDetailsActivity_MembersInjector(
      Provider<GameDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GameDetailsActivity> create(
      Provider<GameDetailsPresenter> mPresenterProvider) {
    return new GameDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GameDetailsActivity instance) {
    // The Provider is read once per injectMembers call, and the value is handed to
    // BaseActivity_MembersInjector.injectMPresenter for the field write.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
