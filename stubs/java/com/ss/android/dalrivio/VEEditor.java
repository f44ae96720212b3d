// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;
import com.ss.android.dalrivio.clipparam.VEClipParam;
import com.ss.android.dalrivio.clipparam.VEClipSourceParam;
import com.ss.android.dalrivio.clipparam.VEClipTimelineParam;
import com.ss.android.dalrivio.filterparam.VEBaseFilterParam;
import com.ss.android.dalrivio.filterparam.VECanvasFilterParam;
import com.ss.android.dalrivio.filterparam.VETransitionFilterParam;
import com.ss.android.ttve.model.MVResourceBean;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The timeline editor, without rendering. It keeps what it is told: the main track's clips
 * (video track 0; seqIn/seqOut follow from the trims and speeds), extra video tracks and audio
 * tracks (one clip each, stable indices from 1), filters and info stickers (stable unique
 * indices), transitions (on the clip before them), canvas and play state. Playback runs on the
 * clock: the position advances while STARTED and the end of the play range is reported to the
 * info listener as type 4098. Times are ms; calls that return int give 0 on success, -1 when an
 * index or state does not fit. A still picture passed whole lasts PICTURE_TIME. Export writes an
 * MP4 header of the timeline; reverse copies the source files.
 */
public class VEEditor {
    public enum SEEK_MODE { EDITOR_SEEK_FLAG_OnGoing, EDITOR_SEEK_FLAG_LastSeek }

    public enum VIDEO_RATIO { VIDEO_OUT_RATIO_ORIGINAL, VIDEO_OUT_RATIO_1_1, VIDEO_OUT_RATIO_3_4, VIDEO_OUT_RATIO_4_3, VIDEO_OUT_RATIO_9_16, VIDEO_OUT_RATIO_16_9 }

    public enum VIDEO_GRAVITY { CENTER_IN_PARENT }

    public enum VIDEO_SCALETYPE { CENTER_CROP, CENTER }

    public enum VEState { IDLE, INITED, PREPARED, STARTED, PAUSED, DESTROYED }

    public enum GET_FRAMES_FLAGS { GET_FRAMES_MODE_NORMAL }

    public enum SCALE_MODE { SCALE_MODE_CANVAS }

    /** Files shared between an editor and the reverse jobs it starts. */
    public static class ResManager {
        final String workspace;
        volatile String[] reverseVideoPaths = new String[0];

        ResManager(String workspace) {
            this.workspace = workspace;
        }
    }

    /** The resources of an initialised MV. */
    public static class MVInfo {
        public final List<MVResourceBean> resources = new ArrayList<>();
    }

    private static final int TYPE_PLAY_TO_END = 4098;
    /** How long a still picture passed whole (trim out -1) lasts: the picture time the editor's model gives it. */
    static final int PICTURE_TIME = 4000;
    private static boolean highSpeed, effectCanvas, effectTransition;
    private static int maxImageBufferCount, optConfig;

    private static class Clip {
        String path;
        int sourceType;
        int trimIn;
        int trimOut;
        float speed = 1f;
        float[] curveX, curveY;
        int seqIn, seqOut;
        boolean reservePitch;
        ROTATE_DEGREE rotate = ROTATE_DEGREE.ROTATE_NONE;
        float volume = 1f;
        VECanvasFilterParam canvas;
        VETransitionFilterParam transition;

        Clip(String path, int trimIn, int trimOut) {
            this.path = path;
            setTrim(trimIn, trimOut);
        }

        void setTrim(int in, int out) {
            trimIn = Math.max(0, in);
            trimOut = out > 0 ? out : wholeLength(path);
        }

        /** The whole file: an MP4's duration, or for a still picture the picture time. */
        static int wholeLength(String path) {
            int d = VEUtils.getVideoFileInfo(path).duration;
            if (d > 0 || path == null) return d;
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            return o.outWidth > 0 && o.outHeight > 0 ? PICTURE_TIME : 0;
        }

        void setTimeline(VEClipTimelineParam t) {
            setTrim(t.trimIn, t.trimOut);
            speed = t.speed > 0 ? t.speed : 1f;
            curveX = t.curveSpeedPointX;
            curveY = t.curveSpeedPointY;
        }

        /** Timeline length: the source window over the speed (for a curve, the mean of 1/speed over it). */
        int length() {
            double source = Math.max(0, trimOut - trimIn), slowdown = 1 / speed;
            if (curveX != null && curveY != null && curveX.length > 1 && curveX.length == curveY.length) {
                slowdown = 0;
                for (int i = 1; i < curveX.length; i++) {
                    slowdown += (curveX[i] - curveX[i - 1]) * (1 / Math.max(curveY[i], 0.01f) + 1 / Math.max(curveY[i - 1], 0.01f)) / 2;
                }
                slowdown /= Math.max(curveX[curveX.length - 1] - curveX[0], 0.01f);
            }
            return (int) Math.round(source * slowdown);
        }

        VEClipParam toParam() {
            VEClipParam p = new VEClipParam();
            p.path = path;
            p.trimIn = trimIn;
            p.trimOut = trimOut;
            p.seqIn = seqIn;
            p.seqOut = seqOut;
            return p;
        }
    }

    private static class Track {
        final List<Clip> clips = new ArrayList<>();
        int layer;
        boolean cycle;
        float volume = 1f;
        int fadeIn, fadeOut;

