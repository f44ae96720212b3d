/*
 * Produces the GameAskContract.Model binding by asking modelProvider for a GameAskModel and
 * passing it to GameAskModule, whose result is returned after a null check.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.GameAskContract;
import com.dy.njyp.mvp.model.GameAskModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameAskModule_ProvideGameAskModelFactory implements Factory<GameAskContract.Model> {
  private final GameAskModule module;

  private final Provider<GameAskModel> modelProvider;

  public GameAskModule_ProvideGameAskModelFactory(
      GameAskModule module, Provider<GameAskModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * The model is fetched before the module is called, so any failure in building the model
   * surfaces before the module runs.
   */
  @Override
  public GameAskContract.Model get() {
    return provideGameAskModel(module, modelProvider.get());
  }

  public static GameAskModule_ProvideGameAskModelFactory create(
      GameAskModule module, Provider<GameAskModel> modelProvider) {
    return new GameAskModule_ProvideGameAskModelFactory(module, modelProvider);
  }

  public static GameAskContract.Model provideGameAskModel(
      GameAskModule instance, GameAskModel model) {
    return Preconditions.checkNotNull(
        instance.provideGameAskModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
