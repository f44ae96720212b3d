/*
 * Has the same shape of reply list as ReplyDetailBean, but the writer fields are answer_id,
 * answer_logo and answer_nickname and the text is in answer rather than content. Code shared
 * between the two classes must map field names rather than cast. Entries only hold values; nothing
 * is computed.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class ReplyDetailsBean {

    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {

        private int id;
        private String answer;
        private String created_at;
        private int reply_id;
        /**
         * id, reply_id and answer_id are three independent ints, each 0 until set, so 0 also
         * stands for an absent value.
         */
        private int answer_id;
        private String answer_logo;
        private String answer_nickname;
        private String reply_nickname;
        /**
         * useful_count is an int kept apart from i_useful, and neither one updates the other.
         */
        private int useful_count;
        /**
         * i_useful is a primitive boolean, so it reads false both when set to false and when never
         * set.
         */
        private boolean i_useful;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getAnswer() { return answer; }
        public void setAnswer(String answer) { this.answer = answer; }
        public String getCreated_at() { return created_at; }
        public void setCreated_at(String created_at) { this.created_at = created_at; }
        public int getReply_id() { return reply_id; }
        public void setReply_id(int reply_id) { this.reply_id = reply_id; }
        public int getAnswer_id() { return answer_id; }
        public void setAnswer_id(int answer_id) { this.answer_id = answer_id; }
        public String getAnswer_logo() { return answer_logo; }
        public void setAnswer_logo(String answer_logo) { this.answer_logo = answer_logo; }
        public String getAnswer_nickname() { return answer_nickname; }
        public void setAnswer_nickname(String answer_nickname) { this.answer_nickname = answer_nickname; }
        public String getReply_nickname() { return reply_nickname; }
        public void setReply_nickname(String reply_nickname) { this.reply_nickname = reply_nickname; }
        public int getUseful_count() { return useful_count; }
        public void setUseful_count(int useful_count) { this.useful_count = useful_count; }
        public boolean isI_useful() { return i_useful; }
        public void setI_useful(boolean i_useful) { this.i_useful = i_useful; }
    }
}
