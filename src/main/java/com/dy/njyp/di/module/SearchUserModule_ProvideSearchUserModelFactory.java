/*
 * Supplies SearchUserContract.Model to Dagger. get() obtains a SearchUserModel from modelProvider
 * and passes it to SearchUserModule.provideSearchUserModel, returning the module's result. No
 * instance is kept here, so every get() repeats the lookup and the module call.
 */
package com.dy.njyp.di.module;

import com.dy.njyp.mvp.contract.SearchUserContract;
import com.dy.njyp.mvp.model.SearchUserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchUserModule_ProvideSearchUserModelFactory implements Factory<SearchUserContract.Model> {
  private final SearchUserModule module;

  private final Provider<SearchUserModel> modelProvider;

  public SearchUserModule_ProvideSearchUserModelFactory(SearchUserModule module,
      Provider<SearchUserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchUserContract.Model get() {
    // The provider is asked first, so on this path the module method receives an already built
    // SearchUserModel.
    return provideSearchUserModel(module, modelProvider.get());
  }

  public static SearchUserModule_ProvideSearchUserModelFactory create(SearchUserModule module,
      Provider<SearchUserModel> modelProvider) {
    return new SearchUserModule_ProvideSearchUserModelFactory(module, modelProvider);
  }

  public static SearchUserContract.Model provideSearchUserModel(SearchUserModule module,
      SearchUserModel model) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideSearchUserModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
