/*
 * Drives the editor screen end to end under Robolectric. Each test opens the activity with a route
 * or with picked media, acts on its views, and checks that three layers agree: the NLE model in
 * the view model, the engine's clips and transforms, and the text and state of the UI. Model times
 * are µs and engine times ms, so one 5 s clip reads 5_000_000 in the model and 5000 in the engine.
 * Media files, the route, idling and waiting come from EditorTestSupport helpers, and leave()
 * closes the editor after every test.
 */
package com.dalrivio.veeditor.edit;

import static com.dalrivio.veeditor.edit.EditorTestSupport.*;
import static com.dy.njyp.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo;
import com.bytedance.ies.nle.editor_jni.NLETrack;
import com.bytedance.ies.nle.editor_jni.NLETrackSlot;
import com.dalrivio.veeditor.R;
import com.dalrivio.veeditor.edit.canvas.CanvasFragmentVe;
import com.dalrivio.veeditor.edit.cut.CutFragmentVe;
import com.dalrivio.veeditor.edit.main.EditorMainViewModel;
import com.dalrivio.veeditor.edit.pip.ShowPipFragment;
import com.dmcbig.mediapicker.PickerActivity;
import com.ss.android.dalrivio.VEEditor;
import com.ss.android.dalrivio.VEUtils;
import com.ss.android.dalrivio.filterparam.VEVideoTransformFilterParam;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The editor's jobs, as a user does them on EditorTobActivity started through ARouter. */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {

    /**
     * Runs after every test, so one test's editor does not carry over into the next.
     */
    @After
    public void leave() {
        leaveTheEditor();
    }

    /** Opens a 5 s video as Main's pick does, and selects its clip through the cut menu. */
    private static EditorTobActivity openAndCut() throws Exception {
        // The video lasts 5000 ms. Tapping the first menu item selects the main clip, which the
        // tests below read as the selected slot.
        EditorTobActivity activity = open(pickedVideo(video("a.mp4", 5000)));
        tapItem(activity.findViewById(R.id.function_view), R.id.rc_fuc_bottom, "剪辑");
        return activity;
    }

    @Test
    public void opensTheVideoPickedInMain() throws Exception {
        String path = video("a.mp4", 5000);
        EditorTobActivity activity = open(pickedVideo(path));
        NLETrack main = model(activity).getNleMainTrack();
        assertEquals(1, main.getSlots().size());
        // The slot duration is in µs, while the engine duration a line later is in ms.
        assertEquals(5_000_000, main.getSlotByIndex(0).getDuration());
        assertEquals(path, engine(activity).getAllClips(0, 0).get(0).path);
        assertEquals(5000, engine(activity).getDuration());
        // The label shows elapsed/total as mm:ss.
        assertEquals("00:00/00:05", text(activity, R.id.tv_play_time));
    }

    /** Main sends a picture with mediaType 1: it lasts the picture time in the model, the engine, play and export. */
    @Test
    public void opensAPicturePickedInMainForThePictureTime() throws Exception {
        // A real 64×48 JPEG in the app cache gives the editor a readable picture file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        EditorTobActivity activity = open(route(ARouter.getInstance().build("/editor/tob").withInt("type", 1)
                .withString("videoPath", picture.getPath()).withInt("mediaType", 1)));
        // The picture gets 4 s: 4_000_000 µs in the model and a seqOut of 4000 ms in the engine.
        assertEquals(4_000_000, model(activity).getNleMainTrack().getSlotByIndex(0).getDuration());
        assertEquals(4000, engine(activity).getAllClips(0, 0).get(0).seqOut);
        assertEquals("00:00/00:04", text(activity, R.id.tv_play_time));
        activity.findViewById(R.id.iv_play).performClick();
        idle();
        // Advancing the main looper's clock by 2000 ms while playing should show 00:02 of 00:04.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        assertEquals("00:02/00:04", text(activity, R.id.tv_play_time));

        // The export must also last 4000 ms, so the picture time holds all the way to the output
        // file.
        activity.findViewById(R.id.bt_complete).performClick();
        await(activity::isFinishing);
        assertEquals(4000, model(activity).getTotalDuration());
        assertEquals(4000, VEUtils.getVideoFileInfo(model(activity).exportFilePath).duration);
    }

    @Test
    public void choosesItsOwnClipsWhenStartedWithoutAPick() throws Exception {
        EditorTobActivity activity = open(route(ARouter.getInstance().build("/editor/tob")));
        // Opened with no media, the editor starts the picker for a result: at most 5 items and 180
        // × 1024 × 1024 bytes (180 MiB).
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(5, picker.intent.getIntExtra("max_select_count", 0));
        assertEquals(180L * 1024 * 1024, picker.intent.getLongExtra("max_select_size", 0));

        // Two clips of 2 s and 3 s are returned. They are placed back to back, so the second
        // starts at 2_000_000 µs and the total shows 00:05.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked(video("a.mp4", 2000), video("b.mp4", 3000)));
        idle();
        NLETrack main = model(activity).getNleMainTrack();
        assertEquals(2, main.getSlots().size());
        assertEquals(2_000_000, main.getSlotByIndex(1).getStartTime());
        assertEquals(2, engine(activity).getAllClips(0, 0).size());
        assertEquals("00:00/00:05", text(activity, R.id.tv_play_time));
    }

    @Test
    public void playsAndPausesWithTheTimeShown() throws Exception {
        EditorTobActivity activity = open(pickedVideo(video("a.mp4", 5000)));
        View play = activity.findViewById(R.id.iv_play);
        play.performClick();
        idle();
        assertEquals(VEEditor.VEState.STARTED, engine(activity).getState());
        assertTrue(play.isActivated());
        // Two seconds of looper time while started should show 00:02.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        assertEquals("00:02/00:05", text(activity, R.id.tv_play_time));

        play.performClick();
        idle();
        assertEquals(VEEditor.VEState.PAUSED, engine(activity).getState());
        assertFalse(play.isActivated());
        // After the pause the position lies between 2 s and the end. It must not change across
        // another idle, so the engine is not advancing.
        int at = engine(activity).getCurPosition();
        assertTrue(at >= 2000 && at < 5000);
        idle();
        assertEquals(at, engine(activity).getCurPosition());
    }

    @Test
    public void seeksWhereTheTimelineIsDragged() throws Exception {
        EditorTobActivity activity = open(pickedVideo(video("a.mp4", 5000)));
        // A point on the row-0 clip at 1 s. A horizontal drag of 2500 ms worth of px to the left
        // scrolls the timeline forward by that much.
        float[] clip = at(activity, 1_000_000, 0);
        drag(activity, clip, -2500 * tracks(activity).getTimelineScale(), 0, 0);
        // The engine seek is checked within 1 ms and the model's play position within 1000 µs,
        // both at 2.5 s.
        assertEquals(2500, engine(activity).getCurPosition(), 1);
        assertEquals("00:02/00:05", text(activity, R.id.tv_play_time));
        assertEquals(2_500_000, model(activity).getPlayPosition().getValue(), 1000);
    }

    @Test
    public void cutPanelRotatesMirrorsAndReversesTheClip() throws Exception {
        EditorTobActivity activity = openAndCut();
        NLETrackSlot slot = model(activity).getSelectedNleTrackSlot();
        assertNotNull(slot);
        View cut = panel(activity, CutFragmentVe.class);

        // This item rotates the selected clip by 90° in the slot and in the engine's transform
        // filter.
        tapItem(cut, R.id.rc_fuc_bottom, "旋转");
        assertEquals(90f, slot.getRotation(), 0f);
        assertEquals(90, transform(engine(activity), 0, 0).degree);

        // This item mirrors on X and leaves the rotation from the step before at 90.
        tapItem(cut, R.id.rc_fuc_bottom, "翻转");
        assertTrue(slot.getMirror_X());
        assertEquals(1, transform(engine(activity), 0, 0).mirror);
        assertEquals(90, transform(engine(activity), 0, 0).degree);

        // This item starts the reverse with a waiting dialog. await lets it finish before the
        // dialog, the new file and the clip end are checked.
        tapItem(cut, R.id.rc_fuc_bottom, "倒放");
        Dialog waiting = ShadowDialog.getLatestDialog();
        NLESegmentVideo video = NLESegmentVideo.dynamicCast(slot.getMainSegment());
        await(video::getRewind);
        assertFalse(waiting.isShowing());
        String reversed = engine(activity).getAllClips(0, 0).get(0).path;
        // The engine now plays a new file whose name starts with "a_reverse", while the clip end
        // stays at 5_000_000 µs.
        assertTrue(reversed, new File(reversed).getName().startsWith("a_reverse") && new File(reversed).isFile());
        assertEquals(5_000_000, video.getTimeClipEnd());
    }

    @Test
    public void cancellingTheReverseDialogLeavesTheClip() throws Exception {
        EditorTobActivity activity = openAndCut();
        String source = engine(activity).getAllClips(0, 0).get(0).path;
        // Appends one MP4 box to the source: a 4-byte size that counts its own 8-byte header, the
        // type "mdat", then 40 MiB of padding, so the file is far larger than the 5 s clip.
        try (RandomAccessFile file = new RandomAccessFile(source, "rw")) {
            file.seek(file.length());
            file.writeInt(8 + 40 * 1024 * 1024);
            file.writeBytes("mdat");
            file.setLength(file.length() + 40 * 1024 * 1024);
        }
        // Taps without waiting, so the waiting dialog is checked while the reverse is still
        // running.
        tapItemNoWait(panel(activity, CutFragmentVe.class), R.id.rc_fuc_bottom, "倒放");
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        // Cancelling the dialog must leave the clip unreversed and the engine on the original
        // file. The sleep and second idle let any late work settle before the checks.
        waiting.cancel();
        idle();
        Thread.sleep(300);
        idle();
        NLESegmentVideo video = NLESegmentVideo.dynamicCast(model(activity).getSelectedNleTrackSlot().getMainSegment());
        assertFalse(video.getRewind());
        assertEquals(source, engine(activity).getAllClips(0, 0).get(0).path);
        assertFalse(waiting.isShowing());
    }

    @Test
    public void canvasPanelSetsTheRatio() throws Exception {
        EditorTobActivity activity = open(pickedVideo(video("a.mp4", 5000)));
        tapItem(activity.findViewById(R.id.function_view), R.id.rc_fuc_bottom, "画布");
        // A 1:1 ratio appears in the model, in the view model's LiveData, and as a 720×720 engine
        // canvas read through reflection.
        tapItem(panel(activity, CanvasFragmentVe.class), R.id.rc_fuc_bottom, "1:1");
        EditorMainViewModel vm = model(activity);
        assertEquals(1f, vm.getNleModel().getCanvasRatio(), 0f);
        assertEquals(1f, vm.getCurRatio().getValue(), 0f);
        assertEquals(720, (int) field(engine(activity), "canvasWidth"));
        assertEquals(720, (int) field(engine(activity), "canvasHeight"));
    }

    @Test
    public void addsAPictureInPictureAndMovesScalesAndTurnsItOnThePreview() throws Exception {
        EditorTobActivity activity = open(pickedVideo(video("a.mp4", 5000)));
        tapItem(activity.findViewById(R.id.function_view), R.id.rc_fuc_bottom, "画中画");
        panel(activity, ShowPipFragment.class).findViewById(R.id.tv_image_sticker).performClick();
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picture-in-picture picker accepts one item.
        assertEquals(1, picker.intent.getIntExtra("max_select_count", 0));
        String pip = video("b.mp4", 3000);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked(pip));
        idle();

        EditorMainViewModel vm = model(activity);
        // The new clip goes on a second, non-main track at scale 0.8. It is engine track 1, with a
        // seqOut of 3000 ms for the 3 s video.
        assertEquals(2, vm.getNleModel().getTracks().size());
        NLETrackSlot slot = vm.getSelectedNleTrackSlot();
        NLETrack track = vm.getNleModel().getTrackBySlot(slot);
        assertFalse(track.getMainTrack());
        assertEquals(0.8f, slot.getScale(), 0f);
        assertEquals(pip, engine(activity).getAllClips(0, 1).get(0).path);
        assertEquals(3000, engine(activity).getAllClips(0, 1).get(0).seqOut);
        assertEquals(0.8f, transform(engine(activity), 1, 0).scaleFactor, 0f);

        View preview = activity.findViewById(R.id.rlPreview);
        float cx = preview.getWidth() / 2f, cy = preview.getHeight() / 2f;
        // The preview fits a 9:16 canvas: its width is the smaller of the view width and 9/16 of
        // the height.
        float canvasWidth = Math.min(preview.getWidth(), preview.getHeight() * 9f / 16f);
        touch(preview, MotionEvent.ACTION_DOWN, cx, cy);
        touch(preview, MotionEvent.ACTION_MOVE, cx + 30, cy);
        touch(preview, MotionEvent.ACTION_MOVE, cx + 60, cy);
        touch(preview, MotionEvent.ACTION_UP, cx + 60, cy);
        idle();
        // A 60 px drag at the centre moves the clip by 60 / canvasWidth of the canvas width, and
        // the engine gets the same value.
        assertEquals(60 / canvasWidth, slot.getTransformX(), 0.001f);
        assertEquals(slot.getTransformX(), transform(engine(activity), 1, 0).transX, 0f);

        pinch(preview, cx, cy, 40, 60);
        // The expected 1.2 is the starting 0.8 times 60/40.
        assertEquals(1.2f, slot.getScale(), 0.001f);
        assertEquals(1.2f, transform(engine(activity), 1, 0).scaleFactor, 0.001f);

        turn(preview, cx, cy, 50, 30, 75);
        // The expected turn is 45°, the difference between 75 and 30. After these gestures the
        // editor has something to undo.
        assertEquals(45f, slot.getRotation(), 0f);
        assertEquals(45, transform(engine(activity), 1, 0).degree);
        assertTrue(vm.getNleEditor().canUndo());
    }

    @Test
    public void undoAndRedoButtonsStepThroughTheEdits() throws Exception {
        EditorTobActivity activity = openAndCut();
        View undo = activity.findViewById(R.id.iv_editor_pre), redo = activity.findViewById(R.id.iv_editor_behind);
        NLETrackSlot slot = model(activity).getSelectedNleTrackSlot();
        tapItem(panel(activity, CutFragmentVe.class), R.id.rc_fuc_bottom, "旋转");
        // After one rotation, undo is enabled and redo is not.
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());

        undo.performClick();
        idle();
        assertEquals(0f, slot.getRotation(), 0f);
        assertEquals(0, transform(engine(activity), 0, 0).degree);
        // One undo brings back 0° in slot and engine and disables undo, so opening and selecting
        // left nothing else to undo.
        assertFalse(undo.isEnabled());
        assertTrue(redo.isEnabled());

        redo.performClick();
        idle();
        // Redo brings back 90° and sets the buttons as they were after the rotation.
        assertEquals(90f, slot.getRotation(), 0f);
        assertEquals(90, transform(engine(activity), 0, 0).degree);
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());
    }

    @Test
    public void exportsTheVideoThenOpensThePublishScreenWithIt() throws Exception {
        String path = video("a.mp4", 5000);
        EditorTobActivity activity = open(pickedVideo(path));
        activity.findViewById(R.id.resolution).performClick();
        // Chooses 540 in the resolution popup. For the 9:16 output that gives 540×960.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_resolution_540).performClick();
        activity.findViewById(R.id.bt_complete).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        await(activity::isFinishing);

        // After the export, the next started activity gets the exported file's path, a
        // totalduration of "5000" as a string, and no is_event extra.
        Intent release = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File exported = new File(release.getStringExtra("videoPath"));
        assertEquals(model(activity).exportFilePath, exported.getPath());
        assertEquals(5000, VEUtils.getVideoFileInfo(exported.getPath()).duration);
        assertEquals(540, VEUtils.getVideoFileInfo(exported.getPath()).width);
        assertEquals(960, VEUtils.getVideoFileInfo(exported.getPath()).height);
        assertEquals("5000", release.getStringExtra("totalduration"));
        assertNull(release.getStringExtra("is_event"));
        assertFalse(waiting.isShowing());
    }

    @Test
    public void fpsAndResolutionChoicesFeedTheExport() throws Exception {
        EditorTobActivity activity = open(pickedVideo(video("a.mp4", 5000)));
        activity.findViewById(R.id.fps).performClick();
        PopupWindow fps = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        fps.getContentView().findViewById(R.id.tv_fps_60).performClick();
        activity.findViewById(R.id.resolution).performClick();
        PopupWindow resolution = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        resolution.getContentView().findViewById(R.id.tv_resolution_1080).performClick();
        idle();
        // Each choice closes its own popup, and the buttons show the chosen values.
        assertFalse(fps.isShowing());
        assertFalse(resolution.isShowing());
        assertEquals("60FPS", text(activity, R.id.fps));
        assertEquals("1080P", text(activity, R.id.resolution));

        // Records the settings passed to the export. 60 fps and 1080 must reach them, with 1080
        // giving a 1080×1920 size.
        RecordingEditor recorder = RecordingEditor.install(activity);
        activity.findViewById(R.id.bt_complete).performClick();
        await(activity::isFinishing);
        assertEquals(60, (int) field(recorder.settings, "fps"));
        assertEquals(1080, (int) field(recorder.settings, "width"));
        assertEquals(1920, (int) field(recorder.settings, "height"));
    }
}
