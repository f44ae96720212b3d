/*
 * Injects a MinePresenter into a VideoListsActivity, the same presenter type used for
 * VideoDetailsActivity.
 */
package com.dy.njyp.mvp.ui.activity.home;

import com.dy.njyp.mvp.presenter.MinePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoListsActivity_MembersInjector implements MembersInjector<VideoListsActivity> {
  private final Provider<MinePresenter> mPresenterProvider;

  public VideoListsActivity_MembersInjector(
      Provider<MinePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VideoListsActivity> create(
      Provider<MinePresenter> mPresenterProvider) {
    return new VideoListsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VideoListsActivity instance) {
    // The Provider is not read before this point, so the presenter is not requested until
    // injection. The value goes to BaseActivity_MembersInjector.injectMPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
