/*
 * Injects a SeachPresenter into a SeachActivity, fetching it from the stored Provider only inside
 * injectMembers.
 */
package com.dy.njyp.mvp.ui.activity.home;

import com.dy.njyp.mvp.presenter.SeachPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeachActivity_MembersInjector implements MembersInjector<SeachActivity> {
  /**
   * This Provider is never read outside injectMembers.
   */
  private final Provider<SeachPresenter> mPresenterProvider;

  public SeachActivity_MembersInjector(
      Provider<SeachPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SeachActivity> create(
      Provider<SeachPresenter> mPresenterProvider) {
    return new SeachActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SeachActivity instance) {
    // There is one get() per call, so injecting the same activity twice asks the Provider twice.
    // The field write is delegated to BaseActivity_MembersInjector.injectMPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
