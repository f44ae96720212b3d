/*
 * Shows a bottom share sheet built on XPopup's BottomPopupView, using layout_share_bottom, with
 * seven buttons: cancel and six share targets. onCreate binds each button the same way. A click
 * first calls the matching Interface.homebotter method and then dismisses the sheet, unless
 * MvpUtils.isFastClick() reports true. The caller does the actual sharing, and the dialog only
 * routes taps to it.
 */
package com.dy.jypnew.widget;

import android.content.Context;
import android.view.View;

import com.dy.jypnew.R;
import com.dy.jypnew.util.Interface;
import com.dy.jypnew.util.MvpUtils;
import com.lxj.xpopup.core.BottomPopupView;

public class ShareBottomDialog extends BottomPopupView {
    /**
     * Receives every button tap. It is set once in the constructor and must be non-null by the
     * time any button is tapped.
     */
    private Interface.homebotter mHomebotter;

    public ShareBottomDialog(Context context, Interface.homebotter homebotter) {
        super(context);
        mHomebotter = homebotter;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Each id must exist in layout_share_bottom, or findViewById returns null and
        // setOnClickListener throws.
        findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that MvpUtils.isFastClick() flags is dropped entirely: no callback runs
                // and the sheet stays open.
                if (MvpUtils.isFastClick()) {
                    return;
                }
                // The callback runs before dismiss(), so it fires while the sheet is still
                // showing.
                mHomebotter.onCancel();
                dismiss();
            }
        });
        findViewById(R.id.wchat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MvpUtils.isFastClick()) {
                    return;
                }
                mHomebotter.onWchat();
                dismiss();
            }
        });
        findViewById(R.id.wchat_cir).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MvpUtils.isFastClick()) {
                    return;
                }
                mHomebotter.onWchatCir();
                dismiss();
            }
        });
        findViewById(R.id.wb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MvpUtils.isFastClick()) {
                    return;
                }
                mHomebotter.onWb();
                dismiss();
            }
        });
        findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MvpUtils.isFastClick()) {
                    return;
                }
                mHomebotter.onQQ();
                dismiss();
            }
        });
        findViewById(R.id.qq_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MvpUtils.isFastClick()) {
                    return;
                }
                mHomebotter.onQqZone();
                dismiss();
            }
        });
        findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MvpUtils.isFastClick()) {
                    return;
                }
                mHomebotter.onCopy();
                dismiss();
            }
        });
    }


    @Override
    protected int getImplLayoutId() {
        // XPopup inflates this layout as the sheet's content.
        return R.layout.layout_share_bottom;
    }
}
