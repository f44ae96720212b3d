/*
 * Supplies SearchVideoContract.Model to Dagger. Each get() first resolves a SearchVideoModel
 * through modelProvider, then returns whatever SearchVideoModule.provideSearchVideoModel makes of
 * it. The module and provider are fixed at construction, and the factory holds no other state.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.SearchVideoContract;
import com.dy.njyp.mvp.model.SearchVideoModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchVideoModule_ProvideSearchVideoModelFactory implements Factory<SearchVideoContract.Model> {
  private final SearchVideoModule module;

  private final Provider<SearchVideoModel> modelProvider;

  public SearchVideoModule_ProvideSearchVideoModelFactory(SearchVideoModule module,
      Provider<SearchVideoModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchVideoContract.Model get() {
    return provideSearchVideoModel(module, modelProvider.get());
  }

  public static SearchVideoModule_ProvideSearchVideoModelFactory create(SearchVideoModule module,
      Provider<SearchVideoModel> modelProvider) {
    return new SearchVideoModule_ProvideSearchVideoModelFactory(module, modelProvider);
  }

  /**
   * Static form of the binding, callable with a model built elsewhere. The module's result is
   * checked, and a null raises NullPointerException.
   */
  public static SearchVideoContract.Model provideSearchVideoModel(SearchVideoModule module,
      SearchVideoModel model) {
    return Preconditions.checkNotNull(module.provideSearchVideoModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