        Track(Clip clip, int seqIn, int seqOut) {
            clips.add(clip);
            clip.seqIn = seqIn;
            clip.seqOut = seqOut > seqIn ? seqOut : seqIn + clip.length();
        }
    }

    private static class Filter {
        final int trackType, trackIndex;
        VEBaseFilterParam param;
        String path;
        int seqIn, seqOut;
        final Map<Integer, VEBaseFilterParam> clipParams = new HashMap<>();
        final Map<String, String> keyFrames = new HashMap<>();

        Filter(int trackType, int trackIndex, VEBaseFilterParam param, int seqIn, int seqOut) {
            this.trackType = trackType;
            this.trackIndex = trackIndex;
            this.param = param;
            this.seqIn = seqIn;
            this.seqOut = seqOut;
        }
    }

    private static class Sticker {
        final String kind, source;
        final String[] texts;
        String initInfo;
        float x = 0.5f, y = 0.5f, width = 0.2f, height = 0.2f, scale = 1f, rotation, alpha = 1f;
        int layer, startTime, endTime = -1;
        boolean flipX, flipY, animLoop;
        String inAnim, outAnim;
        int inAnimDuration, outAnimDuration;
        final Map<String, Object> srt = new HashMap<>();

        Sticker(String kind, String source, String[] texts) {
            this.kind = kind;
            this.source = source;
            this.texts = texts;
        }
    }

    private final ResManager resManager;
    private final SurfaceView surfaceView;
    private final List<Clip> mainClips = new ArrayList<>();
    private final Map<Integer, Track> videoTracks = new TreeMap<>();
    private final Map<Integer, Track> audioTracks = new TreeMap<>();
    private final Map<Integer, Filter> filters = new TreeMap<>();
    private final Map<Integer, Sticker> stickers = new TreeMap<>();
    private int nextVideoTrack = 1, nextAudioTrack = 1, nextFilter, nextSticker;
    private float mainVolume = 1f;
    private int mainFadeIn, mainFadeOut;

    private VEState state = VEState.IDLE;
    private int position, inPoint, outPoint = -1;
    private long startedAt;
    private boolean loopPlay;
    private final Runnable playEnd = this::onPlayEnd;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler messageHandler = mainHandler;
    private volatile boolean destroyed;

    private VECommonCallback infoListener, errorListener;
    private VEListener.VEFirstFrameListener firstFrameListener;
    private VEListener.VEVideoOutputListener videoOutputListener;
    private VEListener.VEEditorAsyncReleaseEngineUnitResourceListener releaseListener;
    private VEListener.VEMVInitListener mvInitListener;

    private VIDEO_RATIO videoRatio = VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL;
    private VIDEO_GRAVITY gravity = VIDEO_GRAVITY.CENTER_IN_PARENT;
    private VIDEO_SCALETYPE scaleType = VIDEO_SCALETYPE.CENTER_CROP;
    private SCALE_MODE scaleMode;
    private int canvasWidth = 720, canvasHeight = 1280;
    private VECanvasFilterParam canvas;
    private float[] displayState;
    private int previewFps = 30, pageMode = -1;
    private boolean destroyVersion, simpleProcessor, effectAmazing;
    private VEMVParams mvParams;
    private final MVInfo mvInfo = new MVInfo();
    private Object[] algorithmResult;

    public VEEditor(String workspace, SurfaceView surfaceView) {
        this(new ResManager(workspace), surfaceView);
    }

    public VEEditor(String workspace) {
        this(new ResManager(workspace), null);
    }

    private VEEditor(ResManager resManager, SurfaceView surfaceView) {
        this.resManager = resManager;
        this.surfaceView = surfaceView;
    }

    // ---- process-wide switches

    public static void enableHighSpeed(boolean enable) {
        highSpeed = enable;
    }

    public static void setEnableEffectCanvas(boolean enable) {
        effectCanvas = enable;
    }

    public static void setEnableEffectTransition(boolean enable) {
        effectTransition = enable;
    }

    public static void setMaxImageBufferCount(int count) {
        maxImageBufferCount = count;
    }

    public static void setOptConfig(int config) {
        optConfig = config;
    }

    // ---- init: each replaces the whole timeline

    public synchronized int init(String[] videoPaths, String[] transitions, String[] audioPaths, VIDEO_RATIO ratio) {
        return init2(videoPaths, null, null, transitions, audioPaths, null, null, null, null, null, ratio);
    }

    public synchronized int init2(String[] videoPaths, int[] trimIns, int[] trimOuts, String[] transitions,
                                  String[] audioPaths, int[] audioTrimIns, int[] audioTrimOuts, float[] speeds,
                                  float[] volumes, ROTATE_DEGREE[] rotations, VIDEO_RATIO ratio) {
        if (!reset(videoPaths, trimIns, trimOuts, speeds, audioPaths, audioTrimIns, audioTrimOuts)) return -1;
        for (int i = 0; i < mainClips.size(); i++) {
            Clip c = mainClips.get(i);
            if (volumes != null && i < volumes.length) c.volume = volumes[i];
            if (rotations != null && i < rotations.length && rotations[i] != null) c.rotate = rotations[i];
            if (transitions != null && i < transitions.length && transitions[i] != null && !transitions[i].isEmpty()) {
                c.transition = new VETransitionFilterParam();
                c.transition.transName = transitions[i];
            }
        }
        videoRatio = ratio;
        return 0;
    }

