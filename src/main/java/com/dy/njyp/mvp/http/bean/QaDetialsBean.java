/*
 * Holds one game's question detail: game id, logo and title, question and answer counts, one
 * QuestionBean, and a list of AnswerBean items. Each AnswerBean has its own list of AnswersBean
 * replies. Nesting runs QaDetialsBean to AnswerBean to AnswersBean and stops there, since
 * AnswersBean has no list. Getters return stored references and setters store arguments unchecked,
 * so a list taken from a getter and edited changes the bean.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class QaDetialsBean {

    private int game_id;
    private String logo;
    private String title;
    /**
     * question_count and answer_count are stored, not counted; nothing here makes answer_count
     * equal answer.size().
     */
    private int question_count;
    private int answer_count;
    /**
     * A single object though question_count is also held; null until set.
     */
    private QuestionBean question;
    /**
     * Null when unset; iterate only after a null check.
     */
    private List<AnswerBean> answer;

    public int getGame_id() { return game_id; }
    public void setGame_id(int game_id) { this.game_id = game_id; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getQuestion_count() { return question_count; }
    public void setQuestion_count(int question_count) { this.question_count = question_count; }
    public int getAnswer_count() { return answer_count; }
    public void setAnswer_count(int answer_count) { this.answer_count = answer_count; }
    public QuestionBean getQuestion() { return question; }
    public void setQuestion(QuestionBean question) { this.question = question; }
    public List<AnswerBean> getAnswer() { return answer; }
    public void setAnswer(List<AnswerBean> answer) { this.answer = answer; }

    public static class QuestionBean {

        private int id;
        private int user_id;
        private String question;
        private String logo;
        private String nickname;
        private String created_at;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getUser_id() { return user_id; }
        public void setUser_id(int user_id) { this.user_id = user_id; }
        public String getQuestion() { return question; }
        public void setQuestion(String question) { this.question = question; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getCreated_at() { return created_at; }
        public void setCreated_at(String created_at) { this.created_at = created_at; }
    }

    /**
     * One answer under the question, with its own like state and a list of replies.
     */
    public static class AnswerBean {

        private int id;
        private int user_id;
        /**
         * pid is an int kept as given, 0 when never set.
         */
        private int pid;
        private String answer;
        private String logo;
        private String nickname;
        private String created_at;
        /**
         * useful_count is an int here, but GameScoreDetailBean keeps useful_count as text, so
         * shared code must convert, e.g. Integer.parseInt("12") or String.valueOf(12).
         */
        private int useful_count;
        /**
         * Plain boolean: an unset value reads as false, the same as an explicit false.
         */
        private boolean i_useful;
        /**
         * son_count is stored beside answers, not derived from it; a value of 5 with 2 items in
         * answers is allowed here.
         */
        private int son_count;
        /**
         * Null when unset; it holds the last level of nesting.
         */
        private List<AnswersBean> answers;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getUser_id() { return user_id; }
        public void setUser_id(int user_id) { this.user_id = user_id; }
        public int getPid() { return pid; }
        public void setPid(int pid) { this.pid = pid; }
        public String getAnswer() { return answer; }
        public void setAnswer(String answer) { this.answer = answer; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getCreated_at() { return created_at; }
        public void setCreated_at(String created_at) { this.created_at = created_at; }
        public int getUseful_count() { return useful_count; }
        public void setUseful_count(int useful_count) { this.useful_count = useful_count; }
        public boolean isI_useful() { return i_useful; }
        public void setI_useful(boolean i_useful) { this.i_useful = i_useful; }
        public int getSon_count() { return son_count; }
        public void setSon_count(int son_count) { this.son_count = son_count; }
        public List<AnswersBean> getAnswers() { return answers; }
        public void setAnswers(List<AnswersBean> answers) { this.answers = answers; }

        /**
         * Reply inside an answer; it names its writer through answer_logo and answer_nickname and
         * adds reply_nickname, instead of plain logo and nickname.
         */
        public static class AnswersBean {

            private int id;
            private String answer;
            private String created_at;
            /**
             * reply_id and answer_id are ints kept as given; nothing here checks them against the
             * enclosing AnswerBean's id.
             */
            private int reply_id;
            private int answer_id;
            private String answer_logo;
            private String answer_nickname;
            private String reply_nickname;
            /**
             * Like count and flag use the same types as AnswerBean, int and boolean, so a like
             * update works the same way at both levels.
             */
            private int useful_count;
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
}
