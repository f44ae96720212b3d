/*
 * Pairs an Aria DownloadEntity with the GameDetailBean it belongs to, so one object carries both
 * the download record and the game's details. Both are set by the constructor, can be replaced
 * through setters, and neither is checked for null.
 */
package com.dy.njyp.mvp.http.bean;

import com.arialyy.aria.core.download.DownloadEntity;

public class GameDownBean {

    private DownloadEntity downloadEntity;
    private GameDetailBean gameDetailBean;

    public GameDownBean(DownloadEntity downloadEntity, GameDetailBean gameDetailBean) {
        this.downloadEntity = downloadEntity;
        this.gameDetailBean = gameDetailBean;
    }

    public DownloadEntity getDownloadEntity() {
        return downloadEntity;
    }

    public void setDownloadEntity(DownloadEntity downloadEntity) {
        this.downloadEntity = downloadEntity;
    }

    public GameDetailBean getGameDetailBean() {
        return gameDetailBean;
    }

    public void setGameDetailBean(GameDetailBean gameDetailBean) {
        this.gameDetailBean = gameDetailBean;
    }
}
