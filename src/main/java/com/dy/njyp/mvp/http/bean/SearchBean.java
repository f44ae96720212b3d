/*
 * Gathers one search result in two forms. all holds a mixed summary with a single user, game,
 * topic and company plus a video list, while video, game, user, topic and company hold full lists
 * per category. The summary's nested types (AllBean.UserBean, GameBean, TopicBean, CompanyBean)
 * and the list types (GameBeanXXX, UserBeanX, TopicBeanX, CompanyBeanX) are separate classes with
 * overlapping but different fields. A view that shows both forms therefore needs two bindings.
 * Nothing is merged or filtered here, and every field is null until set.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class SearchBean {

    /**
     * all is one object, not a list. Each of its single-item fields stays null unless set, so
     * readers must check each one before use.
     */
    private AllBean all;
    /**
     * The per-category lists sit beside all and are independent of it; nothing here keeps the two
     * forms in sync.
     */
    private List<TiktokBean> video;
    /**
     * GameBeanXXX is this class's own nested type, distinct from AllBean.GameBean and from
     * TopicDetailBean.GameBean, so references must name the right one.
     */
    private List<GameBeanXXX> game;
    private List<UserBeanX> user;
    private List<TopicBeanX> topic;
    private List<CompanyBeanX> company;

    public AllBean getAll() { return all; }
    public void setAll(AllBean all) { this.all = all; }
    public List<TiktokBean> getVideo() { return video; }
    public void setVideo(List<TiktokBean> video) { this.video = video; }
    public List<GameBeanXXX> getGame() { return game; }
    public void setGame(List<GameBeanXXX> game) { this.game = game; }
    public List<UserBeanX> getUser() { return user; }
    public void setUser(List<UserBeanX> user) { this.user = user; }
    public List<TopicBeanX> getTopic() { return topic; }
    public void setTopic(List<TopicBeanX> topic) { this.topic = topic; }
    public List<CompanyBeanX> getCompany() { return company; }
    public void setCompany(List<CompanyBeanX> company) { this.company = company; }

    /**
     * The summary section. user, game and topic each carry their own video list on top of this
     * section's video list, while company carries none, so videos can come from four places here.
     */
    public static class AllBean {

        private UserBean user;
        private GameBean game;
        private TopicBean topic;
        private CompanyBean company;
        private List<TiktokBean> video;

        public UserBean getUser() { return user; }
        public void setUser(UserBean user) { this.user = user; }
        public GameBean getGame() { return game; }
        public void setGame(GameBean game) { this.game = game; }
        public TopicBean getTopic() { return topic; }
        public void setTopic(TopicBean topic) { this.topic = topic; }
        public CompanyBean getCompany() { return company; }
        public void setCompany(CompanyBean company) { this.company = company; }
        public List<TiktokBean> getVideo() { return video; }
        public void setVideo(List<TiktokBean> video) { this.video = video; }

        /**
         * The single summary user. Compared with UserBeanX it has a video list but no videocount.
         */
        public static class UserBean {

            private int id;
            private String logo;
            private String nickname;
            /**
             * fans is text while isfollow is an int, so the follow state is read as a number
             * rather than a boolean. This class does not define which values mean followed.
             */
            private String fans;
            private int isfollow;
            private List<TiktokBean> video;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getLogo() { return logo; }
            public void setLogo(String logo) { this.logo = logo; }
            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
            public String getFans() { return fans; }
            public void setFans(String fans) { this.fans = fans; }
            public int getIsfollow() { return isfollow; }
            public void setIsfollow(int isfollow) { this.isfollow = isfollow; }
            public List<TiktokBean> getVideo() { return video; }
            public void setVideo(List<TiktokBean> video) { this.video = video; }
        }

        /**
         * The single summary game. Unlike GameBeanXXX it also has conductor and a video list.
         */
        public static class GameBean {

            private int id;
            private String logo;
            private String title;
            /**
             * tags_str is one string, not a list, so any splitting into tags is left to the
             * reader.
             */
            private String tags_str;
            private String score;
            private String conductor;
            private List<TiktokBean> video;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getLogo() { return logo; }
            public void setLogo(String logo) { this.logo = logo; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getTags_str() { return tags_str; }
            public void setTags_str(String tags_str) { this.tags_str = tags_str; }
            public String getScore() { return score; }
            public void setScore(String score) { this.score = score; }
            public String getConductor() { return conductor; }
            public void setConductor(String conductor) { this.conductor = conductor; }
            public List<TiktokBean> getVideo() { return video; }
            public void setVideo(List<TiktokBean> video) { this.video = video; }
        }

        /**
         * The single summary topic. played is text while videocount is an int, so the two counters
         * need different handling when shown or compared.
         */
        public static class TopicBean {

            private int id;
            private String cover;
            private String title;
            private String played;
            private int videocount;
            private List<TiktokBean> video;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getCover() { return cover; }
            public void setCover(String cover) { this.cover = cover; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getPlayed() { return played; }
            public void setPlayed(String played) { this.played = played; }
            public int getVideocount() { return videocount; }
            public void setVideocount(int videocount) { this.videocount = videocount; }
            public List<TiktokBean> getVideo() { return video; }
            public void setVideo(List<TiktokBean> video) { this.video = video; }
        }

        /**
         * The single summary company with an int gamecount. It has the same fields as CompanyBeanX
         * but is a different class, so one cannot be passed where the other is expected.
         */
        public static class CompanyBean {

            private int id;
            private String logo;
            private String name;
            private int gamecount;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getLogo() { return logo; }
            public void setLogo(String logo) { this.logo = logo; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public int getGamecount() { return gamecount; }
            public void setGamecount(int gamecount) { this.gamecount = gamecount; }
        }
    }

    /**
     * List item for the game category. It lacks the conductor and video fields of
     * AllBean.GameBean.
     */
    public static class GameBeanXXX {

        private int id;
        private String logo;
        private String title;
        private String tags_str;
        private String score;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getTags_str() { return tags_str; }
        public void setTags_str(String tags_str) { this.tags_str = tags_str; }
        public String getScore() { return score; }
        public void setScore(String score) { this.score = score; }
    }

    /**
     * List item for the user category. It adds videocount and drops the video list found on
     * AllBean.UserBean.
     */
    public static class UserBeanX {

        private int id;
        private String logo;
        private String nickname;
        private int videocount;
        private String fans;
        /**
         * isfollow defaults to 0 when unset, so an unset value reads the same as a stored 0.
         */
        private int isfollow;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public int getVideocount() { return videocount; }
        public void setVideocount(int videocount) { this.videocount = videocount; }
        public String getFans() { return fans; }
        public void setFans(String fans) { this.fans = fans; }
        public int getIsfollow() { return isfollow; }
        public void setIsfollow(int isfollow) { this.isfollow = isfollow; }
    }

    /**
     * List item for the topic category, with the same fields as AllBean.TopicBean minus the video
     * list.
     */
    public static class TopicBeanX {

        private int id;
        private String cover;
        private String title;
        private String played;
        private int videocount;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getCover() { return cover; }
        public void setCover(String cover) { this.cover = cover; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getPlayed() { return played; }
        public void setPlayed(String played) { this.played = played; }
        public int getVideocount() { return videocount; }
        public void setVideocount(int videocount) { this.videocount = videocount; }
    }

    /**
     * List item for the company category, matching AllBean.CompanyBean field for field.
     */
    public static class CompanyBeanX {

        private int id;
        private String logo;
        private String name;
        private int gamecount;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getGamecount() { return gamecount; }
        public void setGamecount(int gamecount) { this.gamecount = gamecount; }
    }
}
