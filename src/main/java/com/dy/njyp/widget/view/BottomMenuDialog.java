/*
 * A bottom action popup whose type flag decides how the collection row looks. Its close, share and
 * download buttons each pass through a fast-click guard, call the matching homebotter callback,
 * and then dismiss.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dy.jypnew.R;
import com.dy.njyp.util.GlideUtils;
import com.dy.njyp.util.Interface;
import com.dy.njyp.util.MvpUtils;
import com.lxj.xpopup.core.BottomPopupView;

public class BottomMenuDialog extends BottomPopupView {
    private Interface.homebotter mHomebotter;
    /**
     * A value of 1 means the item is already collected, so the row shows the icon_show_c image and
     * the cancel-collection label. Any other value, such as 0 or 2, shows the icon_show_b image
     * and the collect label.
     */
    private int mType = 0;

    public BottomMenuDialog(@NonNull Context context, int type, Interface.homebotter mhomebotter) {
        super(context);
        this.mHomebotter = mhomebotter;
        this.mType = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView content_view = findViewById(R.id.collection);
        ImageView show_img = findViewById(com.dy.njyp.R.id.show_img);
        if (mType == 1) {
            GlideUtils.getInstance().display(getContext(),show_img , com.dy.njyp.R.drawable.icon_show_c);
            content_view.setText("取消收藏");
        } else {
            GlideUtils.getInstance().display(getContext(),show_img , com.dy.njyp.R.drawable.icon_show_b);
            content_view.setText("收藏");
        }
        findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid repeat tap returns before the callback. The callback and the dismiss
                // therefore run once per burst of taps, and the same guard sits on each button.
                if (MvpUtils.isFastClick()){
                    return ;
                }
                // The callback runs before dismiss, while the popup is still showing.
                mHomebotter.onCancel();
                dismiss();
            }
        });
        findViewById(com.dy.njyp.R.id.show).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MvpUtils.isFastClick()){
                    return ;
                }
                mHomebotter.onShare();
                dismiss();
            }
        });
        findViewById(com.dy.njyp.R.id.download).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MvpUtils.isFastClick()){
                    return ;
                }
                mHomebotter.onDownload();
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must provide the collection, show_img, close, show and download views that
        // onCreate looks up.
        return com.dy.njyp.R.layout.layout_dialog_bottom;
    }
}
