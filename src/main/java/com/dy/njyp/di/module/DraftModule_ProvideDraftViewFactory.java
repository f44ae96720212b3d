/*
 * Supplies the DraftContract.View that DraftModule returns to Dagger's object graph, asking the
 * module afresh on each get() and refusing a null result.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.DraftContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DraftModule_ProvideDraftViewFactory implements Factory<DraftContract.View> {
  private final DraftModule module;

  public DraftModule_ProvideDraftViewFactory(DraftModule module) {
    this.module = module;
  }

  @Override
  public DraftContract.View get() {
    return provideDraftView(module);
  }

  public static DraftModule_ProvideDraftViewFactory create(DraftModule module) {
    return new DraftModule_ProvideDraftViewFactory(module);
  }

  /**
   * Static so a caller holding only a DraftModule can get the view without a factory instance; a
   * null from the module raises NullPointerException with the message below.
   */
  public static DraftContract.View provideDraftView(DraftModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDraftView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
