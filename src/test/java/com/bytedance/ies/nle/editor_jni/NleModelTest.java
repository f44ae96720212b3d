package com.bytedance.ies.nle.editor_jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.ies.nleeditor.NLE;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The model rules the editor rests on: undo points over commits, drafts through store/restore. */
@RunWith(RobolectricTestRunner.class)
public class NleModelTest {

    @Before
    public void loadLibrary() {
        // As the editor does: first use of NLE loads libNLEEditorJni.
        NLE.INSTANCE.setLogLevel(LogLevel.LEVEL_DEBUG);
    }

    private static NLETrackSlot videoSlot(String path, long clipStart, long clipEnd) {
        NLEResourceAV file = new NLEResourceAV();
        file.setResourceFile(path);
        file.setResourceType(NLEResType.VIDEO);
        file.setDuration(10_000_000);
        NLESegmentVideo video = new NLESegmentVideo();
        video.setAVFile(file);
        video.setTimeClipStart(clipStart);
        video.setTimeClipEnd(clipEnd);
        NLETrackSlot slot = new NLETrackSlot();
        slot.setMainSegment(video);
        return slot;
    }

    private static void commitDone(NLEEditor editor) {
        editor.commit();
        editor.done();
    }

    @Test
    public void undoAndRedoStepThroughCommittedStatesInOrder() {
        NLEEditor editor = new NLEEditor();
        NLEModel model = editor.getModel();
        NLETrack main = new NLETrack();
        main.setMainTrack(true);
        main.addSlot(videoSlot("a.mp4", 0, 3_000_000));
        model.addTrack(main);
        commitDone(editor);
        assertFalse(editor.canUndo());

        main.addSlot(videoSlot("b.mp4", 1_000_000, 3_000_000));
        commitDone(editor);
        model.setCanvasRatio(1f);
        commitDone(editor);
        assertEquals(3_000_000, main.getSlotByIndex(1).getStartTime());

        assertTrue(editor.undo());
        assertEquals(0f, model.getCanvasRatio(), 0f);
        assertEquals(2, main.getSlots().size());
        assertTrue(editor.undo());
        assertEquals(1, main.getSlots().size());
        assertFalse(editor.canUndo());
        assertFalse(editor.undo());

        assertTrue(editor.redo());
        assertEquals(2, main.getSlots().size());
        assertEquals(5_000_000, main.getSlotByIndex(1).getEndTime());
        assertTrue(editor.canRedo());

        // A new undo point after an undo drops the states that could be redone.
        main.getSlotByIndex(0).setRotation(90f);
        commitDone(editor);
        assertFalse(editor.canRedo());
        assertTrue(editor.undo());
        assertEquals(0f, main.getSlotByIndex(0).getRotation(), 0f);

        // The player compares the stage with the last one it built: same id means nothing changed.
        NLEModel stage = NLEModel.dynamicCast(model.getStage());
        assertEquals(model.getId(), stage.getId());
        main.getSlotByIndex(0).setRotation(45f);
        assertTrue(model.getId() != stage.getId());
    }

    @Test
    public void committedSlotKeepsSegmentAndTimesThroughStoreAndRestore() {
        NLEEditor editor = new NLEEditor();
        NLETrack pip = new NLETrack();
        pip.setExtraTrackType(NLETrackType.VIDEO);
        NLETrackSlot slot = videoSlot("/sdcard/clip.mp4", 2_000_000, 6_000_000);
        slot.setStartTime(1_500_000);
        slot.setScale(0.8f);
        slot.setLayer(2);
        NLESegmentVideo video = NLESegmentVideo.dynamicCast(slot.getMainSegment());
        video.setAbsSpeed(2f);
        video.setKeepTone(true);
        pip.addSlot(slot);
        editor.getModel().addTrack(pip);
        commitDone(editor);

        NLEEditor restored = new NLEEditor();
        assertEquals(NLEError.SUCCESS, restored.restore(editor.store()));
        NLETrackSlot back = restored.getModel().getTracks().get(0).getSlots().get(0);
        NLESegmentVideo backVideo = NLESegmentVideo.dynamicCast(back.getMainSegment());
        assertEquals(slot.getName(), back.getName());
        assertEquals(1_500_000, back.getStartTime());
        assertEquals(2_000_000, back.getDuration());
        assertEquals(3_500_000, back.getEndTime());
        assertEquals(0.8f, back.getScale(), 0f);
        assertEquals(2, back.getLayer());
        assertEquals(2_000_000, backVideo.getTimeClipStart());
        assertEquals(6_000_000, backVideo.getTimeClipEnd());
        assertEquals(2f, backVideo.getAbsSpeed(), 0f);
        assertTrue(backVideo.getKeepTone());
        assertEquals("/sdcard/clip.mp4", backVideo.getAVFile().getResourceFile());
        assertEquals(NLEResType.VIDEO, backVideo.getType());
        assertEquals(NLETrackType.VIDEO, restored.getModel().getTracks().get(0).getTrackType());
        assertEquals(NLEError.FAILED, restored.restore("not a draft"));
    }
}
