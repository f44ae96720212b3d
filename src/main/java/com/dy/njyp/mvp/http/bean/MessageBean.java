/*
 * Holds a list of messages. Each one has a text type, an item id, content, cover, time, the
 * sending user as FromUserBean and a video as TiktokBean.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class MessageBean {

    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {

        /**
         * type is free text; nothing here limits its values, so callers that branch on it must
         * handle strings they don't expect.
         */
        private String type;
        /**
         * item_id is an int that reads 0 when never set.
         */
        private int item_id;
        private String content;
        private String cover;
        private String createtime;
        /**
         * Null unless set; read the user's fields only after a null check.
         */
        private FromUserBean from_user;
        /**
         * Null unless set, so check before reading.
         */
        private TiktokBean video;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public int getItem_id() { return item_id; }
        public void setItem_id(int item_id) { this.item_id = item_id; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getCover() { return cover; }
        public void setCover(String cover) { this.cover = cover; }
        public String getCreatetime() { return createtime; }
        public void setCreatetime(String createtime) { this.createtime = createtime; }
        public FromUserBean getFrom_user() { return from_user; }
        public void setFrom_user(FromUserBean from_user) { this.from_user = from_user; }
        public TiktokBean getVideo() { return video; }
        public void setVideo(TiktokBean video) { this.video = video; }

        /**
         * Nested inside ListBean, so it is a type distinct from HomeCommentBean.UserBean even
         * though both have id, logo and nickname fields.
         */
        public static class FromUserBean {

            private int id;
            private String logo;
            private String nickname;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getLogo() { return logo; }
            public void setLogo(String logo) { this.logo = logo; }
            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
        }
    }
}
