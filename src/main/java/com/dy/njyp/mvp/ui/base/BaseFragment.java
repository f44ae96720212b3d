/*
 * Shared base for app fragments, built on the framework's presenter-holding base fragment.
 * initView inflates the subclass layout from onCreateFragmentView. When needStatus returns true,
 * it wraps that layout with LoadSir and returns the load layout instead of the bare view. A reload
 * shows the loading state and then calls onNetReload. setLoadView and setHomeLoadView apply the
 * same image and text rules to two different empty-state callbacks, and both need
 * mBaseLoadService, which only initStatusView sets.
 */
package com.dy.njyp.mvp.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import xyz.doikki.videoplayer.player.VideoView;
import com.dy.njyp.R;
import com.dy.njyp.util.GlideUtils;
import com.dy.njyp.widget.state.EmptyCallback;
import com.dy.njyp.widget.state.EmptyIndexFriendCallback;
import com.dy.njyp.widget.state.LoadingCallback;
import com.jess.arms.mvp.IPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

public abstract class BaseFragment<P extends IPresenter> extends com.jess.arms.base.BaseFragment<P> {

    public View rootView;
    /**
     * This is null unless needStatus returned true in initView or initStatusView was called
     * directly.
     */
    protected LoadService mBaseLoadService;
    protected abstract int onCreateFragmentView();

    public VideoView mVideoView;
    public boolean waitingShowToUser = true;

    public BaseFragment() {

    }



    @Override
    public void initData(Bundle savedInstanceState) {

        // getActivity() is the context here, so the fragment must be attached to an activity when
        // initData runs.
        mVideoView = new VideoView(getActivity());
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches whichever view is returned, which
        // may be the LoadSir wrapper rather than rootView.
        rootView = inflater.inflate(onCreateFragmentView(), container, false);
        if (needStatus()) {
            initStatusView(rootView);
        }
        // needStatus is called again here, so an override must return the same value as in the
        // check above, or mBaseLoadService may still be null.
        return needStatus() ? mBaseLoadService.getLoadLayout() : rootView;
    }

    public View getRootView() {
        return rootView;
    }

    protected void onNetReload(View v) {
    }

    public void initStatusView(Object target) {
        mBaseLoadService = LoadSir.getDefault().register(target, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mBaseLoadService.showCallback(LoadingCallback.class);
                onNetReload(v);
            }
        });
    }


    public void setLoadView(final int img, final String empty, final String bottom_empty) {
        // This configures EmptyIndexFriendCallback. setHomeLoadView below applies the same setup
        // to EmptyCallback instead.
        mBaseLoadService.setCallBack(EmptyIndexFriendCallback.class, (context, view) -> {
            ImageView ivEmpty = (ImageView) view.findViewById(R.id.image);
            TextView tvEmpty = (TextView) view.findViewById(com.dy.jypnew.R.id.tv_empty);
            TextView tvBottomEmpty = (TextView) view.findViewById(R.id.tv_bottom_empty);
            // An image id of 0 keeps the layout's default image, and null or empty strings keep
            // the default texts.
            if (img != 0) {
                GlideUtils.getInstance().display(context, ivEmpty, img);
            }
            if (!TextUtils.isEmpty(empty)) {
                tvEmpty.setText(empty);
            }
            if (!TextUtils.isEmpty(bottom_empty)) {
                tvBottomEmpty.setText(bottom_empty);
            }
        });
    }

    public void setHomeLoadView(final int img, final String empty, final String bottom_empty) {
        mBaseLoadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ImageView ivEmpty = (ImageView) view.findViewById(R.id.image);
                TextView tvEmpty = (TextView) view.findViewById(com.dy.jypnew.R.id.tv_empty);
                TextView tvBottomEmpty = (TextView) view.findViewById(R.id.tv_bottom_empty);
                if (img != 0) {
                    GlideUtils.getInstance().display(context, ivEmpty, img);
                }
                if (!TextUtils.isEmpty(empty)) {
                    tvEmpty.setText(empty);
                }
                if (!TextUtils.isEmpty(bottom_empty)) {
                    tvBottomEmpty.setText(bottom_empty);
                }
            }
        });
    }

    /**
     * Defaults to no status layout. Subclasses return true to have initView wrap their root view
     * with LoadSir.
     */
    protected Boolean needStatus() {
        return false;
    }
}
