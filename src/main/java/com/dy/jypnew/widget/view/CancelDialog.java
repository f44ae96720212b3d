/*
 * Centred confirmation popup with two buttons: sure closes it and then calls the sureInterface
 * callback, while the other button only closes it. Its width is capped at 250 dp, which
 * MvpUtils.dip2px converts to pixels.
 */
package com.dy.jypnew.widget.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dy.jypnew.R;
import com.dy.jypnew.util.Interface;
import com.dy.jypnew.util.MvpUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class CancelDialog extends CenterPopupView {
    Interface.sureInterface mSureInterface;

    public CancelDialog(@NonNull Context context, Interface.sureInterface sureInterface) {
        super(context);

        mSureInterface = sureInterface;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, so the popup is already closing when onSure reacts.
                dismiss();
                mSureInterface.onSure();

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

    }//dialog显示的时候调用

    @Override
    protected int getMaxWidth() {
        // The cap is returned in pixels, so the same 250 dp gives a larger value on denser
        // screens.
        return MvpUtils.dip2px(250.0F);
    }//弹窗最大宽度

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_cancel;
    }//具体弹窗，往往是弹窗功能的核心


}
