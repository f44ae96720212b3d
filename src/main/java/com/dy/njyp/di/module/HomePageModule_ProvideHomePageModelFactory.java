/*
 * Resolves HomePageContract.Model by taking a HomePageModel from modelProvider on each get() and
 * passing it to HomePageModule, whose non-null result is returned.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.HomePageContract;
import com.dy.njyp.mvp.model.HomePageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePageModule_ProvideHomePageModelFactory implements Factory<HomePageContract.Model> {
  private final HomePageModule module;

  private final Provider<HomePageModel> modelProvider;

  /**
   * Stores both references without using them; nothing is resolved until get() is called.
   */
  public HomePageModule_ProvideHomePageModelFactory(
      HomePageModule module, Provider<HomePageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public HomePageContract.Model get() {
    return provideHomePageModel(module, modelProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same arguments.
   */
  public static HomePageModule_ProvideHomePageModelFactory create(
      HomePageModule module, Provider<HomePageModel> modelProvider) {
    return new HomePageModule_ProvideHomePageModelFactory(module, modelProvider);
  }

  public static HomePageContract.Model provideHomePageModel(
      HomePageModule instance, HomePageModel model) {
    // Throws NullPointerException carrying this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideHomePageModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
