/*
 * Gives a DeveloperActivity its DeveloperPresenter. create and the constructor only keep the
 * Provider, so no presenter is requested until injectMembers is called.
 */
package com.dy.njyp.mvp.ui.activity.home;

import com.dy.njyp.mvp.presenter.DeveloperPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeveloperActivity_MembersInjector implements MembersInjector<DeveloperActivity> {
  private final Provider<DeveloperPresenter> mPresenterProvider;

  public DeveloperActivity_MembersInjector(
      Provider<DeveloperPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeveloperActivity> create(
      Provider<DeveloperPresenter> mPresenterProvider) {
    return new DeveloperActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeveloperActivity instance) {
    // The field write is left to BaseActivity_MembersInjector.injectMPresenter; calling
    // injectMembers twice asks the Provider twice.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
