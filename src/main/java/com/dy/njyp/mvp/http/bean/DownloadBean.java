/*
 * Holds one DownBean and one DownloadEntry together as a single mutable pair; both references
 * start null, the constructor sets them, and the plain getters and setters read or swap either one
 * with no checks.
 */
package com.dy.njyp.mvp.http.bean;

import com.xwdz.download.core.DownloadEntry;

public class DownloadBean{
    public DownBean downBean = null;
    public DownloadEntry downloadEntry = null;

    public DownloadBean(DownBean downBean,DownloadEntry downloadEntry) {
        this.downBean = downBean;
        this.downloadEntry = downloadEntry;
    }

    public DownBean getDownBean() {
        return downBean;
    }

    public void setDownBean(DownBean downBean) {
        this.downBean = downBean;
    }

    public DownloadEntry getDownloadEntry() {
        return downloadEntry;
    }

    public void setDownloadEntry(DownloadEntry downloadEntry) {
        this.downloadEntry = downloadEntry;
    }
}
