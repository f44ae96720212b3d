/*
 * Holds a list of users (id, logo, nickname) whose rows implement MultiItemEntity, so a multi-type
 * adapter can pick their layout.
 */
package com.dy.njyp.mvp.http.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FriendListBean {

    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean implements MultiItemEntity {

        private int id;
        private String logo;
        private String nickname;

        // 17 is the user row of ReleaseAdapter (topics are 16).
        @Override
        public int getItemType() {
            // Every row reports the same constant, whatever its fields hold, so all rows bind with
            // one layout.
            return ChatIndexesEntity.item_user;
        }

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
    }
}
