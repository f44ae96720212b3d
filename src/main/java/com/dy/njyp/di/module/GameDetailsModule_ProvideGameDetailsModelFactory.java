/*
 * Supplies GameDetailsContract.Model: get() retrieves a GameDetailsModel from modelProvider,
 * passes it to GameDetailsModule, and returns the module's result once it is known to be non-null.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.GameDetailsContract;
import com.dy.njyp.mvp.model.GameDetailsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameDetailsModule_ProvideGameDetailsModelFactory implements Factory<GameDetailsContract.Model> {
  private final GameDetailsModule module;

  /**
   * Queried once per get(), so whether the model is shared across requests is decided by this
   * provider's binding.
   */
  private final Provider<GameDetailsModel> modelProvider;

  public GameDetailsModule_ProvideGameDetailsModelFactory(
      GameDetailsModule module, Provider<GameDetailsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public GameDetailsContract.Model get() {
    return provideGameDetailsModel(module, modelProvider.get());
  }

  public static GameDetailsModule_ProvideGameDetailsModelFactory create(
      GameDetailsModule module, Provider<GameDetailsModel> modelProvider) {
    return new GameDetailsModule_ProvideGameDetailsModelFactory(module, modelProvider);
  }

  public static GameDetailsContract.Model provideGameDetailsModel(
      GameDetailsModule instance, GameDetailsModel model) {
    // A null result stops here with NullPointerException and this message.
    return Preconditions.checkNotNull(
        instance.provideGameDetailsModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
