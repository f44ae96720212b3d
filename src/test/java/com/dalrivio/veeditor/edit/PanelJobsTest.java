/*
 * Tests the panels the editor's menus open, under Robolectric on a 360x780dp screen: the speed
 * panel, the volume panel, and text stickers on the preview. Helpers open the editor, either
 * through its own picker or with a video already chosen. They tap menu entries, give panel views a
 * real size so taps and drags land, and read the engine's clips, volume filters and stickers by
 * reflection. Each test drives the UI with synthesised touches, steps the main looper, and then
 * checks that the model's slot and the engine agree. The @After hook closes every editor opened.
 */
package com.dalrivio.veeditor.edit;

import static com.dalrivio.veeditor.edit.EditorTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.ies.nle.editor_jni.NLESegmentTextSticker;
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo;
import com.bytedance.ies.nle.editor_jni.NLETrack;
import com.bytedance.ies.nle.editor_jni.NLETrackSlot;
import com.dalrivio.veeditor.R;
import com.dalrivio.veeditor.edit.cut.CutFragmentVe;
import com.dalrivio.veeditor.edit.cut.speed.SpeedTypeFragment;
import com.dalrivio.veeditor.edit.cut.volume.VolumeFragment;
import com.dalrivio.veeditor.edit.main.EditorMainViewModel;
import com.dalrivio.veeditor.edit.sticker.text.TextStickerTypeFragment;
import com.ss.android.dalrivio.VEEditor;
import com.ss.android.dalrivio.filterparam.VEAudioVolumeFilterParam;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The panels the editor's menus open: speed, volume and text stickers on the preview. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class PanelJobsTest {
    /**
     * Runs after every test, so that a later test never shares buses with an editor left open.
     */
    @After
    public void leave() {
        leaveTheEditor();
    }

    /** Opens the videos chosen in the editor's own picker and selects the first clip through the cut menu. */
    private static EditorTobActivity openAndCut(String... videos) throws Exception {
        // The route has no video extras, so the editor starts its picker for a result.
        EditorTobActivity activity = open(route(ARouter.getInstance().build("/editor/tob")));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // Delivers the picked files as that picker's result. idle() then lets the editor load them
        // before the cut menu is tapped.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked(videos));
        idle();
        tapItem(activity.findViewById(R.id.function_view), R.id.rc_fuc_bottom, "剪辑");
        return activity;
    }

    /**
     * Taps an entry in the cut panel and returns the panel it opened.
     */
    private static View cutPanel(EditorTobActivity activity, String item, Class<?> panel) {
        tapItem(panel(activity, CutFragmentVe.class), R.id.rc_fuc_bottom, item);
        View view = panel(activity, panel);
        // The panel is measured and laid out at 1000x300. Without a real width, the SeekBar would
        // have no track length, and dragVolume would compute every point at its left padding.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 300);
        return view;
    }

    /**
     * Each child of ll_speed is cast to TextView and matched on its label. A child of any other
     * type would throw here.
     */
    private static void tapSpeed(View panel, String label) {
        ViewGroup speeds = panel.findViewById(R.id.ll_speed);
        for (int i = 0; i < speeds.getChildCount(); i++) {
            if (((TextView) speeds.getChildAt(i)).getText().toString().equals(label)) {
                speeds.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no speed " + label);
    }

    /** Drags the volume bar's thumb to this fraction of its track (outside 0..1: past its ends). */
    private static void dragVolume(View panel, float fraction) {
        SeekBar bar = panel.findViewById(R.id.sb_volume);
        float from = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * bar.getProgress() / (float) bar.getMax();
        float to = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * fraction;
        float y = bar.getHeight() / 2f;
        touch(bar, MotionEvent.ACTION_DOWN, from, y);
        // Moves through the midpoint before reaching the target, so the bar sees a move before the
        // finger lifts.
        touch(bar, MotionEvent.ACTION_MOVE, (from + to) / 2, y);
        touch(bar, MotionEvent.ACTION_MOVE, to, y);
        touch(bar, MotionEvent.ACTION_UP, to, y);
        idle();
    }

    /**
     * Searches the filters on the given track for a volume param on that clip and returns the
     * first one found. With none found it returns 1, the volume a clip plays at with no filter.
     */
    private static float volume(VEEditor engine, int trackIndex, int clipIndex) throws ReflectiveOperationException {
        Map<Integer, Object> filters = field(engine, "filters");
        for (Object filter : filters.values()) {
            Map<Integer, Object> clips = field(filter, "clipParams");
            if ((int) field(filter, "trackIndex") == trackIndex && clips.get(clipIndex) instanceof VEAudioVolumeFilterParam) {
                return ((VEAudioVolumeFilterParam) clips.get(clipIndex)).volume;
            }
        }
        return 1f;
    }

    private static Object mainClip(VEEditor engine, int index) throws ReflectiveOperationException {
        // Reads the engine's own record of a main-track clip, for fields such as speed and
        // reservePitch that it does not return through its API.
        return ((List<?>) field(engine, "mainClips")).get(index);
    }

    private static Object sticker(VEEditor engine, int index) throws ReflectiveOperationException {
        // The stickers map is looked up with the boxed index, so 0 is the first sticker key.
        return ((Map<?, ?>) field(engine, "stickers")).get(index);
    }

    /** Opens the text panel from the menu and confirms the text typed into it. */
    private static View textPanel(EditorTobActivity activity) {
        // Opens the text panel from the function menu and returns its view, without typing
        // anything.
        tapItem(activity.findViewById(R.id.function_view), R.id.rc_fuc_bottom, "文本");
        return panel(activity, TextStickerTypeFragment.class);
    }

    /**
     * Sets the text field and taps confirm. Confirming again while a sticker is selected edits
     * that sticker, not a new one.
     */
    private static void confirmText(View panel, String text) {
        ((EditText) panel.findViewById(R.id.et_text)).setText(text);
        panel.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    private static NLETrackSlot onlySticker(EditorMainViewModel vm) {
        NLETrackSlot found = null;
        for (NLETrack track : vm.getNleModel().getTracks()) {
            for (NLETrackSlot slot : track.getSlots()) {
                if (NLESegmentTextSticker.dynamicCast(slot.getMainSegment()) != null) {
                    assertNull("one text sticker", found);
                    found = slot;
                }
            }
        }
        return found;
    }

    /** The preview, and the centre of the sticker overlay on it. */
    private static View preview(EditorTobActivity activity) {
        return activity.findViewById(R.id.rlPreview);
    }

    private static View overlay(EditorTobActivity activity) {
        return activity.findViewById(R.id.infoStickerEditorView);
    }

    /**
     * A 5000 ms clip set to 2.0x.
     */
    @Test
    public void speedPanelSpeedsUpTheClipAndKeepsItsPitch() throws Exception {
        EditorTobActivity activity = openAndCut(video("a.mp4", 5000));
        View speed = cutPanel(activity, "速度", SpeedTypeFragment.class);
        tapSpeed(speed, "2.0x");
        NLETrackSlot slot = model(activity).getSelectedNleTrackSlot();
        NLESegmentVideo video = NLESegmentVideo.dynamicCast(slot.getMainSegment());
        // The clip must last 2,500,000 µs in the model and 2500 ms in the engine, and the engine
        // clip's speed must be 2.
        assertEquals(2f, video.getAbsSpeed(), 0f);
        assertEquals(2_500_000, slot.getDuration());
        assertEquals(2500, engine(activity).getDuration());
        assertEquals(2f, (float) field(mainClip(engine(activity), 0), "speed"), 0f);
        // After the tap, the entry at index 3 of the speed row must show as selected.
        assertTrue(((ViewGroup) speed.findViewById(R.id.ll_speed)).getChildAt(3).isSelected());

        CheckBox keepPitch = speed.findViewById(R.id.cb_keep_tone);
        // Keeping pitch starts on. Each toggle has to reach both the segment and the engine clip's
        // reservePitch, and toggling must leave the speed at 2.
        assertTrue(keepPitch.isChecked());
        keepPitch.performClick();
        idle();
        assertFalse(video.getKeepTone());
        assertFalse((boolean) field(mainClip(engine(activity), 0), "reservePitch"));
        keepPitch.performClick();
        idle();
        assertTrue(video.getKeepTone());
        assertTrue((boolean) field(mainClip(engine(activity), 0), "reservePitch"));
        assertEquals(2f, video.getAbsSpeed(), 0f);
        assertTrue(model(activity).getNleEditor().canUndo());
    }

    /**
     * Clips of 2000 ms and 3000 ms. The play position is at 1000 ms, inside the first clip.
     */
    @Test
    public void aSlowerClipPushesTheNextOneAndThePlayPositionLater() throws Exception {
        EditorTobActivity activity = openAndCut(video("a.mp4", 2000), video("b.mp4", 3000));
        model(activity).seek(1000);
        idle();
        tapSpeed(cutPanel(activity, "速度", SpeedTypeFragment.class), "0.5x");
        NLETrack main = model(activity).getNleMainTrack();
        // At 0.5x, the first clip grows to 4,000,000 µs and the second moves to start at 4,000,000
        // µs. The total becomes 4000 + 3000 = 7000 ms.
        assertEquals(4_000_000, main.getSlotByIndex(0).getDuration());
        assertEquals(4_000_000, main.getSlotByIndex(1).getStartTime());
        assertEquals(7000, engine(activity).getDuration());
        // The play position 1000 ms into the first clip keeps its place in the footage, which at
        // half speed is at 2000 ms.
        assertEquals(2000, engine(activity).getCurPosition());
        assertEquals(1f, NLESegmentVideo.dynamicCast(main.getSlotByIndex(1).getMainSegment()).getAbsSpeed(), 0f);
    }

    /**
     * The panel starts at 100%. A drag to a quarter of the bar sets 0.5, and the engine's filter
     * must hold exactly the segment's value.
     */
    @Test
    public void volumePanelSetsTheClipVolume() throws Exception {
        EditorTobActivity activity = openAndCut(video("a.mp4", 5000));
        View volume = cutPanel(activity, "音量", VolumeFragment.class);
        assertEquals("100%", ((TextView) volume.findViewById(R.id.tv_volume)).getText().toString());
        dragVolume(volume, 0.25f);
        NLESegmentVideo video = NLESegmentVideo.dynamicCast(model(activity).getSelectedNleTrackSlot().getMainSegment());
        assertEquals(0.5f, video.getVolume(), 0.01f);
        assertEquals(video.getVolume(), volume(engine(activity), 0, 0), 0f);
        // The label rounds volume×100, so 0.5 reads "50%".
        assertEquals(Math.round(video.getVolume() * 100) + "%", ((TextView) volume.findViewById(R.id.tv_volume)).getText().toString());
        assertTrue(model(activity).getNleEditor().canUndo());
    }

    /**
     * Drags past both ends of the bar. The volume must stop at 2 ("200%") and at 0 in both the
     * model and the engine.
     */
    @Test
    public void volumeStaysBetweenSilentAndDouble() throws Exception {
        EditorTobActivity activity = openAndCut(video("a.mp4", 5000));
        View volume = cutPanel(activity, "音量", VolumeFragment.class);
        NLESegmentVideo video = NLESegmentVideo.dynamicCast(model(activity).getSelectedNleTrackSlot().getMainSegment());
        dragVolume(volume, 1.5f);
        assertEquals(2f, video.getVolume(), 0f);
        assertEquals(2f, volume(engine(activity), 0, 0), 0f);
        assertEquals("200%", ((TextView) volume.findViewById(R.id.tv_volume)).getText().toString());
        dragVolume(volume, -0.5f);
        assertEquals(0f, video.getVolume(), 0f);
        assertEquals(0f, volume(engine(activity), 0, 0), 0f);

        // Closes the panel and opens it again. The new bar must start at 0, matching the silent
        // clip, not at the 100% the panel showed the first time.
        volume.findViewById(R.id.iv_back).performClick();
        idle();
        View again = cutPanel(activity, "音量", VolumeFragment.class);
        assertEquals(0, ((SeekBar) again.findViewById(R.id.sb_volume)).getProgress());
    }

    /**
     * Adds a sticker, edits its text, then drags, pinches and turns it on the preview.
     */
    @Test
    public void textPanelAddsAndEditsATextStickerThatMovesScalesAndTurnsOnThePreview() throws Exception {
        EditorTobActivity activity = open(pickedVideo(video("a.mp4", 5000)));
        View text = textPanel(activity);
        confirmText(text, "你好");
        EditorMainViewModel vm = model(activity);
        NLETrackSlot slot = onlySticker(vm);
        assertEquals("你好", NLESegmentTextSticker.dynamicCast(slot.getMainSegment()).getContent());
        // A new text sticker spans 0 to 3,000,000 µs, which the engine holds as an endTime of 3000
        // ms.
        assertEquals(0, slot.getStartTime());
        assertEquals(3_000_000, slot.getEndTime());
        assertEquals(slot, vm.getSelectedNleTrackSlot());
        Object engineSticker = sticker(engine(activity), 0);
        // The engine sticker is of kind "text", and its source carries the typed content.
        assertEquals("text", field(engineSticker, "kind"));
        assertTrue(((String) field(engineSticker, "source")).contains("你好"));
        assertEquals(3000, (int) field(engineSticker, "endTime"));

        // While the sticker is selected, the panel shows its text. Confirming new text updates the
        // same sticker, because onlySticker still finds exactly one.
        assertEquals("你好", ((EditText) text.findViewById(R.id.et_text)).getText().toString());
        confirmText(text, "你好世界");
        assertEquals("你好世界", NLESegmentTextSticker.dynamicCast(onlySticker(vm).getMainSegment()).getContent());
        engineSticker = sticker(engine(activity), 0);
        assertTrue(((String) field(engineSticker, "source")).contains("你好世界"));
        assertEquals(3000, (int) field(engineSticker, "endTime"));

        View preview = preview(activity), overlay = overlay(activity);
        float cx = preview.getWidth() / 2f, cy = preview.getHeight() / 2f, width = overlay.getWidth();
        // A drag of (30, 10) px that starts on the sticker at the preview's centre.
        touch(preview, MotionEvent.ACTION_DOWN, cx, cy);
        touch(preview, MotionEvent.ACTION_MOVE, cx + 15, cy);
        touch(preview, MotionEvent.ACTION_MOVE, cx + 30, cy + 10);
        touch(preview, MotionEvent.ACTION_UP, cx + 30, cy + 10);
        idle();
        // Offsets are stored as fractions of the overlay's size, for example 30 / overlay width.
        // The engine adds 0.5 to each, since its origin for this sticker is the centre.
        assertEquals(30 / width, slot.getTransformX(), 0.001f);
        assertEquals(10f / overlay.getHeight(), slot.getTransformY(), 0.001f);
        assertEquals(0.5f + slot.getTransformX(), (float) field(sticker(engine(activity), 0), "x"), 0.001f);
        assertEquals(0.5f + slot.getTransformY(), (float) field(sticker(engine(activity), 0), "y"), 0.001f);

        // Fingers 40 px either side of the centre spread to 60, so the gap goes from 80 to 120 px,
        // giving a scale of 1.5.
        pinch(preview, cx, cy, 40, 60);
        assertEquals(1.5f, slot.getScale(), 0.001f);
        assertEquals(1.5f, (float) field(sticker(engine(activity), 0), "scale"), 0.001f);

        // Turning the fingers through 30 and then 75 degrees leaves a rotation of 75 in the model
        // and −75 in the engine. The turn must not change the scale or the position set earlier.
        turn(preview, cx, cy, 50, 30, 75);
        assertEquals(75f, slot.getRotation(), 0.01f);
        assertEquals(-75f, (float) field(sticker(engine(activity), 0), "rotation"), 0.01f);
        assertEquals(1.5f, slot.getScale(), 0.001f);
        assertEquals(30 / width, slot.getTransformX(), 0.001f);
    }

    /** The editor with one text sticker added through the text panel (selected, at the preview's centre). */
    private static EditorTobActivity withTextSticker(String text) throws Exception {
        EditorTobActivity activity = open(pickedVideo(video("a.mp4", 5000)));
        confirmText(textPanel(activity), text);
        return activity;
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** On a sticker slot: with its end scrolled into view, its right handle dragged back a second shortens it. */
    @Test
    public void trimmingATextStickersSlotShortensIt() throws Exception {
        // The sticker's end at 3 s is brought into view by scrolling the play position to 2 s. The
        // drag on row 1 then moves that end back by one second's worth of pixels.
        EditorTobActivity activity = open(pickedVideo(video("a.mp4", 5000)));
        confirmText(textPanel(activity), "你好");
        scrollTimeline(activity, 2_000_000);
        TimelineJobsTest.trim(activity, 1, 3_000_000, false, -TimelineJobsTest.px(activity, 1_000_000));
        NLETrackSlot slot = onlySticker(model(activity));
        assertEquals(0, slot.getStartTime());
        // The sticker now ends at 2,000,000 µs in the model and 2000 ms in the engine, and its
        // start is unchanged.
        assertEquals(2_000_000, slot.getEndTime());
        assertEquals(2000, (int) field(sticker(engine(activity), 0), "endTime"));
    }

    @Test
    public void aDragBesideTheStickerLeavesItAndATapThereClearsTheSelection() throws Exception {
        EditorTobActivity activity = withTextSticker("你好");
        EditorMainViewModel vm = model(activity);
        NLETrackSlot slot = onlySticker(vm);
        View preview = preview(activity), text = panel(activity, TextStickerTypeFragment.class);
        // beside is a third of the overlay's width left of centre, a point the tests treat as off
        // the sticker.
        float cx = preview.getWidth() / 2f, cy = preview.getHeight() / 2f, beside = cx - overlay(activity).getWidth() / 3f;
        // A drag that starts beside the sticker must leave its offset at 0, the engine x at 0.5,
        // and the selection as it was.
        touch(preview, MotionEvent.ACTION_DOWN, beside, cy);
        touch(preview, MotionEvent.ACTION_MOVE, beside + 30, cy);
        touch(preview, MotionEvent.ACTION_UP, beside + 30, cy);
        idle();
        assertEquals(0f, slot.getTransformX(), 0f);
        assertEquals(0.5f, (float) field(sticker(engine(activity), 0), "x"), 0f);
        assertEquals(slot, vm.getSelectedNleTrackSlot());

        // A tap beside the sticker clears the selection and empties the text field. A tap on the
        // sticker selects it again and puts its text back.
        tap(preview, beside, cy);
        assertNull(vm.getSelectedNleTrackSlot());
        assertEquals("", ((EditText) text.findViewById(R.id.et_text)).getText().toString());
        tap(preview, cx, cy);
        assertEquals(slot, vm.getSelectedNleTrackSlot());
        assertEquals("你好", ((EditText) text.findViewById(R.id.et_text)).getText().toString());
    }

    @Test
    public void pinchingInStopsAtATenthOfTheSize() throws Exception {
        EditorTobActivity activity = withTextSticker("你好");
        NLETrackSlot slot = onlySticker(model(activity));
        View preview = preview(activity);
        float cx = preview.getWidth() / 2f, cy = preview.getHeight() / 2f;
        // Fingers start 90 px from the centre and close to 5. The raw ratio, 5/90 ≈ 0.056, is held
        // at 0.1.
        pinch(preview, cx, cy, 90, 5);
        assertEquals(0.1f, slot.getScale(), 0.0001f);
        assertEquals(0.1f, (float) field(sticker(engine(activity), 0), "scale"), 0.0001f);
    }

    @Test
    public void aStickerLeftWithoutTextGoesWhenTheSelectionMoves() throws Exception {
        EditorTobActivity activity = withTextSticker("你好");
        View preview = preview(activity);
        // Text of a single space is kept while the sticker stays selected.
        confirmText(panel(activity, TextStickerTypeFragment.class), " ");
        EditorMainViewModel vm = model(activity);
        assertEquals(" ", NLESegmentTextSticker.dynamicCast(onlySticker(vm).getMainSegment()).getContent());
        // Once a tap beside the sticker moves the selection away, that sticker is removed from
        // both the model and the engine, and nothing is left selected.
        tap(preview, preview.getWidth() / 2f - overlay(activity).getWidth() / 3f, preview.getHeight() / 2f);
        assertNull(onlySticker(vm));
        assertTrue(((Map<?, ?>) field(engine(activity), "stickers")).isEmpty());
        assertNull(vm.getSelectedNleTrackSlot());
    }

    @Test
    public void undoPutsAMovedStickerBack() throws Exception {
        EditorTobActivity activity = withTextSticker("你好");
        NLETrackSlot slot = onlySticker(model(activity));
        View preview = preview(activity);
        float cx = preview.getWidth() / 2f, cy = preview.getHeight() / 2f;
        // Drags the sticker 40 px right, so its offset becomes positive before the undo.
        touch(preview, MotionEvent.ACTION_DOWN, cx, cy);
        touch(preview, MotionEvent.ACTION_MOVE, cx + 40, cy);
        touch(preview, MotionEvent.ACTION_UP, cx + 40, cy);
        idle();
        assertTrue(slot.getTransformX() > 0);
        // Taps the iv_editor_pre button, then reads the sticker again from the model. Its offset
        // must be 0, and the engine's x must be back at 0.5.
        activity.findViewById(R.id.iv_editor_pre).performClick();
        idle();
        NLETrackSlot now = onlySticker(model(activity));
        assertEquals(0f, now.getTransformX(), 0f);
        assertEquals(0.5f, (float) field(sticker(engine(activity), 0), "x"), 0f);
    }
}
