/*
 * A centered XPopup dialog. It can replace the layout's default message with the given text and
 * closes when the sure button is tapped.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dy.jypnew.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 点赞提示弹窗
 */
public class PraisedDialog extends CenterPopupView {

    String mContent = "";

    public PraisedDialog(Context context,String content) {
        super(context);
        mContent = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // A null or empty content keeps whatever text the layout already defines.
        if (!TextUtils.isEmpty(mContent))
            ((TextView) findViewById(R.id.content)).setText(mContent);

        // The sure id comes from com.dy.njyp.R, while the content id comes from com.dy.jypnew.R.
        findViewById(com.dy.njyp.R.id.sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        // Only defers to the base class.
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        return com.dy.njyp.R.layout.layout_praised;
    }
}
