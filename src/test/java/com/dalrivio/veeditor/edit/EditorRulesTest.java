package com.dalrivio.veeditor.edit;

import static com.dalrivio.veeditor.edit.EditorTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.ies.nle.editor_jni.NLEModel;
import com.bytedance.ies.nle.editor_jni.NLETrackSlot;
import com.dalrivio.veeditor.R;
import com.dalrivio.veeditor.edit.base.EditViewModelFactory;
import com.dalrivio.veeditor.edit.canvas.CanvasFragmentVe;
import com.dalrivio.veeditor.edit.canvas.CanvasViewModel;
import com.dalrivio.veeditor.edit.cut.CutViewModel;
import com.dalrivio.veeditor.edit.main.EditorMainViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the editor's jobs rest on: undo/redo order, canvas ratios, export settings. */
@RunWith(RobolectricTestRunner.class)
public class EditorRulesTest {

    @After
    public void leave() {
        leaveTheEditor();
    }

    @Test
    public void undoAndRedoGoBackAndForthThroughTheEditsInOrder() throws Exception {
        EditorTobActivity activity = open(pickedVideo(video("a.mp4", 5000)));
        EditorMainViewModel vm = model(activity);
        NLEModel project = vm.getNleModel();
        NLETrackSlot slot = vm.getNleMainTrack().getSlotByIndex(0);
        vm.updateSelectedTrackSlot(vm.getNleMainTrack(), slot);
        CutViewModel cut = EditViewModelFactory.Companion.viewModelProvider(activity).get(CutViewModel.class);
        CanvasViewModel canvas = EditViewModelFactory.Companion.viewModelProvider(activity).get(CanvasViewModel.class);
        cut.rotate();
        cut.mirror();
        canvas.updateCanvasResolution(5);
        idle();

        assertTrue(vm.undo());
        assertEquals(9f / 16f, project.getCanvasRatio(), 0f);
        assertTrue(slot.getMirror_X());
        assertTrue(vm.undo());
        assertFalse(slot.getMirror_X());
        assertEquals(90f, slot.getRotation(), 0f);
        assertTrue(vm.undo());
        assertEquals(0f, slot.getRotation(), 0f);
        assertFalse(vm.getNleEditor().canUndo());
        assertFalse(vm.undo());
        assertEquals(0, transform(engine(activity), 0, 0).degree);

        assertTrue(vm.redo());
        assertTrue(vm.redo());
        assertEquals(90f, slot.getRotation(), 0f);
        assertTrue(slot.getMirror_X());
        assertEquals(1, transform(engine(activity), 0, 0).mirror);
        assertTrue(vm.getNleEditor().canRedo());

        cut.rotate();
        assertEquals(180f, slot.getRotation(), 0f);
        assertFalse(vm.getNleEditor().canRedo());
        assertEquals(9f / 16f, project.getCanvasRatio(), 0f);
    }

    @Test
    public void canvasEntriesMapToRatiosAndCanvasSizes() throws Exception {
        EditorTobActivity activity = open(pickedVideo(video("a.mp4", 5000)));
        tapItem(activity.findViewById(R.id.function_view), R.id.rc_fuc_bottom, "画布");
        Object[][] entries = {{"9:16", 9f / 16f, 720, 1280}, {"3:4", 3f / 4f, 720, 960}, {"1:1", 1f, 720, 720},
                {"4:3", 4f / 3f, 960, 720}, {"16:9", 16f / 9f, 1280, 720}, {"原始", 9f / 16f, 720, 1280}};
        for (Object[] entry : entries) {
            tapItem(panel(activity, CanvasFragmentVe.class), R.id.rc_fuc_bottom, (String) entry[0]);
            assertEquals((String) entry[0], (float) entry[1], model(activity).getNleModel().getCanvasRatio(), 0f);
            assertEquals((float) entry[1], model(activity).getCurRatio().getValue(), 0f);
            assertEquals(entry[2], field(engine(activity), "canvasWidth"));
            assertEquals(entry[3], field(engine(activity), "canvasHeight"));
        }
    }

    @Test
    public void exportSettingsFollowTheFpsResolutionAndRatio() throws Exception {
        EditorTobActivity activity = open(pickedVideo(video("a.mp4", 5000)));
        EditorMainViewModel vm = model(activity);
        RecordingEditor recorder = RecordingEditor.install(activity);
        Object[][] cases = {{25, 540, 9f / 16f, 540, 960}, {30, 720, 1f, 720, 720},
                {50, 1080, 16f / 9f, 1920, 1080}, {60, 2160, 3f / 4f, 2160, 2880}};
        for (Object[] c : cases) {
            vm.setCurFps((int) c[0]);
            vm.setCurRes((int) c[1]);
            vm.getCurRatio().setValue((float) c[2]);
            assertTrue(vm.compile(null));
            assertEquals(c[0], field(recorder.settings, "fps"));
            assertEquals(c[3], field(recorder.settings, "width"));
            assertEquals(c[4], field(recorder.settings, "height"));
        }
        await(() -> new java.io.File(vm.exportFilePath).isFile());
    }
}
