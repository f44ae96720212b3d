package com.dalrivio.vebase.demo.base;

/**
 * Base of the presenters: holds the view while it is attached; null after detachView.
 */
public abstract class VeBasePresenter<V extends IView> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
