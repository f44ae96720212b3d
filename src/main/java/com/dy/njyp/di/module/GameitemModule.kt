/*
 * Dagger module whose bindings use FragmentScope. Dagger accepts it only in a component carrying
 * that same scope. It supplies the stored view and binds GameitemModel as the contract's Model.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.GameitemContract
import com.dy.njyp.mvp.model.GameitemModel
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class GameitemModule(private val view: GameitemContract.View) {
    @FragmentScope
    @Provides
    fun provideGameitemView(): GameitemContract.View = view

    @FragmentScope
    @Provides
    fun provideGameitemModel(model: GameitemModel): GameitemContract.Model = model
}
