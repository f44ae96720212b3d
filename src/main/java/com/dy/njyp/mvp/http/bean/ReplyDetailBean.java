/*
 * Holds a flat list of reply entries. Each entry carries its writer (user_id, user_logo,
 * user_nickname), the user it answers (reply_id, reply_nickname), its text and time, and a useful
 * count with the viewer's own flag. No method derives anything; each accessor reads or writes one
 * field.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class ReplyDetailBean {

    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {

        private int id;
        private int user_id;
        private String user_logo;
        private String user_nickname;
        /**
         * reply_id and reply_nickname are set independently, and nothing here checks that they
         * describe the same user.
         */
        private int reply_id;
        private String reply_nickname;
        private String content;
        private String created_at;
        /**
         * useful_count and i_useful are separate fields, so flipping i_useful does not change
         * useful_count. A caller toggling the flag must adjust both, for example turning 4 and
         * false into 5 and true.
         */
        private int useful_count;
        private boolean i_useful;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getUser_id() { return user_id; }
        public void setUser_id(int user_id) { this.user_id = user_id; }
        public String getUser_logo() { return user_logo; }
        public void setUser_logo(String user_logo) { this.user_logo = user_logo; }
        public String getUser_nickname() { return user_nickname; }
        public void setUser_nickname(String user_nickname) { this.user_nickname = user_nickname; }
        public int getReply_id() { return reply_id; }
        public void setReply_id(int reply_id) { this.reply_id = reply_id; }
        public String getReply_nickname() { return reply_nickname; }
        public void setReply_nickname(String reply_nickname) { this.reply_nickname = reply_nickname; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getCreated_at() { return created_at; }
        public void setCreated_at(String created_at) { this.created_at = created_at; }
        public int getUseful_count() { return useful_count; }
        public void setUseful_count(int useful_count) { this.useful_count = useful_count; }
        public boolean isI_useful() { return i_useful; }
        public void setI_useful(boolean i_useful) { this.i_useful = i_useful; }
    }
}
