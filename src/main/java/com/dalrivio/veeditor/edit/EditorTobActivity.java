/*
 * Runs the video editor screen: it picks media or restores a draft, builds an NLE2VEEditor on the
 * preview surface, and ties EditorMainViewModel to the track panel, preview gesture views,
 * function panel and playback controls. onCreate creates the view models, views, track callbacks,
 * undo/redo buttons and observers first, and calls import last, because import reads ARouter
 * extras and needs the track panel and time label. Components talk through LiveData: view-model
 * events, plus LiveDataBus keys for function choices, playback state, added music and sticker
 * editing. NLE model changes return through an editor listener that refreshes the track panel.
 */
package com.dalrivio.veeditor.edit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.ies.nle.editor_jni.LogLevel;
import com.bytedance.ies.nle.editor_jni.NLEEditorListener;
import com.bytedance.ies.nle.editor_jni.NLEError;
import com.bytedance.ies.nle.editor_jni.NLEModel;
import com.bytedance.ies.nle.editor_jni.NLESegmentInfoSticker;
import com.bytedance.ies.nle.editor_jni.NLESegmentTextSticker;
import com.bytedance.ies.nle.editor_jni.NLETrack;
import com.bytedance.ies.nle.editor_jni.NLETrackSlot;
import com.bytedance.ies.nle.editor_jni.NLETrackType;
import com.bytedance.ies.nle.editor_jni.NLEVideoAnimation;
import com.bytedance.ies.nleeditor.NLE;
import com.bytedance.ies.nlemediajava.NLE2VEEditor;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.gyf.immersionbar.ImmersionBar;
import com.jkb.fragment.rigger.annotation.Puppet;
import com.ss.android.dalrivio.VEEditor;
import com.ss.android.dalrivio.VEListener;
import com.ss.android.dalrivio.clipparam.VEClipParam;
import com.ss.ugc.android.calsalor.CurrentSlotInfo;
import com.ss.ugc.android.calsalor.PlayPositionState;
import com.ss.ugc.android.calsalor.SeekInfo;
import com.ss.ugc.android.calsalor.TrackLog;
import com.ss.ugc.android.calsalor.TrackPanel;
import com.ss.ugc.android.calsalor.TrackPanelActionListener;
import com.ss.ugc.android.calsalor.TrackState;
import com.dalrivio.vebase.CommonUtils;
import com.dalrivio.vebase.LiveDataBus;
import com.dalrivio.vebase.LogUtils;
import com.dalrivio.vebase.ToastUtils;
import com.dalrivio.vebase.VeApplication;
import com.dalrivio.vebase.app.EditorBaseActivity;
import com.dalrivio.vebase.old.util.FileUtil;
import com.dalrivio.vebase.view.CustomPopWindow;
import com.dalrivio.veeditor.R;
import com.dalrivio.veeditor.edit.adjust.ShowAdjustFragment;
import com.dalrivio.veeditor.edit.cut.audio.AudioFragment;
import com.dalrivio.veeditor.edit.cut.audio.MusicItem;
import com.dalrivio.veeditor.edit.cut.audio.ShowAudioFragment;
import com.dalrivio.veeditor.edit.draft.DraftItem;
import com.dalrivio.veeditor.edit.draft.DraftViewModel;
import com.dalrivio.veeditor.edit.filter.ShowFilterFragment;
import com.dalrivio.veeditor.edit.filter.TransitionFragment;
import com.dalrivio.veeditor.edit.main.EditorMainViewModel;
import com.dalrivio.veeditor.edit.main.listener.Operation;
import com.dalrivio.veeditor.edit.main.listener.SimpleUndoRedoListener;
import com.dalrivio.veeditor.edit.model.IDoneListener;
import com.dalrivio.veeditor.edit.model.Nle2veeditorholder;
import com.dalrivio.veeditor.edit.pip.ShowPipFragment;
import com.dalrivio.veeditor.edit.sticker.image.ImageStickerTypeFragment;
import com.dalrivio.veeditor.edit.sticker.preview.event.PanelEvent;
import com.dalrivio.veeditor.edit.sticker.preview.event.SelectStickerEvent;
import com.dalrivio.veeditor.edit.sticker.preview.helper.InfoStickerGestureHelper;
import com.dalrivio.veeditor.edit.sticker.preview.view.layout.InfoStickerEditorView;
import com.dalrivio.veeditor.edit.sticker.text.TextStickerTypeFragment;
import com.dalrivio.veeditor.edit.subvideo.VideoGestureLayout;
import com.dalrivio.veeditor.edit.subvideo.VideoGestureListener;
import com.dalrivio.veeditor.edit.utils.VeAdapertKt;
import com.dalrivio.veeditor.edit.view.FunctionView;
import com.dalrivio.veeditor.edit.view.export.WaitingDialog;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

@Puppet
public class EditorTobActivity extends EditorBaseActivity implements View.OnClickListener {

    /**
     * Log tag passed to TrackLog from the track panel callbacks.
     */
    private static final String TAG = " EditorActivity----";
    /**
     * Scoped to this activity; created in onCreate before any init step, because each of them
     * dereferences it.
     */
    private EditorMainViewModel editorModel;
    private DraftViewModel draftModel;

    @Autowired
    String videoPath;
    @Autowired
    String audioPath;
    @Autowired
    int mediaType;
    /**
     * 0  选择视频
     * 1  选择视频和音频
     * 2  恢复草稿
     */
    @Autowired
    int type;
    @Autowired
    String uuid;
    /**
     * Request codes for the media picker, matched in onActivityResult: the first starts a new
     * edit, the second inserts into the main track, the third adds a picture-in-picture video.
     */
    private static final int CHOSE_VIDEO_REQUEST_CODE = 0;
    private static final int ADD_VIDEO_REQUEST_CODE = 1;//全局添加视频
    private static final int PIP_VIDEO_REQUEST_CODE = 2;// 局部添加视频

    /**
     * Values of the type extra, which choose the branch in initImport.
     */
    public static final int CHOSE_VIDEO = 0;
    public static final int SELECT_VIDEO_AUDIO = 1;
    public static final int DRAFT_RESTORE = 2;

