package com.dy.njyp.di.component

import com.dy.njyp.di.module.AddAddressModule
import com.dy.njyp.mvp.ui.activity.release.AddAddressActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

/**
 * ================================================
 * 展示 {@link Component} 的用法
 *
 *
 * @Component 在有 @Inject 注解的构造函数, @Provides 注解的方法或 @Binds 注解的方法中, 选择一个来寻找依赖,
 * 生成 MembersInjector.inject 的实现 ( 需要注入类的实例，将该实例会传到 Component 的其中一个 inject 方法中 )
 *
 *
 * @Component 注解不单单只能使用在 interface 上,abstract class 上也能使用
 */
@ActivityScope//自定义annotation
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(AddAddressModule::class))//dependencies依赖于appcompent组件
interface AddAddressComponent {

fun inject(activity: AddAddressActivity)
}
