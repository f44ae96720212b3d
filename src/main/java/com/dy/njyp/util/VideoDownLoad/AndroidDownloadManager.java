/*
 * Queues one download with the system DownloadManager, saving it as "<title>.mp4" in the public
 * DCIM folder, and then tracks it two ways. A Timer polls the download's row every 500 ms and
 * reports percent progress. A receiver registered for ACTION_DOWNLOAD_COMPLETE reports success or
 * failure and unregisters itself. Either path cancels the timer once the status is final.
 * setListener must be called before download() so that onPrepare is delivered, and remove()
 * cancels the download.
 */
package com.dy.njyp.util.VideoDownLoad;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class AndroidDownloadManager {

    private Context context;
    private String url;
    private String name;
    private DownloadManager downloadManager;
    private long downloadId;
    private AndroidDownloadManagerListener listener;
    private Timer timer;

    /**
     * Assigns nothing, while download() needs the context, url and name that only the
     * three-argument constructor sets.
     */
    public AndroidDownloadManager(Context context, String urlLnk) {
    }

    public AndroidDownloadManager(Context context, String  urlLnk, String title) {
        this.context = context;
        this.url = urlLnk;
        // Used both as the notification title and as the file name.
        this.name = title+".mp4";
    }

    /**
     * Returns this so it can be chained in front of download().
     */
    public AndroidDownloadManager setListener(AndroidDownloadManagerListener listener) {
        this.listener = listener;
        return this;
    }

    public void download() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);// 漫游网络是否可以下载
        request.setTitle(name);// 设置文件的标题
        request.setDescription("文件正在下载中......");
        request.setVisibleInDownloadsUi(true);// 在下载界面中显示
        // 设置设备下载目录
        String path=  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        request.setDestinationUri(Uri.fromFile(new File(path, name)));

        // 获取DownloadManager服务
        if (downloadManager == null) {
            // Fetched once and reused by the timer polls and the receiver.
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }

        // 向下载队列中添加一个下载任务
        if (downloadManager != null) {
            if (listener != null) {
                listener.onPrepare();
            }
            // Both the timer and the receiver filter their queries by this id.
            downloadId = downloadManager.enqueue(request);
        }

        // TimerTask runs on the Timer's own thread, so onProgress is called off the main thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                onReceive();
            }
        }, 0, 500);

        // 注册下载广播
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /*
    **  接受下载是否成功 的广播监听函数
    * */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast is not checked for which download finished; the query by downloadId
            // reads this download's own status, and only a final status triggers any action.
            DownloadManager.Query query = new DownloadManager.Query();
            // 设置过滤条件,表示只查询该下载任务
            query.setFilterById(downloadId);

            // 获取DownloadManger查询的结果
            Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                // 获取下载任务的状态
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_FAILED) {
                    if (listener != null) {
                        listener.onFailed(new Exception("下载失败"));
                    }

                    if (timer != null){
                        timer.cancel();
                    }

                    cursor.close();
                    // Unregistering after a final status keeps later broadcasts from running this
                    // again.
                    context.unregisterReceiver(this);
                } else if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    if (listener != null) {
                        listener.onSuccess();
                    }

                    if (timer != null){
                        timer.cancel();
                    }

                    cursor.close();
                    context.unregisterReceiver(this);
                }
            }
            cursor.close();
        }
    };

    public void onReceive() {
        // With no context the timer is cancelled, but the poll below still goes on.
        if (context == null) {
            timer.cancel();
        }

        // A null timer means download() never ran, so there is no id to query.
        if (timer == null) {
            return;
        }

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);

        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    //总字节数
                    long totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    //已经下载的字节数
                    long bytesLoad = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    //进度 bytesLoad*100/totalBytes即可
                    if((totalBytes==0) ||(totalBytes==0.0)){
                        break;
                    }
                    // Multiplying by 100 before dividing keeps small ratios from becoming 0.
                    // Example: 2,500,000 of 10,000,000 bytes gives 25.
                    int progress = (int) ((bytesLoad * 100) / totalBytes);

                    if (listener != null) {
                        listener.onProgress(progress);
                    }

                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //完成
                    if (timer != null){
                        // Only stops polling here; success and failure are reported by the
                        // receiver.
                        timer.cancel();
                    }

                    cursor.close();
                    break;
                case DownloadManager.STATUS_FAILED:
                    if (timer != null){
                        timer.cancel();
                    }

                    cursor.close();
                    break;
            }
        }
        cursor.close();
    }


     /*
    * 取消下载
    * */

    public void remove(Context context)
    {
        // Uses the passed context to reach the service, not the one stored at construction.
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = this.downloadId;
        if (downloadId >= 0) {
            dm.remove(downloadId);
        }
        if (timer != null) {
            timer.cancel();
            try {
                // Only reached if download() created a timer; the receiver may already have
                // unregistered itself.
                this.context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // Already unregistered when the download finished.
            }
        }
    }
}
