/*
 * Bottom share-and-action menu whose buttons each forward one tap to a homebotter callback and
 * then close the popup. The type given to the constructor only changes how the collect entry is
 * drawn. Type 1 shows icon_show_c with the remove-from-collection text, and any other value shows
 * icon_show_b with the collect text. Every button first asks MvpUtils.isFastClick and ignores the
 * tap when it reports a fast click, which leaves the popup open. In every handler the callback
 * runs before dismiss, so it is called while the popup is still showing.
 */
package com.dy.jypnew.widget.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dy.jypnew.R;
import com.dy.jypnew.util.GlideUtils;
import com.dy.jypnew.util.Interface;
import com.dy.jypnew.util.MvpUtils;
import com.dy.jypnew.util.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;

public class BottomMenuDialog extends BottomPopupView {
    /**
     * Display mode for the collect entry; only 1 is treated specially, and every other value gets
     * the default look, as 0 does.
     */
    private int mType = 0;//0-代表默认
    private Interface.homebotter mHomebotter;

    public BottomMenuDialog(@NonNull Context context, int type, Interface.homebotter homebotter) {
        super(context);
        mHomebotter = homebotter;
        mType = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView showTxt = findViewById(R.id.edit);
        ImageView imageView46 = findViewById(R.id.show_img);
        // Example: type 1 gives icon_show_c and "取消收藏"; type 0 or 2 gives icon_show_b and "收藏".
        if (mType == 1) {
            GlideUtils.getInstance().display(getContext(), imageView46, R.drawable.icon_show_c);
            showTxt.setText("取消收藏");
        } else {
            GlideUtils.getInstance().display(getContext(), imageView46, R.drawable.icon_show_b);
            showTxt.setText("收藏");

        }


        findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard against repeated taps: when isFastClick reports a fast click, the handler
                // returns before both the callback and dismiss.
                if (MvpUtils.isFastClick()) return;
                mHomebotter.onCancel();

                dismiss();
            }
        });
        // Calls onCollection whatever mType is; the popup changes only the label and icon and does
        // not pass the mode along.
        findViewById(R.id.collection_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MvpUtils.isFastClick()) return;
                mHomebotter.onCollection();
                dismiss();
            }
        });
        findViewById(R.id.download).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MvpUtils.isFastClick()) return;
                mHomebotter.onDownload();

                dismiss();
            }
        });
        findViewById(R.id.bottom_report).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MvpUtils.isFastClick()) return;
                mHomebotter.onReport();

                dismiss();
            }
        });
        // friend, wchat_cir, wb, qq and qq_zone each map to their own callback method, with the
        // same guard, call, dismiss order as the entries above.
        findViewById(R.id.friend).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MvpUtils.isFastClick()) return;
                mHomebotter.onWchat();

                dismiss();
            }
        });
        findViewById(R.id.wchat_cir).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MvpUtils.isFastClick()) return;
                mHomebotter.onWchatCir();

                dismiss();
            }
        });
        findViewById(R.id.wb).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MvpUtils.isFastClick()) return;
                mHomebotter.onWb();

                dismiss();
            }
        });
        findViewById(R.id.qq).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MvpUtils.isFastClick()) return;
                mHomebotter.onQQ();

                dismiss();
            }
        });
        findViewById(R.id.qq_zone).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MvpUtils.isFastClick()) return;
                mHomebotter.onQqZone();

                dismiss();
            }
        });
        findViewById(R.id.copy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MvpUtils.isFastClick()) return;
                // The dialog shows this toast itself before onCopy runs; it does not wait for any
                // result from the callback.
                ToastUtil.INSTANCE.toast("已复制");
                mHomebotter.onCopy();
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // Layout inflated by the popup base class; every id looked up in onCreate must exist in
        // it, or the setOnClickListener calls fail.
        return R.layout.layout_dialog_bottom;
    }
}
