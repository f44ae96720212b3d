package com.dalrivio.vebase.demo.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dalrivio.vebase.R;
import com.dalrivio.vebase.demo.base.IView;
import com.dalrivio.vebase.demo.base.VeBasePresenter;
import com.jkb.fragment.rigger.rigger.Rigger;

/**
 * Base of the feature panels: a presenter (attached when the panel is its view), a callback to the
 * host, and the panel stack of the hosting screen ({@link #startFragment}, {@link #pop}).
 */
public abstract class VeBaseFeatureFragment<P extends VeBasePresenter, C> extends Fragment {
    /**
     * The camera screen's photo mode; any other feature is a video mode.
     */
    public static final int FEATURE_PIC = 0;
    protected P mPresenter;
    private C mCallback;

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

    public void setCallback(C callback) {
        mCallback = callback;
    }

    /**
     * Shows the screen's current feature (photo or video) on the panel's feature icon, if it has
     * one.
     */
    public void refreshIcon(int feature) {
        View icon = getView() == null ? null : getView().findViewById(R.id.iv_feature_icon);
        if (icon instanceof ImageView) {
            ((ImageView) icon).setImageResource(feature == FEATURE_PIC ? R.drawable.ic_feature_pic : R.drawable.ic_feature_video);
        }
    }

    public void startFragment(Class<? extends Fragment> clazz) {
        Fragment fragment;
        try {
            fragment = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + clazz.getName(), e);
        }
        Rigger.getRigger(requireActivity()).startFragment(fragment);
    }

    /**
     * Removes this panel, uncovering the one it was opened from.
     */
    public void pop() {
        Rigger.getRigger(this).close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
