/*
 * Turns touches on the record button into recording or photo steps through three states: counting
 * down (mCountDownLeft > 0), recording (mRecording) and showing a photo (mPhotoShown). The
 * countdown and the progress updates are Runnables posted on one main-thread Handler, which
 * onDestroyView empties. Recording starts and stops through bus messages; the fragment confirms
 * the start by asking the recorder, then polls the recorded duration to fill the ring and the
 * time, and stops at the limit. inject must run before any touch, because begin, limit and the
 * ticks use the recorder and the model.
 */
package com.dalrivio.verecorder.record.demo.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrivio.vebase.LiveDataBus;
import com.dalrivio.vebase.ToastUtils;
import com.dalrivio.vebase.fragment.BaseFragment;
import com.dalrivio.verecorder.R;
import com.dalrivio.verecorder.record.demo.PreviewActivity;
import com.dalrivio.verecorder.record.demo.view.CircularProgressView;
import com.dalrivio.verecorder.record.demo.view.CustomLinearLayout;
import com.dalrivio.verecorder.record.preview.viewmodel.PreviewModel;
import com.ss.android.dalrivio.VECameraCapture;
import com.ss.android.dalrivio.VERecorder;
import com.ss.android.dalrivio.VEUtils;

import java.io.File;
import java.util.Locale;

/**
 * The record bar: the record button in its progress ring, the recording time and the sticker
 * entry. In video mode a hold records ("onPress" ACTION_DOWN and ACTION_UP on the bus) after the
 * countdown, if one is set, until it is released or the time limit is reached: 30 or 60 s, in
 * duet mode no longer than the duet video. In photo mode a tap takes a photo after the countdown
 * into DCIM/Camera and shows it (the bus "fragment"); the next tap goes back to the preview.
 */
public class PreviewBottomFragment extends BaseFragment {
    public interface OnItemClickListener {
        void onItemClick(String item);
    }

    /**
     * Milliseconds between progress updates.
     */
    private static final long TICK = 100;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnItemClickListener mListener;
    private VERecorder mRecorder;
    private PreviewModel mPreviewModel;
    private int mFeature = PreviewActivity.FEATURE_VIDEO;
    /**
     * In seconds; 60 until setConfiguration changes it.
     */
    private int mMaxDuration = 60;
    private float mSpeed = 1.0f;
    private TextView tv_record_time;
    private CircularProgressView mProgressView;
    private View mRecordView;
    private boolean mRecording;
    /**
     * Milliseconds of recorded duration allowed, fixed by limit() when a recording begins.
     */
    private long mLimit;
    private boolean mPhotoShown;
    /**
     * Seconds still to count. 0 means no countdown is running, which touch handling checks before
     * starting anything.
     */
    private int mCountDownLeft;

    private final Runnable mCountDownTask = new Runnable() {
        @Override
        public void run() {
            // Counts once per second: starting at 3, the label shows 3, then 2, then 1, and the
            // run after 1 begins, three seconds after the tap.
            if (--mCountDownLeft > 0) {
                tv_record_time.setText(String.valueOf(mCountDownLeft));
                mHandler.postDelayed(this, 1000);
            } else {
                tv_record_time.setVisibility(View.GONE);
                begin();
            }
        }
    };

    private final Runnable mTickTask = new Runnable() {
        @Override
        public void run() {
            // Polls the recorder instead of counting ticks, so the time shown follows the length
            // actually recorded.
            long duration = mRecorder.getRecordedDuration();
            if (duration >= mLimit) {
                stopRecording();
                return;
            }
            // Minutes and seconds of the duration, e.g. 75300 ms shows 01:15.
            activity().showTime(String.format(Locale.US, "%02d:%02d", duration / 60000, duration / 1000 % 60));
            // Percent of the limit, e.g. 15000 of 60000 ms gives 25.
            mProgressView.setProgress((int) (duration * 100 / mLimit));
            // Read again: the limit is met to the millisecond however long the updates took.
            mHandler.postDelayed(this, Math.max(0, Math.min(TICK, mLimit - mRecorder.getRecordedDuration())));
        }
    };

    public static PreviewBottomFragment newInstance() {
        return new PreviewBottomFragment();
    }

    public void setOnClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The recorder records and takes the photos; the camera is driven by the screen.
     */
    public void inject(VECameraCapture capture, VERecorder recorder, PreviewModel previewModel) {
        mRecorder = recorder;
        mPreviewModel = previewModel;
    }

    /**
     * May be called before the view exists; onViewCreated applies mFeature again.
     */
    public void refreshFeature(int feature) {
        mFeature = feature;
        if (mRecordView != null) {
            mRecordView.setBackgroundResource(feature == PreviewActivity.FEATURE_PIC ? R.drawable.bg_record_pic : R.drawable.bg_record_video);
        }
    }