    /**
     * View references set in initView and the related init methods, and used by later callbacks.
     */
    private FunctionView mFunctionView;
    private View redoView;
    private View undoView;
    private WaitingDialog waitingDialog;
    private Button bt_complete;
    private ImageView iv_play;
    private TextView fps;
    private TextView resolution;
    /**
     * Each popup is rebuilt on every open and kept here so that its option click handler can
     * dismiss it.
     */
    private CustomPopWindow resolutionPopWindow;
    private CustomPopWindow fpsPopWindow;
    private InfoStickerEditorView infoStickerEditorView;
    private VideoGestureListener videoGestureListener;
    private VideoGestureLayout videoGestureLayout;

    /**
     * Created in initView; initTrack, observerChange and every import path call methods on it, so
     * initView must run before them.
     */
    private TrackPanel trackPanel;
    private TextView mTv_play_time;

    static {
        // Sends native NLE log lines to the Android log under the "NLENative" tag; the lambda
        // returns null as its result, and levels that no case matches are dropped.
        NLE.INSTANCE.setLogLevel(LogLevel.LEVEL_DEBUG);
        NLE.INSTANCE.setLogger((level, message) -> {
            switch (level) {
                case LEVEL_VERBOSE:
                    Log.println(android.util.Log.VERBOSE, "NLENative", message);
                    break;
                case LEVEL_DEBUG:
                    Log.println(Log.DEBUG, "NLENative", message);
                    break;
                case LEVEL_INFO:
                    Log.println(Log.INFO, "NLENative", message);
                    break;
                case LEVEL_WARNING:
                    Log.println(Log.WARN, "NLENative", message);
                    break;
                case LEVEL_ERROR:
                    Log.println(Log.ERROR, "NLENative", message);
                    break;
            }
            return null;
        });
    }

    /**
     * Editor consumer registered in initTrack; each model result replaces the cached nleModel and
     * is pushed to the track panel.
     */
    private NLEEditorListener _nleEditorListener = new NLEEditorListener() {

        @Override
        public void onResult(@NonNull NLEModel model, @NonNull NLEError error) {
            // 数据改变通知
            TrackLog.INSTANCE.d(TAG, "onModelChanged:" + model);
            nleModel = model;
            if (trackPanel != null) {
                trackPanel.updateNLEModel(model);
            }
            // Only a draft restore loads the VE editor here and pushes the model's canvas ratio;
            // the other paths set up the editor in initEditor.
            if (type == DRAFT_RESTORE) {
                handleVEEditor();
                updateCanvasParams(model);

            }
        }
    };


    /**
     * Writing curRatio fires the observer in observerChange, which resizes the sticker overlay to
     * the new aspect ratio.
     */
    private void updateCanvasParams(NLEModel nleModel) {
        float canvasRatio = nleModel.getCanvasRatio();
        editorModel.getCurRatio().setValue(canvasRatio);
    }

    private NLEModel nleModel;

    private NLE2VEEditor nle2VEEditor;
    /**
     * Guards handleVEEditor so the data source is set at most once, however many model results
     * arrive.
     */
    boolean hasLoaded = false;

    /**
     * Loads the view model's NLE model into the VE editor, then stores the main track taken from
     * the cached nleModel and seeks to 0; it does nothing until both the view model and
     * nle2VEEditor exist.
     */
    private void handleVEEditor() {
        if (editorModel != null && nle2VEEditor != null && !hasLoaded) {
            nle2VEEditor.setDataSource(editorModel.getNleModel());
            hasLoaded = true;
            final NLETrack nleMainTrack = VeAdapertKt.getMainTrack(nleModel);
            this.editorModel.setNleMainTrack(nleMainTrack);
            editorModel.seek(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up status and navigation bar styling before the content view is inflated.
        ImmersionBar.with(this).statusBarColor(R.color.black_al).fitsSystemWindows(true).autoDarkModeEnable(true).navigationBarAlpha(1f).init();
        setContentView(R.layout.activity_edit_tob);
        editorModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(EditorMainViewModel.class);
        draftModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(DraftViewModel.class);
        // Run before initView, because initInfoSticker reads the preview sticker view model that
        // this creates.
        editorModel.initInfoStickerViewModel(this);
        initView();
        initTrack();
        initDraftModule();
        observerChange();
        initImport();
    }

    private void initImport() {
        // Fills the @Autowired fields; the type check below depends on it, so it must stay first
        // in this method.
        ARouter.getInstance().inject(this);
        // New edit: opens the picker for up to 5 items, and onActivityResult continues the setup.
        // A type value other than these three does nothing.
        if (type == CHOSE_VIDEO) {
            selectVideo(CHOSE_VIDEO_REQUEST_CODE, 5);
        } else if (type == SELECT_VIDEO_AUDIO) {
            List<Media> mediaList = new ArrayList<>();
            // Builds a one-item media list from the videoPath extra and the mediaType extra.
            mediaList.add(new Media(videoPath, "", 0, mediaType, 0, 1, ""));
            initEditor(mediaList);
            // The track panel gets the NLE and VE editors only after initEditor has created them
            // in the view model.
            trackPanel.attachNleEditor(editorModel.getNleEditor());
            trackPanel.attachVeEditor(editorModel.getVeEditor());
            mTv_play_time.setText(FileUtil.stringForTime(editorModel.getCurrentPosition()) + "/" + FileUtil.stringForTime(editorModel.getTotalDuration()));
        } else if (type == DRAFT_RESTORE) {
            // Looks up the stored draft by the uuid extra; a missing draft or empty draft data
            // shows an error toast and leaves the editor uninitialised.
            DraftItem draft = draftModel.getDraft(uuid);
            if (draft == null || TextUtils.isEmpty(draft.getDraftData())) {
                ToastUtils.show("恢复草稿出错!");
            } else {
                initDraftEditor();
                trackPanel.attachNleEditor(editorModel.getNleEditor());
                trackPanel.attachVeEditor(editorModel.getVeEditor());
                mTv_play_time.setText(FileUtil.stringForTime(editorModel.getCurrentPosition()) + "/" + FileUtil.stringForTime(editorModel.getTotalDuration()));
                // The draft is restored after the editors are attached, so the model results it
                // produces reach the track panel; any non-success code is shown in a toast.
                NLEError error = editorModel.restoreDraft(draft.getDraftData());
                if (error.swigValue() != NLEError.SUCCESS.swigValue()) {
                    ToastUtils.show("恢复草稿出错!,state :" + error.swigValue());
                }
            }
        }
    }

    /**
     * Subscribes to view-model LiveData so that ratio, animation, selection and panel changes are
     * reflected in the track panel and sticker overlay.
     */
    private void observerChange() {
        editorModel.getCurRatio().observe(this, new Observer<Float>() {
            // These lookups run once, when the anonymous observer is created.
            final InfoStickerEditorView infoStickerEditorView = findViewById(R.id.infoStickerEditorView);
            View surfaceView = findViewById(R.id.surface);

            private int previewWidth() {
                return surfaceView.getMeasuredWidth();
            }

            private int previewHeight() {
                return surfaceView.getMeasuredHeight();
            }

            // Fits the canvas ratio inside the preview, keeping the full width or the full height.
            // For an example 1080x1920 preview (ratio 0.5625), ratio 1.0 gives 1080x1080, and
            // ratio 0.5 gives 960x1920. An unmeasured preview (height 0) gives 0x0.
            private Size getCanvasSize(float ratio) {
                float previewRatio = (float) previewWidth() / previewHeight();
                if (ratio >= previewRatio) {
                    return new Size(previewWidth(), (int) (previewWidth() / ratio));
                } else {
                    return new Size((int) (previewHeight() * ratio), previewHeight());
                }
            }

            @Override
            public void onChanged(Float aFloat) {
                // A null ratio leaves the overlay size unchanged.
                if (aFloat != null) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) infoStickerEditorView.getLayoutParams();
                    Size size = getCanvasSize(aFloat);
                    lp.width = size.getWidth();
                    lp.height = size.getHeight();
                    infoStickerEditorView.setLayoutParams(lp);
                }
            }
        });

        editorModel.getAnimation().observe(this, new Observer<NLEVideoAnimation>() {
            @Override
            public void onChanged(NLEVideoAnimation o) {
                trackPanel.adjustAnimation(o);
            }
        });

        // Re-posts the current ratio from the UI queue, so the observer computes the size again
        // after the views have had a chance to be measured; before measurement, getCanvasSize
        // returns zero sizes.
        trackPanel.post(new Runnable() {
            public void run() {
                editorModel.getCurRatio().setValue(editorModel.getCurRatio().getValue());
            }
        });

        // A sticker selection in the preview selects its slot in the track panel; a null event
        // clears the selection.
        editorModel.getSelectStickerEvent().observe(this, new Observer<SelectStickerEvent>() {
            @Override
            public void onChanged(SelectStickerEvent event) {
                if (event != null) {
                    trackPanel.selectSlot(event.getSlot());
                } else {
                    trackPanel.unSelectCurrentSlot();
                }
            }
        });
        // Same handling for generic slot selection, which also clears when the event carries no
        // slot.
        editorModel.getSelectSlotEvent().observe(this, e -> {
            if (e != null && e.getSlot() != null) {
                trackPanel.selectSlot(e.getSlot());
            } else {
                trackPanel.unSelectCurrentSlot();
            }
        });
        editorModel.getPanelEvent().observe(this, e -> {
            if (e == null) {
                return;
            }
            // Only closing the sticker or text panel resets the track panel to normal with no
            // selection; other panels and states are ignored here.
            switch (e.getPanel()) {
                case STICKER:
                case TEXT:
                    if (e.getState() == PanelEvent.State.CLOSE) {
                        trackPanel.unSelectCurrentSlot();
                        trackPanel.switchUIState(TrackState.NORMAL);
                    }
                    break;

            }
        });
    }

