/*
 * Injects a TopicDetailsPresenter into a TopicDetailsActivity. The Provider is stored at
 * construction and read once per injectMembers call.
 */
package com.dy.njyp.mvp.ui.activity.home;

import com.dy.njyp.mvp.presenter.TopicDetailsPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicDetailsActivity_MembersInjector implements MembersInjector<TopicDetailsActivity> {
  private final Provider<TopicDetailsPresenter> mPresenterProvider;

  public TopicDetailsActivity_MembersInjector(
      Provider<TopicDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TopicDetailsActivity> create(
      Provider<TopicDetailsPresenter> mPresenterProvider) {
    return new TopicDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TopicDetailsActivity instance) {
    // BaseActivity_MembersInjector.injectMPresenter does the field write. Changing the presenter
    // type means changing the Provider type here, in the constructor and in create.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
