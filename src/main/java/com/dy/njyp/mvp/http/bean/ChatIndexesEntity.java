/*
 * List row whose view type is read from the public Type field; item_topic and item_user are the
 * two declared values for it.
 */
package com.dy.njyp.mvp.http.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChatIndexesEntity implements MultiItemEntity {
    public static final int item_topic = 16;//topic
    public static final int item_user = 17;//user

    public int Type;

    @Override
    public int getItemType() {
        return Type;
    }


}
