package com.dalrivio.verecorder.record.preview.viewmodel;

import android.app.Application;
import android.content.Context;
import android.view.OrientationEventListener;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dalrivio.verecorder.R;
import com.dalrivio.verecorder.record.preview.model.CountDown;
import com.dalrivio.verecorder.record.preview.model.Ratio;
import com.dalrivio.verecorder.record.preview.model.ZoomConfig;
import com.ss.android.dalrivio.VECameraCapture;
import com.ss.android.dalrivio.VEPreviewRadio;
import com.ss.android.dalrivio.VERecorder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Settings of the camera screen. Zoom, countdown, preview ratio and resolution step through their
 * choices, one a tap, and go to the camera and the recorder; each *Auto index is the choice the
 * next tap applies. The device orientation goes to the recorder.
 */
public class PreviewModel extends AndroidViewModel implements LifecycleObserver {
    public final List<ZoomConfig> zoomConfigs = Arrays.asList(
            new ZoomConfig("1X", 1f), new ZoomConfig("2X", 2f), new ZoomConfig("3X", 3f));
    /**
     * The camera starts at 1X, so the first tap goes to 2X.
     */
    public final AtomicInteger zoomAuto = new AtomicInteger(1);
    public final String[] pics = {"9:16", "3:4", "1:1"};
    private final List<Ratio> ratios = Arrays.asList(new Ratio(pics[0], VEPreviewRadio.RADIO_9_16),
            new Ratio(pics[1], VEPreviewRadio.RADIO_3_4), new Ratio(pics[2], VEPreviewRadio.RADIO_1_1));
    /**
     * The preview starts at the first ratio (see inject).
     */
    public final AtomicInteger picAuto = new AtomicInteger(1);
    public final String[] RESOLUTIONS_NAME = {"720P", "1080P", "540P"};
    private static final int[] RESOLUTION_WIDTHS = {720, 1080, 540};
    /**
     * The screen applies the first resolution when it opens.
     */
    public final AtomicInteger resolutionAuto = new AtomicInteger(0);
    private final List<CountDown> countDowns = Arrays.asList(new CountDown(0, R.drawable.ic_countdown_off),
            new CountDown(3, R.drawable.ic_countdown_3), new CountDown(7, R.drawable.ic_countdown_7));
    private int countDownIndex;
    private VECameraCapture capture;
    private VERecorder recorder;
    private OrientationEventListener orientationListener;

    public PreviewModel(@NonNull Application application) {
        super(application);
    }

    public void inject(VECameraCapture capture, VERecorder recorder) {
        this.capture = capture;
        this.recorder = recorder;
        recorder.changePreviewRadioMode(ratios.get(0).radio);
    }

    public void zoom(float zoom) {
        capture.zoom(zoom);
        zoomAuto.set((zoomAuto.get() + 1) % zoomConfigs.size());
    }

    /**
     * Steps to the next countdown and returns it.
     */
    public CountDown setCountDown() {
        countDownIndex = (countDownIndex + 1) % countDowns.size();
        return countDowns.get(countDownIndex);
    }

    public CountDown getCountDown() {
        return countDowns.get(countDownIndex);
    }

    /**
     * Applies the preview ratio pics[index].
     */
    public void changePic(int index) {
        recorder.changePreviewRadioMode(ratios.get(index).radio);
        picAuto.set((index + 1) % ratios.size());
    }

    /**
     * Applies the resolution RESOLUTIONS_NAME[index].
     */
    public void changeRatio(int index) {
        recorder.changeVideoOutputSize(RESOLUTION_WIDTHS[index]);
        resolutionAuto.set((index + 1) % RESOLUTION_WIDTHS.length);
    }

    public void setExposureCompensation(int value) {
        capture.setExposureCompensation(value);
    }

    /**
     * Tells the recorder the device rotation (0, 90, 180 or 270) as it turns.
     */
    public void registerOrientation(Context context) {
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation != ORIENTATION_UNKNOWN) {
                    recorder.setDeviceRotation((orientation + 45) / 90 % 4 * 90);
                }
            }
        };
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }
}
