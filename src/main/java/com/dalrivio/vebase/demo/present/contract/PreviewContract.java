/*
 * Declares the camera screen's view callback and the presenter operations the screen invokes for
 * recording, duet layout, stickers, beauty values and filters.
 */
package com.dalrivio.vebase.demo.present.contract;

import android.view.SurfaceView;

import com.dalrivio.vebase.demo.base.IView;
import com.dalrivio.vebase.demo.base.VeBasePresenter;
import com.dalrivio.vebase.demo.model.ComposerNode;
import com.ss.android.dalrivio.VECameraCapture;
import com.ss.android.dalrivio.VERecorder;

import java.io.File;

/**
 * The camera screen and its presenter, which drives the camera and the recorder.
 */
public interface PreviewContract {

    interface View extends IView {
        /**
         * A longer task (writing the recording) starts.
         */
        void onStartTask();
    }

    abstract class PresenterVe extends VeBasePresenter<View> {

        /**
         * Creates the camera and recorder, so it must run before the methods that use the
         * recorder.
         */
        public abstract void initRecorder(SurfaceView surfaceView);

        public abstract VECameraCapture getCapture();

        public abstract VERecorder getRecorder();

        public abstract void onSwitchDuet();

        /**
         * Press of the record control; with the matching onNormalUp it makes one recorded clip.
         */
        public abstract void onNormalDown();

        public abstract void onNormalUp();

        public abstract void setSticker(File file);

        public abstract void setComposerNodes(String[] nodes);

        /**
         * With update false the node is first added to the recorder's node list; with true only
         * its value changes.
         */
        public abstract void updateComposerNode(ComposerNode node, boolean update);

        public abstract void onFilterSelected(File file);

        public abstract void onFilterValueChanged(float cur);
    }
}
