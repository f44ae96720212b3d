/*
 * Supplies GameModule's GameContract.View to Dagger, calling the module afresh on every get().
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.GameContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameModule_ProvideGameViewFactory implements Factory<GameContract.View> {
  private final GameModule module;

  public GameModule_ProvideGameViewFactory(GameModule module) {
    this.module = module;
  }

  @Override
  public GameContract.View get() {
    return provideGameView(module);
  }

  public static GameModule_ProvideGameViewFactory create(GameModule module) {
    return new GameModule_ProvideGameViewFactory(module);
  }

  /**
   * Usable without a factory object; a null view throws NullPointerException with the message
   * below.
   */
  public static GameContract.View provideGameView(GameModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGameView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
