/*
 * Swaps the activity's editing engine for a subclass over the same main-track clip paths, so a
 * test can read the video encode settings the last compile call received. install must run before
 * the export being observed, because only the recorder it puts into the editor wrapper records
 * settings.
 */
package com.dalrivio.veeditor.edit;

import com.ss.android.dalrivio.VEAudioEncodeSettings;
import com.ss.android.dalrivio.VEEditor;
import com.ss.android.dalrivio.VEListener;
import com.ss.android.dalrivio.VEVideoEncodeSettings;

/** An engine holding the editor's clips that keeps the export settings it is given. */
class RecordingEditor extends VEEditor {
    VEVideoEncodeSettings settings;

    private RecordingEditor(String workspace) {
        super(workspace);
    }

    /** Takes the place of the editor's engine, with the same main clips. */
    static RecordingEditor install(EditorTobActivity activity) {
        VEEditor engine = EditorTestSupport.engine(activity);
        RecordingEditor recorder = new RecordingEditor(activity.getCacheDir().getPath());
        String[] paths = engine.getAllClips(0, 0).stream().map(c -> c.path).toArray(String[]::new);
        recorder.init(paths, null, null, VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL);
        recorder.prepare();
        EditorTestSupport.model(activity).getEditorWrapper().editor = recorder;
        return recorder;
    }

    @Override
    public boolean compile(String outFilePath, String outWavPath, VEVideoEncodeSettings videoSettings,
                           VEAudioEncodeSettings audioSettings, VEListener.VEEditorCompileListener listener) {
        // Stored before delegating, so the settings are kept even when the engine's own compile
        // returns false.
        settings = videoSettings;
        return super.compile(outFilePath, outWavPath, videoSettings, audioSettings, listener);
    }
}
