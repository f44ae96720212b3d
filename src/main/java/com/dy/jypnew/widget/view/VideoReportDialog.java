/*
 * A bottom popup built the same way as ReportDialog, but listing ten video report reasons. A
 * tapped reason's text goes to BottonMenu.onSave before the popup closes. The list is bound in
 * onCreate from layout_report_bottom, and a touch reaching onTouchEvent dismisses the popup.
 */
package com.dy.jypnew.widget.view;

import android.content.Context;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dy.jypnew.R;
import com.dy.jypnew.adapter.AssistantAdapter;
import com.dy.jypnew.mvp.http.bean.ReportBean;
import com.dy.jypnew.util.Interface;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class VideoReportDialog extends BottomPopupView {
    private Context mcontext;
    /**
     * Must be non-null, because the click lambda calls onSave on it unchecked.
     */
    private Interface.BottonMenu mbaseResp;


    public VideoReportDialog(Context context, Interface.BottonMenu menu) {
        super(context);
        mcontext = context;
        mbaseResp=menu;

    }



    // 执行初始化操作
    protected void onCreate() {
        super.onCreate();
        adapter(findViewById(R.id.botton_report));

    }

    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        // Consumes the touch after dismissing.
        return true;
    }

    public void adapter(RecyclerView recyclerView){
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        AssistantAdapter assistantAdapter = new AssistantAdapter(R.layout.item_assistant);
        recyclerView.setAdapter(assistantAdapter);

        assistantAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {

            // The position i indexes the adapter's current data, which setList fills with
            // ReportBean items only.
            mbaseResp.onSave((((ReportBean)assistantAdapter.getData().get(i)).getContent()).toString());


            dismiss();

        });
        // The order of these ten entries is the order shown, and each starts unselected.
        List<ReportBean> cardInfoBeans = new ArrayList<>();
        cardInfoBeans.add(new ReportBean(false,"涉政"));
        cardInfoBeans.add(new ReportBean(false,"色情"));
        cardInfoBeans.add(new ReportBean(false,"暴恐"));
        cardInfoBeans.add(new ReportBean(false,"违法违禁"));
        cardInfoBeans.add(new ReportBean(false,"广告"));
        cardInfoBeans.add(new ReportBean(false,"敏感"));
        cardInfoBeans.add(new ReportBean(false,"谩骂"));
        cardInfoBeans.add(new ReportBean(false,"灌水"));
        cardInfoBeans.add(new ReportBean(false,"低俗"));
        cardInfoBeans.add(new ReportBean(false,"未成年"));

        assistantAdapter.setList(cardInfoBeans);
    }


    //内置一个默认的布局
    protected int getImplLayoutId() {
        return R.layout.layout_report_bottom;
    }


}
