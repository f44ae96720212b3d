/*
 * Callbacks for pager setup finishing, page release and page selection.
 */
package com.dy.njyp.widget;

public  interface OnViewPagerListener {
    void onInitComplete();

    //释放页面
    void onPageRelease(boolean isNext, int position);

    //选中页面
    void onPageSelected(int position, boolean isBottom);

}
