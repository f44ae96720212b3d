/*
 * Shows a bottom sheet holding a comment list with loading and error panels, wired to the
 * onComment callback in onCreate. The host receives the list and the state panels through onView
 * and onRecyclerView. It also gets callbacks for the comment bar, the @ button and the submit
 * button. Paging uses a refresh layout with only load-more enabled: onLoadMore forwards the page
 * number, the host reports results through finishRefreshandLoadMore, and setRefreshPage restarts
 * paging from page 0.
 */
package com.dy.njyp.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dy.njyp.R;
import com.dy.njyp.util.Interface;
import com.dy.njyp.util.RefreshUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ZhihuCommentPopup extends BottomPopupView {
    private Interface.onComment mComment;
   /**
    * Created in refresh, which onCreate calls; until then the paging helpers do nothing because of
    * their null checks.
    */
   private RefreshUtils refreshUtils;

    public ZhihuCommentPopup(@NonNull Context context, Interface.onComment comment) {
        super(context);
        mComment = comment;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
       RecyclerView recyclerView=findViewById(R.id.recyclerView);
       LinearLayout loading=findViewById(com.dy.jypnew.R.id.loading);
       LinearLayout error=findViewById(com.dy.jypnew.R.id.error);
       TextView submit=findViewById(com.dy.jypnew.R.id.submit);
       // The host gets the list and both state panels so it can switch between them as loading
       // finishes or fails.
       mComment.onView(recyclerView,loading,error);
       TextView aite=findViewById(com.dy.jypnew.R.id.custom_aite);
       ImageView close=findViewById(com.dy.jypnew.R.id.close);
       mComment.onRecyclerView(recyclerView);
        LinearLayout commenting = findViewById(com.dy.jypnew.R.id.bottom_popup);
        commenting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mComment.onCommenting();
            }
        });
        aite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mComment.onAiTe();
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
        // Switches to the loading state and restarts paging before asking the host to reload, so
        // later load-more pages count from a fresh start.
        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loading.setVisibility(View.VISIBLE);
                error.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                setRefreshPage();
                mComment.onSubmit();
            }
        });

        SmartRefreshLayout smartRefreshLayout=findViewById(com.dy.jypnew.R.id.refreshLayout);
        refresh(smartRefreshLayout);

    }



    public void refresh(SmartRefreshLayout refreshLayout){
        refreshUtils=new RefreshUtils();
        refreshUtils.refresh(refreshLayout, new Interface.refreshLayout() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout, int page) {
                    mComment.onLoadMore(page);
            }
        });
        // Pull-to-refresh is turned off, so only load-more at the bottom is expected to fire, and
        // the empty onRefresh does no work.
        refreshUtils.setEnableRefresh(false);
    }

    /**
     * Passes count through to the helper, which uses it to end the refresh and load-more states.
     */
    public void finishRefreshandLoadMore(int count){
        if (refreshUtils!=null){
            refreshUtils.finishRefreshandLoadMore(count);
        }
    }

    /**
     * Clears the no-more-data state and sets the page back to 0; the submit button calls this
     * before reloading.
     */
    public void setRefreshPage(){
        if (refreshUtils!=null){
            refreshUtils.setresetNoMoreData();
            refreshUtils.setPage(0);
        }
    }





    @Override
    protected void onShow() {
        super.onShow();

    }
    /**
     * Gives the host a public way to close the sheet.
     */
    public void dismisss(){
        dismiss();
    }

    @Override
    protected void onDismiss() {

    }
}
