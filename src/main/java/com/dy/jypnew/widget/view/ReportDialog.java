/*
 * A bottom popup that lists eight fixed report reasons in a RecyclerView. Tapping a reason sends
 * its text to the BottonMenu callback through onSave and then closes the popup. onCreate binds the
 * list after the popup inflates layout_report_bottom. Any touch that reaches the popup's own
 * onTouchEvent also dismisses it.
 */
package com.dy.jypnew.widget.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dy.jypnew.R;
import com.dy.jypnew.adapter.AssistantAdapter;
import com.dy.jypnew.mvp.http.bean.ReportBean;
import com.dy.jypnew.util.Interface;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class ReportDialog extends BottomPopupView {
    private Context mcontext;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;
    private View.OnClickListener middleListener;
    /**
     * Must be non-null: the item click lambda calls onSave on it without a check.
     */
    private Interface.BottonMenu mbaseResp;


    public ReportDialog(Context context, Interface.BottonMenu btonMenu) {

        super(context);
        mcontext = context;
        mbaseResp=btonMenu;
    }



    // 执行初始化操作
    protected void onCreate() {
        super.onCreate();
        // botton_report must be a RecyclerView, because the generic findViewById result is typed
        // by adapter's parameter.
        adapter(findViewById(R.id.botton_report));

    }

    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        // Returning true consumes the event after the dismiss.
        return true;
    }

    public void adapter(RecyclerView recyclerView){
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        AssistantAdapter assistantAdapter = new AssistantAdapter(R.layout.item_assistant);
        recyclerView.setAdapter(assistantAdapter);

        assistantAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {

            // i is the clicked position in the adapter's current data; the cast holds because
            // setList below supplies only ReportBean items.
            mbaseResp.onSave((((ReportBean)assistantAdapter.getData().get(i)).getContent()).toString());


            dismiss();

        });
        // Each reason starts unselected (false), and the list order is the display order.
        List<ReportBean> cardInfoBeans = new ArrayList<>();
        cardInfoBeans.add(new ReportBean(false,"冒充他人"));
        cardInfoBeans.add(new ReportBean(false,"头像/昵称/签名违规"));
        cardInfoBeans.add(new ReportBean(false,"引导私下交易"));
        cardInfoBeans.add(new ReportBean(false,"侮辱谩骂"));
        cardInfoBeans.add(new ReportBean(false,"盗用他人作品"));
        cardInfoBeans.add(new ReportBean(false,"垃圾广告"));
        cardInfoBeans.add(new ReportBean(false,"违法违禁"));
        cardInfoBeans.add(new ReportBean(false,"其他"));
        assistantAdapter.setList(cardInfoBeans);
    }


    //内置一个默认的布局
    protected int getImplLayoutId() {
        return R.layout.layout_report_bottom;
    }


}
