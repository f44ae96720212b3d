/*
 * Dagger members injector for WebViewActivity. It injects a SetPresenter: create wraps that
 * provider, and injectMembers passes one presenter from it, with the activity, to the base
 * activity's presenter injection helper.
 */
package com.dy.njyp.mvp.ui.activity.mine;

import com.dy.njyp.mvp.presenter.SetPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<SetPresenter> mPresenterProvider;

  public WebViewActivity_MembersInjector(Provider<SetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebViewActivity> create(Provider<SetPresenter> mPresenterProvider) {
    return new WebViewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // The provider is asked once per injection, so scoping of the SetPresenter binding decides
    // sharing.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
