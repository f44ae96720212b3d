/*
 * Pairs PersonalDataModule with AppComponent under fragment scope; with no inject or provision
 * methods declared, none of the module's bindings reach any caller.
 */
package com.dy.jypnew.di.component

import com.dy.jypnew.di.module.PersonalDataModule
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

/**
 * 个人资料的注入器
 */
@FragmentScope
@Component(
    modules = [PersonalDataModule::class],
    dependencies = [AppComponent::class]
)
interface PersonalDataComponent {
}
