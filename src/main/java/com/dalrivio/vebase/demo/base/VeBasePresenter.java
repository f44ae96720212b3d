package com.dalrivio.vebase.demo.base;

/**
 * Presenter of a feature panel: it supplies the panel's items and holds its view while attached.
 */
public abstract class VeBasePresenter<V extends IView> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
