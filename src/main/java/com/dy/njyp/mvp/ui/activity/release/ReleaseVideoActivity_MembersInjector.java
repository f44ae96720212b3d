/*
 * Dagger members injector for ReleaseVideoActivity. create wraps a ReleaseVideoPresenter provider,
 * and injectMembers takes one presenter from that provider and passes it, with the activity, to
 * the base activity's presenter injection helper.
 */
package com.dy.njyp.mvp.ui.activity.release;

import com.dy.njyp.mvp.presenter.ReleaseVideoPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ReleaseVideoActivity_MembersInjector implements MembersInjector<ReleaseVideoActivity> {
  private final Provider<ReleaseVideoPresenter> mPresenterProvider;

  public ReleaseVideoActivity_MembersInjector(Provider<ReleaseVideoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReleaseVideoActivity> create(
      Provider<ReleaseVideoPresenter> mPresenterProvider) {
    return new ReleaseVideoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReleaseVideoActivity instance) {
    // The provider is asked once per injection. Whether it returns a fresh or a shared presenter
    // depends on how ReleaseVideoPresenter is bound.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
