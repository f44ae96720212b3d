/*
 * Injects a GameDetailsPresenter into a PicActivity, the same presenter type that
 * GameDetailsActivity_MembersInjector uses.
 */
package com.dy.njyp.mvp.ui.activity.home;

import com.dy.njyp.mvp.presenter.GameDetailsPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PicActivity_MembersInjector implements MembersInjector<PicActivity> {
  private final Provider<GameDetailsPresenter> mPresenterProvider;

  public PicActivity_MembersInjector(
      Provider<GameDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PicActivity> create(
      Provider<GameDetailsPresenter> mPresenterProvider) {
    return new PicActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PicActivity instance) {
    // The Provider is asked each time injectMembers runs. Whether PicActivity and
    // GameDetailsActivity share an instance depends on that Provider; the field write goes through
    // BaseActivity_MembersInjector.injectMPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
