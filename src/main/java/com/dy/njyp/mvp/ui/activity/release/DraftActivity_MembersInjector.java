/*
 * Dagger members injector for DraftActivity. create wraps a DraftPresenter provider, and
 * injectMembers takes one presenter from that provider and passes it, with the activity, to the
 * base activity's presenter injection helper.
 */
package com.dy.njyp.mvp.ui.activity.release;

import com.dy.njyp.mvp.presenter.DraftPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DraftActivity_MembersInjector implements MembersInjector<DraftActivity> {
  private final Provider<DraftPresenter> mPresenterProvider;

  public DraftActivity_MembersInjector(Provider<DraftPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DraftActivity> create(
      Provider<DraftPresenter> mPresenterProvider) {
    return new DraftActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DraftActivity instance) {
    // The provider is asked once per injection. Whether it returns a fresh or a shared presenter
    // depends on the DraftPresenter binding.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
