/*
 * Returns the GameitemContract.View held by GameitemModule whenever Dagger requests it, with no
 * caching in between.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.GameitemContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameitemModule_ProvideGameitemViewFactory implements Factory<GameitemContract.View> {
  private final GameitemModule module;

  public GameitemModule_ProvideGameitemViewFactory(GameitemModule module) {
    this.module = module;
  }

  @Override
  public GameitemContract.View get() {
    return provideGameitemView(module);
  }

  public static GameitemModule_ProvideGameitemViewFactory create(GameitemModule module) {
    return new GameitemModule_ProvideGameitemViewFactory(module);
  }

  /**
   * Static path for callers that have only a module; a null from provideGameitemView becomes a
   * NullPointerException with the message below.
   */
  public static GameitemContract.View provideGameitemView(GameitemModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGameitemView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
