/*
 * A bottom "more" sheet with detail, see, report and cancel rows. Each row calls its BaseResp
 * callback when one is stored and then dismisses. The constructors differ only in which fields
 * they fill. onCreate wires the rows and then styles the window: dimmed background, bottom
 * gravity, full display width, small pixel insets and a slide animation.
 */
package com.dy.njyp.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dy.njyp.R;
import com.dy.njyp.util.Interface;

public class CircleMoreDialog extends Dialog {
    private Context mcontext;
    private Interface.BaseResp mbaseresp;
    private String mcirlename = "";

    /**
     * Every click handler calls mbaseresp when it is set, and only the constructors that take a BaseResp set it.
     */
    public CircleMoreDialog(@NonNull Context context, int themeResId) {
        // The caller picks the theme here. No callback is stored, so every row only closes the
        // dialog.
        super(context, themeResId);
        this.mcontext = context;
    }

    public CircleMoreDialog(Context context, Interface.BaseResp baseresp) {
        // Uses the dialogFullscreen theme, and onCreate later resizes the window.
        super(context, R.style.dialogFullscreen);
        this.mcontext = context;
        this.mbaseresp = baseresp;
    }

    public CircleMoreDialog(Context context, String name, Interface.BaseResp baseresp) {
        super(context, R.style.dialogFullscreen);
        this.mcontext = context;
        this.mcirlename = name;
        this.mbaseresp = baseresp;
    }

    public CircleMoreDialog(Context context, String title, String content, String bgurl) {
        super(context, R.style.dialogFullscreen);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_remore_bottom);
        LinearLayout xq = findViewById(R.id.remore_xq);
        ConstraintLayout remore_see = findViewById(R.id.remore_see);
        ConstraintLayout remore_rep = findViewById(R.id.remore_rep);
        TextView cancelBtn = findViewById(R.id.cancelBtn);
        //设置点击事件
        xq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mbaseresp != null) mbaseresp.onxq();
                dismiss();
            }
        });
        remore_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mbaseresp != null) mbaseresp.onsee();
                dismiss();
            }
        });
        remore_rep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mbaseresp != null) mbaseresp.onreport();
                dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also notifies the callback before closing, whereas an outside touch
                // closes the dialog without any callback.
                if (mbaseresp != null) mbaseresp.cancel();
                dismiss();
            }
        });

        Window dialogWindow = getWindow();
        // The context given to the constructor must be an Activity, because any other Context
        // fails this cast.
        Activity activity = (Activity) mcontext;
        WindowManager m = activity.getWindowManager();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Plain assignment leaves only the dim flag set. A value of 0.5 halves the brightness of
        // what is behind.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;//背景不透明部分的透明度
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 使用ATTRIBUTES_CHANGED通知Window指定的WindowManager.LayoutParams属性已经更新
        dialogWindow.setAttributes(lp);
        // Adds 16 raw pixels, not dp, of inset on the left, right and bottom to keep the sheet off
        // the screen edges, so the gap looks smaller on denser screens.
        dialogWindow.getDecorView().setPadding(16, 0, 16, 16);
        // The width is the display width in pixels, so on a 1080-pixel screen the 16-pixel side
        // padding leaves 1048 pixels for the content.
        dialogWindow.setLayout(dialogWindow.getContext().getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setWindowAnimations(R.style.menu_animation);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Any touch not consumed by a row closes the dialog without calling mbaseresp.
        dismiss();
        return true;
    }
}
