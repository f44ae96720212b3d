/*
 * Shared base for app activities, built on the framework's presenter-holding base activity.
 * initData checks the app status and may open the welcome screen, then applies the app theme and
 * creates a video view. A subclass that wants load states first calls needStatus or initStatusView
 * on a view, which sets mBaseLoadService. After that, setLoadView customizes the empty state, and
 * a reload shows the loading state before calling the onNetReload hook. initTitle wires a shared
 * title bar to onBackPressed and to the onRight hook.
 */
package com.dy.njyp.mvp.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import xyz.doikki.videoplayer.player.VideoView;
import com.dy.njyp.R;
import com.dy.njyp.mvp.ui.activity.login.WelcomeActivity;
import com.dy.njyp.util.GlideUtils;
import com.dy.njyp.util.RestartUtils;
import com.dy.njyp.widget.state.EmptyCallback;
import com.dy.njyp.widget.state.LoadingCallback;
import com.jess.arms.mvp.IPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

public abstract class BaseActivity<P extends IPresenter> extends com.jess.arms.base.BaseActivity<P> {

    /**
     * This stays null until initStatusView runs. setLoadView dereferences it, so a status view
     * must be registered first.
     */
    public LoadService mBaseLoadService;
    public VideoView mVideoView;

    @Override
    public void initData(Bundle savedInstanceState) {

        int appStatus = RestartUtils.getInstance().getAppStatus();
        // A status of -1 opens the welcome screen. Nothing returns or finishes here, so the theme
        // and the video view below are still set up.
        if (appStatus == -1) {
            restartApp();
        }

        setTheme(R.style.AppTheme);

        // Each call to initData creates a fresh VideoView tied to this activity.
        mVideoView = new VideoView(this);
    }

    private void restartApp() {
        // This activity is not finished here, so it stays behind the welcome screen that is
        // started.
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.putExtra("start_launch_action", -1);
        startActivity(intent);

    }

    /**
     * Empty hook, called on reload after the loading state is shown. Subclasses override it to
     * load their content again.
     */
    public void onNetReload(View v) {

    }

    public void needStatus(View v) {
        initStatusView(v);
    }

    protected void initStatusView(View view) {
        mBaseLoadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The loading state is shown first, so it is visible while the subclass's
                // onNetReload work runs.
                mBaseLoadService.showCallback(LoadingCallback.class);
                onNetReload(v);
            }
        });
    }

    public void setLoadView(final int img, final String empty, final String bottom_empty) {
        mBaseLoadService.setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ImageView ivEmpty = (ImageView) view.findViewById(R.id.image);
                TextView tvEmpty = (TextView) view.findViewById(com.dy.jypnew.R.id.tv_empty);
                TextView tvBottomEmpty = (TextView) view.findViewById(R.id.tv_bottom_empty);
                // An image id of 0 keeps the layout's default image. Likewise, a null or empty
                // string leaves that text view's default text.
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


    public void initTitle(String title, String right) {
        findViewById(com.dy.jypnew.R.id.include_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(com.dy.jypnew.R.id.include_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRight();
            }
        });

        TextView tvTitle = (TextView) findViewById(com.dy.jypnew.R.id.include_tile);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        TextView tvRight = (TextView) findViewById(com.dy.jypnew.R.id.include_more);
        // A null or empty label hides the right button entirely. include_more is cast to TextView
        // here, so that view must be a TextView.
        if (TextUtils.isEmpty(right)) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(right);
        }
    }

    /**
     * Empty hook for the title bar's right button, wired up in initTitle. Subclasses override it.
     */
    public void onRight(){

    }
}