    public synchronized int initWithCanvas(String[] videoPaths, int[] trimIns, int[] trimOuts, String[] transitions,
                                           String[] audioPaths, int[] audioTrimIns, int[] audioTrimOuts, float[] speeds,
                                           VECanvasFilterParam[] canvases, VIDEO_RATIO ratio, VIDEO_GRAVITY gravity,
                                           VIDEO_SCALETYPE scaleType) {
        if (init2(videoPaths, trimIns, trimOuts, transitions, audioPaths, audioTrimIns, audioTrimOuts, speeds, null, null, ratio) != 0) return -1;
        for (int i = 0; canvases != null && i < canvases.length && i < mainClips.size(); i++) {
            mainClips.get(i).canvas = canvases[i];
            if (canvases[i] != null && canvas == null) setCanvas(canvases[i]);
        }
        this.gravity = gravity;
        this.scaleType = scaleType;
        return 0;
    }

    public synchronized int initWithAlgorithm(String[] videoPaths, VIDEO_RATIO ratio) {
        return init(videoPaths, null, null, ratio);
    }

    public synchronized int initMV(VEMVParams params) {
        if (params == null || !reset(null, null, null, null, null, null, null)) return -1;
        mvParams = params;
        for (int i = 0; params.resourcesFilePaths != null && i < params.resourcesFilePaths.length; i++) {
            MVResourceBean bean = new MVResourceBean();
            bean.content = params.resourcesFilePaths[i];
            bean.type = params.resourcesTypes != null && i < params.resourcesTypes.length ? params.resourcesTypes[i] : null;
            mvInfo.resources.add(bean);
        }
        return 0;
    }

    private boolean reset(String[] videoPaths, int[] trimIns, int[] trimOuts, float[] speeds,
                          String[] audioPaths, int[] audioTrimIns, int[] audioTrimOuts) {
        if (destroyed || (videoPaths != null && videoPaths.length == 0)) return false;
        stopClock();
        mainClips.clear();
        videoTracks.clear();
        audioTracks.clear();
        filters.clear();
        stickers.clear();
        mvInfo.resources.clear();
        nextVideoTrack = nextAudioTrack = 1;
        nextFilter = nextSticker = 0;
        canvas = null;
        for (int i = 0; videoPaths != null && i < videoPaths.length; i++) {
            Clip c = new Clip(videoPaths[i], at(trimIns, i, 0), at(trimOuts, i, -1));
            if (speeds != null && i < speeds.length && speeds[i] > 0) c.speed = speeds[i];
            mainClips.add(c);
        }
        for (int i = 0; audioPaths != null && i < audioPaths.length; i++) {
            Clip c = new Clip(audioPaths[i], at(audioTrimIns, i, 0), at(audioTrimOuts, i, -1));
            audioTracks.put(nextAudioTrack++, new Track(c, 0, 0));
        }
        position = inPoint = 0;
        outPoint = -1;
        state = VEState.INITED;
        return true;
    }

    private static int at(int[] a, int i, int fallback) {
        return a != null && i < a.length ? a[i] : fallback;
    }

    // ---- play state and position

    public synchronized int prepare() {
        if (destroyed) return -1;
        stopClock();
        state = VEState.PREPARED;
        layoutMainTrack();
        position = Math.min(position, getDuration());
        VEListener.VEFirstFrameListener l = firstFrameListener;
        if (l != null) post(messageHandler, l::onRendered);
        return 0;
    }

    public synchronized int play() {
        if (state != VEState.PREPARED && state != VEState.PAUSED && state != VEState.STARTED) return -1;
        if (state == VEState.STARTED) return 0;
        if (position < inPoint || position >= playRangeEnd()) position = inPoint;
        state = VEState.STARTED;
        startClock();
        return 0;
    }

    public synchronized int pause() {
        if (state != VEState.STARTED) return state == VEState.PAUSED || state == VEState.PREPARED ? 0 : -1;
        position = getCurPosition();
        stopClock();
        state = VEState.PAUSED;
        return 0;
    }

    public synchronized VEState getState() {
        return state;
    }

    public synchronized int getCurPosition() {
        if (state != VEState.STARTED) return position;
        return (int) Math.min(position + SystemClock.uptimeMillis() - startedAt, playRangeEnd());
    }

    /** The main track's length. */
    public synchronized int getDuration() {
        int d = 0;
        for (Clip c : mainClips) d += c.length();
        return d;
    }

    public int seek(int time, SEEK_MODE mode) {
        return seek(time, mode, null);
    }

    public synchronized int seek(int time, SEEK_MODE mode, VEListener.VEEditorSeekListener listener) {
        if (destroyed) return -1;
        position = Math.max(0, Math.min(time, getDuration()));
        if (state == VEState.STARTED) startClock();
        if (listener != null) post(messageHandler, () -> listener.onSeekDone(0));
        return 0;
    }

    public synchronized int setInOut(int seqIn, int seqOut) {
        inPoint = Math.max(0, seqIn);
        outPoint = seqOut;
        if (state == VEState.STARTED) {
            position = getCurPosition();
            startClock();
        }
        return 0;
    }

    public synchronized void setLoopPlay(boolean loop) {
        loopPlay = loop;
    }

    public synchronized int refreshCurrentFrame() {
        return destroyed ? -1 : 0;
    }

    public synchronized int releaseEngine() {
        stopClock();
        if (state != VEState.IDLE && !destroyed) state = VEState.INITED;
        return 0;
    }

