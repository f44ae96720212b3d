/*
 * A dialog with a full-screen style that lists fixed report categories in a RecyclerView. Tapping
 * a category passes its text to Interface.BottonMenu.onSave and closes the dialog. onCreate
 * inflates the layout, fills the list through adapter, then sets up the window as a dimmed panel
 * anchored to the bottom, as wide as the screen, with a transparent background and menu_animation.
 * The text and listener fields are held for callers through the constructors and accessors.
 */
package com.dy.njyp.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dy.njyp.R;
import com.dy.njyp.adapter.AssistantAdapter;
import com.dy.njyp.util.Interface;

import java.util.ArrayList;
import java.util.List;

public class ReportDialog extends Dialog implements View.OnClickListener {


    private Button photographBtn, cancelBtn, localPhotosBtn;
    private String confirmText, cancelText, middleText;
    private View.OnClickListener confirmListener, cancelListener, middleListener;
    /**
     * Only the (Context, Interface.BottonMenu) constructor sets this. Item taps call it, so they
     * need a dialog made with that constructor.
     */
    private Interface.BottonMenu mbaseResp;
    /**
     * Must be an Activity, because onCreate casts it.
     */
    private Context mcontext;

    public ReportDialog(Context context, Interface.BottonMenu baseResp) {
        super(context, R.style.dialogFullscreen);
        mcontext = context;
        mbaseResp = baseResp;
    }

    public ReportDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mcontext = context;
    }

    //确认和取消按钮
    public ReportDialog(Context context, String confirmText, String middleText) {
        super(context, R.style.dialogFullscreen);
        this.confirmText = confirmText;
        this.middleText = middleText;
        this.mcontext = context;
    }

    public ReportDialog(Context context, String confirmText, String middleText, String cancelText) {
        super(context, R.style.dialogFullscreen);
        this.confirmText = confirmText;
        this.middleText = middleText;
        this.cancelText = cancelText;
        this.mcontext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list view must be in this layout, because adapter() configures it right after.
        setContentView(R.layout.layout_report_bottom);
        RecyclerView recyclerView = findViewById(R.id.botton_report);
        // Fills the list before the window attributes are adjusted.
        adapter(recyclerView);

        Window window = this.getWindow();
        ((Activity) mcontext).getWindowManager();
        // lp.flags is assigned, not OR-ed, so FLAG_DIM_BEHIND becomes the only flag. dimAmount 0.5
        // darkens the content behind by half.
        WindowManager.LayoutParams lp = window.getAttributes();
        //背景变暗
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.BOTTOM);
        // Applies the changed flags and dim amount to the window.
        window.setAttributes(lp);
        // The padding is 16 raw pixels on the left, right and bottom, not dp.
        window.getDecorView().setPadding(16, 0, 16, 16);
        //设置dialog宽度,使其可以和屏幕等宽
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置dialog背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置dialog弹出和退出的动画方式
        window.setWindowAnimations(R.style.menu_animation);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the dialog rather than a child view closes it.
        dismiss();
        return true;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public void adapter(RecyclerView view) {
        view.setLayoutManager(new LinearLayoutManager(mcontext));
        // Each call creates a new adapter using item_assistant rows.
        final AssistantAdapter assistantAdapter = new AssistantAdapter(R.layout.item_assistant);
        view.setAdapter(assistantAdapter);
        assistantAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the list set below, so the callback gets the category
                // string, for example position 0 gives the first entry. The callback runs before
                // dismiss.
                mbaseResp.onSave(assistantAdapter.getData().get(position).toString());
                dismiss();
            }
        });

        // Seven fixed categories in display order.
        List<String> list = new ArrayList<>();
        list.add("政治类");
        list.add("暴恐类");
        list.add("谣言类");
        list.add("色情类");
        list.add("低俗类");
        list.add("赌博类");
        list.add("其他类");
        // setList replaces the adapter's data with these items.
        assistantAdapter.setList(list);
    }

    public View.OnClickListener getConfirmListener() {
        return confirmListener;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public View.OnClickListener getCancelListener() {
        return cancelListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public View.OnClickListener getMiddleListener() {
        return middleListener;
    }

    public void setMiddleListener(View.OnClickListener middleListener) {
        this.middleListener = middleListener;
    }
}
