/*
 * Produces the GameitemContract.Model binding: each get() pulls a GameitemModel from
 * modelProvider, hands it to GameitemModule, and returns the result after a null check.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.GameitemContract;
import com.dy.njyp.mvp.model.GameitemModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameitemModule_ProvideGameitemModelFactory implements Factory<GameitemContract.Model> {
  private final GameitemModule module;

  /**
   * Not read in the constructor, so the provider is only asked for a model when get() runs.
   */
  private final Provider<GameitemModel> modelProvider;

  public GameitemModule_ProvideGameitemModelFactory(
      GameitemModule module, Provider<GameitemModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public GameitemContract.Model get() {
    return provideGameitemModel(module, modelProvider.get());
  }

  public static GameitemModule_ProvideGameitemModelFactory create(
      GameitemModule module, Provider<GameitemModel> modelProvider) {
    return new GameitemModule_ProvideGameitemModelFactory(module, modelProvider);
  }

  public static GameitemContract.Model provideGameitemModel(
      GameitemModule instance, GameitemModel model) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideGameitemModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
