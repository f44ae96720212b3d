/*
 * Dagger members injector for RealNameActivity. create wraps a RealNamePresenter provider, and
 * injectMembers takes one presenter from that provider and passes it, with the activity, to the
 * base activity's presenter injection helper.
 */
package com.dy.njyp.mvp.ui.activity.mine;

import com.dy.njyp.mvp.presenter.RealNamePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class RealNameActivity_MembersInjector implements MembersInjector<RealNameActivity> {
  private final Provider<RealNamePresenter> mPresenterProvider;

  public RealNameActivity_MembersInjector(Provider<RealNamePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RealNameActivity> create(
      Provider<RealNamePresenter> mPresenterProvider) {
    return new RealNameActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RealNameActivity instance) {
    // The provider is asked once per injection. Whether it returns a fresh or a shared presenter
    // depends on how RealNamePresenter is bound.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
