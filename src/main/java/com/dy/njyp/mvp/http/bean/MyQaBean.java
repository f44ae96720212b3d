/*
 * Holds a list of QaBean entries, each an ask_id with question and answer text and a count kept as
 * text.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class MyQaBean {

    private List<QaBean> qa;

    public List<QaBean> getQa() { return qa; }
    public void setQa(List<QaBean> qa) { this.qa = qa; }

    /**
     * This nested QaBean is a different type from the top-level QaBean in the same package; inside
     * this file the name refers to the nested one.
     */
    public static class QaBean {

        private int ask_id;
        private String question;
        private String answer;
        /**
         * count is text here but an int in OtherQaBean.ListBean.
         */
        private String count;

        public int getAsk_id() { return ask_id; }
        public void setAsk_id(int ask_id) { this.ask_id = ask_id; }
        public String getQuestion() { return question; }
        public void setQuestion(String question) { this.question = question; }
        public String getAnswer() { return answer; }
        public void setAnswer(String answer) { this.answer = answer; }
        public String getCount() { return count; }
        public void setCount(String count) { this.count = count; }
    }
}
