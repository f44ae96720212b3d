/*
 * Wraps one SmartRefreshLayout so that pull-down refresh and pull-up load-more both pass a network
 * check, remember which gesture is running, and keep a page number that is handed to the caller's
 * callback. refresh() must run first because it stores the layout and installs both listeners;
 * until then every helper that touches the layout does nothing. The field re records the last
 * gesture, and finishRefreshandLoadMore and its closeHeaderOrFooter variant read it to decide
 * which indicator to stop. Page goes back to 1 on refresh and rises by one before each load-more
 * callback.
 */
package com.dy.njyp.util;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class RefreshUtils {
    /**
     * Stays null until refresh() runs, which is why each helper checks it first.
     */
    private SmartRefreshLayout mrefreshLayout;
    /**
     * Set to 1 by a refresh gesture and to 2 by a load-more gesture; the finish methods read it.
     */
    private int re = 1;
    /**
     * Current page; refresh sets it to 1, and each online load-more adds one before calling back.
     */
    private int Page = 1;


    /**
     * 上拉加载 下拉刷新
     * **/
    public void refresh(SmartRefreshLayout mrefreshLayout, Interface.refreshLayout mmrefreshLayout) {

        this.mrefreshLayout = mrefreshLayout;

        this.mrefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {

                // When offline, the header is stopped at once and neither re nor Page changes.
                if (!MvpUtils.isNetAvailable()) {
                    setfinishRefresh();
                    ToastUtil.INSTANCE.toast("您的网络不可用，请连接网络后重试");
                } else {
                    // Schedules the header to finish after 5000 ms, so it still closes if the
                    // caller never ends the refresh.
                    mrefreshLayout.finishRefresh(5 * 1000);
                    re = 1;
                    mmrefreshLayout.onRefresh(refreshlayout);
                    // The reset comes after the callback, so getPage() read inside onRefresh still
                    // returns the old page.
                    Page = 1;
                }

            }
        });

        this.mrefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // When offline, Page is not raised, so the next successful pull asks for the same
                // page again.
                if (!MvpUtils.isNetAvailable()) {
                    setfinishLoadMore();
                    ToastUtil.INSTANCE.toast("您的网络不可用，请连接网络后重试");
                } else {
                    mrefreshLayout.finishLoadMore(5 * 1000);
                    re = 2;
                    // Raised before the call, so the first load-more after a refresh sends page 2.
                    Page++;
                    mmrefreshLayout.onLoadMore(refreshlayout, Page);

                }
            }
        });
    }

    public void autoRefresh() {
        if (mrefreshLayout != null) {
            mrefreshLayout.autoRefreshAnimationOnly();
        }
    }

    /**
     * The Page parameter hides the field; 0 stops both indicators and puts the footer into the
     * no-more-data state, and any other value stops only the indicator for the gesture stored in
     * re.
     */
    public void finishRefreshandLoadMore(int Page) {
        if (mrefreshLayout == null) {
            return;
        }
        if (Page == 0) {
            mrefreshLayout.finishRefresh();
            mrefreshLayout.finishLoadMore();
            mrefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (re == 2) {
                mrefreshLayout.finishLoadMore();
                mrefreshLayout.finishLoadMore(false);
            }
            if (re == 1) {
                mrefreshLayout.finishRefresh();
            }
        }
    }

    public void finishRefreshandLoadMorecloseHeaderOrFooter(int Page) {
        if (mrefreshLayout == null) {
            return;
        }
        if (Page == 0) {
            mrefreshLayout.finishRefresh();
            // As in finishRefreshandLoadMore, but closeHeaderOrFooter is also called on the layout
            // that finishLoadMore returns.
            mrefreshLayout.finishLoadMore().closeHeaderOrFooter();
            mrefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (re == 2) {
                mrefreshLayout.finishLoadMore().closeHeaderOrFooter();
                mrefreshLayout.finishLoadMore(false);
            }
            if (re == 1) {
                mrefreshLayout.finishRefresh();
            }
        }
    }

    public void setfinishRefresh() {
        if (mrefreshLayout != null) {
            mrefreshLayout.finishRefresh();
        }
    }

    public void setfinishLoadMore() {
        if (mrefreshLayout != null) {
            mrefreshLayout.finishLoadMore();
        }
    }

    /** As setfinishRefresh and setfinishLoadMore, telling the indicators whether the page came. */
    public void setfinishRefresh(boolean success) {
        if (mrefreshLayout != null) {
            mrefreshLayout.finishRefresh(success);
        }
    }

    public void setfinishLoadMore(boolean success) {
        if (mrefreshLayout != null) {
            mrefreshLayout.finishLoadMore(success);
        }
    }

    public void setEnableRefresh(boolean enable) {
        if (mrefreshLayout != null) {
            mrefreshLayout.setEnableRefresh(enable);
        }
    }

    public void setEnableLoadMore(boolean enable) {
        if (mrefreshLayout != null) {
            mrefreshLayout.setEnableLoadMore(enable);
        }
    }

    /**
     * Clears the no-more-data state set by a Page of 0, so that load-more can fire again.
     */
    public void setresetNoMoreData() {
        if (mrefreshLayout != null) {
            mrefreshLayout.resetNoMoreData();
        }
    }

    public void setEnableAutoLoadMore(boolean enable) {
        if (mrefreshLayout != null) {
            mrefreshLayout.setEnableAutoLoadMore(enable);
        }
    }

    public SmartRefreshLayout getRefreshLayout() {
        return mrefreshLayout;
    }

    /**
     * The next load-more sends this value plus one.
     */
    public void setPage(int page) {
        this.Page = page;
    }

    public int getPage() {
        return Page;
    }

}
