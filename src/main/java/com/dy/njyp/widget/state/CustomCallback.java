/*
 * LoadSir status page built on the custom layout. A tap on it shows a greeting toast and arms the
 * gift image, and the tap is always swallowed, so it never reaches the reload listener.
 */
package com.dy.njyp.widget.state;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dy.njyp.R;
import com.dy.njyp.util.MvpUtils;
import com.kingja.loadsir.callback.Callback;

public class CustomCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_status_custom;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        Toast.makeText(context.getApplicationContext(), "Hello buddy, how r u! :p", Toast.LENGTH_SHORT).show();
        // The gift only responds after the first tap on the page, and each later tap attaches it
        // again. Clicks the fast-click helper flags as repeats are dropped.
        view.findViewById(R.id.iv_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MvpUtils.isFastClick()) {
                    return;
                }
                Toast.makeText(context.getApplicationContext(), "It's your gift! :p", Toast.LENGTH_SHORT).show();
            }
        });
        //返回true表示拦截事件，不再分发事件
        return true;
    }
}
