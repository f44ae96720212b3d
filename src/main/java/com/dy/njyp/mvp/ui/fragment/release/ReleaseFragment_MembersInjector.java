/*
 * Supplies ReleaseFragment with its releasePresenter through Dagger's MembersInjector contract.
 * The static create factory wraps a presenter provider, and injectMembers later pulls one
 * presenter from it and hands it to the base fragment's injector.
 */
package com.dy.njyp.mvp.ui.fragment.release;

import com.dy.njyp.mvp.presenter.releasePresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReleaseFragment_MembersInjector implements MembersInjector<ReleaseFragment> {
  // Held for the injector's lifetime and queried once per injectMembers call.
  private final Provider<releasePresenter> mPresenterProvider;

  public ReleaseFragment_MembersInjector(Provider<releasePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReleaseFragment> create(
      Provider<releasePresenter> mPresenterProvider) {
    return new ReleaseFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReleaseFragment instance) {
    // Calls get on each injection, so the provider's own scoping decides whether fragments share a
    // presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