    public synchronized void releaseEngineUnitResourceAsync(VEListener.VEEditorAsyncReleaseEngineUnitResourceListener listener) {
        // This stub only keeps the listener: it never calls it and releases nothing, whereas the
        // engine's asynchronous release reports its end through this listener.
        releaseListener = listener;
    }

    public synchronized void destroy() {
        destroyed = true;
        stopClock();
        state = VEState.DESTROYED;
    }

    private int playRangeEnd() {
        int d = getDuration();
        return outPoint > 0 ? Math.min(outPoint, d) : d;
    }

    private void startClock() {
        startedAt = SystemClock.uptimeMillis();
        messageHandler.removeCallbacks(playEnd);
        if (!messageHandler.postDelayed(playEnd, Math.max(0, playRangeEnd() - position))) {
            messageHandler = mainHandler;
            mainHandler.postDelayed(playEnd, Math.max(0, playRangeEnd() - position));
        }
    }

    private void stopClock() {
        messageHandler.removeCallbacks(playEnd);
        mainHandler.removeCallbacks(playEnd);
    }

    private void onPlayEnd() {
        VECommonCallback l;
        synchronized (this) {
            if (state != VEState.STARTED) return;
            if (getCurPosition() < playRangeEnd()) {
                position = getCurPosition();
                startClock();
                return;
            }
            if (loopPlay) {
                position = inPoint;
                startClock();
                return;
            }
            position = playRangeEnd();
            state = VEState.PAUSED;
            l = infoListener;
        }
        if (l != null) l.onCallback(TYPE_PLAY_TO_END, 0, 0f, null);
    }

    /** Posts to h, or to the main thread once h's looper has quit. */
    private void post(Handler h, Runnable r) {
        if (!h.post(r)) mainHandler.post(r);
    }

    // ---- main track clips (trackType 0 = video, 1 = audio; video track 0 = main track)

    private void layoutMainTrack() {
        int t = 0;
        for (Clip c : mainClips) {
            c.seqIn = t;
            t += c.length();
            c.seqOut = t;
        }
    }

    private List<Clip> clips(int trackType, int trackIndex) {
        if (trackType == 0 && trackIndex == 0) return mainClips;
        Map<Integer, Track> tracks = trackType == 0 ? videoTracks : trackType == 1 ? audioTracks : null;
        Track t = tracks == null ? null : tracks.get(trackIndex);
        return t == null ? null : t.clips;
    }

    private Clip clip(int trackType, int trackIndex, int clipIndex) {
        List<Clip> list = clips(trackType, trackIndex);
        return list == null || clipIndex < 0 || clipIndex >= list.size() ? null : list.get(clipIndex);
    }

    private static Clip newClip(VEClipSourceParam source, VEClipTimelineParam timeline) {
        Clip c = new Clip(source.clipFilePath, 0, -1);
        c.sourceType = source.sourceType;
        if (timeline != null) c.setTimeline(timeline);
        return c;
    }

    public synchronized List<VEClipParam> getAllClips(int trackType, int trackIndex) {
        layoutMainTrack();
        List<VEClipParam> out = new ArrayList<>();
        List<Clip> list = clips(trackType, trackIndex);
        if (list != null) for (Clip c : list) out.add(c.toParam());
        return out;
    }

    public synchronized int insertClip(int trackType, int clipIndex, VEClipSourceParam source, VEClipTimelineParam timeline) {
        if (trackType != 0 || source == null || clipIndex < 0 || clipIndex > mainClips.size()) return -1;
        mainClips.add(clipIndex, newClip(source, timeline));
        layoutMainTrack();
        return 0;
    }

    public synchronized int insertClips(int trackType, int clipIndex, List<VEClipSourceParam> sources, List<VEClipTimelineParam> timelines) {
        if (trackType != 0 || sources == null || clipIndex < 0 || clipIndex > mainClips.size()) return -1;
        List<Clip> added = new ArrayList<>();
        for (int i = 0; i < sources.size(); i++) {
            added.add(newClip(sources.get(i), timelines != null && i < timelines.size() ? timelines.get(i) : null));
        }
        mainClips.addAll(clipIndex, added);
        layoutMainTrack();
        return 0;
    }

    public synchronized int replaceClip(int trackType, int clipIndex, VEClipSourceParam source, VEClipTimelineParam timeline) {
        if (trackType != 0 || source == null || clipIndex < 0 || clipIndex >= mainClips.size()) return -1;
        Clip c = newClip(source, timeline);
        c.transition = mainClips.get(clipIndex).transition;
        mainClips.set(clipIndex, c);
        layoutMainTrack();
        return 0;
    }

    public synchronized int deleteClip(int trackType, int clipIndex) {
        if (trackType != 0 || clipIndex < 0 || clipIndex >= mainClips.size()) return -1;
        mainClips.remove(clipIndex);
        layoutMainTrack();
        position = Math.min(position, getDuration());
        return 0;
    }

    public synchronized int moveClip(int trackType, int from, int to) {
        if (trackType != 0 || from < 0 || from >= mainClips.size() || to < 0 || to >= mainClips.size()) return -1;
        mainClips.add(to, mainClips.remove(from));
        layoutMainTrack();
        return 0;
    }

    public int updateClipSourceParam(int trackType, int[] clipIndexes, VEClipSourceParam[] params) {
        return updateClipSourceParam(trackType, 0, clipIndexes, params);
    }

