/*
 * Returns the GameDetailsContract.View that GameDetailsModule provides, asking the module again on
 * each get() rather than holding a cached view.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.GameDetailsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameDetailsModule_ProvideGameDetailsViewFactory implements Factory<GameDetailsContract.View> {
  private final GameDetailsModule module;

  public GameDetailsModule_ProvideGameDetailsViewFactory(GameDetailsModule module) {
    this.module = module;
  }

  @Override
  public GameDetailsContract.View get() {
    return provideGameDetailsView(module);
  }

  public static GameDetailsModule_ProvideGameDetailsViewFactory create(GameDetailsModule module) {
    return new GameDetailsModule_ProvideGameDetailsViewFactory(module);
  }

  /**
   * Works from a bare module instance; if provideGameDetailsView returns null, the call throws
   * NullPointerException with the message below.
   */
  public static GameDetailsContract.View provideGameDetailsView(GameDetailsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGameDetailsView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
