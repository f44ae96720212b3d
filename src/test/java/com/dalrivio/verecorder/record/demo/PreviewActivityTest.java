/*
 * Robolectric tests that open the record screen through its ARouter route, take the camera capture
 * and recorder from the screen's presenter, then drive the screen with touches, clicks and
 * main-looper idling. They check the recorder, the camera, toasts and the files written under
 * DCIM/Camera. Each test calls open first and relies on close afterwards. Recording time follows
 * Robolectric's main-looper clock, so idle(Duration) is how a test holds the button for that long.
 */
package com.dalrivio.verecorder.record.demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalrivio.vebase.demo.base.PreviewBaseActivity;
import com.dalrivio.vebase.demo.present.contract.PreviewContract;
import com.dalrivio.verecorder.R;
import com.google.android.material.tabs.TabLayout;
import com.ss.android.dalrivio.VECameraCapture;
import com.ss.android.dalrivio.VECameraSettings;
import com.ss.android.dalrivio.VEPreviewRadio;
import com.ss.android.dalrivio.VERecorder;
import com.ss.android.dalrivio.VEUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The record screen as its route /recorder/main opens it, with the camera and recorder stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    /**
     * Order matters: the permission test compares this array element by element with what the
     * screen requested.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** Robolectric's clock moves on while the screen updates (frames), a few ms a touch. */
    private static final double UI_TIME = 50;
    /**
     * Set by open and torn down by close; it stays null when open fails before the activity is
     * built.
     */
    private ActivityController<PreviewActivity> controller;
    private PreviewActivity activity;
    private VECameraCapture capture;
    private VERecorder recorder;

    @After
    public void close() {
        // The permission test destroys its first screen itself and then reassigns controller, so
        // this tears down only the reopened screen.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * With granted false, the permissions are left ungranted, so the screen asks for them instead
     * of starting the preview.
     */
    private void open(Postcard postcard, boolean granted) throws Exception {
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Completion looks the route up and fills in the postcard's destination class, which
        // getDestination needs before the Intent is built.
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination()).putExtras(postcard.getExtras());
        controller = Robolectric.buildActivity(PreviewActivity.class, intent).setup();
        activity = controller.get();
        // Runs the tasks that setup posted before the presenter's capture and recorder are read.
        idle(Duration.ZERO);
        // The field is declared on PreviewBaseActivity, so it is looked up there rather than on
        // PreviewActivity.
        Field field = PreviewBaseActivity.class.getDeclaredField("mPresenter");
        field.setAccessible(true);
        PreviewContract.PresenterVe presenter = (PreviewContract.PresenterVe) field.get(activity);
        capture = presenter.getCapture();
        recorder = presenter.getRecorder();
    }

    private void open() throws Exception {
        open(ARouter.getInstance().build("/recorder/main"), true);
    }

    private static void idle(Duration duration) {
        // Moves the main looper's clock on by duration and runs every task that falls due;
        // Duration.ZERO runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private void touch(int id, int action) {
        // Down time, event time and position are all 0, and no meta state is set.
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /**
     * Press, let duration pass, release, then run the tasks the release posted.
     */
    private void hold(Duration duration) {
        touch(R.id.record, MotionEvent.ACTION_DOWN);
        idle(duration);
        touch(R.id.record, MotionEvent.ACTION_UP);
        idle(Duration.ZERO);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(Duration.ZERO);
    }

    /** The view in the shown panel (hidden panels keep their views). */
    private <T extends View> T shown(int id) {
        // Several panels can hold views with the same id, so the first visible child that contains
        // the id wins.
        ViewGroup container = activity.findViewById(R.id.fragment_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.findViewById(id) != null) return child.findViewById(id);
        }
        // If no visible panel has the id, this may return a view from a hidden panel or null.
        return activity.findViewById(id);
    }

    private void clickItem(int listId, int position) {
        RecyclerView list = shown(listId);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // throw here.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(Duration.ZERO);
    }

    /** Drags the visible intensity bar to its end (1) or its start (0). */
    private void drag(int barId, boolean toEnd) {
        View bar = shown(barId);
        // x equal to the bar's width is its right end and 0 is its left end; only a down and an up
        // at that x are sent, with no move.
        float x = toEnd ? bar.getWidth() : 0;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 0, 0));
    }

    private static File[] saved(String suffix) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // listFiles returns null when the directory does not exist, and that becomes an empty
        // array.
        File[] files = dir.listFiles((d, name) -> name.endsWith(suffix));
        return files == null ? new File[0] : files;
    }

    private static File lastSaved(String suffix) {
        File[] files = saved(suffix);
        // File sorts by path, so this returns the last name in order, and it throws when nothing
        // was saved.
        Arrays.sort(files);
        return files[files.length - 1];
    }

    @Test
    public void permissionsAreRequestedFirstAndTheAnswerClosesTheScreen() throws Exception {
        open(ARouter.getInstance().build("/recorder/main"), false);
        // Without the grant, the preview must not have started.
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(recorder.isPreviewing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        int[] granted = new int[PERMISSIONS.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Even a full grant finishes the screen with a toast, so the test destroys it and opens
        // the screen again.
        activity.onRequestPermissionsResult(0, PERMISSIONS, granted);
        assertTrue(activity.isFinishing());
        assertEquals("已给与权限，请重新进入", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();

        open();
        assertTrue(recorder.isPreviewing());
        assertTrue(capture.isOpened());
    }

    @Test
    public void r1HoldingTheRecordButtonRecordsAVideo() throws Exception {
        open();
        hold(Duration.ofSeconds(5));
        assertFalse(recorder.isRecording());
        File video = lastSaved(".mp4");
        // 5000 ms of held time, allowing UI_TIME ms for the touches.
        assertEquals(5000, VEUtils.getVideoFileInfo(video.getPath()).duration, UI_TIME);
        assertEquals(720, VEUtils.getVideoFileInfo(video.getPath()).width);
        assertEquals(1280, VEUtils.getVideoFileInfo(video.getPath()).height);
        assertEquals("视频已保存：" + video.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void r2TheRecordButtonTakesAPhotoInPhotoMode() throws Exception {
        open();
        // Tab position 1 is photo mode, which hides the duration tabs.
        clickItem(R.id.record_tab, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.record_duration_tab).getVisibility());
        touch(R.id.record, MotionEvent.ACTION_DOWN);
        touch(R.id.record, MotionEvent.ACTION_UP);
        idle(Duration.ZERO);
        assertTrue(lastSaved(".jpg").length() > 0);
        assertEquals(0, saved(".mp4").length);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_capture).getVisibility());

        // A second release only hides the photo preview; the count of .jpg files stays 1.
        touch(R.id.record, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_capture).getVisibility());
        assertEquals(1, saved(".jpg").length);
    }

    @Test
    public void r3DuetRecordsBesideTheGivenVideoNoLongerThanIt() throws Exception {
        // A minimal MP4: a 116-byte moov box holding a 108-byte mvhd box, with 12 zero bytes, then
        // timescale 1000 and duration 10 000, so the video lasts 10 s.
        File duet = new File(RuntimeEnvironment.getApplication().getFilesDir(), "duet.mp4");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(duet))) {
            out.writeInt(8 + 108);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.write(new byte[12]);
            out.writeInt(1000);
            out.writeInt(10_000);
            out.write(new byte[80]);
        }
        open(ARouter.getInstance().build("/recorder/main").withBoolean("isDuet", true)
                .withString("duetVideoPath", duet.getPath()).withString("duetAudioPath", "/sdcard/duet.aac"), true);
        assertEquals(duet.getPath(), recorder.getDuetVideoPath());
        assertEquals("/sdcard/duet.aac", recorder.getDuetAudioPath());
        // A duet hides the mode tabs.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.record_tab).getVisibility());

        // Each click toggles the duet layout, 0 to 1 and back to 0.
        click(R.id.tv_duet_change);
        assertEquals(1, recorder.getDuetLayout());
        click(R.id.tv_duet_change);
        assertEquals(0, recorder.getDuetLayout());

        touch(R.id.record, MotionEvent.ACTION_DOWN);
        // The button is never released; recording must stop by itself at the duet video's 10 000
        // ms.
        idle(Duration.ofSeconds(20));
        assertFalse(recorder.isRecording());
        assertEquals(10_000, VEUtils.getVideoFileInfo(lastSaved(".mp4").getPath()).duration);
    }

    @Test
    public void r4SwitchingCameraKeepsTheFlashChoice() throws Exception {
        open();
        assertEquals(VECameraSettings.CAMERA_FACING_ID.FACING_BACK, capture.getCameraFacing());
        // Flash turns on at the back camera and must stay on after the switch to the front camera.
        click(R.id.tv_flash);
        assertEquals(VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_ON, capture.getFlashMode());
        click(R.id.tv_switch_camera);
        assertEquals(VECameraSettings.CAMERA_FACING_ID.FACING_FRONT, capture.getCameraFacing());
        assertEquals(VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_ON, capture.getFlashMode());
        click(R.id.tv_flash);
        assertEquals(VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_OFF, capture.getFlashMode());
        click(R.id.tv_switch_camera);
        assertEquals(VECameraSettings.CAMERA_FACING_ID.FACING_BACK, capture.getCameraFacing());
    }

    @Test
    public void r5ZoomStepsThrough2x3xAndBackTo1x() throws Exception {
        open();
        TextView zoom = activity.findViewById(R.id.zoom);
        for (float expected : new float[]{2f, 3f, 1f, 2f}) {
            click(R.id.zoom);
            assertEquals(expected, capture.getZoom(), 0f);
            // A float concatenates with a decimal point, so the label reads "2.0X", then "3.0X"
            // and "1.0X".
            assertEquals(expected + "X", zoom.getText().toString());
        }
    }

    @Test
    public void r6CountdownRatioResolutionAndExposure() throws Exception {
        open();
        // Resolution steps through three settings: one click gives 1080, and two more bring it
        // back to 720.
        assertEquals(720, recorder.getOutputWidth());
        click(R.id.resolution);
        assertEquals(1080, recorder.getOutputWidth());
        assertEquals("1080P", ((TextView) activity.findViewById(R.id.resolution)).getText().toString());
        click(R.id.resolution);
        click(R.id.resolution);
        assertEquals(720, recorder.getOutputWidth());

        // The ratio starts at 9:16 and cycles through 3:4 and 1:1 back to 9:16.
        List<VEPreviewRadio> radios = Arrays.asList(VEPreviewRadio.RADIO_3_4, VEPreviewRadio.RADIO_1_1, VEPreviewRadio.RADIO_9_16);
        List<String> labels = Arrays.asList("3:4", "1:1", "9:16");
        assertEquals(VEPreviewRadio.RADIO_9_16, recorder.getPreviewRadio());
        for (int i = 0; i < radios.size(); i++) {
            click(R.id.ratio);
            assertEquals(radios.get(i), recorder.getPreviewRadio());
            assertEquals(labels.get(i), ((TextView) activity.findViewById(R.id.ratio)).getText().toString());
        }
        click(R.id.ratio);
        // One more click selects 3:4, and at width 720 the height is 720 × 4 / 3 = 960.
        assertEquals(960, recorder.getOutputHeight());

        ((SeekBar) activity.findViewById(R.id.ec)).setProgress(15);
        assertEquals(15, capture.getExposureCompensation());

        // Turns on the countdown: 2900 ms after the press it still shows "1" and nothing is
        // recording.
        click(R.id.delay);
        touch(R.id.record, MotionEvent.ACTION_DOWN);
        idle(Duration.ofMillis(2900));
        assertFalse(recorder.isRecording());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_record_time)).getText().toString());
        // After another 100 ms plus slack, the countdown has ended and recording has begun.
        idle(Duration.ofMillis(100 + (long) UI_TIME));
        assertTrue(recorder.isRecording());
        idle(Duration.ofSeconds(2));
        touch(R.id.record, MotionEvent.ACTION_UP);
        File video = lastSaved(".mp4");
        // Only the 2 s after the countdown are recorded, at the 3:4 height of 960.
        assertEquals(2000, VEUtils.getVideoFileInfo(video.getPath()).duration, UI_TIME);
        assertEquals(960, VEUtils.getVideoFileInfo(video.getPath()).height);
    }

    @Test
    public void r7BeautyFilterAndStickerPanelsApplyTheirChoice() throws Exception {
        open();
        // By default two composer nodes are set: smooth at 0.5 on the beauty node and eye at 0.3
        // on the second.
        String[] nodes = recorder.getComposerNodes();
        assertEquals(2, nodes.length);
        assertTrue(nodes[0].endsWith("composer/beauty"));
        assertEquals(0.5f, recorder.getComposerNodeValue(nodes[0], "smooth"), 0f);
        assertEquals(0.3f, recorder.getComposerNodeValue(nodes[1], "eye"), 0f);

        click(R.id.tv_beauty);
        clickItem(R.id.rv_effect, 0);
        // Dragging to the bar's end sets the chosen item's value to 1.
        drag(R.id.pb_effect, true);
        assertEquals(1f, recorder.getComposerNodeValue(nodes[0], "smooth"), 0f);
        // Unchecking removes every node; checking again brings back the value of 1, and the
        // default button restores 0.5.
        shown(R.id.cb_effect_on).performClick();
        assertEquals(0, recorder.getComposerNodes().length);
        shown(R.id.cb_effect_on).performClick();
        assertEquals(1f, recorder.getComposerNodeValue(nodes[0], "smooth"), 0f);
        shown(R.id.tv_effect_default).performClick();
        assertEquals(0.5f, recorder.getComposerNodeValue(nodes[0], "smooth"), 0f);

        // Hides the beauty panel, so shown() picks the filter panel's list, which uses the same
        // ids.
        activity.closeFeature(false);
        click(R.id.tv_filter);
        clickItem(R.id.rv_effect, 1);
        assertTrue(recorder.getFilter().endsWith("filter/natural"));
        // Choosing the natural filter sets its intensity to 0.8; dragging to the start makes it 0,
        // and item 0 removes the filter.
        assertEquals(0.8f, recorder.getFilterIntensity(), 0f);
        drag(R.id.pb_effect, false);
        assertEquals(0f, recorder.getFilterIntensity(), 0f);
        clickItem(R.id.rv_effect, 0);
        assertNull(recorder.getFilter());

        activity.closeFeature(false);
        click(R.id.tv_sticker);
        clickItem(R.id.rv_sticker, 1);
        assertTrue(recorder.getSticker().endsWith("sticker/rabbit_ears"));
        TabLayout tabs = activity.findViewById(R.id.tab_sticker);
        // The second sticker tab puts a different list under the same id, so the row at position 1
        // becomes the cat sticker.
        tabs.getTabAt(1).select();
        idle(Duration.ZERO);
        clickItem(R.id.rv_sticker, 1);
        assertTrue(recorder.getSticker().endsWith("sticker/cat"));
        clickItem(R.id.rv_sticker, 0);
        assertNull(recorder.getSticker());
    }

    /** The hold-to-record rules: the 60 s default and 30 s limits end the recording, too short a hold is dropped, a countdown ends with the hold. */
    @Test
    public void holdToRecordLimits() throws Exception {
        open();
        touch(R.id.record, MotionEvent.ACTION_DOWN);
        // Holding for 70 s, the recording stops at the 60 s default, before the release.
        idle(Duration.ofSeconds(70));
        assertFalse(recorder.isRecording());
        touch(R.id.record, MotionEvent.ACTION_UP);
        assertEquals(60_000, VEUtils.getVideoFileInfo(lastSaved(".mp4").getPath()).duration);

        // Duration tab 0 sets the 30 s limit, so a 40 s hold saves 30 000 ms as the second video.
        clickItem(R.id.record_duration_tab, 0);
        touch(R.id.record, MotionEvent.ACTION_DOWN);
        idle(Duration.ofSeconds(40));
        touch(R.id.record, MotionEvent.ACTION_UP);
        assertEquals(30_000, VEUtils.getVideoFileInfo(lastSaved(".mp4").getPath()).duration);
        assertEquals(2, saved(".mp4").length);

        // A 500 ms hold shows the too-short toast and saves no file.
        hold(Duration.ofMillis(500));
        assertEquals("录制时间太短", ShadowToast.getTextOfLatestToast());
        assertEquals(2, saved(".mp4").length);

        click(R.id.delay);
        // Releasing 2 s into the 3 s countdown cancels it, so no recording starts even 5 s later.
        hold(Duration.ofSeconds(2));
        idle(Duration.ofSeconds(5));
        assertFalse(recorder.isRecording());
        assertEquals(2, saved(".mp4").length);
    }
}
