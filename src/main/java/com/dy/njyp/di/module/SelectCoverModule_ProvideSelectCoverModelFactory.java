/*
 * Supplies SelectCoverContract.Model to Dagger. get() takes a SelectCoverModel from modelProvider
 * and passes it to SelectCoverModule.provideSelectCoverModel, returning the result. Nothing is
 * cached, so each get() call repeats both steps, and whether instances are shared depends on the
 * provider and the module.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.SelectCoverContract;
import com.dy.njyp.mvp.model.SelectCoverModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectCoverModule_ProvideSelectCoverModelFactory implements Factory<SelectCoverContract.Model> {
  private final SelectCoverModule module;

  private final Provider<SelectCoverModel> modelProvider;

  public SelectCoverModule_ProvideSelectCoverModelFactory(SelectCoverModule module,
      Provider<SelectCoverModel> modelProvider) {
    this.module = module;
    // Both dependencies are stored as given. A null module or provider is only noticed when get()
    // dereferences it.
    this.modelProvider = modelProvider;
  }

  @Override
  public SelectCoverContract.Model get() {
    return provideSelectCoverModel(module, modelProvider.get());
  }

  public static SelectCoverModule_ProvideSelectCoverModelFactory create(SelectCoverModule module,
      Provider<SelectCoverModel> modelProvider) {
    return new SelectCoverModule_ProvideSelectCoverModelFactory(module, modelProvider);
  }

  public static SelectCoverContract.Model provideSelectCoverModel(SelectCoverModule module,
      SelectCoverModel model) {
    // A null result throws NullPointerException with this message rather than being returned.
    return Preconditions.checkNotNull(module.provideSelectCoverModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
