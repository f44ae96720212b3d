/*
 * Injects a MusicPresenter into a MusicActivity through
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.dy.njyp.mvp.ui.activity.home;

import com.dy.njyp.mvp.presenter.MusicPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicActivity_MembersInjector implements MembersInjector<MusicActivity> {
  /**
   * The constructor and create store this Provider without touching it. get() is called only in
   * injectMembers, so a failing Provider shows up there.
   */
  private final Provider<MusicPresenter> mPresenterProvider;

  public MusicActivity_MembersInjector(
      Provider<MusicPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MusicActivity> create(
      Provider<MusicPresenter> mPresenterProvider) {
    return new MusicActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MusicActivity instance) {
    // If get() throws, the presenter field is not written.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