    /**
     * Reads canUndo and canRedo from the NLE editor on each call; the buttons never update
     * themselves.
     */
    private void updateUndoRedoViewState() {
        setViewState(undoView, editorModel.getNleEditor().canUndo());
        setViewState(redoView, editorModel.getNleEditor().canRedo());
    }

    /**
     * A disabled button is made unclickable and disabled, and is shown at half opacity.
     */
    private void setViewState(View view, boolean canUno) {
        if (!canUno) {
            view.setClickable(false);
            view.setAlpha(0.5f);
            view.setEnabled(false);
        } else {
            view.setClickable(true);
            view.setAlpha(1f);
            view.setEnabled(true);
        }
    }

    /**
     * Binds the undo (pre) and redo (behind) buttons; a rapid repeat click is ignored before the
     * view model is called.
     */
    private void initDraftModule() {
        undoView = findViewById(R.id.iv_editor_pre);
        undoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // A failed undo only shows a toast; the button state is refreshed whether it
                // succeeds or not.
                if (!editorModel.undo()) {
                    Toast.makeText(EditorTobActivity.this, "can not undo", Toast.LENGTH_SHORT).show();
                }
                updateUndoRedoViewState();
            }
        });
        redoView = findViewById(R.id.iv_editor_behind);
        redoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (!editorModel.redo()) {
                    Toast.makeText(EditorTobActivity.this, "can not redo", Toast.LENGTH_SHORT).show();
                }
                updateUndoRedoViewState();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the button state in case the edit history changed while the screen was paused.
        updateUndoRedoViewState();
    }

    /**
     * Called from outside to clear the video-selected flag; STATE_BACK handling reads it.
     */
    public void changeVideoStatus() {
        videoTrackSelected = false;
    }

    public void changeAudioStatus() {
        audioTrackSelected = false;
    }

    /**
     * Set in onSegmentSelect by track type and all cleared on deselect; STATE_BACK keeps the
     * current slot selected only for the pairs video+audio and video+sticker.
     */
    private boolean videoTrackSelected = false;
    private boolean audioTrackSelected = false;
    private boolean stickerTrackSelected = false;


    /**
     * Registers the model listener and the track panel's callbacks. Each callback forwards the
     * gesture to the view model and then moves the playhead or changes the selection.
     */
    private void initTrack() {
        // Every model result after this point passes through _nleEditorListener.onResult.
        editorModel.getNleEditor().addConsumer(_nleEditorListener.create());
        trackPanel.setTrackPanelActionListener(new TrackPanelActionListener() {
            @Override
            public void onStartAndDuration(@NonNull NLETrackSlot slot, int index, int fromStart, int fromEnd) {
                editorModel.onMainTrackClip(slot, index, fromStart, fromEnd);
                // LEFT is 0: when fromEnd equals it, the playhead jumps to the slot's start time;
                // otherwise it jumps to the measured end. Both times are in microseconds.
                if (fromEnd == LEFT) {
                    trackPanel.updatePlayState(new PlayPositionState(slot.getStartTime(), false, false), true);
                } else {
                    trackPanel.updatePlayState(new PlayPositionState(slot.getMeasuredEndTime(), false, false), true);
                }
            }

            @Override
            public void onMainTrackMoveSlot(@NonNull NLETrackSlot slot, int fromIndex, int toIndex) {
                TrackLog.INSTANCE.d(TAG, "onMainTrackMoveSlot  fromIndex:" + fromIndex + " toIndex:" + toIndex + "\n" + slot);
                editorModel.onMainTrackMoveSlot(slot, fromIndex, toIndex);
            }

            @Override
            public void onMove(int from, int to, @NonNull NLETrackSlot slot, long oldStart, long newStart) {
                TrackLog.INSTANCE.d(TAG, "--onMove fromTrackIndex：" + from + " toTrackIndex：" + to + " newStart：" + oldStart + " curPosition：" + newStart + "\n" + slot);
                editorModel.onMove(from, to, slot, oldStart, newStart);
                // After a move, a text or info sticker slot is selected again; dynamicCast returns
                // null for other segment types.
                if (NLESegmentTextSticker.dynamicCast(slot.getMainSegment()) != null || NLESegmentInfoSticker.dynamicCast(slot.getMainSegment()) != null) {
                    LogUtils.d("onMove 选中贴纸或Text轨道");
                    trackPanel.selectSlot(slot);
                }
            }

            @Override
            public void onClip(@NonNull NLETrackSlot slot, long startDiff, long endDiff) {
                TrackLog.INSTANCE.d(TAG, "--onClip " + slot + " \nstartDiff: " + startDiff + "\nduration: " + endDiff);
                editorModel.onClip(slot, startDiff, endDiff);
            }

            @Override
            public void onScale(float zoom) {
                TrackLog.INSTANCE.d(TAG, "onScale " + zoom);
            }

            @Override
            public void onScaleEnd() {
                TrackLog.INSTANCE.d(TAG, "onScaleEnd ");
            }

            @Override
            public void onScaleBegin() {
                TrackLog.INSTANCE.d(TAG, "onScaleBegin ");
                // Pausing when a pinch starts keeps playback from moving the playhead during the
                // zoom.
                editorModel.pause();
            }

            @Override
            public void onAddResourceClick() {
                // Inserts clips at the index chosen by getInsertIndex once the picker returns, up
                // to 5 items.
                selectVideo(ADD_VIDEO_REQUEST_CODE, 5);
            }

            @Override
            public void onSegmentSelect(@Nullable NLETrack track, @Nullable NLETrackSlot slot) {
                TrackLog.INSTANCE.d(TAG, "onSegmentSelect " + slot + "  track: " + track);
                // The view model is told the selection first; then the track type decides which
                // function panel opens.
                editorModel.updateSelectedTrackSlot(track, slot);
                if (slot != null) {
                    editorModel.pause();
                    if (track != null && track.getExtraTrackType() == NLETrackType.VIDEO) {
                        videoTrackSelected = true;
                        LogUtils.d("onSegmentSelect 选中视频轨");
                        mFunctionView.openCutFragment();
                    } else if (track != null && track.getExtraTrackType() == NLETrackType.AUDIO) {
                        audioTrackSelected = true;
                        LogUtils.d("onSegmentSelect 选中音频轨");
                        mFunctionView.openAudioShow();
                    } else if (track != null && track.getExtraTrackType() == NLETrackType.STICKER) {
                        stickerTrackSelected = true;
                        // Sticker slots close the cut panel instead of opening one; text and info
                        // stickers differ only in the log line.
                        mFunctionView.closeCutFragment();
                        if (NLESegmentTextSticker.dynamicCast(slot.getMainSegment()) != null) {
                            LogUtils.d("onSegmentSelect 选中Text轨道");
                        } else if (NLESegmentInfoSticker.dynamicCast(slot.getMainSegment()) != null) {
                            LogUtils.d("onSegmentSelect 选中贴纸轨道");
                        }
                    }
                    LogUtils.d("start:" + TimeUnit.MICROSECONDS.toMillis(slot.getStartTime()));
                    LogUtils.d("end  :" + TimeUnit.MICROSECONDS.toMillis(slot.getEndTime()));
                    // Slot times and playTime are in microseconds, but seekToPosition takes
                    // milliseconds. If the playhead lies outside the slot, it is clamped 1 ms
                    // inside. Example: slot start 2,000,000 µs with playhead 1,000,000 µs seeks to
                    // 2001 ms. A measured end of 5,000,000 µs with playhead 6,000,000 µs seeks to
                    // 4999 ms.
                    final long playTime = trackPanel.getCurrentSlotInfo().getPlayTime();
                    if (slot.getStartTime() > playTime) {
                        editorModel.seekToPosition((int) TimeUnit.MICROSECONDS.toMillis(slot.getStartTime()) + 1,
                                VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, true);
                    } else if (playTime > slot.getMeasuredEndTime()) {
                        editorModel.seekToPosition((int) TimeUnit.MICROSECONDS.toMillis(slot.getMeasuredEndTime()) - 1,
                                VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, true);
                    }
                } else {
                    // A null slot means deselection: all three flags are cleared and every
                    // function panel closes.
                    videoTrackSelected = false;
                    audioTrackSelected = false;
                    stickerTrackSelected = false;
                    LogUtils.d("取消选中轨道....");
                    mFunctionView.closeAll();
                }
            }

            @Override
            public void onVideoPositionChanged(@NonNull SeekInfo didSeek) {
                // Only user drags pause and seek the player; the seek flag is an ordinal into
                // VEEditor.SEEK_MODE. Position changes from playback skip the seek.
                if (didSeek.isFromUser()) {
                    editorModel.pause();
                    editorModel.seekToPosition((int) TimeUnit.MICROSECONDS.toMillis(didSeek.getPosition()),
                            VEEditor.SEEK_MODE.values()[didSeek.getSeekFlag()], false);
                    mTv_play_time.setText(FileUtil.stringForTime(editorModel.getCurrentPosition()) + "/" + FileUtil.stringForTime(editorModel.getTotalDuration()));

                }
                // Every position change, from the user or from playback, is passed to the view
                // model in microseconds.
                editorModel.onVideoPositionChange(didSeek.getPosition());
            }

            @Override
            public void onTransitionClick(@Nullable NLETrackSlot segment, @Nullable NLETrackSlot nextSegment) {
                TrackLog.INSTANCE.d(TAG, "get current slot info  " + trackPanel.getCurrentSlotInfo());
                LogUtils.d("onTransitionClick segment: " + segment + "  nextSegment: " + nextSegment);
                // Stores the two slots around the transition before the fragment opens, so the
                // fragment can read them from the shared view model.
                editorModel.updateTransitionTrackSlot(segment, nextSegment);
                EditorTobActivity.this.startFragment(TransitionFragment.class);
            }
        });
        editorModel.getUndoRedoListeners().add(new SimpleUndoRedoListener() {
            @Override
            public void after(@NotNull Operation operation, boolean success) {
                // The track panel expects 0 for undo and 1 for any other operation.
                trackPanel.onUndoRedo(operation == Operation.UNDO ? 0 : 1, success);
            }
        });
    }

    /**
     * Finds the views and binds click handlers, then subscribes to the LiveDataBus keys. The
     * sticker overlay and the preview gesture layout are set up last, though the observers below
     * reach them only when values arrive.
     */
    private void initView() {
        mFunctionView = findViewById(R.id.function_view);
        waitingDialog = new WaitingDialog(this);
        iv_play = findViewById(R.id.iv_play);
        fps = findViewById(R.id.fps);
        resolution = findViewById(R.id.resolution);
        mTv_play_time = findViewById(R.id.tv_play_time);
        bt_complete = findViewById(R.id.bt_complete);
        iv_play.setOnClickListener(this);
        bt_complete.setOnClickListener(this);
        resolution.setOnClickListener(this);
        fps.setOnClickListener(this);
        trackPanel = findViewById(R.id.trackPanel);
        findViewById(R.id.close).setOnClickListener(this);
        // Function panel choices arrive as integer codes; each code opens a fragment and sets the
        // track panel to the matching UI state.
        LiveDataBus.getInstance().with("key_function", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer s) {
                switch (s) {
                    case FunctionView.VALUE_FUNCTION_CUT: // select video
                        EditorTobActivity.this.trackPanel.selectCurrentSlot();
                        break;
                    case FunctionView.VALUE_FUNCTION_AUDIO: // audio
                        trackPanel.switchUIState(TrackState.AUDIO);
                        startFragment(ShowAudioFragment.class);
                        break;
                    case FunctionView.VALUE_FUNCTION_ADJUST: // adjust
                        startFragment(ShowAdjustFragment.class);
                        break;
                    case FunctionView.VALUE_FUNCTION_FILTER: // filter
                        startFragment(ShowFilterFragment.class);
                        break;
                    case FunctionView.VALUE_FUNCTION_PIP: // picture in picture
                        // Preview gesture editing is on while the picture-in-picture panel is
                        // open; VALUE_BACK_NORMAL turns it off again.
                        videoGestureLayout.setEnableEdit(true);
                        trackPanel.switchUIState(TrackState.PIP);
                        startFragment(ShowPipFragment.class);
                        break;
                    case FunctionView.VALUE_FUNCTION_STICKER: // image sticker
                        startFragment(ImageStickerTypeFragment.class);
                        trackPanel.switchUIState(TrackState.STICKER);
                        break;
                    case FunctionView.VALUE_FUNCTION_TEXT: // text sticker
                        startFragment(TextStickerTypeFragment.class);
                        trackPanel.switchUIState(TrackState.TEXT);
                        break;
                    case FunctionView.VALUE_ADD_AUDIO: // audio list
                        startFragment(AudioFragment.class);
                        break;
                    case FunctionView.VALUE_BACK_NORMAL: // back to normal state
                        LogUtils.d("从贴纸 文字 画中画 音频返回....");
                        videoGestureLayout.setEnableEdit(false);
                        trackPanel.unSelectCurrentSlot();
                        trackPanel.switchUIState(TrackState.NORMAL);
                        break;
                    case FunctionView.VALUE_ADD_PIP: // add picture-in-picture video
                        // Two or more layers only produce a warning; the picker still opens,
                        // limited to 1 item.
                        if (editorModel.getMaxTrackLayer() >= 2) {
                            ToastUtils.show("继续添加更多画中画视频可能会影响预览体验");
                        }
                        selectVideo(PIP_VIDEO_REQUEST_CODE, 1);
                        break;
                }
            }
        });
        // Playback state codes from the view model keep the play button, the 500 ms time label
        // loop and the playhead tracking in step.
        LiveDataBus.getInstance().with("key_mainViewModel", Integer.class).observe(this, new Observer<Integer>() {

            @Override
            public void onChanged(Integer state) {
                if (state == EditorMainViewModel.STATE_PLAY) { // play
                    // Removing the runnable and stopping tracking before starting them again keeps
                    // a single label loop and a single position listener, even when play is sent
                    // twice.
                    mHandler.removeCallbacks(runnable);
                    editorModel.stopTrack();
                    mHandler.post(runnable);
                    iv_play.setActivated(true);
                    editorModel.moveTrack(positionListener);
                    mTv_play_time.setText(FileUtil.stringForTime(editorModel.getCurrentPosition()) + "/" + FileUtil.stringForTime(editorModel.getTotalDuration()));
                } else if (state == EditorMainViewModel.STATE_PAUSE) { // pause
                    LogUtils.d("editorModel.STATE_PAUSE....");
                    mHandler.removeCallbacks(runnable);
                    iv_play.setActivated(false);
                    editorModel.stopTrack();
                    mTv_play_time.setText(FileUtil.stringForTime(editorModel.getCurrentPosition()) + "/" + FileUtil.stringForTime(editorModel.getTotalDuration()));
                    LogUtils.d("暂停了,当前播放位置：" + editorModel.getCurrentPosition());
                } else if (state == EditorMainViewModel.STATE_BACK) { // transition unselected
                    LogUtils.d("取消转场按钮的选中态和所选slot....");

                    trackPanel.unSelectTransition();
                    // The current slot is kept only when video is flagged together with audio or
                    // with a sticker; every other combination clears the selection.
                    if (!((videoTrackSelected && audioTrackSelected) || (videoTrackSelected && stickerTrackSelected))) {
                        trackPanel.unSelectCurrentSlot();
                    }
                } else if (state == EditorMainViewModel.STATE_SEEK) { // seek
                    LogUtils.d("editorModel.STATE_SEEK....");
                    mHandler.removeCallbacks(runnable);
                    iv_play.setActivated(false);
                    editorModel.stopTrack();
                    // getCurrentPosition is in milliseconds and is converted to microseconds for
                    // the track panel.
                    trackPanel.updatePlayState(new PlayPositionState(TimeUnit.MILLISECONDS.toMicros(editorModel.getCurrentPosition()), true, false));
                    LogUtils.d("seek了: " + editorModel.getCurrentPosition());
                    mTv_play_time.setText(FileUtil.stringForTime(editorModel.getCurrentPosition()) + "/" + FileUtil.stringForTime(editorModel.getTotalDuration()));
                } else if (state == EditorMainViewModel.DELETE_CLIP) { // clip deleted
                    LogUtils.d("删除了clip片段...." + editorModel.getCurrentPosition());
                    mTv_play_time.setText(FileUtil.stringForTime(editorModel.getCurrentPosition()) + "/" + FileUtil.stringForTime(editorModel.getTotalDuration()));
                    trackPanel.unSelectTransition();
                    trackPanel.unSelectCurrentSlot();
                    // After a delete, the player seeks to the track panel's playhead (µs to ms)
                    // instead of the other way round, then pauses.
                    editorModel.seek((int) TimeUnit.MICROSECONDS.toMillis(trackPanel.getCurrentSlotInfo().getPlayTime()));
                    trackPanel.updatePlayState(new PlayPositionState(trackPanel.getCurrentSlotInfo().getPlayTime(), true, false));
                    editorModel.pause();
                } else if (state == EditorMainViewModel.SPLIT_CLIP) { // clip split
                    trackPanel.unSelectCurrentSlot();
                    mHandler.removeCallbacks(runnable);
                    iv_play.setActivated(false);
                    editorModel.stopTrack();
                    LogUtils.d("SPLIT_CLIP-------" + editorModel.getCurrentPosition());
                    trackPanel.updatePlayState(new PlayPositionState(TimeUnit.MILLISECONDS.toMicros(editorModel.getCurrentPosition()), false, false));
                }
            }
        });
        LiveDataBus.getInstance().with("key_add_audio", MusicItem.class).observe(this, new Observer<MusicItem>() {
            @Override
            public void onChanged(MusicItem musicItem) {
                // The music is added at the current playhead, and the new audio slot is selected.
                editorModel.addAudioTrack(musicItem.name, musicItem.resPath, trackPanel.getCurrentSlotInfo().getPlayTime());
                LogUtils.d("添加audio音频后，选择audio轨道");
                trackPanel.selectSlot(editorModel.getCurrentAudioSlot());
            }
        });
        initInfoSticker();
        LiveDataBus.getInstance().with("key_sticker_enable", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                // Turns sticker gesture editing on or off in the preview overlay.
                infoStickerEditorView.setEnableEdit(s);
            }
        });
        initPreview();
    }
    private void initPreview() {
        videoGestureLayout = findViewById(R.id.rlPreview);
        videoGestureListener = new VideoGestureListener(EditorTobActivity.this, videoGestureLayout);
        videoGestureLayout.setOnGestureListener(videoGestureListener);
    }

    private void initInfoSticker() {
        infoStickerEditorView = findViewById(R.id.infoStickerEditorView);
        infoStickerEditorView.setEnabled(false);
        // Links the overlay's gestures to the preview sticker view model; this needs
        // initInfoStickerViewModel to have run in onCreate.
        InfoStickerGestureHelper helper = new InfoStickerGestureHelper(editorModel.getPreviewStickerViewModel(), infoStickerEditorView);
        helper.adapterViewModel();
    }

    /**
     * Draft path: the VE editor is created and initialised directly through its lifecycle, without
     * media. Clips then come from restoreDraft, and handleVEEditor loads them when the model
     * result arrives.
     */
    private void initDraftEditor() {
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.surface);
        String dir = Environment.getExternalStorageDirectory().getPath();
        // The working directory passed to the editor is the external storage root.
        nle2VEEditor = new NLE2VEEditor(dir, surfaceView);
        nle2VEEditor.getVeEditorLifeCycle().createAndInitVEEditor(null);
        editorModel.init(nle2VEEditor);
        // Publishes the editor and the done listener through the shared holder singleton, so other
        // code can reach them.
        Nle2veeditorholder.INSTANCE.setDoneListener(mDoneListener);
        Nle2veeditorholder.INSTANCE.setNlE2VEEditor(nle2VEEditor);
        // The view model is added as a lifecycle observer only after the editor exists, so
        // lifecycle events act on an initialised editor.
        getLifecycle().addObserver(editorModel);
    }

    /**
     * New-edit path: the view model is given the NLE2VEEditor first and then the media list on the
     * preview surface.
     */
    private void initEditor(List<Media> mediaList) {
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.surface);
        String dir = Environment.getExternalStorageDirectory().getPath();
        nle2VEEditor = new NLE2VEEditor(dir, surfaceView);
        editorModel.init(nle2VEEditor);
        Nle2veeditorholder.INSTANCE.setNlE2VEEditor(nle2VEEditor);
        Nle2veeditorholder.INSTANCE.setDoneListener(mDoneListener);
        editorModel.init(mediaList, surfaceView, false);
        getLifecycle().addObserver(editorModel);
    }

    /**
     * Opens the media picker with a 180 MiB size limit (180*1024*1024 = 188,743,680 bytes, passed
     * as a long) and the given item count.
     */
    private void selectVideo(int requestCode, int maxCount) {
        Intent intent = new Intent(EditorTobActivity.this, PickerActivity.class);
        intent.putExtra("max_select_size", (long) (180 * 1024 * 1024));
        intent.putExtra("max_select_count", maxCount);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // resultCode is not checked: a cancelled picker is handled only through a null intent or
        // an empty result list.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOSE_VIDEO_REQUEST_CODE) {
            // A null intent returns and leaves the screen open with no editor; an empty selection
            // finishes the activity instead.
            if (data == null) {
                return;
            }
            List<Media> medias = data.getParcelableArrayListExtra("select_result");
            if (medias == null || medias.size() < 1) {
                finish();
            } else {
                initEditor(medias);
                trackPanel.attachNleEditor(editorModel.getNleEditor());
                trackPanel.attachVeEditor(editorModel.getVeEditor());
                mTv_play_time.setText(FileUtil.stringForTime(editorModel.getCurrentPosition()) + "/" + FileUtil.stringForTime(editorModel.getTotalDuration()));
            }
        } else if (requestCode == ADD_VIDEO_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            List<Media> medias = data.getParcelableArrayListExtra("select_result");
            if (medias != null && medias.size() > 0) {
                // Clips go in at the main-track index chosen from the playhead position.
                editorModel.insertClips(medias, getInsertIndex());
            }
        } else if (requestCode == PIP_VIDEO_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            List<Media> medias = data.getParcelableArrayListExtra("select_result");
            if (medias != null && medias.size() > 0) {
                // The picture-in-picture clip starts at the current playhead, and its new slot is
                // selected.
                final NLETrackSlot nleTrackSlot = editorModel.addSubVideo(medias, trackPanel.getCurrentSlotInfo().getPlayTime());
                trackPanel.selectSlot(nleTrackSlot);
            }
        }
    }

    /**
     * Chooses where on the main track to insert new clips. With no slot under the playhead it
     * appends after the last one. Otherwise it inserts after the slot when the playhead is in its
     * second half, and before it when the playhead is in its first half. Example: slot duration
     * 4,000,000 µs ending at 10,000,000 µs with playhead 9,000,000 gives 1,000,000 ≤ 2,000,000, so
     * index+1. Playhead 7,000,000 gives 3,000,000 > 2,000,000, so index.
     */
    private int getInsertIndex() {
        CurrentSlotInfo slotInfo = trackPanel.getCurrentSlotInfo();
        if (slotInfo.getSlot() == null) {
            return editorModel.getMainTrackSlotSize();
        } else {
            final long halfLeft = slotInfo.getSlot().getMeasuredEndTime() - slotInfo.getPlayTime();
            final long half = slotInfo.getSlot().getDuration() / 2;
            int index = slotInfo.getIndex();
            return halfLeft <= half ? (index + 1) : index;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_play) {
            // The activated flag is set by the play and pause state observer, so it reflects the
            // player's last reported state, not this click.
            if (v.isActivated()) {
                editorModel.pause();
            } else {
                editorModel.play();
            }
        } else if (v.getId() == R.id.close) {
            // Clears every pending handler task, including the time label loop, before finishing.
            mHandler.removeCallbacksAndMessages(null);
            finish();
        } else if (v.getId() == R.id.fps) {
            showFpsPopBottom();
        } else if (v.getId() == R.id.resolution) {
            showResolutionPopBottom();
        } else if (v.getId() == R.id.bt_complete) {
            // The non-cancellable dialog blocks the UI until compile reports an error or finishes.
            waitingDialog.setCancelable(false);
            waitingDialog.show();
            editorModel.pause();
            editorModel.compile(new VEListener.VEEditorCompileListener() {
                @Override
                public void onCompileError(int error, int line, float rate, String msg) {
                    LogUtils.d("onCompileError:" + error);
                    waitingDialog.dismiss();
                }

                @Override
                public void onCompileDone() {
                    LogUtils.d("onCompileDone");
                    waitingDialog.setProgress1("合成中", 0);
                    waitingDialog.dismiss();
                    // After export, the editor is prepared and rewound to 0; then the exported
                    // path, the total duration and three event extras from the launch intent are
                    // sent to the release route, and this screen finishes.
                    editorModel.prepare();
                    LogUtils.d("当前时间点：" + editorModel.getTotalDuration());
                    editorModel.seekToPosition(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, true);
                    Bundle b = new Bundle();
                    b.putString("videoPath", editorModel.exportFilePath);
                    b.putString("is_event", getIntent().getExtras().getString("is_event"));
                    b.putString("name_event", getIntent().getExtras().getString("name_event"));
                    b.putString("id_event", getIntent().getExtras().getString("id_event"));
                    b.putString("totalduration", "" + editorModel.getTotalDuration());
                    ARouter.getInstance().build("/app/release").with(b).navigation();
                    EditorTobActivity.this.finish();
                }

                @Override
                public void onCompileProgress(float progress) {
                    LogUtils.d("onCompileProgress:" + progress);
                    waitingDialog.setProgress1("合成中", progress);
                }
            });
        }
    }

    /**
     * Updates the time label every 500 ms by posting itself again; it stops only when
     * removeCallbacks or removeCallbacksAndMessages clears it.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            LogUtils.d(editorModel.getCurrentPosition() + "/" + editorModel.getTotalDuration() + "   " + FileUtil.stringForTime(editorModel.getCurrentPosition()) + "/" + FileUtil.stringForTime(editorModel.getTotalDuration()));
            mTv_play_time.setText(FileUtil.stringForTime(editorModel.getCurrentPosition()) + "/" + FileUtil.stringForTime(editorModel.getTotalDuration()));
            mHandler.postDelayed(this, 500);
        }

    };
    /**
     * Receives the playback position in milliseconds and converts it to microseconds for the track
     * panel's playhead.
     */
    EditorMainViewModel.OnPositionListener positionListener = new EditorMainViewModel.OnPositionListener() {

        @Override
        public void getCurrentPosition(int progress, int duration) {
            LogUtils.d("position:" + progress + "  duration:" + duration + "  " + Thread.currentThread().getName());
            trackPanel.updatePlayState(new PlayPositionState(TimeUnit.MILLISECONDS.toMicros(progress), false, false));
        }
    };
    /**
     * Bound to the main looper, so the runnable's label updates run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Given to the editor holder, so each completed editor operation refreshes the undo/redo
     * buttons.
     */
    private IDoneListener mDoneListener = new IDoneListener() {
        @Override
        public void onDone() {
            updateUndoRedoViewState();
        }
    };

    @Override
    public void onBackPressed() {
        // Clears pending handler tasks so the time label loop does not outlive the screen.
        mHandler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * 询问是否保存草稿 更新草稿箱
     * 草稿箱,是否有,没有新建一个,有就覆盖
     */
    private void closeEdit() {
        // Closing the dialog in any way finishes the activity, so cancel and confirm both leave
        // the editor.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_save_draft, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mHandler.removeCallbacksAndMessages(null);
                finish();
            }
        }).show();
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String draftData = editorModel.saveDraft();
                LogUtils.d("55555 Draft =save " + draftData);
                // Saving needs non-empty draft data and at least one clip; the first clip's path
                // becomes the draft icon.
                if (!TextUtils.isEmpty(draftData) && editorModel.allClips().size() > 0) {
                    final long updateTime = System.currentTimeMillis();
                    realSaveDraft(updateTime, editorModel.allClips().get(0).path, draftData);
                } else {
                    ToastUtils.show("保存草稿出错!");
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * Overwrites the draft stored under the uuid extra when one exists. Otherwise it creates a new
     * item with a random UUID, passing updateTime for both of its time arguments.
     */
    private void realSaveDraft(long updateTime, String icon, String draftData) {
        DraftItem draftItem = draftModel.getDraft(uuid);
        if (draftItem != null) {
            draftItem.setUpdateTime(updateTime);
            draftItem.setDraftData(draftData);
            draftItem.setDuration(editorModel.getTotalDuration());
            draftItem.setIcon(icon);
        } else {
            draftItem = new DraftItem(draftData, editorModel.getTotalDuration(), icon, updateTime, updateTime, UUID.randomUUID().toString());
        }
        draftModel.saveDraft(draftItem);
        ToastUtils.show("草稿保存成功");
    }

    private void previewExportVideo(String videoPath) {
        File videoFile = new File(videoPath);
        Uri videoUri;
        // From API 24, file URIs cannot be shared with another app, so a FileProvider URI is built
        // with the authority packageName + ".fileprovider". Older versions use a plain file URI.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            videoUri = FileProvider.getUriForFile(getApplicationContext(),
                    VeApplication.context().getApplicationInfo().packageName
                            + ".fileprovider", videoFile);
        } else {
            videoUri = Uri.fromFile(videoFile);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The viewer opens in a new, cleared task, with read permission granted on the URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(videoUri, "video/*");
        startActivity(intent);
    }


    private void showResolutionPopBottom() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_resolution, null);
        // The options are coloured and bound before the popup is built, and the popup is anchored
        // below the resolution label.
        handleResolution(view);
        resolutionPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(view).setFocusable(true).setOutsideTouchable(true).create();
        resolutionPopWindow.showAsDropDown(resolution);
    }


    private void showFpsPopBottom() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_fps, null);
        handleFps(view);
        fpsPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(view).setFocusable(true).setOutsideTouchable(true).create();
        fpsPopWindow.showAsDropDown(fps);
    }

    /**
     * Resets all four options to white (-1 is opaque white as an ARGB int) and then highlights the
     * current frame rate; a rate outside 25, 30, 50 and 60 leaves them all white.
     */
    private void handleFps(View view) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                // The popup is dismissed before the new rate is applied; the label text is set to
                // match the chosen rate.
                if (fpsPopWindow != null) {
                    fpsPopWindow.dissmiss();
                }
                int id = v.getId();
                if (id == R.id.tv_fps_25) {
                    editorModel.setCurFps(25);
                    fps.setText("25FPS");
                } else if (id == R.id.tv_fps_30) {
                    editorModel.setCurFps(30);
                    fps.setText("30FPS");
                } else if (id == R.id.tv_fps_50) {
                    editorModel.setCurFps(50);
                    fps.setText("50FPS");
                } else if (id == R.id.tv_fps_60) {
                    editorModel.setCurFps(60);
                    fps.setText("60FPS");
                }
            }
        };
        ((TextView) view.findViewById(R.id.tv_fps_25)).setTextColor(-1);
        ((TextView) view.findViewById(R.id.tv_fps_30)).setTextColor(-1);
        ((TextView) view.findViewById(R.id.tv_fps_50)).setTextColor(-1);
        ((TextView) view.findViewById(R.id.tv_fps_60)).setTextColor(-1);
        if (editorModel.getCurFps() == 25) {
            ((TextView) view.findViewById(R.id.tv_fps_25)).setTextColor(getResources().getColor(R.color.tv_bottom_color));
        } else if (editorModel.getCurFps() == 30) {
            ((TextView) view.findViewById(R.id.tv_fps_30)).setTextColor(getResources().getColor(R.color.tv_bottom_color));
        } else if (editorModel.getCurFps() == 50) {
            ((TextView) view.findViewById(R.id.tv_fps_50)).setTextColor(getResources().getColor(R.color.tv_bottom_color));
        } else if (editorModel.getCurFps() == 60) {
            ((TextView) view.findViewById(R.id.tv_fps_60)).setTextColor(getResources().getColor(R.color.tv_bottom_color));
        }
        view.findViewById(R.id.tv_fps_25).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_fps_30).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_fps_50).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_fps_60).setOnClickListener(onClickListener);
    }

    /**
     * Same pattern as handleFps for output height; the 4K option maps to 2160.
     */
    private void handleResolution(View view) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                if (resolutionPopWindow != null) {
                    resolutionPopWindow.dissmiss();
                }
                int id = v.getId();
                // Each option stores its height in the view model and updates the label; 540, 720
                // and 1080 show their number with P.
                if (id == R.id.tv_resolution_540) {
                    editorModel.setCurRes(540);
                    resolution.setText("540P");
                } else if (id == R.id.tv_resolution_720) {
                    editorModel.setCurRes(720);
                    resolution.setText("720P");
                } else if (id == R.id.tv_resolution_1080) {
                    editorModel.setCurRes(1080);
                    resolution.setText("1080P");
                } else if (id == R.id.tv_resolution_4k) {
                    editorModel.setCurRes(2160);
                    resolution.setText("4K");
                }
            }
        };
        ((TextView) view.findViewById(R.id.tv_resolution_540)).setTextColor(-1);
        ((TextView) view.findViewById(R.id.tv_resolution_720)).setTextColor(-1);
        ((TextView) view.findViewById(R.id.tv_resolution_1080)).setTextColor(-1);
        ((TextView) view.findViewById(R.id.tv_resolution_4k)).setTextColor(-1);
        if (editorModel.getCurRes() == 540) {
            ((TextView) view.findViewById(R.id.tv_resolution_540)).setTextColor(getResources().getColor(R.color.tv_bottom_color));
        } else if (editorModel.getCurRes() == 720) {
            ((TextView) view.findViewById(R.id.tv_resolution_720)).setTextColor(getResources().getColor(R.color.tv_bottom_color));
        } else if (editorModel.getCurRes() == 1080) {
            ((TextView) view.findViewById(R.id.tv_resolution_1080)).setTextColor(getResources().getColor(R.color.tv_bottom_color));
        } else if (editorModel.getCurRes() == 2160) {
            ((TextView) view.findViewById(R.id.tv_resolution_4k)).setTextColor(getResources().getColor(R.color.tv_bottom_color));
        }
        view.findViewById(R.id.tv_resolution_540).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_resolution_720).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_resolution_1080).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_resolution_4k).setOnClickListener(onClickListener);
    }

    /**
     * Returns the id of the container view that hosts the editor's fragments.
     */
    public int getContainerViewId() {
        return R.id.fragment_container;
    }

    /**
     * Compared with fromEnd in onStartAndDuration to choose which edge of the clipped slot the
     * playhead moves to.
     */
    public static int LEFT = 0;
    public static int RIGHT = 1;
}
