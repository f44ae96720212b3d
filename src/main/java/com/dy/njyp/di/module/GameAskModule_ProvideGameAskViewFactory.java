/*
 * Gives Dagger the GameAskContract.View from GameAskModule, calling the module on every get() and
 * rejecting null.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.GameAskContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameAskModule_ProvideGameAskViewFactory implements Factory<GameAskContract.View> {
  private final GameAskModule module;

  public GameAskModule_ProvideGameAskViewFactory(GameAskModule module) {
    this.module = module;
  }

  @Override
  public GameAskContract.View get() {
    return provideGameAskView(module);
  }

  public static GameAskModule_ProvideGameAskViewFactory create(GameAskModule module) {
    return new GameAskModule_ProvideGameAskViewFactory(module);
  }

  /**
   * Static so it works without a factory; a null view ends in NullPointerException carrying the
   * message below.
   */
  public static GameAskContract.View provideGameAskView(GameAskModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGameAskView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
