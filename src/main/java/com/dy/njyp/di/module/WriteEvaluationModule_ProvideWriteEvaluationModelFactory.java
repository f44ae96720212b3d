/*
 * Supplies WriteEvaluationContract.Model to Dagger. get() first obtains a WriteEvaluationModel
 * through modelProvider, then returns what WriteEvaluationModule.provideWriteEvaluationModel
 * builds from it, rejecting null. The module and provider are fixed when the factory is created
 * and no result is kept, so each get() call runs the provider and the module method again.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.WriteEvaluationContract;
import com.dy.njyp.mvp.model.WriteEvaluationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WriteEvaluationModule_ProvideWriteEvaluationModelFactory implements Factory<WriteEvaluationContract.Model> {
  private final WriteEvaluationModule module;

  private final Provider<WriteEvaluationModel> modelProvider;

  public WriteEvaluationModule_ProvideWriteEvaluationModelFactory(
      WriteEvaluationModule module, Provider<WriteEvaluationModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public WriteEvaluationContract.Model get() {
    // The argument is evaluated first, so a failure inside modelProvider.get() stops the call
    // before the module is reached.
    return provideWriteEvaluationModel(module, modelProvider.get());
  }

  public static WriteEvaluationModule_ProvideWriteEvaluationModelFactory create(
      WriteEvaluationModule module, Provider<WriteEvaluationModel> modelProvider) {
    return new WriteEvaluationModule_ProvideWriteEvaluationModelFactory(module, modelProvider);
  }

  public static WriteEvaluationContract.Model provideWriteEvaluationModel(
      WriteEvaluationModule module, WriteEvaluationModel model) {
    return Preconditions.checkNotNull(module.provideWriteEvaluationModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
