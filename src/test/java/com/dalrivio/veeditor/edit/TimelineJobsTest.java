/*
 * Robolectric tests that drive the track panel of EditorTobActivity with simulated taps, holds and
 * drags, then check that the timeline model (microseconds) and the engine's clips (milliseconds)
 * agree. Helpers open the editor with generated videos, answer the picker activities it starts
 * with results, and turn timeline times into screen points through the track group's scale. Panel
 * lookups, seeking and touch dispatch go through EditorTestSupport, and each test leaves the
 * editor afterwards.
 */
package com.dalrivio.veeditor.edit;

import static com.dalrivio.veeditor.edit.EditorTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.track.touch.ClipDimens;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo;
import com.bytedance.ies.nle.editor_jni.NLETrack;
import com.bytedance.ies.nle.editor_jni.NLETrackSlot;
import com.dalrivio.veeditor.R;
import com.dalrivio.veeditor.edit.base.EditViewModelFactory;
import com.dalrivio.veeditor.edit.cut.CutFragmentVe;
import com.dalrivio.veeditor.edit.cut.CutViewModel;
import com.dalrivio.veeditor.edit.filter.TransitionFragment;
import com.dalrivio.veeditor.edit.main.EditorMainViewModel;
import com.dalrivio.veeditor.edit.pip.ShowPipFragment;
import com.ss.android.dalrivio.VEEditor;
import com.ss.android.dalrivio.clipparam.VEClipParam;
import com.ss.android.dalrivio.filterparam.VETransitionFilterParam;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The timeline's jobs: a user touching the track panel of EditorTobActivity. */
@RunWith(RobolectricTestRunner.class)
public class TimelineJobsTest {

    @After
    public void leave() {
        // Runs after every test, whether it passed or failed.
        leaveTheEditor();
    }

    /** The editor started without a pick, given these clips (ms) from its own picker. */
    private static EditorTobActivity openWith(int... durations) throws Exception {
        // The route carries no pick, so the activity launches its own picker, which the lines
        // below answer.
        EditorTobActivity activity = open(route(ARouter.getInstance().build("/editor/tob")));
        String[] paths = new String[durations.length];
        // Names run a.mp4, b.mp4, c.mp4 by index; openWith(2000, 3000) gives a.mp4 of 2000 ms and
        // b.mp4 of 3000 ms.
        for (int i = 0; i < durations.length; i++) paths[i] = video((char) ('a' + i) + ".mp4", durations[i]);
        // Takes the picker request the activity started while opening; the result must go back on
        // that same intent.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked(paths));
        idle();
        return activity;
    }

    private static List<String> mainClips(EditorTobActivity activity) {
        List<String> names = new ArrayList<>();
        // Track 0 of the engine holds the main clips; names only, so the order can be compared
        // with mainSlots.
        for (VEClipParam clip : engine(activity).getAllClips(0, 0)) names.add(new File(clip.path).getName());
        return names;
    }

    private static List<String> mainSlots(EditorTobActivity activity) {
        List<String> names = new ArrayList<>();
        NLETrack main = model(activity).getNleMainTrack();
        // Each slot's main segment is cast as video, so a non-video slot on the main track would
        // not yield a file name here.
        for (int i = 0; i < main.getSlots().size(); i++) {
            names.add(new File(NLESegmentVideo.dynamicCast(main.getSlotByIndex(i).getMainSegment()).getAVFile().getResourceFile()).getName());
        }
        return names;
    }

    /** The transition the engine holds after the first main clip. */
    private static VETransitionFilterParam transitionAfterFirst(EditorTobActivity activity) throws ReflectiveOperationException {
        // Reads the engine's private clip list and the transition on its first entry by
        // reflection.
        return field(((List<?>) field(engine(activity), "mainClips")).get(0), "transition");
    }

    static float px(EditorTobActivity activity, long us) {
        // Divides by 1000 to get milliseconds, then multiplies by the pixels-per-millisecond
        // scale; at a scale of 0.1, 1_000_000 us is 100 px.
        return us / 1000f * tracks(activity).getTimelineScale();
    }

