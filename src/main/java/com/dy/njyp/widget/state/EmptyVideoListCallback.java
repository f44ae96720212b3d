/*
 * Empty-state page for a works video list. Taps on the page are intercepted, and the first tap
 * arms the publish button, which only shows a prompt toast.
 */
package com.dy.njyp.widget.state;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dy.njyp.R;
import com.dy.njyp.util.MvpUtils;
import com.kingja.loadsir.callback.Callback;

/**
 * Description:作品视频列表为0
 */
public class EmptyVideoListCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_status_empty_video_list;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // The listener is attached again on every tap of the page. Presses that the fast-click
        // helper flags are ignored.
        view.findViewById(R.id.ll_video_push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MvpUtils.isFastClick()) {
                    return;
                }
                Toast.makeText(context.getApplicationContext(),"去发布作品",Toast.LENGTH_SHORT).show();
            }
        });
        return true;
    }
}
