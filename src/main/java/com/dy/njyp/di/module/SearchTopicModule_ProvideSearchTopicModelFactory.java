/*
 * Supplies SearchTopicContract.Model to Dagger. get() first pulls a SearchTopicModel from
 * modelProvider, then hands it to SearchTopicModule.provideSearchTopicModel and returns that
 * result. The factory caches nothing, so each get() repeats both steps. Whether callers share one
 * instance depends on the provider and the module.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.SearchTopicContract;
import com.dy.njyp.mvp.model.SearchTopicModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchTopicModule_ProvideSearchTopicModelFactory implements Factory<SearchTopicContract.Model> {
  private final SearchTopicModule module;

  private final Provider<SearchTopicModel> modelProvider;

  public SearchTopicModule_ProvideSearchTopicModelFactory(SearchTopicModule module,
      Provider<SearchTopicModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchTopicContract.Model get() {
    return provideSearchTopicModel(module, modelProvider.get());
  }

  public static SearchTopicModule_ProvideSearchTopicModelFactory create(SearchTopicModule module,
      Provider<SearchTopicModel> modelProvider) {
    return new SearchTopicModule_ProvideSearchTopicModelFactory(module, modelProvider);
  }

  public static SearchTopicContract.Model provideSearchTopicModel(SearchTopicModule module,
      SearchTopicModel model) {
    // A null from the module method throws NullPointerException carrying this message, so this
    // method never returns null.
    return Preconditions.checkNotNull(module.provideSearchTopicModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
