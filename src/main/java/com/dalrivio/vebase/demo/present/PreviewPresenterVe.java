package com.dalrivio.vebase.demo.present;

import android.os.Environment;
import android.view.SurfaceView;

import com.dalrivio.vebase.LogUtils;
import com.dalrivio.vebase.ToastUtils;
import com.dalrivio.vebase.demo.model.ComposerNode;
import com.dalrivio.vebase.demo.present.contract.PreviewContract;
import com.ss.android.dalrivio.VECameraCapture;
import com.ss.android.dalrivio.VERecorder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives the camera and the recorder of the camera screen. A hold records one video, written to
 * DCIM/Camera when the hold ends, or dropped when shorter than {@link #MIN_RECORD_DURATION}. The
 * beauty, filter and sticker choices go to the recorder. In duet mode the recorder records beside
 * the given video.
 */
public class PreviewPresenterVe extends PreviewContract.PresenterVe {
    public static final long MIN_RECORD_DURATION = 1000;
    /**
     * Filter intensity until the filter bar is moved.
     */
    public static final float DEFAULT_FILTER_INTENSITY = 0.8f;
    /**
     * Duet layouts: the camera left of the video (0) or right of it (1).
     */
    private static final int DUET_LAYOUT_COUNT = 2;

    private final boolean mIsDuet;
    private final String mDuetVideoPath;
    private final String mDuetAudioPath;
    private VECameraCapture mCapture;
    private VERecorder mRecorder;
    private float mFilterIntensity = DEFAULT_FILTER_INTENSITY;
    private int mDuetLayout;

    public PreviewPresenterVe(boolean isDuet, String videoPath, String audioPath) {
        mIsDuet = isDuet;
        mDuetVideoPath = videoPath;
        mDuetAudioPath = audioPath;
    }

    @Override
    public void initRecorder(SurfaceView surfaceView) {
        mCapture = new VECameraCapture();
        mCapture.open();
        mRecorder = new VERecorder(new File(surfaceView.getContext().getCacheDir(), "record").getPath());
        mRecorder.init(mCapture, surfaceView);
        if (mIsDuet && mRecorder.initDuet(mDuetVideoPath, mDuetAudioPath) != 0) {
            ToastUtils.show("合拍视频不存在");
        }
    }

    @Override
    public VECameraCapture getCapture() {
        return mCapture;
    }

    @Override
    public VERecorder getRecorder() {
        return mRecorder;
    }

    /**
     * Moves the camera to the other side of the duet video; not while recording.
     */
    @Override
    public void onSwitchDuet() {
        if (!mIsDuet || mRecorder.isRecording()) {
            return;
        }
        mDuetLayout = (mDuetLayout + 1) % DUET_LAYOUT_COUNT;
        mRecorder.changeDuetLayout(mDuetLayout);
    }

    @Override
    public void onNormalDown() {
        if (mRecorder.startRecord() != 0) {
            LogUtils.e("startRecord failed");
        }
    }

    @Override
    public void onNormalUp() {
        if (mRecorder.stopRecord() != 0) {
            return;
        }
        if (mRecorder.getRecordedDuration() < MIN_RECORD_DURATION) {
            mRecorder.deleteLastFrag();
            ToastUtils.show("录制时间太短");
            return;
        }
        if (mView != null) {
            mView.onStartTask();
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File out = new File(dir, "vedemo_" + System.currentTimeMillis() + ".mp4");
        if ((dir.isDirectory() || dir.mkdirs()) && mRecorder.concat(out.getPath()) == 0) {
            ToastUtils.show("视频已保存：" + out.getPath());
        } else {
            mRecorder.deleteLastFrag();
            ToastUtils.show("视频保存失败");
        }
    }

    @Override
    public void setSticker(File file) {
        mRecorder.switchEffect(file == null ? null : file.getAbsolutePath());
    }

    @Override
    public void setComposerNodes(String[] nodes) {
        mRecorder.setComposerNodes(nodes);
    }

    /**
     * Sets the node's value; unless update, the node is first added to the recorder's nodes.
     */
    @Override
    public void updateComposerNode(ComposerNode node, boolean update) {
        if (!update) {
            List<String> nodes = new ArrayList<>(Arrays.asList(mRecorder.getComposerNodes()));
            if (!nodes.contains(node.getNode())) {
                nodes.add(node.getNode());
                mRecorder.setComposerNodes(nodes.toArray(new String[0]));
            }
        }
        mRecorder.updateComposerNode(node.getNode(), node.getKey(), node.getValue());
    }

    @Override
    public void onFilterSelected(File file) {
        mRecorder.setFilter(file == null ? null : file.getAbsolutePath(), mFilterIntensity);
    }

    @Override
    public void onFilterValueChanged(float cur) {
        mFilterIntensity = cur;
        mRecorder.setFilterIntensity(cur);
    }
}