    /**
     * The time limit in seconds of the recorded video and its speed; at speed s a limit takes s
     * times as long to record.
     */
    public void setConfiguration(int maxDuration, float speed, CustomLinearLayout.TimeStatus timeStatus, CustomLinearLayout.SpeedStatus speedStatus) {
        mMaxDuration = maxDuration;
        mSpeed = speed;
    }

    public TextView getTv_record_time() {
        return tv_record_time;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_preview_bottom;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_record_time = view.findViewById(R.id.tv_record_time);
        mProgressView = view.findViewById(R.id.record_progress);
        mRecordView = view.findViewById(R.id.record);
        mRecordView.setOnTouchListener((v, event) -> onRecordTouch(event));
        // mListener must be set before the sticker entry is tapped.
        view.findViewById(R.id.tv_sticker).setOnClickListener(v -> mListener.onItemClick("sticker"));
        refreshFeature(mFeature);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending countdown and tick tasks so they never reach views of a destroyed layout.
        mHandler.removeCallbacksAndMessages(null);
    }

    private PreviewActivity activity() {
        return (PreviewActivity) requireActivity();
    }

    private boolean onRecordTouch(MotionEvent event) {
        int action = event.getActionMasked();
        // Photo mode acts only on release and ignores taps during a countdown; a tap while a photo
        // is shown returns to the preview instead of shooting again.
        if (mFeature == PreviewActivity.FEATURE_PIC) {
            if (action == MotionEvent.ACTION_UP && mCountDownLeft == 0) {
                if (mPhotoShown) {
                    mPhotoShown = false;
                    activity().showFeature();
                } else {
                    startAfterCountDown();
                }
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (!mRecording && mCountDownLeft == 0) {
                startAfterCountDown();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Releasing during the countdown cancels it, so nothing is recorded.
            if (mCountDownLeft > 0) {
                mHandler.removeCallbacks(mCountDownTask);
                mCountDownLeft = 0;
                tv_record_time.setVisibility(View.GONE);
            } else if (mRecording) {
                stopRecording();
            }
        }
        // Consumes every event so the view keeps receiving the gesture through to ACTION_UP.
        return true;
    }

    private void startAfterCountDown() {
        // A countdown of 0 seconds starts at once.
        mCountDownLeft = mPreviewModel.getCountDown().seconds;
        if (mCountDownLeft == 0) {
            begin();
            return;
        }
        tv_record_time.setVisibility(View.VISIBLE);
        tv_record_time.setText(String.valueOf(mCountDownLeft));
        mHandler.postDelayed(mCountDownTask, 1000);
    }

    private void begin() {
        if (mFeature == PreviewActivity.FEATURE_PIC) {
            takePhoto();
            return;
        }
        // LiveData setValue on the main thread reaches active observers at once, so isRecording
        // just after tells whether recording began; if it did not, the bar stays idle.
        LiveDataBus.getInstance().with("onPress", String.class).setValue("ACTION_DOWN");
        if (!mRecorder.isRecording()) {
            return;
        }
        mRecording = true;
        // Fixed here, so a configuration change during a recording does not move the end.
        mLimit = limit();
        activity().hideFeature();
        activity().recordDurationTab.setVisibility(View.GONE);
        mHandler.post(mTickTask);
    }

    /**
     * Milliseconds of recording allowed.
     */
    private long limit() {
        // For example, 30 s at speed 0.5 gives 15000 ms.
        long limit = (long) (mMaxDuration * 1000L * mSpeed);
        if (activity().getIsDuet()) {
            int duetDuration = VEUtils.getVideoFileInfo(activity().getDuetVideoPath()).duration;
            if (duetDuration > 0) {
                // The duet's duration, scaled by the speed, caps the limit when it is positive; a
                // duration of 0 or less leaves the limit as it is.
                limit = Math.min(limit, (long) (duetDuration * mSpeed));
            }
        }
        return limit;
    }

    private void stopRecording() {
        // Removes the tick first so it cannot run again after the stop.
        mHandler.removeCallbacks(mTickTask);
        mRecording = false;
        LiveDataBus.getInstance().with("onPress", String.class).setValue("ACTION_UP");
        mProgressView.setProgress(0);
        activity().showFeature();
        activity().hideTime();
        activity().recordDurationTab.setVisibility(View.VISIBLE);
    }

    private void takePhoto() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File out = new File(dir, "vedemo_" + System.currentTimeMillis() + ".jpg");
        // Creates DCIM/Camera when it is missing; if that fails, no shot is attempted.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            ToastUtils.show("拍照失败");
            return;
        }
        mRecorder.shotScreen(out.getPath(), (bitmap, ret) -> {
            // The result can arrive after the fragment has left its activity, and then no photo
            // state is set.
            if (ret != 0 || !isAdded()) {
                ToastUtils.show("拍照失败");
                return;
            }
            // Set before the bitmap is posted, so the next tap on the button leaves the photo.
            mPhotoShown = true;
            LiveDataBus.getInstance().with("fragment", Bitmap.class).setValue(bitmap);
        });
    }
}
