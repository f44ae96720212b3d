/*
 * Supplies the EvaluationDetailsContract.Model from EvaluationDetailsModule to Dagger's graph.
 * Each get() first pulls an EvaluationDetailsModel from modelProvider, then hands it to the
 * module, and the module's return value becomes the contract instance.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.EvaluationDetailsContract;
import com.dy.njyp.mvp.model.EvaluationDetailsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EvaluationDetailsModule_ProvideEvaluationDetailsModelFactory implements Factory<EvaluationDetailsContract.Model> {
  private final EvaluationDetailsModule module;

  /**
   * Asked once per get(), so whether the model is shared or new depends on how this provider is
   * bound, not on this factory.
   */
  private final Provider<EvaluationDetailsModel> modelProvider;

  public EvaluationDetailsModule_ProvideEvaluationDetailsModelFactory(
      EvaluationDetailsModule module, Provider<EvaluationDetailsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public EvaluationDetailsContract.Model get() {
    return provideEvaluationDetailsModel(module, modelProvider.get());
  }

  public static EvaluationDetailsModule_ProvideEvaluationDetailsModelFactory create(
      EvaluationDetailsModule module, Provider<EvaluationDetailsModel> modelProvider) {
    return new EvaluationDetailsModule_ProvideEvaluationDetailsModelFactory(module, modelProvider);
  }

  public static EvaluationDetailsContract.Model provideEvaluationDetailsModel(
      EvaluationDetailsModule instance, EvaluationDetailsModel model) {
    // Throws NullPointerException with this message if the module returns null, so consumers never
    // receive a null Model.
    return Preconditions.checkNotNull(
        instance.provideEvaluationDetailsModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
