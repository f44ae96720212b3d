/*
 * A centered permission popup built from layout_repermissions_bottom with two buttons. The button
 * with id dismiss calls notiysure.onSure, and the button with id sure calls notiysure.dismiss;
 * each then closes the popup. Taps that MvpUtils.isFastClick flags are dropped. Only the notiysure
 * constructor stores the callback, so with the other constructors both buttons just close the
 * popup, and so does a touch reaching onTouchEvent.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.dy.jypnew.R;
import com.dy.njyp.util.Interface;
import com.dy.njyp.util.MvpUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class RxpermissionsDialog extends CenterPopupView {
    private Context mcontext;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;
    private View.OnClickListener middleListener;
    /**
     * Null unless the notiysure constructor was used; both click handlers check it.
     */
    private Interface.notiysure mbaseResp;


    public RxpermissionsDialog(Context context, Interface.notiysure menu) {
        super(context);
        this.mcontext = context;
        mbaseResp=menu;
    }




    public RxpermissionsDialog(Context context, int i) {
        super(context);
        this.mcontext = context;
    }

    public RxpermissionsDialog(Context context, String title, String sure) {
        super(context);
        this.mcontext = context;
    }

    public RxpermissionsDialog(Context context, String title, String content, String date) {
        super(context);
    }





    // 执行初始化操作
    protected void onCreate() {
        super.onCreate();

        // This mapping is deliberate in the code: the id dismiss leads to onSure, and the id sure
        // leads to the callback's dismiss.
        findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MvpUtils.isFastClick()){
                    return;
                }
                if (mbaseResp != null) {
                    mbaseResp.onSure();
                }
                dismiss();
            }
        });
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MvpUtils.isFastClick()){
                    return;
                }
                if (mbaseResp != null) {
                    mbaseResp.dismiss();
                }
                dismiss();
            }
        });

    }

    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        // Consumes the touch once the popup is dismissed.
        return true;
    }





    //内置一个默认的布局
    protected int getImplLayoutId() {
        return R.layout.layout_repermissions_bottom;
    }


}
