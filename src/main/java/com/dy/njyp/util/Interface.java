/*
 * Groups the callback interfaces that views, dialogs and popups use to report user actions back to
 * their owners; the outer class only namespaces them and holds no state. Each nested interface is
 * implemented by the caller and invoked by the component that owns the UI, as
 * JVerificationInterfaceUtils does with Oneclicklogin.
 */
package com.dy.njyp.util;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.njyp.mvp.http.bean.TiktokBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 接口
 */
public class Interface {
    public interface onComment {
        void onView(RecyclerView commenting_recycler, LinearLayout comment_finds_details, LinearLayout already_like_details);

        void onCommenting();

        void onSubmit();

        void onAiTe();

        void onRecyclerView(RecyclerView recyclerView);

        /**
         * Receives the page number of the next batch to load.
         */
        void onLoadMore(int page);
    }

    public interface commenting {
        void onSend(String toString, String s);

        void onContent(String content);

        void onAite(RecyclerView atlist);

        /**
         * page and limit carry the paging values for the search on content.
         */
        void onFuzzySearch(RecyclerView atlist, String content, int page, int limit);
    }

    public interface aite {
        void onAite(String id, String name);
    }

    public interface addtag {
        void onTag(String tag);

        void onAddTag(String tag);
    }

    public interface tag {
        void onTag(String title);
    }


    public interface comment {
        void onContent(String newtext);
    }

    public interface likeView {
        void onLikeViewListener(BaseViewHolder helper, TiktokBean item, int position);
    }

    public interface notiysure {
        void onSure();

        void dismiss();
    }

    public interface BottonMenu {
        void cancel();

        void again();

        void onSave(String mTvMenu);
    }

    public interface BottonReportMenu {
        void onReport();

        void onShare();

        void cancel();
    }

    public interface sureInterface {
        void onSure();

        void cancel();
    }

    public interface BaseResp {
        void onsee();

        void onreport();

        void onxq();

        void cancel();
    }

    public interface login {
        void onLogin(Boolean flag);
    }

    public interface homebotter {
        void onDownload();

        void onShare();

        void onCancel();
    }

    public interface lotterpopup {
        void onShare();

        void cancel();
    }

    public interface closepopup {
        void cancel();
    }

    public interface seachArea {
        /**
         * Address parts are passed from broadest to narrowest.
         */
        void onSure(String province, String city, String district, String street);
    }

    /**
     * In JVerificationInterfaceUtils, onSuccess receives the login token on result code 6000,
     * onCancelcallback fires on code 6002, cancel covers 6001 and every other code, and onMobile,
     * onQQ, onWx and onBack are tied to buttons in the custom auth view.
     */
    public interface Oneclicklogin {
        void onMobile();

        void onQQ();

        void onWx();

        void onBack();

        void onCancelcallback();

        void cancel();

        void onSuccess(String token);
    }

    public interface PhoneInterface{
        void onNew();

        void onOld();
    }

    public interface updataMenu {
        void onSure();
    }
    /**
     * Both methods receive the RefreshLayout that triggered them; onLoadMore also carries the page
     * number.
     */
    public interface refreshLayout{
        void onRefresh(RefreshLayout refreshLayout);
        void onLoadMore(RefreshLayout refreshLayout, int page);
    }
}
