package com.dalrivio.veeditor.edit;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dmcbig.mediapicker.entity.Media;
import com.dalrivio.vebase.CommonUtils;
import com.dalrivio.vebase.task.UnzipTask;
import com.dalrivio.veeditor.edit.main.EditorMainViewModel;
import com.ss.android.dalrivio.VEEditor;
import com.ss.android.dalrivio.filterparam.VEVideoTransformFilterParam;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starting the editor as the app does, media files, and stepping the main looper. */
final class EditorTestSupport {
    private EditorTestSupport() {
    }

    /** An MP4 the engine can read: a movie header with the duration and a track header with the size. */
    static String video(String name, int durationMs) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(8 + 28 + 92);
            out.writeBytes("moov");
            out.writeInt(28);
            out.writeBytes("mvhd");
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(1000);
            out.writeInt(durationMs);
            out.writeInt(92);
            out.writeBytes("tkhd");
            out.write(new byte[4 + 20 + 16 + 36]);
            out.writeInt(720 << 16);
            out.writeInt(1280 << 16);
        }
        return file.getPath();
    }

    /** The result the media picker hands back for these files. */
    static Intent picked(String... paths) {
        ArrayList<Media> media = new ArrayList<>();
        for (String path : paths) media.add(new Media(path, new File(path).getName(), 0, 3, 128, media.size(), ""));
        return new Intent().putParcelableArrayListExtra("select_result", media);
    }

    /** The intent ARouter builds for "/editor/tob" with the extras Main's pick sets (type 1). */
    static Intent pickedVideo(String path) {
        return route(ARouter.getInstance().build("/editor/tob").withInt("type", 1)
                .withString("videoPath", path).withInt("mediaType", 3));
    }

    static Intent route(com.alibaba.android.arouter.facade.Postcard postcard) {
        arouterOnThisApp();
        postcard.navigation();
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * ARouter starts activities from the Application it was first initialised with, which is kept
     * for the whole JVM; each Robolectric test has an Application of its own.
     */
    static void arouterOnThisApp() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static EditorTobActivity open(Intent intent) throws ReflectiveOperationException {
        arouterOnThisApp();
        unpackResources();
        // The last accepted tap time is static, and each test's clock starts again from zero.
        Field lastClick = CommonUtils.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, -1L);
        EditorTobActivity activity = Robolectric.buildActivity(EditorTobActivity.class, intent).setup().get();
        OPENED.add(activity);
        idle();
        return activity;
    }

    private static final List<EditorTobActivity> OPENED = new ArrayList<>();

    /** The editor's resource bundle, unpacked by the app's UnzipTask as Main's "+" does before the editor opens. */
    static void unpackResources() {
        new UnzipTask(new UnzipTask.IUnzipViewCallback() {
            @Override public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override public void onStartTask() {
            }

            @Override public void onEndTask(boolean result) {
                if (!result) throw new AssertionError("resource bundle not unpacked");
            }
        }).executeOnExecutor(Runnable::run, "resource");
        idle();
    }

    /**
     * The editor's buses are app-wide: a post still pending when the looper is reset would hold back
     * the key's later posts, and a screen left open would still hear the next test's.
     */
    static void leaveTheEditor() {
        for (EditorTobActivity activity : OPENED) ((LifecycleRegistry) activity.getLifecycle()).setCurrentState(Lifecycle.State.DESTROYED);
        OPENED.clear();
        idle();
    }

    static EditorMainViewModel model(EditorTobActivity activity) {
        return new ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication()))
                .get(EditorMainViewModel.class);
    }

    static VEEditor engine(EditorTobActivity activity) {
        return model(activity).getEditorWrapper().editor;
    }

    /** Runs what is due on the main thread, past the fast-click interval. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Waits for work the engine does on its own threads. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
        idle();
    }

    /** The view of the panel (fragment) of this class now showing. */
    static View panel(EditorTobActivity activity, Class<?> panel) {
        return activity.getSupportFragmentManager().findFragmentByTag(panel.getName()).requireView();
    }

    /** A touch with one or two fingers at (x, y) pairs, in the view's coordinates. */
    static void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        if (n == 2 && (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP)) {
            action |= 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Two fingers level across (cx, cy), each `from` px from it, spread or closed to `to` px, and lifted. */
    static void pinch(View view, float cx, float cy, float from, float to) {
        touch(view, MotionEvent.ACTION_DOWN, cx - from, cy);
        touch(view, MotionEvent.ACTION_POINTER_DOWN, cx - from, cy, cx + from, cy);
        touch(view, MotionEvent.ACTION_MOVE, cx - to, cy, cx + to, cy);
        touch(view, MotionEvent.ACTION_POINTER_UP, cx - to, cy, cx + to, cy);
        touch(view, MotionEvent.ACTION_UP, cx - to, cy);
        idle();
    }

    /** Two fingers r px either side of (cx, cy), turned through these angles (degrees) and lifted. */
    static void turn(View view, float cx, float cy, float r, int... degrees) {
        touch(view, MotionEvent.ACTION_DOWN, cx - r, cy);
        touch(view, MotionEvent.ACTION_POINTER_DOWN, cx - r, cy, cx + r, cy);
        for (int degree : degrees) {
            double a = Math.toRadians(degree);
            float dx = (float) (r * Math.cos(a)), dy = (float) (r * Math.sin(a));
            touch(view, MotionEvent.ACTION_MOVE, cx - dx, cy - dy, cx + dx, cy + dy);
        }
        touch(view, MotionEvent.ACTION_POINTER_UP, cx - r, cy, cx + r, cy);
        touch(view, MotionEvent.ACTION_UP, cx - r, cy);
        idle();
    }

    /** The transform ("canvas blend") the engine holds for a clip of a video track. */
    static VEVideoTransformFilterParam transform(VEEditor engine, int trackIndex, int clipIndex) throws ReflectiveOperationException {
        Map<Integer, Object> filters = field(engine, "filters");
        for (Object filter : filters.values()) {
            Map<Integer, Object> clips = field(filter, "clipParams");
            if ((int) field(filter, "trackIndex") == trackIndex && clips.get(clipIndex) instanceof VEVideoTransformFilterParam) {
                return (VEVideoTransformFilterParam) clips.get(clipIndex);
            }
        }
        return null;
    }

    /** Taps the entry with this title in a list (menu or panel items). */
    static void tapItem(View root, int listId, String title) {
        tapItemNoWait(root, listId, title);
        idle();
    }

    static void tapItemNoWait(View root, int listId, String title) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(com.dalrivio.veeditor.R.id.tv_item_filter)).getText().toString())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    /** A private field of the engine stand-in (what reached it that its API doesn't hand back). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object target, String name) throws ReflectiveOperationException {
        Class<?> c = target.getClass();
        while (c != null) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(target);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The track rows of the editor's timeline (under its ruler). */
    static com.ss.ugc.android.calsalor.fuctiontrack.TrackGroup tracks(EditorTobActivity activity) {
        return activity.findViewById(com.dalrivio.veeditor.R.id.subTrackGroup);
    }

    /** Where a time (µs) on a row of the timeline is now, in the track panel's coordinates. */
    static float[] at(EditorTobActivity activity, long timeUs, int row) {
        com.ss.ugc.android.calsalor.fuctiontrack.TrackGroup g = tracks(activity);
        float x = com.ss.ugc.android.calsalor.fuctiontrack.TrackGroup.Companion.startOffset() + timeUs / 1000f * g.getTimelineScale() - g.getScrollX();
        float y = g.getTop() + row * (g.getItemHeight() + g.getItemMargin()) + g.getItemHeight() / 2f - g.getScrollY();
        return new float[]{x, y};
    }

    /** A finger put on the track panel at a point, held holdMs, moved by (dx, dy) px and lifted. */
    static void drag(EditorTobActivity activity, float[] from, float dx, float dy, long holdMs) {
        View panel = activity.findViewById(com.dalrivio.veeditor.R.id.trackPanel);
        touch(panel, MotionEvent.ACTION_DOWN, from[0], from[1]);
        if (holdMs > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        touch(panel, MotionEvent.ACTION_MOVE, from[0] + dx / 2, from[1] + dy / 2);
        touch(panel, MotionEvent.ACTION_MOVE, from[0] + dx, from[1] + dy);
        touch(panel, MotionEvent.ACTION_UP, from[0] + dx, from[1] + dy);
        idle();
    }

    static void tapTrack(EditorTobActivity activity, float[] at) {
        View panel = activity.findViewById(com.dalrivio.veeditor.R.id.trackPanel);
        touch(panel, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(panel, MotionEvent.ACTION_UP, at[0], at[1]);
        idle();
    }

    /** Drags the timeline across until the play position is at timeUs. */
    static void scrollTimeline(EditorTobActivity activity, long timeUs) {
        com.ss.ugc.android.calsalor.fuctiontrack.TrackGroup g = tracks(activity);
        float dx = g.getScrollX() - timeUs / 1000f * g.getTimelineScale();
        for (float step; dx != 0; dx -= step) {
            step = Math.max(-g.getWidth() / 2f, Math.min(g.getWidth() / 2f, dx));
            drag(activity, new float[]{g.getWidth() / 2f - step / 2, g.getTop() + g.getItemHeight() / 2f}, step, 0, 0);
        }
    }
}
