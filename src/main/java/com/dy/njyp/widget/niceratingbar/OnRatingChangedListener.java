/*
 * Tap callbacks of NiceRatingBar: a new rating, or a read-only tap.
 */
package com.dy.njyp.widget.niceratingbar;

public interface OnRatingChangedListener {
    /**
     * 点选后的分数（1 到 5 颗星）
     */
    void onRatingChanged(float rating);

    /**
     * 不可评分（Disable）时被点击
     */
    void onRatingEnable();
}
