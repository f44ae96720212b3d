/*
 * Builds a modal loading dialog that shows a text message and an animated icon, and that the user
 * cannot dismiss. All setup runs from the constructor, so the dialog is ready to show.
 * Touch-outside, cancel and key presses are all blocked, so only code can close it.
 */
package com.dy.njyp.util;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dy.njyp.R;

public class CustomDialog extends Dialog {
    private ImageView mIVRotate;
    private TextView mTvContent;
    private Animation mAnimation;
    private String content;
    private int mimageView;
    /**
     * The text and image id must be stored before initView runs, because initView reads both
     * fields.
     */
    public CustomDialog(Context context,String content, int mimageView) {
        super(context, R.style.CustomDialog);  //dialog的style
        this.content=content;
        this.mimageView=mimageView;
        initView(context);
    }

    /**
     * Returning true marks every key press as handled, not only back, so none reaches the default
     * Dialog handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //截取返回键，防止退出
        return true;
    }
    private void initView(Context context) {
        // This must come before the findViewById calls, otherwise they return null and setText
        // would throw.
        setContentView(R.layout.dialog_custom); ///设置内容布局
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mIVRotate = (ImageView) findViewById(R.id.iv_icon);
        mTvContent.setText(content);

        // Loads the image id passed to the constructor into the icon through GlideUtils.
        GlideUtils.getInstance().display(context,mIVRotate,mimageView);

        if(mAnimation == null) {
            mAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animal); // 加载动画
        }
        mIVRotate.setAnimation(mAnimation); //设置动画
        setCanceledOnTouchOutside(false ); // 外部无法取消
        // 设置透明度
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // An alpha of 0.8 makes the whole dialog window 80% opaque.
        layoutParams.alpha = 0.8f;
        getWindow().setAttributes(layoutParams);
        // Together with onKeyDown and setCanceledOnTouchOutside, this leaves dismiss as the only
        // way to close the dialog.
        setCancelable(false ); //不能返回
    }
}
