/*
 * Pairs an id with a follow state, both as strings, built through the two-argument constructor;
 * the class declares no no-argument constructor.
 */
package com.dy.njyp.mvp.http.bean;

public class MessageFollowBean {

    private String id;
    private String isfollow;

    /**
     * Both arguments are stored unchecked, null included.
     */
    public MessageFollowBean(String id, String isfollow) {
        this.id = id;
        this.isfollow = isfollow;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getIsfollow() { return isfollow; }
    public void setIsfollow(String isfollow) { this.isfollow = isfollow; }
}
