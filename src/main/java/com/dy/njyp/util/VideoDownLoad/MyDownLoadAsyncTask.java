/*
 * Runs a DownloadManager download from an AsyncTask background thread. doInBackground queues the
 * download as "<title>.mp4" in the public DCIM folder, then blocks in getDownloadProgress, polling
 * the download's row with no pause between queries. Because of that, every listener callback is
 * made on the background thread. remove() may run on another thread, so it stops the loop through
 * the volatile idDownloading flag.
 */
package com.dy.njyp.util.VideoDownLoad;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

public class MyDownLoadAsyncTask extends AsyncTask<Integer, Integer, String> {

    private Context mContext;
    private String mtile;
    private String urlPath;

    private  long currentDownloadID;// 当前下载的任务ID
    private AndroidDownloadManagerListener mdownloadListener;

    /**
     * Volatile so that a write from remove() on another thread is seen by the polling loop.
     */
    private volatile boolean idDownloading = true;


    public MyDownLoadAsyncTask(Context context, String title, String url, AndroidDownloadManagerListener downloadListener) {
        mContext = context;
        mtile = title;
        urlPath = url;
        mdownloadListener = downloadListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Integer... params) {

        downloadByDownloadManager(mContext, urlPath);

        // execute must be given at least one Integer; the result is just that first value as a
        // string.
        return String.valueOf(params[0].intValue());
    }

    /**
     * Left empty, so publishProgress has no visible effect from this class.
     */
    @Override        //- 更新一个百分点时，会回调此方法
    protected void onProgressUpdate(Integer... values) {
    }


    /**
     * 使用DownloadManager下载
     *
     * @param context
     * @param url
     */
    public void downloadByDownloadManager(Context context, String url) {
        // 构建下载请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 下载过程中及完成后通知栏都显示该下载
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        //设置下载地址
        String fileName = mtile + ".mp4";
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

        request.setTitle("下载" + fileName);
        // The title is shown with the download prefix text, while the file itself is named only by
        // fileName.
        request.setDestinationUri(Uri.fromFile(new File(path, fileName)));

        // 获取DownloadManager
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // 将下载请求添加到队列，并返回此下载的ID
        currentDownloadID = downloadManager.enqueue(request);

        // Blocks the background thread until polling ends.
        getDownloadProgress(downloadManager,currentDownloadID);
    }


    public void getDownloadProgress(DownloadManager downloadManger,long downloadId){

        // The loop exits on success, failure or a zero total, or once remove() clears
        // idDownloading.
        while (idDownloading) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManger.query(query);

            // A row that is not visible yet is queried again at once, with no delay.
            if(!cursor.moveToFirst()){
                cursor.close();
                continue;
            }

            long totalBytes = cursor.getLong( cursor.getColumnIndex( DownloadManager.COLUMN_TOTAL_SIZE_BYTES ) );
            long bytes_Down_load = cursor.getLong( cursor.getColumnIndex( DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR ) );

            // Polling ends with no listener call in this case.
            if((totalBytes==0) ||(totalBytes==0.0)){
                cursor.close();
                return;
            }

            // Example: 3,000,000 of 12,000,000 bytes gives 25.
            int progress = (int) ( ( bytes_Down_load * 100 ) / totalBytes );

            if (mdownloadListener != null) {
                mdownloadListener.onProgress(progress);
            }

            publishProgress(progress);

            // At 100 percent the id is set to -1 so that remove() skips it; the status below then
            // reports success.
            if (progress == 100){
                currentDownloadID =-1;
            }

            int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            // Closed before the switch so the early returns below leave no cursor open.
            cursor.close();
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    if (mdownloadListener != null) {
                        mdownloadListener.onSuccess();
                    }
                    return;
                case DownloadManager.STATUS_FAILED:
                    if (mdownloadListener != null) {
                        mdownloadListener.onFailed(new Exception("下载失败"));
                    }
                    return;
            }
        }
    }


    //取消下载
    public void remove(Context context)
    {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = currentDownloadID;
        // Skipped once progress reached 100, because the id was then set to -1.
        if (downloadId >= 0) {
            dm.remove(downloadId);
        }

        // Ends the polling loop on its next check even if the row is never updated again.
        idDownloading = false;
    }
}
