/*
 * FragmentScope Dagger module, so it can only be installed in a component with FragmentScope. It
 * returns its constructor view and binds HomePageModel to the Model interface.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.HomePageContract
import com.dy.njyp.mvp.model.HomePageModel
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class HomePageModule(private val view: HomePageContract.View) {
    @FragmentScope
    @Provides
    fun provideHomePageView(): HomePageContract.View = view

    @FragmentScope
    @Provides
    fun provideHomePageModel(model: HomePageModel): HomePageContract.Model = model
}
