/*
 * Injects a CollectionVideoPresenter, not a presenter named for this screen, into a
 * GameVideoActivity.
 */
package com.dy.njyp.mvp.ui.activity.home;

import com.dy.njyp.mvp.presenter.CollectionVideoPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameVideoActivity_MembersInjector implements MembersInjector<GameVideoActivity> {
  /**
   * The constructor only stores this Provider; it is read only in injectMembers.
   */
  private final Provider<CollectionVideoPresenter> mPresenterProvider;

  public GameVideoActivity_MembersInjector(
      Provider<CollectionVideoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GameVideoActivity> create(
      Provider<CollectionVideoPresenter> mPresenterProvider) {
    return new GameVideoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GameVideoActivity instance) {
    // Each injectMembers call asks the Provider once and passes the result to
    // BaseActivity_MembersInjector.injectMPresenter. Whether two calls share one presenter depends
    // on the Provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
