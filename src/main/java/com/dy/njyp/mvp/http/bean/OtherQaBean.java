/*
 * Holds a list of question entries, each with ask_id, question and answer text, an int count and
 * an AuthorBean.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class OtherQaBean {

    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {

        private int ask_id;
        private String question;
        private String answer;
        /**
         * count is an int here, while MyQaBean.QaBean keeps count as text.
         */
        private int count;
        /**
         * author may be null; calling author.getNickname() without a check throws
         * NullPointerException.
         */
        private AuthorBean author;

        public int getAsk_id() { return ask_id; }
        public void setAsk_id(int ask_id) { this.ask_id = ask_id; }
        public String getQuestion() { return question; }
        public void setQuestion(String question) { this.question = question; }
        public String getAnswer() { return answer; }
        public void setAnswer(String answer) { this.answer = answer; }
        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
        public AuthorBean getAuthor() { return author; }
        public void setAuthor(AuthorBean author) { this.author = author; }

        /**
         * Holds only a nickname, with no id or logo.
         */
        public static class AuthorBean {

            private String nickname;

            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
        }
    }
}
