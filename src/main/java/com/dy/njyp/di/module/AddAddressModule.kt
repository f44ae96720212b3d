/*
 * Dagger module built around a view instance passed in at construction. It hands that view to the
 * graph unchanged and binds AddAddressModel to the contract's Model interface.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.AddAddressContract
import com.dy.njyp.mvp.model.AddAddressModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class AddAddressModule(private val view: AddAddressContract.View) {
    @ActivityScope
    @Provides
    fun provideAddAddressView(): AddAddressContract.View = view

    /**
     * ActivityScope makes the component reuse a single model instance per component; Dagger
     * constructs the argument itself.
     */
    @ActivityScope
    @Provides
    fun provideAddAddressModel(model: AddAddressModel): AddAddressContract.Model = model
}
