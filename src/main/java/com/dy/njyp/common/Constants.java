/*
 * Mutable static fields that screens share as process-wide flags and values. They take the values
 * shown each time the process starts, and any code can read or overwrite them, so a change made on
 * one screen is seen by every other.
 */
package com.dy.njyp.common;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局状态
 */
public class Constants {
    //当前搜索词
    public static String SEARCHDATA = "";
    //关注状态有变，关注页需重新拉取
    public static Boolean ISFOLLOW = false;
    //首页停在推荐页（否则是关注页）
    public static Boolean ISHOME = true;
    //主页停在首页 tab
    public static Boolean ISMAINHOME = true;
    //关注页需拉取：首次进入，或首页关注了作者
    public static Boolean ISHOMEFOLLOW = true;
    //启动后检查一次更新
    public static Boolean ISLOGIN = true;
    //活动入口未被用户关闭
    public static Boolean ACTIVITYCLOSE = true;
    //首页活动横幅未被用户关闭
    public static Boolean HOMEACTIVITYCLOSE = true;
    //活动入口图片和文案
    public static String activityentranceURL = "";
    public static String activityentranceCONTEN = "";
    //正在下载的地址
    public static List<String> Urllist = new ArrayList<>();
}
