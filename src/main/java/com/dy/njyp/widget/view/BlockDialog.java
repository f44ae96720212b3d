/*
 * Dialog in the full-screen dialog style that shows the block layout across the full display
 * width, centred over a half-dimmed backdrop with its own window animation. Any touch that its
 * views don't consume closes it. onCreate casts the stored context to Activity, so every
 * constructor must be given an Activity.
 */
package com.dy.njyp.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dy.njyp.R;
import com.dy.njyp.util.Interface;

public class BlockDialog extends Dialog {
    private String mcirlename = "";
    private Interface.BaseResp mbaseresp;
    private Context mcontext;

    public BlockDialog(Context contest, int themeResId) {
        super(contest, themeResId);
        mcontext = contest;
    }

    public BlockDialog(Context context, Interface.BaseResp baseResp) {
        // Both callback constructors delegate to the theme constructor with the full-screen dialog
        // style.
        this(context, R.style.dialogFullscreen);
        this.mcontext = context;
        this.mbaseresp = baseResp;
    }

    public BlockDialog(Context context, String cirlename, Interface.BaseResp baseResp) {
        this(context, R.style.dialogFullscreen);
        this.mcontext = context;
        this.mcirlename = cirlename;
        this.mbaseresp = baseResp;
    }

    public BlockDialog(Context context, String first, String second, String third) {
        super(context, R.style.dialogFullscreen);
        this.mcontext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_block_bottom);

        Window window = getWindow();
        ((Activity) mcontext).getWindowManager();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 背景变暗，dimAmount 范围 0.0~1.0，数值越大越暗
        int flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Plain assignment replaces all existing window flags with dim-behind alone instead of
        // adding to them.
        lp.flags = flags;
        // Dims whatever lies behind the dialog to half brightness.
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        // Insets the content by 16 pixels on the left, right and bottom, with none at the top.
        window.getDecorView().setPadding(16, 0, 16, 16);
        // Width is the screen's full pixel width and height wraps the content, so the padding
        // above is what keeps the layout off the side edges.
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A zero colour is fully transparent, so only the layout draws a background.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.menu_animationtwo);
    }

    /**
     * Touches that no view in the dialog handles land here. Dismissing and returning true consumes
     * them, so any such tap closes the dialog.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return true;
    }

}
