/*
 * Dagger members injector for TopicActivity. create wraps a TopicPresenter provider, and
 * injectMembers takes one presenter from that provider and passes it, with the activity, to the
 * base activity's presenter injection helper.
 */
package com.dy.njyp.mvp.ui.activity.mine;

import com.dy.njyp.mvp.presenter.TopicPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class TopicActivity_MembersInjector implements MembersInjector<TopicActivity> {
  private final Provider<TopicPresenter> mPresenterProvider;

  public TopicActivity_MembersInjector(Provider<TopicPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TopicActivity> create(
      Provider<TopicPresenter> mPresenterProvider) {
    return new TopicActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TopicActivity instance) {
    // The provider is asked once per injection. Whether it returns a fresh or a shared presenter
    // depends on the TopicPresenter binding.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
