/*
 * A centered popup that announces a new version. onCreate fills the title with "发现新版本" followed by
 * the given title, fills the content, and hides the cancel button and view2 when the type is "2",
 * which leaves only the confirm button. Cancel only dismisses, while confirm calls onSure first.
 * Both buttons ignore taps that MvpUtils.isFastClick flags. Touches reaching the popup itself are
 * consumed without closing it.
 */
package com.dy.jypnew.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dy.jypnew.R;
import com.dy.jypnew.util.Interface;
import com.dy.jypnew.util.MvpUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class UpdataDialog extends CenterPopupView {
    private Context mcontext;
    private Interface.updataMenu mbaseresp;
    /**
     * These start empty, so the shorter constructors show only the title prefix and an empty body.
     */
    private String mTile="";
    private String mContent="";
    private String mType="";

    /**
     * Confirming calls mbaseresp, which this constructor, the title one and the five-argument one assign.
     */
    public UpdataDialog(Context context, Interface.updataMenu menu) {
        super(context);
        this.mcontext = context;
        mbaseresp=menu;
    }

    /**
     * Leaves mbaseresp null, so with this constructor confirm only closes the dialog.
     */
    public UpdataDialog(Context context, int i) {
        super(context);
        this.mcontext = context;
    }

    public UpdataDialog(Context context, String title, Interface.updataMenu Menu) {
        super(context);
        this.mcontext = context;
        mTile=title;
        mbaseresp=Menu;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_updata_bottom;
    }

    public UpdataDialog(Context context,String title,String content,String type, Interface.updataMenu menu) {
        super(context);
        this.mcontext = context;
        mTile=title;
        mContent=content;
        mType=type;
        mbaseresp=menu;
    }



    // 执行初始化操作
    protected void onCreate() {
        super.onCreate();
        TextView title = findViewById(R.id.title);
        TextView content = findViewById(R.id.content);
        TextView canel = findViewById(R.id.cance);
        View view=findViewById(R.id.view2);
        title.setText("发现新版本"+mTile);
        content.setText(mContent);
        // TextUtils.equals handles null, so a null type keeps both buttons visible.
        if (TextUtils.equals("2",mType)){
            canel.setVisibility(GONE);
            view.setVisibility(GONE);
        }
        canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that isFastClick flags is dropped, so a quick double tap does not run
                // dismiss twice.
                if (MvpUtils.isFastClick()){
                    return;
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

               // Confirm reports onSure, when a callback is set, before closing.
               if (mbaseresp != null) {
                   mbaseresp.onSure();
               }
               dismiss();
            }
        });

    }

    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch without dismissing, so the dialog is closed through its buttons
        // rather than by tapping here.
        return true;
    }

}
