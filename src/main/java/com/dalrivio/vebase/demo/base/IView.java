package com.dalrivio.vebase.demo.base;

/**
 * The view side of a panel's presenter (see {@link VeBasePresenter}).
 */
public interface IView {
}
