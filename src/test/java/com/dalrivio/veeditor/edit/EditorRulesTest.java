/*
 * Checks, under Robolectric, that the editor's project model and its engine agree through undo and
 * redo, that each canvas menu entry sets the canvas ratio and the engine's canvas size, and that
 * export settings take their width and height from the chosen fps, resolution and ratio. Each test
 * opens the editor through EditorTestSupport and drives view models or taps menu items. It steps
 * the main looper with idle() and reads the engine's private state by reflection. The @After hook
 * closes every editor a test opened.
 */
package com.dalrivio.veeditor.edit;

import static com.dalrivio.veeditor.edit.EditorTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.ies.nle.editor_jni.NLEModel;
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo;
import com.bytedance.ies.nle.editor_jni.NLETrack;
import com.bytedance.ies.nle.editor_jni.NLETrackType;
import com.bytedance.ies.nle.editor_jni.NLETrackSlot;
import com.dalrivio.veeditor.R;
import com.dalrivio.veeditor.edit.base.EditViewModelFactory;
import com.dalrivio.veeditor.edit.canvas.CanvasFragmentVe;
import com.dalrivio.veeditor.edit.canvas.CanvasViewModel;
import com.dalrivio.veeditor.edit.cut.CutFragmentVe;
import com.dalrivio.veeditor.edit.cut.CutViewModel;
import com.dalrivio.veeditor.edit.main.EditorMainViewModel;
import com.dalrivio.veeditor.edit.sticker.StickerViewModel;
import com.ss.android.dalrivio.VEEditor;
import com.ss.android.dalrivio.clipparam.VEClipParam;
import com.ss.android.dalrivio.filterparam.VEAudioVolumeFilterParam;
import com.ss.android.dalrivio.filterparam.VEVideoTransformFilterParam;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the editor's jobs rest on: undo/redo order, canvas ratios, export settings. */
@RunWith(RobolectricTestRunner.class)
public class EditorRulesTest {

    /**
     * Runs after each test, even one that failed, so that no earlier editor is still attached when
     * the next test opens its own.
     */
    @After
    public void leave() {
        leaveTheEditor();
    }

    @Test
    public void undoAndRedoGoBackAndForthThroughTheEditsInOrder() throws Exception {
        // The picked video is 720x1280, so the project's canvas starts at 9:16.
        EditorTobActivity activity = open(pickedVideo(video("a.mp4", 5000)));
        EditorMainViewModel vm = model(activity);
        NLEModel project = vm.getNleModel();
        NLETrackSlot slot = vm.getNleMainTrack().getSlotByIndex(0);
        // The cut edits below run with the first main-track slot selected. The asserts read that
        // same slot object, so its getters show the state after each undo and redo.
        vm.updateSelectedTrackSlot(vm.getNleMainTrack(), slot);
        CutViewModel cut = EditViewModelFactory.Companion.viewModelProvider(activity).get(CutViewModel.class);
        CanvasViewModel canvas = EditViewModelFactory.Companion.viewModelProvider(activity).get(CanvasViewModel.class);
        cut.rotate();
        cut.mirror();
        canvas.updateCanvasResolution(5);
        // Lets posted work run, so that all three edits are on the undo stack before the first
        // undo.
        idle();

        // Undo goes newest first: the canvas change, then the mirror, then the rotation.
        assertTrue(vm.undo());
        assertEquals(9f / 16f, project.getCanvasRatio(), 0f);
        assertTrue(slot.getMirror_X());
        assertTrue(vm.undo());
        assertFalse(slot.getMirror_X());
        assertEquals(90f, slot.getRotation(), 0f);
        assertTrue(vm.undo());
        assertEquals(0f, slot.getRotation(), 0f);
        // Three edits were made and three undone, so the stack is empty and a fourth undo reports
        // false instead of throwing.
        assertFalse(vm.getNleEditor().canUndo());
        assertFalse(vm.undo());
        // The engine's transform for main-track clip 0 must also be back at 0 degrees, not only
        // the model.
        assertEquals(0, transform(engine(activity), 0, 0).degree);

        // Two redos replay the rotation and then the mirror. The canvas change is still waiting on
        // the redo stack, which is why canRedo stays true.
        assertTrue(vm.redo());
        assertTrue(vm.redo());
        assertEquals(90f, slot.getRotation(), 0f);
        assertTrue(slot.getMirror_X());
        assertEquals(1, transform(engine(activity), 0, 0).mirror);
        assertTrue(vm.getNleEditor().canRedo());

        // A new edit after undo drops the redo stack: the rotation goes from 90 to 180, the
        // pending canvas change is lost, and the ratio stays 9:16.
        cut.rotate();
        assertEquals(180f, slot.getRotation(), 0f);
        assertFalse(vm.getNleEditor().canRedo());
        assertEquals(9f / 16f, project.getCanvasRatio(), 0f);
    }

