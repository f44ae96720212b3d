/*
 * Dagger members injector for AddAddressActivity. create wraps an AddAddressPresenter provider,
 * and injectMembers takes one presenter from that provider and passes it, with the activity, to
 * the base activity's presenter injection helper.
 */
package com.dy.njyp.mvp.ui.activity.release;

import com.dy.njyp.mvp.presenter.AddAddressPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AddAddressActivity_MembersInjector implements MembersInjector<AddAddressActivity> {
  private final Provider<AddAddressPresenter> mPresenterProvider;

  public AddAddressActivity_MembersInjector(Provider<AddAddressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddAddressActivity> create(
      Provider<AddAddressPresenter> mPresenterProvider) {
    return new AddAddressActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddAddressActivity instance) {
    // The provider is asked once per injection. Whether it returns a fresh or a shared presenter
    // depends on how AddAddressPresenter is bound.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
