/*
 * A plain Dialog anchored to the bottom of the screen that lists the version log entries of a
 * GameDetailBean. onCreate inflates the layout and builds the vertical list through setAdapter. It
 * then styles the window with a transparent background, a dimmed area behind, full width, content
 * height and a slide animation style. Any touch that no child view handles closes the dialog.
 */
package com.dy.njyp.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dy.njyp.R;
import com.dy.njyp.adapter.LogsAdapter;
import com.dy.njyp.mvp.http.bean.GameDetailBean;

public class BottomlogsDialog extends Dialog {
    private Context mcontet;
    GameDetailBean mTags;
    RecyclerView recyclerView;
    LogsAdapter tagsAdapter;


    public BottomlogsDialog(@NonNull Context context, GameDetailBean mTags) {
        // The dialogFullscreen theme is only the base; onCreate later overrides the window's size
        // and position.
        super(context, R.style.dialogFullscreen);
        this.mcontet = context;
        this.mTags = mTags;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_logs_bottom);
        // This lookup must come before setAdapter, which uses the view. mTags must be non-null
        // because setAdapter reads getVerlogs from it.
        recyclerView = findViewById(com.dy.jypnew.R.id.rv);
        setAdapter();
        final Window window = getWindow();
        //设置窗口背景色透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //获得窗口属性
        final WindowManager.LayoutParams wlp = window.getAttributes();
        // Plain assignment replaces any other window flags with the dim flag alone. A value of 0.5
        // dims what lies behind by half.
        wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.dimAmount = 0.5f;//背景不透明部分的透明度
        window.setGravity(Gravity.BOTTOM);//窗体的gravity。
        //给窗体设置属性
        window.setAttributes(wlp);
        // The width fills the screen and the height wraps the list, so with bottom gravity the
        // sheet sits flush at the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.setWindowAnimations(R.style.menu_animation);
    }

    public void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mcontet);
        recyclerView.setLayoutManager(layoutManager);
        tagsAdapter = new LogsAdapter(R.layout.item_logs);
        recyclerView.setAdapter(tagsAdapter);
        tagsAdapter.setList(mTags.getVerlogs());
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Consumes any touch that no child view handled and closes the dialog. This covers taps
        // outside the list.
        dismiss();
        return true;
    }
}
