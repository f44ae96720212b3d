package com.dy.njyp.widget.niceratingbar;

/**
 * Enable: 点选改分；Disable: 只显示，点击时回调 onRatingEnable
 */
public enum RatingStatus {
    Enable, Disable
}
