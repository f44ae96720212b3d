/*
 * A centred confirm popup capped at 250 dp wide. Its sure button runs the sureInterface callback
 * and then dismisses, while its cance button only dismisses.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dy.njyp.R;
import com.dy.njyp.util.Interface;
import com.dy.njyp.util.MvpUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class CancelDialog extends CenterPopupView {
    Interface.sureInterface mSureInterface ;
    public CancelDialog(@NonNull Context context,Interface.sureInterface sureInterface) {
        super(context);
        this.mSureInterface = sureInterface;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The callback runs while the popup is still showing. There is no fast-click
                 // guard here, so two quick taps can reach it twice before the dismiss takes
                 // effect.
                 mSureInterface.onSure();
                 dismiss();
            }
        });
        findViewById(R.id.cance).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    protected int getMaxWidth() {
        // Converts 250 dp to pixels for the width cap, which gives 750 px at a density of 3.
        return MvpUtils.dip2px(250);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_cancel;
    }
}
