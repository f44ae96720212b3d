/*
 * Saves three lists as JSON through Gson into SPULoginUtil string slots: search terms, drafts and
 * downloads. Each getter rebuilds the list with a TypeToken that carries the element type, and
 * returns a new empty list when the slot holds "". The search and draft setters store "" for a
 * null or empty list. The download setters keep the newest item first.
 */
package com.dy.njyp.util;

import android.text.TextUtils;

import com.dy.njyp.mvp.http.bean.DraftBean;
import com.dy.njyp.mvp.http.bean.GameDetailBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SpuListDataUtils {

    public static void clearDataList() {
        SPULoginUtil.setSeachData("");
    }


    public static void setDataList(List<String> mdata) {
        // A null or empty list becomes "", which the getter turns back into an empty list.
        if (mdata != null && mdata.size() > 0) {
            SPULoginUtil.setSeachData(new Gson().toJson(mdata));
        } else {
            SPULoginUtil.setSeachData("");
        }
    }

    public static List<String> getMDataList() {
        List<String> mlist = new ArrayList<>();
        String mData = SPULoginUtil.getSeachData();
        /**
         * 转换数据
         * */
        if (mData != null && !TextUtils.isEmpty(mData)) {
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            return new Gson().fromJson(mData, listType);
        }
        return mlist;
    }

    public static void setDataListSave(List<DraftBean> mdata) {
        if (mdata != null && mdata.size() > 0) {
            //保存列表
            SPULoginUtil.setSavevideo(new Gson().toJson(mdata));
        } else {
            SPULoginUtil.setSavevideo("");
        }
    }

    public static List<DraftBean> getMDataListSave() {
        List<DraftBean> mlist = new ArrayList<>();
        String mData = SPULoginUtil.getSavevideo();
        /**
         * 转换数据
         * */
        if (mData != null && !TextUtils.isEmpty(mData)) {
            Type listType = new TypeToken<List<DraftBean>>() {
            }.getType();
            return new Gson().fromJson(mData, listType);
        }
        return mlist;
    }

    /**
     * 下载
     * **/
    public static void setDownAllListSave(List<GameDetailBean> mdata) {

        //保存列表
        SPULoginUtil.setDownData("");
        // Gson writes a null list as "null", which getDownListSave reads back as null, not as an
        // empty list.
        SPULoginUtil.setDownData(new Gson().toJson(mdata));
    }

    /**
     * Puts the new item ahead of the stored ones with no duplicate check, so a stored [A,B] plus C
     * becomes [C,A,B]; the list always has at least one entry.
     */
    public static void setDownListSave(GameDetailBean item) {
        List<GameDetailBean> newItem = new ArrayList<>();
        newItem.add(item);
        newItem.addAll(getDownListSave());
        if (newItem.size() > 0) {
            //保存列表
            SPULoginUtil.setDownData(new Gson().toJson(newItem));
        } else {
            SPULoginUtil.setDownData("");
        }
    }

    public static List<GameDetailBean> getDownListSave() {
        List<GameDetailBean> mlist = new ArrayList<>();
        String mData = SPULoginUtil.getDownData();
        /**
         * 转换数据
         * */
        if (mData != null && !TextUtils.isEmpty(mData)) {
            Type listType = new TypeToken<List<GameDetailBean>>() {
            }.getType();
            // Returns the list Gson builds, not mlist.
            return new Gson().fromJson(mData, listType);
        }
        return mlist;
    }
}
