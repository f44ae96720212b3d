/*
 * Supplies Dagger with the PersonalDataContract view given at construction and PersonalDataModel
 * as the contract's Model, each kept once per fragment-scoped component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.PersonalDataContract
import com.dy.njyp.mvp.model.PersonalDataModel
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class PersonalDataModule(private val view: PersonalDataContract.View) {
    @FragmentScope
    @Provides
    fun providePersonalDataView(): PersonalDataContract.View = view

    @FragmentScope
    @Provides
    fun providePersonalDataModel(model: PersonalDataModel): PersonalDataContract.Model = model
}
