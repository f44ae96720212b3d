/*
 * A bottom confirmation popup. It puts the action text into a "confirm …?" prompt and reports the
 * user's choice through Interface.notiysure: onSure for the sure button and dismiss for the
 * dismiss button, each followed by closing the popup. Both buttons drop a click when
 * MvpUtils.isFastClick reports a quick repeat. A touch the popup itself receives closes it without
 * calling either callback.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dy.jypnew.R;
import com.dy.njyp.util.Interface;
import com.dy.njyp.util.MvpUtils;
import com.lxj.xpopup.core.BottomPopupView;

public class OutLoginDialog extends BottomPopupView {

    private Context mcontext;
    private Interface.notiysure mbaseResp;
    private String mContent;
    public OutLoginDialog(Context context,String content,Interface.notiysure baseResp) {
        super(context);
        mcontext = context;
        mbaseResp = baseResp;
        mContent = content;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView)findViewById(R.id.content)).setText(String.format("确认%s吗？",mContent));
        // The content id comes from com.dy.jypnew.R, while the buttons and the layout use
        // com.dy.njyp.R. All of them must be views in layout_outlogin_bottom.
        findViewById(com.dy.njyp.R.id.sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check comes before the callback, so a rejected click neither notifies nor
                // closes.
                if (MvpUtils.isFastClick()){
                    return;
                }
                // The callback runs before the popup closes. mbaseResp must be non-null.
                mbaseResp.onSure();
                dismiss();
            }
        });
        findViewById(com.dy.njyp.R.id.dismiss).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MvpUtils.isFastClick()) {
                    return;
                }
                // This only notifies the caller. The popup's own dismiss follows on the next line.
                mbaseResp.dismiss();
                dismiss();
            }
        });
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the event.
        dismiss();
        return true;
    }

    @Override
    protected int getImplLayoutId() {
        return com.dy.njyp.R.layout.layout_outlogin_bottom;
    }

}