    /** Each edit the editor offers, undone and redone, and then all undone and all redone. */
    @Test
    public void undoAndRedoLeaveTheEngineAsTheModelShows() throws Exception {
        EditorTobActivity activity = open(pickedVideo(video("a.mp4", 5000)));
        tapItem(activity.findViewById(R.id.function_view), R.id.rc_fuc_bottom, "剪辑");
        EditorMainViewModel vm = model(activity);
        NLETrackSlot slot = vm.getSelectedNleTrackSlot();
        CutViewModel cut = EditViewModelFactory.Companion.viewModelProvider(activity).get(CutViewModel.class);
        StickerViewModel text = EditViewModelFactory.Companion.viewModelProvider(activity).get(StickerViewModel.class);
        NLESegmentVideo video = NLESegmentVideo.dynamicCast(slot.getMainSegment());
        String pip = video("b.mp4", 3000);
        // Reverse is a tap in the cut panel rather than a view-model call. The lambda is kept in a
        // variable so the loop can recognise it by identity.
        Runnable reverse = () -> tapItem(panel(activity, CutFragmentVe.class), R.id.rc_fuc_bottom, "倒放");
        // Covers rotate, mirror, reverse, volume, speed, a trim to 1000..3000 ms, a
        // picture-in-picture video from the picker result, and a text sticker. Each edit is undone
        // and then redone, so the next edit is applied on top of it.
        Runnable[] edits = {cut::rotate, cut::mirror, reverse, () -> cut.changeVolume(0.5f), () -> cut.changeSpeed(2f, true, false),
                () -> vm.onMainTrackClip(slot, 1000, 3000, 0), () -> vm.addSubVideo(picked(pip).getParcelableArrayListExtra("select_result"), 0L),
                () -> text.applyTextSticker("hi")};
        for (Runnable edit : edits) {
            edit.run();
            // The engine writes the reversed clip on its own threads, so the test waits until the
            // segment reports rewind before it compares.
            if (edit == reverse) await(video::getRewind);
            engineFollowsTheModel(activity);
            assertTrue(vm.undo());
            engineFollowsTheModel(activity);
            assertTrue(vm.redo());
            engineFollowsTheModel(activity);
        }
        while (vm.undo()) engineFollowsTheModel(activity);
        while (vm.redo()) engineFollowsTheModel(activity);
    }

    /**
     * Compares the engine with the model clip by clip, then counts the picture-in-picture tracks
     * and the stickers.
     */
    private static void engineFollowsTheModel(EditorTobActivity activity) throws Exception {
        // Runs pending main-thread work first, so that the engine has received every update the
        // model posted.
        idle();
        EditorMainViewModel vm = model(activity);
        VEEditor engine = engine(activity);
        List<VEClipParam> clips = engine.getAllClips(0, 0);
        NLETrack main = vm.getNleMainTrack();
        // Same number of clips as main-track slots. An undo that left an engine clip behind fails
        // here.
        assertEquals(main.getSlots().size(), clips.size());
        for (int i = 0; i < clips.size(); i++) {
            NLETrackSlot slot = main.getSlotByIndex(i);
            NLESegmentVideo video = NLESegmentVideo.dynamicCast(slot.getMainSegment());
            // A clip plays reversed exactly when its engine path contains "_reverse".
            assertEquals(video.getRewind(), clips.get(i).path.contains("_reverse"));
            // Slot duration is in microseconds and engine clip spans are in milliseconds. For
            // example, a 5000 ms clip at 2x lasts 2,500,000 µs, so its engine span must be 2500.
            assertEquals(slot.getDuration() / 1000, clips.get(i).seqOut - clips.get(i).seqIn);
            VEVideoTransformFilterParam t = transform(engine, 0, i);
            // A clip with no transform filter counts as rotation 0 and not mirrored.
            assertEquals((int) slot.getRotation(), t == null ? 0 : t.degree);
            assertEquals(slot.getMirror_X() ? 1 : 0, t == null ? 0 : t.mirror);
            // Collects every volume filter on track 0 for clip i, across all of the engine's
            // filters.
            List<Float> volumes = new ArrayList<>();
            for (Object filter : EditorTestSupport.<Map<Integer, Object>>field(engine, "filters").values()) {
                Object p = EditorTestSupport.<Map<Integer, Object>>field(filter, "clipParams").get(i);
                if ((int) field(filter, "trackIndex") == 0 && p instanceof VEAudioVolumeFilterParam) volumes.add(((VEAudioVolumeFilterParam) p).volume);
            }
            // At most one volume filter is allowed per clip, so repeated undo and redo must not
            // stack filters. The list is printed when this fails.
            assertTrue(volumes.toString(), volumes.size() <= 1);
            // With no volume filter, the clip plays at full volume (1).
            assertEquals(video.getVolume(), volumes.isEmpty() ? 1f : volumes.get(0), 0.001f);
        }
        // Picture-in-picture counts only video tracks that are not the main track. Sticker counts
        // include every sticker track.
        int pips = 0, stickers = 0;
        for (NLETrack track : vm.getNleModel().getTracks()) {
            if (!track.getMainTrack() && track.getTrackType() == NLETrackType.VIDEO) pips += track.getSlots().size();
            if (track.getTrackType() == NLETrackType.STICKER) stickers += track.getSlots().size();
        }
        // Each of these slots must have a matching entry in the engine's maps.
        assertEquals(pips, EditorTestSupport.<Map<?, ?>>field(engine, "videoTracks").size());
        assertEquals(stickers, EditorTestSupport.<Map<?, ?>>field(engine, "stickers").size());
    }