    public synchronized int updateClipSourceParam(int trackType, int trackIndex, int[] clipIndexes, VEClipSourceParam[] params) {
        if (clipIndexes == null || params == null) return -1;
        int ret = 0;
        for (int i = 0; i < clipIndexes.length && i < params.length; i++) {
            if (params[i] == null) continue;
            Clip c = clip(trackType, trackIndex, clipIndexes[i]);
            if (c == null) {
                ret = -1;
                continue;
            }
            c.path = params[i].clipFilePath;
            c.sourceType = params[i].sourceType;
        }
        return ret;
    }

    public int updateClipsTimelineParam(int trackType, int[] clipIndexes, VEClipTimelineParam[] params) {
        return updateClipsTimelineParam(trackType, 0, clipIndexes, params);
    }

    public synchronized int updateClipsTimelineParam(int trackType, int trackIndex, int[] clipIndexes, VEClipTimelineParam[] params) {
        if (clipIndexes == null || params == null) return -1;
        int ret = 0;
        for (int i = 0; i < clipIndexes.length && i < params.length; i++) {
            if (params[i] == null) continue;
            Clip c = clip(trackType, trackIndex, clipIndexes[i]);
            if (c == null) {
                ret = -1;
                continue;
            }
            c.setTimeline(params[i]);
            if (trackType != 0 || trackIndex != 0) c.seqOut = c.seqIn + c.length();
        }
        layoutMainTrack();
        return ret;
    }

    public synchronized int setClipReservePitch(int trackType, int trackIndex, int clipIndex, boolean reserve) {
        Clip c = clip(trackType, trackIndex, clipIndex);
        if (c == null) return -1;
        c.reservePitch = reserve;
        return 0;
    }

    public synchronized int setFileRotate(int trackIndex, int fileIndex, ROTATE_DEGREE degree) {
        Clip c = clip(0, trackIndex, fileIndex);
        if (c == null) return -1;
        c.rotate = degree;
        return 0;
    }

    /** Reorders the main clips to follow the given file order. */
    public synchronized int updateSceneFileOrder(VETimelineParams params) {
        if (params == null || params.videoFilePaths == null || params.videoFilePaths.length != mainClips.size()) return -1;
        List<Clip> left = new ArrayList<>(mainClips), order = new ArrayList<>();
        for (String p : params.videoFilePaths) {
            Clip match = null;
            for (Clip c : left) if (c.path != null && c.path.equals(p)) match = c;
            if (match == null) return -1;
            left.remove(match);
            order.add(match);
        }
        mainClips.clear();
        mainClips.addAll(order);
        layoutMainTrack();
        return 0;
    }

    /** Sets the transition after clip clipIndex of the main track. */
    public synchronized int changeTransitionAt(int clipIndex, VETransitionFilterParam param) {
        Clip c = clip(0, 0, clipIndex);
        if (c == null || param == null) return -1;
        c.transition = param;
        return 0;
    }

    // ---- extra video tracks and audio tracks

    public synchronized int addExternalVideoTrack(String path, int trimIn, int trimOut, int seqIn, int seqOut, int layer) {
        if (path == null || destroyed) return -1;
        Track t = new Track(new Clip(path, trimIn, trimOut), seqIn, seqOut);
        t.layer = layer;
        videoTracks.put(nextVideoTrack, t);
        return nextVideoTrack++;
    }

    public synchronized int deleteExternalVideoTrack(int trackIndex) {
        return videoTracks.remove(trackIndex) == null ? -1 : 0;
    }

    /** Moves the extra video track to start at sequenceIn, keeping its length. */
    public synchronized int setExtVideoTrackSeqIn(int trackIndex, int sequenceIn) {
        Clip c = clip(0, trackIndex, 0);
        if (c == null || trackIndex == 0) return -1;
        c.seqOut = sequenceIn + (c.seqOut - c.seqIn);
        c.seqIn = sequenceIn;
        return 0;
    }

    public int addAudioTrack(String path, int trimIn, int trimOut, int seqIn, int seqOut, boolean isCycle) {
        return addAudioTrack(path, trimIn, trimOut, seqIn, seqOut, isCycle, true);
    }

    public synchronized int addAudioTrack(String path, int trimIn, int trimOut, int seqIn, int seqOut, boolean isCycle, boolean needPrepare) {
        if (path == null || destroyed) return -1;
        Track t = new Track(new Clip(path, trimIn, trimOut), seqIn, seqOut);
        t.cycle = isCycle;
        audioTracks.put(nextAudioTrack, t);
        return nextAudioTrack++;
    }

    public synchronized int updateAudioTrack(int trackIndex, int trimIn, int trimOut, int seqIn, int seqOut, boolean isCycle, boolean needPrepare) {
        Track t = audioTracks.get(trackIndex);
        if (t == null) return -1;
        Clip c = t.clips.get(0);
        c.setTrim(trimIn, trimOut);
        c.seqIn = seqIn;
        c.seqOut = seqOut > seqIn ? seqOut : seqIn + c.length();
        t.cycle = isCycle;
        return 0;
    }

    public int deleteAudioTrack(int trackIndex) {
        return deleteAudioTrack(trackIndex, true);
    }

    public synchronized int deleteAudioTrack(int trackIndex, boolean needPrepare) {
        return audioTracks.remove(trackIndex) == null ? -1 : 0;
    }

    public synchronized boolean setVolume(int trackIndex, int trackType, float volume) {
        if (trackType == 0 && trackIndex == 0) {
            mainVolume = volume;
            return true;
        }
        Track t = (trackType == 0 ? videoTracks : audioTracks).get(trackIndex);
        if (t == null) return false;
        t.volume = volume;
        return true;
    }

