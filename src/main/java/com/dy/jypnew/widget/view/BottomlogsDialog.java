/*
 * Plain platform Dialog that shows a list of version log entries at the bottom of the screen.
 * onCreate sets the layout, fills the list from the bean's getVerlogs through setAdapter, and then
 * reshapes the window. The window gets a transparent background, dimmed content behind it, bottom
 * gravity, full width and a height that follows its content. Any touch that the dialog's views do
 * not handle closes it.
 */
package com.dy.jypnew.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dy.jypnew.R;
import com.dy.jypnew.adapter.LogsAdapter;
import com.dy.jypnew.mvp.http.bean.GameDetailBean;

public class BottomlogsDialog extends Dialog {
    GameDetailBean mTags;
    RecyclerView recyclerView;
    LogsAdapter tagsAdapter;
    private Context mcontet;

    public BottomlogsDialog(Context context, GameDetailBean list) {
        super(context, R.style.dialogFullscreen);
        mcontet = context;
        // Must not be null: setAdapter calls getVerlogs on it during onCreate.
        mTags = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //给布局文件
        setContentView(R.layout.layout_logs_bottom);
        recyclerView = findViewById(R.id.recyclerView);
        setAdapter();
        //找到当前的Window
        Window window = getWindow();
        //将Window的背景设置成透明
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //获取到当前Window的属性
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //将属性的flags修改为FLAG_DIM_BEHIND
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        //将背景变暗程度修改为0.5F
        layoutParams.dimAmount = 0.5F;
        //设置窗口的对其方式
        window.setGravity(Gravity.BOTTOM);
        // Edited attributes take effect only once they are set back, and the flags were
        // overwritten rather than added to, so FLAG_DIM_BEHIND is the only flag left.
        window.setAttributes(layoutParams);
        // Width fills the screen while height follows the list, so a short log gives a short
        // sheet.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.menu_animation);
    }

    public void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mcontet);
        recyclerView.setLayoutManager(manager);
        tagsAdapter = new LogsAdapter(R.layout.item_logs);
        recyclerView.setAdapter(tagsAdapter);
        tagsAdapter.setList(mTags.getVerlogs());

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dialog gets a touch here only when no view inside it handled the touch, such as a tap
        // outside the window; returning true marks the touch as consumed.
        dismiss();
        return true;
    }
}
