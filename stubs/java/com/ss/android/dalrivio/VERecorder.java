// Stand-in for the camera recorder of the native recording engine (com.ss.android.dalrivio), a device that can't be had here: only the members this app calls.
package com.ss.android.dalrivio;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The recorder: previews the camera on a surface while resumed, records segments between
 * startRecord and stopRecord (timed by the uptime clock), keeps the effects set on it, writes the
 * recording as an MP4 (header boxes with the recorded duration and the output size, no media) and
 * screenshots as JPEG.
 */
public class VERecorder {
    public interface IBitmapShotScreenCallback {
        void onShotScreen(Bitmap bitmap, int ret);
    }

    private final String workSpace;
    private VECameraCapture capture;
    private SurfaceView surface;
    private boolean previewing;
    private boolean destroyed;
    private final List<Long> segments = new ArrayList<>();
    private long recordStart = -1;
    private int outputWidth = 720;
    private VEPreviewRadio radio = VEPreviewRadio.RADIO_9_16;
    private String[] composerNodes = new String[0];
    private final Map<String, Float> nodeValues = new HashMap<>();
    private String filter;
    private float filterIntensity;
    private String sticker;
    private String duetVideoPath;
    private String duetAudioPath;
    private int duetLayout;

    public VERecorder(String workSpace) {
        this.workSpace = workSpace;
    }

    public int init(VECameraCapture capture, SurfaceView surface) {
        this.capture = capture;
        this.surface = surface;
        return new File(workSpace).isDirectory() || new File(workSpace).mkdirs() ? 0 : -1;
    }

    /** Records beside the given video (and its audio). */
    public int initDuet(String videoPath, String audioPath) {
        if (videoPath == null || !new File(videoPath).isFile()) return -1;
        duetVideoPath = videoPath;
        duetAudioPath = audioPath;
        return 0;
    }

    public void onResume() {
        previewing = !destroyed && capture != null && surface != null;
    }

    public void onPause() {
        stopRecord();
        previewing = false;
    }

    public void onDestroy() {
        onPause();
        destroyed = true;
    }

    /** 0, or -1 when not previewing, the camera is closed or a segment is already running. */
    public int startRecord() {
        if (!previewing || !capture.isOpened() || recordStart >= 0) return -1;
        recordStart = SystemClock.uptimeMillis();
        return 0;
    }

    public int stopRecord() {
        if (recordStart < 0) return -1;
        segments.add(SystemClock.uptimeMillis() - recordStart);
        recordStart = -1;
        return 0;
    }

    public boolean isRecording() {
        return recordStart >= 0;
    }

    /** Milliseconds recorded: the kept segments and the running one. */
    public long getRecordedDuration() {
        long total = recordStart >= 0 ? SystemClock.uptimeMillis() - recordStart : 0;
        for (long s : segments) total += s;
        return total;
    }

    public void deleteLastFrag() {
        if (!segments.isEmpty()) segments.remove(segments.size() - 1);
    }

    /** Writes the kept segments to outPath as one video and starts over; -1 with none or on a write error. */
    public int concat(String outPath) {
        if (segments.isEmpty() || recordStart >= 0) return -1;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(outPath))) {
            writeMp4(out, getRecordedDuration(), getOutputWidth(), getOutputHeight());
        } catch (IOException e) {
            return -1;
        }
        segments.clear();
        return 0;
    }

    /** Writes the current frame (output size) as a JPEG to path, then hands it over on the main thread. */
    public void shotScreen(String path, IBitmapShotScreenCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(getOutputWidth(), getOutputHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        int ret = previewing ? 0 : -1;
        if (ret == 0) {
            try (OutputStream out = new FileOutputStream(path)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) ret = -1;
            } catch (IOException e) {
                ret = -1;
            }
        }
        int result = ret;
        new Handler(Looper.getMainLooper()).post(() -> callback.onShotScreen(result == 0 ? bitmap : null, result));
    }

    public void setComposerNodes(String[] nodes) {
        composerNodes = nodes.clone();
        nodeValues.keySet().removeIf(k -> !Arrays.asList(composerNodes).contains(k.substring(0, k.lastIndexOf(':'))));
    }

    public void updateComposerNode(String node, String key, float value) {
        if (Arrays.asList(composerNodes).contains(node)) nodeValues.put(node + ":" + key, value);
    }

    /** The filter at path (null for none) at the given intensity. */
    public void setFilter(String path, float intensity) {
        filter = path;
        filterIntensity = intensity;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    /** The sticker at path; null takes it off. */
    public int switchEffect(String path) {
        sticker = path;
        return 0;
    }

    public void changePreviewRadioMode(VEPreviewRadio radio) {
        this.radio = radio;
    }

    /** Output width (the short side); the height follows the preview ratio. */
    public void changeVideoOutputSize(int width) {
        outputWidth = width;
    }

    /** No frames are drawn here, so nothing is turned. */
    public void setDeviceRotation(int degrees) {
    }

    public void changeDuetLayout(int layout) {
        duetLayout = layout;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputWidth * radio.height / radio.width;
    }

    public VEPreviewRadio getPreviewRadio() {
        return radio;
    }

    public String[] getComposerNodes() {
        return composerNodes.clone();
    }

    /** The value set for key of node, or null. */
    public Float getComposerNodeValue(String node, String key) {
        return nodeValues.get(node + ":" + key);
    }

    public String getFilter() {
        return filter;
    }

    public float getFilterIntensity() {
        return filterIntensity;
    }

    public String getSticker() {
        return sticker;
    }

    public String getDuetVideoPath() {
        return duetVideoPath;
    }

    public String getDuetAudioPath() {
        return duetAudioPath;
    }

    public int getDuetLayout() {
        return duetLayout;
    }

    /** ftyp, then moov with mvhd (time scale 1000) and one trak whose tkhd carries the size. */
    static void writeMp4(DataOutputStream out, long durationMs, int width, int height) throws IOException {
        out.writeInt(16);
        out.writeBytes("ftypisom");
        out.writeInt(0x200);
        out.writeInt(8 + 108 + 8 + 92);
        out.writeBytes("moov");
        out.writeInt(108);
        out.writeBytes("mvhd");
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(1000);
        out.writeInt((int) durationMs);
        out.writeInt(0x00010000);
        out.writeShort(0x0100);
        out.write(new byte[10]);
        writeMatrix(out);
        out.write(new byte[24]);
        out.writeInt(2);
        out.writeInt(8 + 92);
        out.writeBytes("trak");
        out.writeInt(92);
        out.writeBytes("tkhd");
        out.writeInt(3);
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(1);
        out.writeInt(0);
        out.writeInt((int) durationMs);
        out.write(new byte[16]);
        writeMatrix(out);
        out.writeInt(width << 16);
        out.writeInt(height << 16);
    }

    private static void writeMatrix(DataOutputStream out) throws IOException {
        int[] m = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int v : m) out.writeInt(v);
    }
}