    public synchronized int addFadeInFadeOut(int trackIndex, int trackType, int seqIn, int seqOut, int fadeInLength, int fadeOutLength) {
        if (trackType == 0 && trackIndex == 0) {
            mainFadeIn = fadeInLength;
            mainFadeOut = fadeOutLength;
            return 0;
        }
        Track t = (trackType == 0 ? videoTracks : audioTracks).get(trackIndex);
        if (t == null) return -1;
        t.fadeIn = fadeInLength;
        t.fadeOut = fadeOutLength;
        return 0;
    }

    // ---- filters

    public int addTrackFilter(int trackType, int trackIndex, VEBaseFilterParam param) {
        return addTrackFilter(trackType, trackIndex, param, 0, -1);
    }

    /** Adds a filter to a track; the returned index stays valid until the filter is deleted. */
    public synchronized int addTrackFilter(int trackType, int trackIndex, VEBaseFilterParam param, int seqIn, int seqOut) {
        if (param == null || destroyed) return -1;
        filters.put(nextFilter, new Filter(trackType, trackIndex, param, seqIn, seqOut));
        return nextFilter++;
    }

    public synchronized int addAudioCommonFilter(int trackType, int trackIndex, String resPath, byte[] preprocessResult,
                                                 int seqIn, int seqOut, VEListener.AudioCommonFilterListener listener) {
        if (resPath == null || destroyed) return -1;
        Filter f = new Filter(trackType, trackIndex, null, seqIn, seqOut);
        f.path = resPath;
        filters.put(nextFilter, f);
        return nextFilter++;
    }

    /** Sets the filter's parameters for one clip of its track. */
    public synchronized int updateTrackClipFilter(int clipIndex, int filterIndex, VEBaseFilterParam param) {
        Filter f = filters.get(filterIndex);
        if (f == null || param == null) return -1;
        f.clipParams.put(clipIndex, param);
        return 0;
    }

    public synchronized int updateTrackFilterParam(int filterIndex, VEBaseFilterParam param) {
        Filter f = filters.get(filterIndex);
        if (f == null || param == null) return -1;
        f.param = param;
        return 0;
    }

    public synchronized int updateTrackFilterTime(int filterIndex, int seqIn, int seqOut) {
        Filter f = filters.get(filterIndex);
        if (f == null) return -1;
        f.seqIn = seqIn;
        f.seqOut = seqOut;
        return 0;
    }

    public synchronized int deleteFilterEffects(int[] filterIndexes) {
        int ret = 0;
        for (int i : filterIndexes) if (filters.remove(i) == null) ret = -1;
        return ret;
    }

    /** Keeps a key frame (JSON properties at time ms) of a filter or sticker for a clip. */
    public synchronized int setKeyFrameParam(int filterIndex, int clipIndex, int time, String json) {
        Filter f = filters.get(filterIndex);
        if (f != null) f.keyFrames.put(clipIndex + "@" + time, json);
        Sticker s = stickers.get(filterIndex);
        if (s != null) s.srt.put("keyframe@" + time, json);
        return f == null && s == null ? -1 : 0;
    }

    // ---- canvas and display

    public synchronized int updateCanvasResolutionParam(VECanvasFilterParam param) {
        if (param == null) return -1;
        setCanvas(param);
        return 0;
    }

    private void setCanvas(VECanvasFilterParam param) {
        canvas = param;
        if (param.width > 0) canvasWidth = param.width;
        if (param.height > 0) canvasHeight = param.height;
    }

    public synchronized void setScaleMode(SCALE_MODE mode) {
        scaleMode = mode;
    }

    public synchronized int setDisplayState(float scaleW, float scaleH, float degree, int transX, int transY, int refreshFlag) {
        displayState = new float[]{scaleW, scaleH, degree, transX, transY, refreshFlag};
        return 0;
    }

    public synchronized int setPreviewFps(int fps) {
        previewFps = fps;
        return 0;
    }

    public synchronized void setPageMode(int mode) {
        pageMode = mode;
    }

    public synchronized int setDestroyVersion(boolean destroyOld) {
        destroyVersion = destroyOld;
        return 0;
    }

    public synchronized void enableSimpleProcessor(boolean enable) {
        simpleProcessor = enable;
    }

    public synchronized void enableEffectAmazing(boolean enable) {
        effectAmazing = enable;
    }

    public synchronized void setMessageHandlerLooper(Looper looper) {
        messageHandler = looper == null ? mainHandler : new Handler(looper);
    }

    public synchronized void setOnInfoListener(VECommonCallback callback) {
        infoListener = callback;
    }

    public synchronized void setOnErrorListener(VECommonCallback callback) {
        errorListener = callback;
    }

    public synchronized void setFirstFrameListener(VEListener.VEFirstFrameListener listener) {
        firstFrameListener = listener;
    }

    public synchronized void setVideoOutputListener(VEListener.VEVideoOutputListener listener) {
        videoOutputListener = listener;
    }

    public synchronized void setListenerForMV(VEListener.VEMVInitListener listener) {
        // initMV in this stub never calls this listener, whereas the engine reports the end of MV
        // initialisation through it.
        mvInitListener = listener;
    }

    public synchronized MVInfo getMvInfo() {
        return mvInfo;
    }

