/*
 * Holds a question count and a list of questions, each with an id, text and an int count.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class QaBean {

    /**
     * qa_count is stored beside list, not computed from it; a count of 40 with a list of 10 is
     * allowed here.
     */
    private int qa_count;
    private List<ListBean> list;

    public int getQa_count() { return qa_count; }
    public void setQa_count(int qa_count) { this.qa_count = qa_count; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    /**
     * Entry with only id, question and count; it has no answer field.
     */
    public static class ListBean {

        private int id;
        private String question;
        private int count;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getQuestion() { return question; }
        public void setQuestion(String question) { this.question = question; }
        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
    }
}
