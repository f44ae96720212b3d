/*
 * Supplies WriteEvaluationContract.View to Dagger. Each get() delegates to the static
 * provideWriteEvaluationView, which calls WriteEvaluationModule.provideWriteEvaluationView and
 * returns its result only if it is non-null.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.WriteEvaluationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WriteEvaluationModule_ProvideWriteEvaluationViewFactory implements Factory<WriteEvaluationContract.View> {
  private final WriteEvaluationModule module;

  public WriteEvaluationModule_ProvideWriteEvaluationViewFactory(WriteEvaluationModule module) {
    this.module = module;
  }

  @Override
  public WriteEvaluationContract.View get() {
    return provideWriteEvaluationView(module);
  }

  /**
   * Same effect as the constructor; the module is just stored until get() is called.
   */
  public static WriteEvaluationModule_ProvideWriteEvaluationViewFactory create(
      WriteEvaluationModule module) {
    return new WriteEvaluationModule_ProvideWriteEvaluationViewFactory(module);
  }

  public static WriteEvaluationContract.View provideWriteEvaluationView(
      WriteEvaluationModule module) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideWriteEvaluationView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
