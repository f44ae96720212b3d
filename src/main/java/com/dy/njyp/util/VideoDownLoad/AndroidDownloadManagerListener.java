/*
 * Callbacks through which both download helpers report preparation, percent progress, success and
 * failure.
 */
package com.dy.njyp.util.VideoDownLoad;

public interface AndroidDownloadManagerListener {

    /**
     * 下载进度，progress为0-100
     * @param progress
     */
    void onProgress(int progress);
    void onPrepare();
    void onSuccess();
    void onFailed(Throwable t);

}