    @Test
    public void canvasEntriesMapToRatiosAndCanvasSizes() throws Exception {
        EditorTobActivity activity = open(pickedVideo(video("a.mp4", 5000)));
        tapItem(activity.findViewById(R.id.function_view), R.id.rc_fuc_bottom, "画布");
        // Each row gives the entry title, the expected ratio, and the canvas width and height. The
        // long side is 1280 or 960 and the short side 720. The last entry returns to the video's
        // own 9:16.
        Object[][] entries = {{"9:16", 9f / 16f, 720, 1280}, {"3:4", 3f / 4f, 720, 960}, {"1:1", 1f, 720, 720},
                {"4:3", 4f / 3f, 960, 720}, {"16:9", 16f / 9f, 1280, 720}, {"原始", 9f / 16f, 720, 1280}};
        for (Object[] entry : entries) {
            tapItem(panel(activity, CanvasFragmentVe.class), R.id.rc_fuc_bottom, (String) entry[0]);
            // The entry title is the failure message, so a failing row names itself.
            assertEquals((String) entry[0], (float) entry[1], model(activity).getNleModel().getCanvasRatio(), 0f);
            // The view model's current-ratio LiveData must agree with the project model.
            assertEquals((float) entry[1], model(activity).getCurRatio().getValue(), 0f);
            assertEquals(entry[2], field(engine(activity), "canvasWidth"));
            assertEquals(entry[3], field(engine(activity), "canvasHeight"));
        }
    }

    /**
     * Each case sets fps, resolution and ratio, then compiles. The resolution becomes the shorter
     * side: 540 at 9:16 gives 540x960, 1080 at 16:9 gives 1920x1080, and 2160 at 3:4 gives
     * 2160x2880.
     */
    @Test
    public void exportSettingsFollowTheFpsResolutionAndRatio() throws Exception {
        EditorTobActivity activity = open(pickedVideo(video("a.mp4", 5000)));
        EditorMainViewModel vm = model(activity);
        // The fps, width and height checked below are read from recorder.settings after each
        // compile.
        RecordingEditor recorder = RecordingEditor.install(activity);
        Object[][] cases = {{25, 540, 9f / 16f, 540, 960}, {30, 720, 1f, 720, 720},
                {50, 1080, 16f / 9f, 1920, 1080}, {60, 2160, 3f / 4f, 2160, 2880}};
        for (Object[] c : cases) {
            vm.setCurFps((int) c[0]);
            vm.setCurRes((int) c[1]);
            vm.getCurRatio().setValue((float) c[2]);
            // compile reports true when the export has been started.
            assertTrue(vm.compile(null));
            assertEquals(c[0], field(recorder.settings, "fps"));
            assertEquals(c[3], field(recorder.settings, "width"));
            assertEquals(c[4], field(recorder.settings, "height"));
        }
        // The file is written off the main thread. This waits until the last export's path exists
        // as a file.
        await(() -> new java.io.File(vm.exportFilePath).isFile());
    }
}