    public synchronized int setExternalAlgorithmResult(String photoPath, String algorithmType, String resultPath,
                                                       VEMVAlgorithmConfig.MV_REESULT_IN_TYPE resultType) {
        algorithmResult = new Object[]{photoPath, algorithmType, resultPath, resultType};
        return 0;
    }

    // ---- info stickers (x, y = centre; width, height, bounding boxes in canvas fractions)

    private int addSticker(Sticker s) {
        if (s.source == null || destroyed) return -1;
        s.layer = nextSticker;
        stickers.put(nextSticker, s);
        return nextSticker++;
    }

    public synchronized int addInfoSticker(String path, String[] params) {
        return addSticker(new Sticker("info", path, params));
    }

    public synchronized int addInfoStickerWithInitInfo(String path, String[] params, String initInfo) {
        Sticker s = new Sticker("info", path, params);
        s.initInfo = initInfo;
        return addSticker(s);
    }

    public synchronized int addTextSticker(String json) {
        return addSticker(new Sticker("text", json, null));
    }

    public synchronized int addTextStickerWithInitInfo(String json, String initInfo) {
        Sticker s = new Sticker("text", json, null);
        s.initInfo = initInfo;
        return addSticker(s);
    }

    public synchronized int addEmojiSticker(String utf8Code) {
        return addSticker(new Sticker("emoji", utf8Code, null));
    }

    /** An image sticker whose top-left corner is (x, y). */
    public synchronized int addImageSticker(String path, float x, float y, float width, float height) {
        Sticker s = new Sticker("image", path, null);
        s.width = width;
        s.height = height;
        s.x = x + width / 2;
        s.y = y + height / 2;
        return addSticker(s);
    }

    public synchronized int updateTextSticker(int index, String json) {
        Sticker old = stickers.get(index);
        if (old == null || json == null) return -1;
        Sticker s = new Sticker("text", json, null);
        s.initInfo = old.initInfo;
        s.x = old.x;
        s.y = old.y;
        s.scale = old.scale;
        s.rotation = old.rotation;
        s.alpha = old.alpha;
        s.layer = old.layer;
        s.startTime = old.startTime;
        s.endTime = old.endTime;
        s.flipX = old.flipX;
        s.flipY = old.flipY;
        stickers.put(index, s);
        return 0;
    }

    public synchronized int removeInfoSticker(int index) {
        return stickers.remove(index) == null ? -1 : 0;
    }

    public synchronized int setInfoStickerTime(int index, int startTime, int endTime) {
        Sticker s = stickers.get(index);
        if (s == null) return -1;
        s.startTime = startTime;
        s.endTime = endTime;
        return 0;
    }

    public synchronized int setInfoStickerPosition(int index, float x, float y) {
        Sticker s = stickers.get(index);
        if (s == null) return -1;
        s.x = x;
        s.y = y;
        return 0;
    }

    public synchronized int setInfoStickerAlpha(int index, float alpha) {
        Sticker s = stickers.get(index);
        if (s == null) return -1;
        s.alpha = alpha;
        return 0;
    }

    public synchronized int setInfoStickerFlip(int index, boolean flipX, boolean flipY) {
        Sticker s = stickers.get(index);
        if (s == null) return -1;
        s.flipX = flipX;
        s.flipY = flipY;
        return 0;
    }

    public synchronized int setInfoStickerRotation(int index, float degree) {
        Sticker s = stickers.get(index);
        if (s == null) return -1;
        s.rotation = degree;
        return 0;
    }

    /** Scales the sticker by factor, relative to its current scale. */
    public synchronized int setInfoStickerScale(int index, float factor) {
        Sticker s = stickers.get(index);
        if (s == null) return -1;
        s.scale *= factor;
        return 0;
    }

    public synchronized float getInfoStickerScale(int index) {
        Sticker s = stickers.get(index);
        return s == null ? 1f : s.scale;
    }

    public synchronized int setInfoStickerLayer(int index, int layer) {
        Sticker s = stickers.get(index);
        if (s == null) return -1;
        s.layer = layer;
        return 0;
    }

    public synchronized int setStickerAnimation(int index, boolean loop, String inAnim, int inDuration, String outAnim, int outDuration) {
        Sticker s = stickers.get(index);
        if (s == null) return -1;
        s.animLoop = loop;
        s.inAnim = inAnim;
        s.inAnimDuration = inDuration;
        s.outAnim = outAnim;
        s.outAnimDuration = outDuration;
        return 0;
    }

    /** {left, top, right, bottom} of the rotated sticker. */
    public synchronized float[] getInfoStickerBoundingBox(int index) {
        return box(index, true);
    }

    public synchronized float[] getInfoStickerBoundingBoxWithoutRotate(int index) {
        return box(index, false);
    }

    private float[] box(int index, boolean rotated) {
        Sticker s = stickers.get(index);
        if (s == null) return new float[4];
        double hw = s.width * s.scale / 2, hh = s.height * s.scale / 2;
        if (rotated) {
            double r = Math.toRadians(s.rotation), cos = Math.abs(Math.cos(r)), sin = Math.abs(Math.sin(r));
            double w = hw * cos + hh * sin;
            hh = hw * sin + hh * cos;
            hw = w;
        }
        return new float[]{(float) (s.x - hw), (float) (s.y - hh), (float) (s.x + hw), (float) (s.y + hh)};
    }

    public synchronized int setSrtInitialPosition(int index, float x, float y) {
        return srt(index, "position", new float[]{x, y});
    }

