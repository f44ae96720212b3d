/*
 * Dagger module for HelpDetailsContract. It provides the view it received at construction and
 * binds HelpDetailsModel as HelpDetailsContract.Model. Both are held once for each ActivityScope
 * component.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.HelpDetailsContract
import com.dy.njyp.mvp.model.HelpDetailsModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class HelpDetailsModule(private val view: HelpDetailsContract.View) {
    @ActivityScope
    @Provides
    fun provideHelpDetailsView(): HelpDetailsContract.View = view

    @ActivityScope
    @Provides
    fun provideHelpDetailsModel(model: HelpDetailsModel): HelpDetailsContract.Model = model
}
