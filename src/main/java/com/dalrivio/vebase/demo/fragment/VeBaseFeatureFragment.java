package com.dalrivio.vebase.demo.fragment;

import com.dalrivio.vebase.demo.base.IView;
import com.dalrivio.vebase.demo.base.VeBasePresenter;
import com.dalrivio.vebase.fragment.BaseFragment;

/**
 * A feature panel with a presenter P and a callback C told of the panel's choices. Panels build
 * their own view in onCreateView.
 */
public abstract class VeBaseFeatureFragment<P extends VeBasePresenter, C> extends BaseFragment {
    protected P mPresenter;
    private C mCallback;

    @Override
    protected int getContentView() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    public void setPresenter(P presenter) {
        mPresenter = presenter;
        if (this instanceof IView) {
            presenter.attachView((IView) this);
        }
    }

    public C getCallback() {
        return mCallback;
    }

    public VeBaseFeatureFragment<P, C> setCallback(C callback) {
        mCallback = callback;
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
