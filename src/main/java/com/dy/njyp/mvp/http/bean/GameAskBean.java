/*
 * Holds a header (logo, title and qa_count, as text) and a list of questions. Each question has an
 * int id, its text, a count kept as text and an optional AnswerInfoBean with a nickname and an
 * answer.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class GameAskBean {

    private String logo;
    private String title;
    private String qa_count;
    private List<ListBean> list;

    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getQa_count() { return qa_count; }
    public void setQa_count(String qa_count) { this.qa_count = qa_count; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {

        private int id;
        private String question;
        private String count;
        /**
         * Null until a reply or setAnswer_info fills it, so read it with a null check.
         */
        private AnswerInfoBean answer_info;

        /**
         * Builds a question locally: count starts as "0", id stays 0 and answer_info stays null.
         */
        public ListBean(String question) {
            this.question = question;
            // Set to "0" so a new question's count is text, not null.
            this.count = "0";
        }

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getQuestion() { return question; }
        public void setQuestion(String question) { this.question = question; }
        public String getCount() { return count; }
        public void setCount(String count) { this.count = count; }
        public AnswerInfoBean getAnswer_info() { return answer_info; }
        public void setAnswer_info(AnswerInfoBean answer_info) { this.answer_info = answer_info; }

        public static class AnswerInfoBean {

            private String nickname;
            private String answer;

            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
            public String getAnswer() { return answer; }
            public void setAnswer(String answer) { this.answer = answer; }
        }
    }
}
