package com.dalrivio.vebase.demo.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the camera screens: the screen is the view of its presenter, attached by
 * {@link #setPresenter} and detached when the screen is destroyed.
 */
public abstract class PreviewBaseActivity<P extends VeBasePresenter> extends AppCompatActivity implements IView {
    protected P mPresenter;

    @SuppressWarnings("unchecked")
    public void setPresenter(P presenter) {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mPresenter = presenter;
        presenter.attachView(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
