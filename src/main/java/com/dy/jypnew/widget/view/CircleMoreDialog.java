/*
 * Bottom menu with four entries whose taps are forwarded to a BaseResp callback before the popup
 * closes. Each listener calls its own callback method and then dismiss, so the caller learns which
 * entry was chosen, including cancel.
 */
package com.dy.jypnew.widget.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dy.jypnew.R;
import com.dy.jypnew.util.Interface;
import com.lxj.xpopup.core.BottomPopupView;

public class CircleMoreDialog extends BottomPopupView {

    private Context mcontext;
    private String mcirlename = "";
    /**
     * Receives every action, cancel included; it must not be null, because every click calls it
     * without a check.
     */
    private Interface.BaseResp mbaseresp;

    public CircleMoreDialog(@NonNull Context context, Interface.BaseResp baseResp) {
        super(context);
        mcontext = context;
        mbaseresp = baseResp;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // These lookups need the layout from getImplLayoutId, so they run in onCreate after
        // super.onCreate.
        LinearLayout xqLayout = findViewById(R.id.remore_xq);
        ConstraintLayout seeLayout = findViewById(R.id.remore_see);
        ConstraintLayout repLayout = findViewById(R.id.remore_rep);
        TextView canceTv = findViewById(R.id.cancelBtn);
        xqLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mbaseresp.onxq();
                dismiss();
            }
        });
        seeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mbaseresp.onsee();
                dismiss();
            }
        });
        repLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mbaseresp.onreport();
                dismiss();
            }
        });
        canceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the plain close buttons in the other dialogs, cancel here also notifies
                // the callback, so the caller can react when the menu is closed this way.
                mbaseresp.cancel();
                dismiss();
            }
        });


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_remore_bottom;
    }
}
