/*
 * Hands Dagger the AccountBindingContract.View given to the constructor, once per activity-scoped
 * component. This module binds no Model.
 */
package com.dy.njyp.di.module

import com.dy.njyp.mvp.contract.AccountBindingContract
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class AccountBindingModule(private val view: AccountBindingContract.View) {
    @ActivityScope
    @Provides
    fun provideAccountBindingView(): AccountBindingContract.View = view
}