    public synchronized int setSrtInfo(int index, int startTime, String srtPath) {
        srt(index, "start", startTime);
        return srt(index, "file", srtPath);
    }

    public synchronized int setSrtFont(int index, String fontPath) {
        return srt(index, "font", fontPath);
    }

    public synchronized int setSrtColor(int index, int color) {
        return srt(index, "color", color);
    }

    public synchronized int setSrtAudioInfo(int index, int audioTrackIndex, int insertTime, int trimIn, int trimOut, boolean loop) {
        return srt(index, "audio", new int[]{audioTrackIndex, insertTime, trimIn, trimOut, loop ? 1 : 0});
    }

    private int srt(int index, String key, Object value) {
        Sticker s = stickers.get(index);
        if (s == null) return -1;
        s.srt.put(key, value);
        return 0;
    }

    // ---- frames, export, reverse

    /** Hands the listener one plain canvas-sized (or width x height) bitmap per time stamp, on the main thread. */
    public synchronized int getImages(int[] timeStamps, int width, int height, GET_FRAMES_FLAGS flags, VEListener.VEGetImageListener listener) {
        if (timeStamps == null || listener == null) return -1;
        int w = width > 0 ? width : canvasWidth, h = height > 0 ? height : canvasHeight;
        for (int t : timeStamps) mainHandler.post(() -> listener.onGetImageData(VEUtils.blankFrame(w, h), t));
        return 0;
    }

    /**
     * Writes outFilePath on a worker thread as the recorder writes a recording: an MP4 header with
     * the edited timeline's duration and the chosen output size (nothing is rendered); reports
     * progress, then done or an error, on the main thread.
     */
    public boolean compile(String outFilePath, String outWavPath, VEVideoEncodeSettings videoSettings,
                           VEAudioEncodeSettings audioSettings, VEListener.VEEditorCompileListener listener) {
        final int duration, width = videoSettings == null ? canvasWidth : videoSettings.width;
        final int height = videoSettings == null ? canvasHeight : videoSettings.height;
        synchronized (this) {
            if (destroyed || outFilePath == null || mainClips.isEmpty()) return false;
            duration = getDuration();
        }
        new Thread(() -> {
            File out = new File(outFilePath);
            if (out.getParentFile() != null) out.getParentFile().mkdirs();
            int ret = 0;
            try (DataOutputStream os = new DataOutputStream(new FileOutputStream(out))) {
                VERecorder.writeMp4(os, duration, width, height);
            } catch (IOException e) {
                ret = -1;
            }
            if (listener == null) return;
            final int result = ret;
            mainHandler.post(() -> {
                if (result != 0) {
                    listener.onCompileError(result, 0, 0f, "cannot write " + outFilePath);
                    return;
                }
                listener.onCompileProgress(1f);
                listener.onCompileDone();
            });
        }, "ve-compile").start();
        return true;
    }

    public ResManager getResManager() {
        return resManager;
    }

    /** The files the last finished reverse job of this editor's ResManager wrote. */
    public String[] getReverseVideoPaths() {
        return resManager.reverseVideoPaths;
    }

    /**
     * Writes one reversed-path file per source ("name_reverse.mp4" in the workspace, a copy of the
     * source) on a worker thread, reporting progress and done on the main thread. Destroying the
     * returned editor cancels the job.
     */
    public static VEEditor genReverseVideo(ResManager resManager, VETimelineParams params, int trimIn, int trimOut,
                                           VEListener.VEEditorGenReverseListener listener) {
        VEEditor job = new VEEditor(resManager, null);
        String[] sources = params.videoFilePaths == null ? new String[0] : params.videoFilePaths.clone();
        String[] outs = new String[sources.length];
        for (int i = 0; i < sources.length; i++) {
            String name = sources[i] == null ? "video" : new File(sources[i]).getName();
            if (name.lastIndexOf('.') > 0) name = name.substring(0, name.lastIndexOf('.'));
            outs[i] = new File(resManager.workspace, name + "_reverse.mp4").getPath();
        }
        new Thread(() -> {
            int ret = sources.length == 0 ? -1 : 0;
            for (int i = 0; i < sources.length && ret == 0 && !job.destroyed; i++) {
                final int done = i;
                ret = copy(sources[i], outs[i], p -> {
                    if (!job.destroyed) job.mainHandler.post(() -> listener.onReverseProgress((done + p) / sources.length));
                });
            }
            final int result = ret;
            job.mainHandler.post(() -> {
                if (job.destroyed) return;
                if (result == 0) resManager.reverseVideoPaths = outs;
                listener.onReverseDone(result);
            });
        }, "ve-reverse").start();
        return job;
    }

    private interface Progress {
        void at(float fraction);
    }

    /** Copies src to dst (making dst's folder), reporting progress in tenths; 0 or -1. */
    private static int copy(String src, String dst, Progress progress) {
        File out = new File(dst);
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        File in = src == null ? null : new File(src);
        if (in == null || !in.isFile()) return -1;
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
            long total = Math.max(1, in.length()), copied = 0;
            int reported = 0;
            byte[] buf = new byte[64 * 1024];
            for (int n; (n = is.read(buf)) > 0; ) {
                os.write(buf, 0, n);
                copied += n;
                int tenth = (int) (copied * 10 / total);
                if (tenth > reported) {
                    reported = tenth;
                    progress.at(Math.min(1f, tenth / 10f));
                }
            }
            if (reported < 10) progress.at(1f);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