    /** Holds a trim handle of the selected slot (left or right end of [startUs, endUs) on row) and drags it by dx. */
    static void trim(EditorTobActivity activity, int row, long edgeUs, boolean left, float dx) {
        float[] edge = at(activity, edgeUs, row);
        // Moves half a handle width outward from the edge, left for the start handle and right for
        // the end one, so the touch lands on the handle and not on the clip body.
        edge[0] += (left ? -1 : 1) * ClipDimens.INSTANCE.getHandleWidth() / 2;
        // No vertical move and a last argument of 0, where the hold-and-drag tests pass 600.
        drag(activity, edge, dx, 0, 0);
    }

    /** Adds a picture in picture of this length (ms) at the play position through the pip menu. */
    private static NLETrackSlot addPip(EditorTobActivity activity, int ms) throws Exception {
        // The bottom function list is searched by the item's visible label.
        tapItem(activity.findViewById(R.id.function_view), R.id.rc_fuc_bottom, "画中画");
        panel(activity, ShowPipFragment.class).findViewById(R.id.tv_image_sticker).performClick();
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked(video("pip.mp4", ms)));
        idle();
        // The new picture in picture is expected to be the selected slot once the pick is handled.
        return model(activity).getSelectedNleTrackSlot();
    }

    private static View transitionPanel(EditorTobActivity activity) throws Exception {
        // The seam is where the first main slot ends; scrolling there first puts it on screen so
        // the tap at that time on row 0 hits it.
        long seam = model(activity).getNleMainTrack().getSlotByIndex(0).getMeasuredEndTime();
        scrollTimeline(activity, seam);
        tapTrack(activity, at(activity, seam, 0));
        return panel(activity, TransitionFragment.class);
    }

    private static void pickTransition(View panel, String name) {
        RecyclerView list = panel.findViewById(R.id.rc_transition);
        // Measuring and laying out at a fixed 2000 by 200 makes the list create its item views;
        // only items that fit in that width are searched below.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(R.id.tv_title)).getText().toString())) {
                item.performClick();
                idle();
                return;
            }
        }
        // Fails the test when no item shows the name, rather than going on without a transition.
        throw new AssertionError("no transition " + name);
    }

    /** Lets the transition's preview play out (it pauses the player after the transition). */
    private static void endPreview() {
        // Six seconds is longer than the five-second maximum transition, so the preview's posted
        // callbacks have all run by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    /** Drags the transition's length bar to fraction p of its width. */
    private static void slideDuration(View panel, float p) {
        View bar = panel.findViewById(R.id.pb_transition);
        // r is 8 dp in pixels, and x maps p onto the track between r and width minus r; with width
        // 400 and density 1, p = 0.5 gives 8 + 0.5 * 384 = 200.
        float r = 8 * bar.getResources().getDisplayMetrics().density, x = r + p * (bar.getWidth() - 2 * r);
        // A press and release at the same point, with y fixed at 5.
        touch(bar, MotionEvent.ACTION_DOWN, x, 5);
        touch(bar, MotionEvent.ACTION_UP, x, 5);
        idle();
    }

    @Test
    public void tappingAClipSelectsItAndOpensTheCutPanel() throws Exception {
        // a.mp4 spans 0 to 2 s and b.mp4 spans 2 to 5 s on the timeline.
        EditorTobActivity activity = openWith(2000, 3000);
        NLETrackSlot clip = model(activity).getNleMainTrack().getSlotByIndex(1);
        // 2.4 s on row 0 falls inside b.mp4, the second slot.
        tapTrack(activity, at(activity, 2_400_000, 0));
        assertEquals(clip, model(activity).getSelectedNleTrackSlot());
        assertTrue(panel(activity, CutFragmentVe.class).isShown());
        assertTrue(withText(activity.findViewById(R.id.trackPanel), "3.0s"));
        ArrayList<View> tip = new ArrayList<>();
        activity.findViewById(R.id.trackPanel).findViewsWithText(tip, "3.0s", View.FIND_VIEWS_WITH_TEXT);
        // The tip showing the clip's length must have been laid out with a width, not just added
        // to the tree.
        assertTrue(((View) tip.get(0).getParent()).getWidth() > 0);
        // The tap seeks to 2001 ms, just inside b.mp4's start at 2000 ms.
        assertEquals(2001, engine(activity).getCurPosition());

        // Row 3 at the same time is empty, and tapping there clears the selection.
        tapTrack(activity, at(activity, 2_400_000, 3));
        assertNull(model(activity).getSelectedNleTrackSlot());
    }

    @Test
    public void plusAfterTheClipsAddsPickedClipsAtTheEnd() throws Exception {
        EditorTobActivity activity = open(pickedVideo(video("a.mp4", 5000)));
        scrollTimeline(activity, 5_000_000);
        assertEquals(5000, engine(activity).getCurPosition());
        float[] plus = at(activity, 5_000_000, 0);
        // Aims past the clip's end by 8 dp plus half an item height, where the test expects the
        // add button.
        plus[0] += 8 * activity.getResources().getDisplayMetrics().density + tracks(activity).getItemHeight() / 2f;
        tapTrack(activity, plus);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker opened by the add button allows up to 5 picks.
        assertEquals(5, picker.intent.getIntExtra("max_select_count", 0));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked(video("b.mp4", 3000), video("c.mp4", 1000)));
        idle();
        assertEquals(List.of("a.mp4", "b.mp4", "c.mp4"), mainSlots(activity));
        assertEquals(5_000_000, model(activity).getNleMainTrack().getSlotByIndex(1).getStartTime());
        assertEquals(List.of("a.mp4", "b.mp4", "c.mp4"), mainClips(activity));
        // 5000 + 3000 + 1000 ms.
        assertEquals(9000, engine(activity).getDuration());
    }

    @Test
    public void draggingAClipsHandlesTrimsItsSource() throws Exception {
        EditorTobActivity activity = open(pickedVideo(video("a.mp4", 5000)));
        NLETrackSlot clip = model(activity).getNleMainTrack().getSlotByIndex(0);
        // Selecting the clip first makes its trim handles available.
        tapTrack(activity, at(activity, 1_000_000, 0));
        trim(activity, 0, 0, true, px(activity, 1_000_000));
        NLESegmentVideo video = NLESegmentVideo.dynamicCast(clip.getMainSegment());
        // Pulling the start handle right by 1 s trims 1 s off the source start, and the source end
        // stays at 5 s.
        assertEquals(1_000_000, video.getTimeClipStart());
        assertEquals(5_000_000, video.getTimeClipEnd());
        assertEquals(1000, engine(activity).getAllClips(0, 0).get(0).trimIn);

        // After the first trim the slot spans 0 to 4 s; scrolling to 3 s keeps its end handle at 4
        // s on screen.
        scrollTimeline(activity, 3_000_000);
        trim(activity, 0, 4_000_000, false, -px(activity, 1_000_000));
        assertEquals(4_000_000, video.getTimeClipEnd());
        // The source now runs 1 s to 4 s, so the slot lasts 4 - 1 = 3 s.
        assertEquals(3_000_000, clip.getDuration());
        assertEquals(4000, engine(activity).getAllClips(0, 0).get(0).trimOut);
        assertEquals(3000, engine(activity).getDuration());
    }

    @Test
    public void draggingAPictureInPicturesHandleTrimsIt() throws Exception {
        EditorTobActivity activity = open(pickedVideo(video("a.mp4", 5000)));
        // No tap is needed before trimming, because the new picture in picture is already
        // selected.
        NLETrackSlot pip = addPip(activity, 3000);
        trim(activity, 1, 0, true, px(activity, 500_000));
        assertEquals(500_000, pip.getStartTime());
        // Added at 0 with 3000 ms; trimming 0.5 s off the start leaves 2.5 s starting at 0.5 s.
        assertEquals(2_500_000, pip.getDuration());
        // Track 1 of the engine holds the picture in picture.
        VEClipParam clip = engine(activity).getAllClips(0, 1).get(0);
        assertEquals(500, clip.trimIn);
        assertEquals(3000, clip.trimOut);
        // seqIn is the timeline start in milliseconds, here moved with the trim to 500.
        assertEquals(500, clip.seqIn);
    }

    @Test
    public void holdingAndDraggingAClipReordersTheMainTrack() throws Exception {
        EditorTobActivity activity = openWith(2000, 3000);
        // Holds a.mp4 at 1 s and drags it 2.9 s right, past b.mp4's span, so the two swap.
        drag(activity, at(activity, 1_000_000, 0), px(activity, 2_900_000), 0, 600);
        assertEquals(List.of("b.mp4", "a.mp4"), mainSlots(activity));
        assertEquals(List.of("b.mp4", "a.mp4"), mainClips(activity));
        // After the swap a.mp4 starts where b.mp4's 3 s end.
        assertEquals(3_000_000, model(activity).getNleMainTrack().getSlotByIndex(1).getStartTime());
    }

    @Test
    public void holdingAndDraggingAPictureInPictureMovesItInTimeAndLayer() throws Exception {
        EditorTobActivity activity = open(pickedVideo(video("a.mp4", 5000)));
        NLETrackSlot pip = addPip(activity, 3000);
        EditorMainViewModel vm = model(activity);
        int layer = vm.getNleModel().getTrackBySlot(pip).getLayer();
        com.ss.ugc.android.calsalor.fuctiontrack.TrackGroup g = tracks(activity);
        // Moves 1 s right and one row down, the height of an item plus its margin.
        drag(activity, at(activity, 1_000_000, 1), px(activity, 1_000_000), g.getItemHeight() + g.getItemMargin(), 600);
        assertEquals(1_000_000, pip.getStartTime());
        assertEquals(layer + 1, vm.getNleModel().getTrackBySlot(pip).getLayer());
        assertEquals(1000, engine(activity).getAllClips(0, 1).get(0).seqIn);
        // seqOut is 1000 plus the 3000 ms length.
        assertEquals(4000, engine(activity).getAllClips(0, 1).get(0).seqOut);
    }

    @Test
    public void tappingTheSeamBetweenClipsSetsATransition() throws Exception {
        // The shorter clip is 4 s, so the transition length runs from 0.1 s to half of that, 2 s.
        EditorTobActivity activity = openWith(4000, 6000);
        View panel = transitionPanel(activity);
        pickTransition(panel, "fade");
        NLETrackSlot first = model(activity).getNleMainTrack().getSlotByIndex(0);
        // A newly picked transition lasts 1 s, in the model's microseconds and the engine's
        // milliseconds alike.
        assertEquals(1_000_000, first.getEndTransition().getTransitionDuration());
        assertTrue(first.getEndTransition().getEffectSDKTransition().getResourceFile().endsWith("fade"));
        assertEquals(1000, transitionAfterFirst(activity).tranDuration);

        slideDuration(panel, 0.5f);
        // Halfway along the bar: 0.1 + 0.5 * (2.0 - 0.1) = 1.05 s, within 20 ms because the bar
        // works in pixels.
        assertEquals(1_050_000, first.getEndTransition().getTransitionDuration(), 20_000);
        assertEquals(1050, transitionAfterFirst(activity).tranDuration, 20);
        // Changing the length starts a preview play, which pauses again once the transition has
        // played.
        assertEquals(VEEditor.VEState.STARTED, engine(activity).getState());
        endPreview();
        assertEquals(VEEditor.VEState.PAUSED, engine(activity).getState());
    }

    // ---- rules

    @Test
    public void trimStopsAtTheSourceAndAtATenthOfASecond() throws Exception {
        EditorTobActivity activity = open(pickedVideo(video("a.mp4", 5000)));
        NLETrackSlot clip = model(activity).getNleMainTrack().getSlotByIndex(0);
        NLESegmentVideo video = NLESegmentVideo.dynamicCast(clip.getMainSegment());
        tapTrack(activity, at(activity, 1_000_000, 0));
        // Dragging the start handle left goes nowhere, because the source has nothing before 0.
        trim(activity, 0, 0, true, -px(activity, 1_000_000));
        assertEquals(0, video.getTimeClipStart());
        assertEquals(5_000_000, clip.getDuration());

        // 4.99 s of trim would leave 0.01 s, but the slot keeps at least 0.1 s, so the start stops
        // at 4.9 s.
        trim(activity, 0, 0, true, px(activity, 4_990_000));
        assertEquals(100_000, clip.getDuration());
        assertEquals(4_900_000, video.getTimeClipStart());
        assertEquals(4900, engine(activity).getAllClips(0, 0).get(0).trimIn);
    }

    @Test
    public void aClipMovedBackGoesBeforeTheOthersInTheEngineToo() throws Exception {
        // a.mp4 spans 0 to 1 s, b.mp4 1 to 2 s and c.mp4 2 to 4 s.
        EditorTobActivity activity = openWith(1000, 1000, 2000);
        scrollTimeline(activity, 2_000_000);
        // Holds c.mp4 at 3 s and drags it 3 s back to the start of the track.
        drag(activity, at(activity, 3_000_000, 0), -px(activity, 3_000_000), 0, 600);
        assertEquals(List.of("c.mp4", "a.mp4", "b.mp4"), mainSlots(activity));
        assertEquals(List.of("c.mp4", "a.mp4", "b.mp4"), mainClips(activity));

        // 2.5 s now falls in a.mp4 (2 to 3 s); a 0.3 s drag does not carry it past b.mp4, so the
        // order stays.
        drag(activity, at(activity, 2_500_000, 0), px(activity, 300_000), 0, 600);
        assertEquals(List.of("c.mp4", "a.mp4", "b.mp4"), mainClips(activity));
    }

    @Test
    public void splittingALaterClipCutsItInTwoWhereItStands() throws Exception {
        EditorTobActivity activity = openWith(2000, 3000);
        tapTrack(activity, at(activity, 2_400_000, 0));
        // The play position at 3.5 s lies 1.5 s into b.mp4, where the split cuts.
        scrollTimeline(activity, 3_500_000);
        EditViewModelFactory.Companion.viewModelProvider(activity).get(CutViewModel.class).splitClip();
        idle();
        assertEquals(List.of("a.mp4", "b.mp4", "b.mp4"), mainSlots(activity));
        assertEquals(List.of("a.mp4", "b.mp4", "b.mp4"), mainClips(activity));
        List<VEClipParam> clips = engine(activity).getAllClips(0, 0);
        // The two halves meet in the source, with no gap or overlap.
        assertEquals(clips.get(1).trimOut, clips.get(2).trimIn);
        assertEquals(3000, clips.get(2).trimOut);
        // Splitting keeps the total at 2000 + 3000 ms.
        assertEquals(5000, engine(activity).getDuration());
    }

    @Test
    public void transitionLengthRunsFromATenthOfASecondToHalfTheShorterClipAtMostFive() throws Exception {
        // Half of the shorter 12 s clip is 6 s, above the 5 s cap, so the maximum is 5 s.
        EditorTobActivity activity = openWith(12000, 20000);
        View panel = transitionPanel(activity);
        assertEquals("0.1s", ((TextView) panel.findViewById(R.id.tv_min)).getText().toString());
        assertEquals("5.0s", ((TextView) panel.findViewById(R.id.tv_max)).getText().toString());
        pickTransition(panel, "wipe");
        NLETrackSlot first = model(activity).getNleMainTrack().getSlotByIndex(0);
        slideDuration(panel, 1f);
        assertEquals(5_000_000, first.getEndTransition().getTransitionDuration());
        slideDuration(panel, 0f);
        assertEquals(100_000, first.getEndTransition().getTransitionDuration());
        endPreview();

        EditorTobActivity shortClips = openWith(2000, 3000);
        // Half of the shorter 2 s clip gives a 1.0 s maximum.
        assertEquals("1.0s", ((TextView) transitionPanel(shortClips).findViewById(R.id.tv_max)).getText().toString());
    }

    private static boolean withText(View root, String text) {
        // Compares the whole text exactly, then searches the children depth first.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) if (withText(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
