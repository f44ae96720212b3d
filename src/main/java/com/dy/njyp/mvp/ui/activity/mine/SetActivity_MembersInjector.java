/*
 * Dagger members injector for SetActivity. create wraps a SetPresenter provider, and injectMembers
 * takes one presenter from that provider and passes it, with the activity, to the base activity's
 * presenter injection helper.
 */
package com.dy.njyp.mvp.ui.activity.mine;

import com.dy.njyp.mvp.presenter.SetPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SetActivity_MembersInjector implements MembersInjector<SetActivity> {
  private final Provider<SetPresenter> mPresenterProvider;

  public SetActivity_MembersInjector(Provider<SetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetActivity> create(Provider<SetPresenter> mPresenterProvider) {
    return new SetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetActivity instance) {
    // The provider is asked once per injection, so scoping of the SetPresenter binding decides
    // sharing.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
