/*
 * Dagger members injector for ProgressActivity. create wraps a ProgressPresenter provider, and
 * injectMembers takes one presenter from that provider and hands it, with the activity, to the
 * base activity's presenter injection helper.
 */
package com.dy.njyp.mvp.ui.activity.mine;

import com.dy.njyp.mvp.presenter.ProgressPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ProgressActivity_MembersInjector implements MembersInjector<ProgressActivity> {
  private final Provider<ProgressPresenter> mPresenterProvider;

  public ProgressActivity_MembersInjector(Provider<ProgressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProgressActivity> create(
      Provider<ProgressPresenter> mPresenterProvider) {
    return new ProgressActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProgressActivity instance) {
    // The provider is asked once per injection. Whether it returns a fresh or a shared presenter
    // depends on how ProgressPresenter is bound.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
