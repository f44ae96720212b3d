/*
 * Gives a DeveloperGameActivity a TopicPresenter, not a presenter named after the activity. The
 * Provider is stored and read only inside injectMembers.
 */
package com.dy.njyp.mvp.ui.activity.home;

import com.dy.njyp.mvp.presenter.TopicPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeveloperGameActivity_MembersInjector implements MembersInjector<DeveloperGameActivity> {
  private final Provider<TopicPresenter> mPresenterProvider;

  public DeveloperGameActivity_MembersInjector(
      Provider<TopicPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeveloperGameActivity> create(
      Provider<TopicPresenter> mPresenterProvider) {
    return new DeveloperGameActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeveloperGameActivity instance) {
    // The presenter goes through BaseActivity_MembersInjector.injectMPresenter. Changing the
    // presenter type means changing the Provider type here and in create.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
