/*
 * Supplies the EvaluationDetailsContract.View held by EvaluationDetailsModule; get() keeps no
 * cache and calls the module's method on every request.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.EvaluationDetailsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EvaluationDetailsModule_ProvideEvaluationDetailsViewFactory implements Factory<EvaluationDetailsContract.View> {
  private final EvaluationDetailsModule module;

  public EvaluationDetailsModule_ProvideEvaluationDetailsViewFactory(
      EvaluationDetailsModule module) {
    this.module = module;
  }

  @Override
  public EvaluationDetailsContract.View get() {
    return provideEvaluationDetailsView(module);
  }

  public static EvaluationDetailsModule_ProvideEvaluationDetailsViewFactory create(
      EvaluationDetailsModule module) {
    return new EvaluationDetailsModule_ProvideEvaluationDetailsViewFactory(module);
  }

  /**
   * Usable without a factory instance; a null view from the module fails here with
   * NullPointerException rather than reaching whoever injects it.
   */
  public static EvaluationDetailsContract.View provideEvaluationDetailsView(
      EvaluationDetailsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideEvaluationDetailsView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
