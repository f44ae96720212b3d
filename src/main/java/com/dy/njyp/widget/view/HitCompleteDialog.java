/*
 * A bottom popup from the XPopup library. It shows the text passed to its constructor in the hot
 * view and closes on the sure button, on the imageView38 image, or on any touch the popup itself
 * receives. The constructor only stores the text, and onCreate applies it once the layout exists.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dy.njyp.R;
import com.lxj.xpopup.core.BottomPopupView;

public class HitCompleteDialog extends BottomPopupView {

    RecyclerView recyclerView;

    public HitCompleteDialog(Context context, String string) {
        super(context);
        // Field initializers run before the constructor body, so this value replaces the
        // empty-string default.
        mTags = string;
    }

    private String mTags = "";

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.hot)).setText(mTags);
        findViewById(R.id.sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.imageView38).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the touch, so a tap not handled by a child view closes the
        // popup.
        dismiss();
        return true;
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain the hot, sure and imageView38 ids, because onCreate looks all
        // three up.
        return R.layout.dialog_hitcomplete;
    }
}
