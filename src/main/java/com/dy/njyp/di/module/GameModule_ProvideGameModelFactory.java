/*
 * Resolves GameContract.Model by fetching a GameModel from modelProvider on each get() and passing
 * it through GameModule.provideGameModel.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.GameContract;
import com.dy.njyp.mvp.model.GameModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameModule_ProvideGameModelFactory implements Factory<GameContract.Model> {
  private final GameModule module;

  private final Provider<GameModel> modelProvider;

  public GameModule_ProvideGameModelFactory(
      GameModule module, Provider<GameModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public GameContract.Model get() {
    return provideGameModel(module, modelProvider.get());
  }

  /**
   * Same as calling the constructor; the references are stored unchanged and used only when get()
   * runs.
   */
  public static GameModule_ProvideGameModelFactory create(
      GameModule module, Provider<GameModel> modelProvider) {
    return new GameModule_ProvideGameModelFactory(module, modelProvider);
  }

  public static GameContract.Model provideGameModel(
      GameModule instance, GameModel model) {
    // A null from the module aborts with NullPointerException, so this binding never yields null.
    return Preconditions.checkNotNull(
        instance.provideGameModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
