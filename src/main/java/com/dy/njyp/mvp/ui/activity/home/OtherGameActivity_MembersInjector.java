/*
 * Injects an OtherGamePresenter into an OtherGameActivity, reading the Provider only when
 * injection happens.
 */
package com.dy.njyp.mvp.ui.activity.home;

import com.dy.njyp.mvp.presenter.OtherGamePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherGameActivity_MembersInjector implements MembersInjector<OtherGameActivity> {
  private final Provider<OtherGamePresenter> mPresenterProvider;

  public OtherGameActivity_MembersInjector(
      Provider<OtherGamePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OtherGameActivity> create(
      Provider<OtherGamePresenter> mPresenterProvider) {
    return new OtherGameActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OtherGameActivity instance) {
    // Like the other activity injectors in this package, it leaves the field write to
    // BaseActivity_MembersInjector.injectMPresenter. This class only fixes the presenter type.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
