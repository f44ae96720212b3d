/*
 * Runs a video download behind a progress dialog, then offers a dialog that opens the device's
 * video list. The one shared instance keeps the current dialogs, the download manager and the
 * subscription in fields, so each new dialog first tears down the previous one through
 * dismissDialog. The download is wrapped in an RxJava stream that starts on an io thread and
 * delivers progress on the main thread. Completion replaces the progress dialog with the
 * completion dialog, while closing or dismissing disposes the stream so no later updates reach the
 * views.
 */
package com.dy.njyp.widget.view;

import com.dalrivio.verecorder.record.demo.view.CircularProgressView;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dy.njyp.R;
import com.dy.njyp.util.ToastUtil;
import com.dy.njyp.util.VideoDownLoad.AndroidDownloadManager;
import com.dy.njyp.util.VideoDownLoad.AndroidDownloadManagerListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AlertDialogUtils implements DialogInterface.OnDismissListener {

    private CountDownTimer mCountDownTimer;
    /**
     * Subscription to the download stream. Disposing it stops progress and completion callbacks,
     * including the switch to the completion dialog.
     */
    private Disposable mDisposableassemb = null;

    public enum TipModel {
        Failure,
        Success,
    }

    /**
     * Created on the io thread when the stream is subscribed, so it can still be null when the
     * close button is pressed.
     */
    private AndroidDownloadManager androidDownloadManager = null;
    private AlertDialog mDialog;
    private AlertDialog mPicDialog;


    /**
     * Single shared instance whose fields hold the current dialogs, so two screens using it
     * replace each other's dialogs.
     */
    private static AlertDialogUtils ALERT_DIALOG_UTILS;

    /**
     * Creates the instance lazily while holding the class lock, so concurrent first calls still
     * get the same object.
     */
    public static AlertDialogUtils getInstance() {
        synchronized (AlertDialogUtils.class) {
            if (ALERT_DIALOG_UTILS == null) {
                synchronized (AlertDialogUtils.class) {
                    if (ALERT_DIALOG_UTILS == null) {
                        ALERT_DIALOG_UTILS = new AlertDialogUtils();
                    }
                }
            }
            return ALERT_DIALOG_UTILS;
        }
    }


    /**
     * Sends any dismissal reported to this listener into the full teardown.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissDialog();
    }

    /**
     * Releases everything this instance holds. Each step checks for null or an already-finished
     * state, so calling it twice, or before any dialog exists, changes nothing.
     */
    public void dismissDialog() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        // Disposing here keeps a cancelled download from later opening the completion dialog.
        if (mDisposableassemb != null && !mDisposableassemb.isDisposed()) {
            mDisposableassemb.dispose();
        }

        if (mPicDialog != null && mPicDialog.isShowing()) {
            mPicDialog.dismiss();
        }

        if (mIVRotate != null) {
            mIVRotate.destroyDrawingCache();
            mIVRotate.clearColorFilter();
            mIVRotate.clearAnimation();
            mIVRotate = null;
        }
        if (mTvContent != null) {
            mTvContent = null;
        }
        if (mAnimation != null) {
            mAnimation.cancel();
            mAnimation = null;
        }
    }

    private Context mContext;

    /**
     * Precondition: context must be an Activity, and nothing is shown if it is null or destroyed.
     * The download starts before the dialog is shown, and the close button reuses the stored
     * context to remove the download.
     */
    public void downloadDialog(Context context, String videoName, String getfile_url) {
        mContext = context;
        dismissDialog();
        if ((Activity) context == null || ((Activity) context).isDestroyed()) {
            return;
        }
        mDialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.video_download, null);

        ConstraintLayout cl = view.findViewById(com.dy.jypnew.R.id.cl);
        cl.setAlpha(0.7f);
        TextView download_tv = view.findViewById(R.id.download_tv);
        ImageView close = view.findViewById(com.dy.jypnew.R.id.close);
        CircularProgressView progressBar3 = view.findViewById(R.id.progressBar3);
        downLoadVideo(context, getfile_url, videoName, download_tv, progressBar3);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (androidDownloadManager != null) {
                    androidDownloadManager.remove(mContext);
                }
                ToastUtil.INSTANCE.toast("已取消下载");
                // This also disposes the stream, so no progress arrives for the closed dialog.
                dismissDialog();
            }
        });

        mDialog.setView(view);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.shape_round_dialog_tra));
        // This later call replaces the drawable set just above, so the window background ends up
        // transparent.
        mDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        mDialog.show();
    }

    /**
     * Bridges the download manager's listener into a stream: progress becomes onNext, success
     * becomes onComplete and failure becomes onError. subscribeOn(io) runs download() off the UI
     * thread, and observeOn(main) lets the observer update views.
     */
    private void downLoadVideo(Context context, String getfile_url, String videoName, TextView download_tv, CircularProgressView progressBar3) {

        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> observableEmitter) throws Exception {
                androidDownloadManager = new AndroidDownloadManager(context, getfile_url, videoName).
                        setListener(new AndroidDownloadManagerListener() {
                            @Override
                            public void onSuccess() {
                                observableEmitter.onComplete();
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                observableEmitter.onError(e);
                            }

                            @Override
                            public void onPrepare() {

                            }

                            @Override
                            public void onProgress(int progress) {
                                observableEmitter.onNext(progress);
                            }
                        });
                androidDownloadManager.download();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so dismissDialog can stop delivery.
                        mDisposableassemb = d;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Values outside 0 to 100 are ignored: 150 or -1 leave the text and ring
                        // unchanged, while 42 shows 42%.
                        if (integer >= 0 && integer <= 100) {
                            download_tv.setText("正在保存" + integer + "%");
                            progressBar3.setProgress(integer);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure only shows a toast, and the progress dialog stays open until it
                        // is closed.
                        ToastUtil.INSTANCE.toast("下载失败");
                    }

                    @Override
                    public void onComplete() {
                        // Completion forces 100% even if the last progress value was lower, then
                        // swaps in the completion dialog.
                        download_tv.setText("正在保存" + 100 + "%");
                        progressBar3.setProgress(100);
                        picDialog(context);
                    }
                });

    }

    /**
     * Dismisses the progress dialog and other held state first, then shows a dialog that closes on
     * its button or an outside touch. The same Activity precondition as downloadDialog applies.
     */
    public void picDialog(Context context) {
        dismissDialog();
        if ((Activity) context == null || ((Activity) context).isDestroyed()) {
            return;
        }
        mPicDialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.layout_dialog_pic, null);
        LinearLayout pic_ll = view.findViewById(R.id.pic_ll);
        ImageView close = view.findViewById(com.dy.jypnew.R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicDialog.dismiss();
            }
        });
        pic_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ACTION_VIEW intent with the video directory MIME type asks the system to open
                // a list of videos.
                Intent intent_video = new Intent(Intent.ACTION_VIEW, null);
                intent_video.setType("vnd.android.cursor.dir/video");
                context.startActivity(intent_video);
                mPicDialog.dismiss();
            }
        });
        mPicDialog.setView(view);
        mPicDialog.setCanceledOnTouchOutside(true);
        mPicDialog.getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.shape_round_dialog_tra));
        mPicDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        mPicDialog.show();
    }

    private ImageView mIVRotate;
    private Animation mAnimation;
    private TextView mTvContent;
}
