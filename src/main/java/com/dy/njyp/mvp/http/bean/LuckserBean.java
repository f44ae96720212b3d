/*
 * Holds a list of ListBean entries, each just a logo, a nickname and a third text field named
 * string.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class LuckserBean {

    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {

        private String logo;
        private String nickname;
        /**
         * Read and written through getString() and setString(); null until set.
         */
        private String string;

        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getString() { return string; }
        public void setString(String string) { this.string = string; }
    }
}
