/*
 * Shows a centered popup announcing a new version, with a heading, a body text and cancel and sure
 * buttons. The heading is a fixed prefix followed by the given title, and a type of "2" hides the
 * cancel button and the view2 view. Cancel only dismisses the popup, while sure calls the
 * callback's onSure first and then dismisses. Both buttons ignore rapid repeat clicks through
 * MvpUtils.isFastClick.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dy.jypnew.R;
import com.dy.njyp.util.Interface;
import com.dy.njyp.util.MvpUtils;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 新版本更新提示
 */
public class UpdataDialog extends CenterPopupView {
    private Context mcontext;
    /**
     * With no title given, the heading reads only the fixed prefix.
     */
    private String mTile = "";
    private String mContent = "";
    /**
     * Only "2" changes the layout; any other value, null included since TextUtils.equals takes
     * null, keeps both buttons.
     */
    private String mType = "";
    private Interface.updataMenu mbaseresp;


    /**
     * The mode argument is not stored, so title, content and type stay empty and no callback is
     * set.
     */
    public UpdataDialog(Context context, int mode) {
        super(context);
        mcontext = context;
    }

    public UpdataDialog(Context context, Interface.updataMenu basereseponse) {
        super(context);
        mcontext = context;
        mbaseresp = basereseponse;
    }

    public UpdataDialog(Context context, String mConten, Interface.updataMenu basereseponse) {
        super(context);
        mcontext = context;
        mContent = mConten;
        mbaseresp = basereseponse;
    }

    public UpdataDialog(Context context, String mTile01, String mContent01, String mType01, Interface.updataMenu basereseponse) {
        super(context);
        mcontext = context;
        mTile = mTile01;
        mContent = mContent01;
        mType = mType01;
        mbaseresp = basereseponse;
    }

    @Override
    protected int getImplLayoutId() {
        return com.dy.njyp.R.layout.layout_updata_bottom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tile = (TextView) findViewById(R.id.tile);
        TextView content = (TextView) findViewById(R.id.content);
        TextView cance = (TextView) findViewById(com.dy.njyp.R.id.cance);
        View view2 = findViewById(com.dy.njyp.R.id.view2);
        // Example: mTile "1.2.0" gives the heading "发现新版本1.2.0".
        tile.setText("发现新版本" + mTile);
        content.setText(mContent);
        if (TextUtils.equals("2", mType)) {
            cance.setVisibility(GONE);
            view2.setVisibility(GONE);
        }
        //默认按钮初始化
        cance.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isFastClick reports a click too close to the last one, the click is dropped
                // and the popup stays open.
                if (MvpUtils.isFastClick()) {
                    return;
                }
                dismiss();
            }
        });
        findViewById(com.dy.njyp.R.id.sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MvpUtils.isFastClick()) {
                    return;
                }
                // The mode constructor leaves mbaseresp null; onSure, when set,
                // runs before the dismiss.
                if (mbaseresp != null) {
                    mbaseresp.onSure();
                }
                dismiss();
            }
        });
    }

    /**
     * Returning true consumes every touch that reaches this view, so it does not pass through to
     * views behind the popup.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
