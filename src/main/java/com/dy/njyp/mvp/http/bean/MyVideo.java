/*
 * Wraps a single list of TiktokBean videos, null until set.
 */
package com.dy.njyp.mvp.http.bean;

import java.util.List;

public class MyVideo {

    private List<TiktokBean> video;

    public List<TiktokBean> getVideo() { return video; }
    public void setVideo(List<TiktokBean> video) { this.video = video; }
}
