/*
 * Empty-state page using the friend-index empty layout. Returning true intercepts taps, so tapping
 * this page never triggers a reload.
 */
package com.dy.njyp.widget.state;

import android.content.Context;
import android.view.View;

import com.dy.njyp.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Description:数据为零的回调
 */
public class EmptyIndexFriendCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_status_empty_friend_index;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
