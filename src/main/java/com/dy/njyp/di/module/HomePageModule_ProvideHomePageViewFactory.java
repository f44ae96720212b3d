/*
 * Supplies the HomePageContract.View from HomePageModule to Dagger, calling the module on every
 * get() with no cached instance.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.HomePageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomePageModule_ProvideHomePageViewFactory implements Factory<HomePageContract.View> {
  private final HomePageModule module;

  public HomePageModule_ProvideHomePageViewFactory(HomePageModule module) {
    this.module = module;
  }

  @Override
  public HomePageContract.View get() {
    return provideHomePageView(module);
  }

  public static HomePageModule_ProvideHomePageViewFactory create(HomePageModule module) {
    return new HomePageModule_ProvideHomePageViewFactory(module);
  }

  /**
   * Static so no factory object is needed; a null view triggers NullPointerException with the
   * message below.
   */
  public static HomePageContract.View provideHomePageView(HomePageModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHomePageView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
