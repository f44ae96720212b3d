// Stand-in for the camera of the native recording engine (com.ss.android.dalrivio), a device that can't be had here: only the members this app calls.
package com.ss.android.dalrivio;

/** The camera: keeps what the app sets on it (facing, flash, zoom, exposure) and whether it is open. */
public class VECameraCapture {
    private boolean opened;
    private boolean destroyed;
    private VECameraSettings.CAMERA_FACING_ID facing = VECameraSettings.CAMERA_FACING_ID.FACING_BACK;
    private VECameraSettings.CAMERA_FLASH_MODE flashMode = VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_OFF;
    private float zoom = 1f;
    private int exposureCompensation;

    /** 0, or -1 once destroyed. */
    public int open() {
        if (destroyed) return -1;
        opened = true;
        return 0;
    }

    public void close() {
        opened = false;
    }

    public void destroy() {
        opened = false;
        destroyed = true;
    }

    /** Turns to the other camera (back and front). */
    public int switchCamera() {
        facing = facing == VECameraSettings.CAMERA_FACING_ID.FACING_BACK
                ? VECameraSettings.CAMERA_FACING_ID.FACING_FRONT : VECameraSettings.CAMERA_FACING_ID.FACING_BACK;
        return 0;
    }

    public int switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE mode) {
        flashMode = mode;
        return 0;
    }

    public int zoom(float zoom) {
        this.zoom = zoom;
        return 0;
    }

    public int setExposureCompensation(int value) {
        exposureCompensation = value;
        return 0;
    }

    public boolean isOpened() {
        return opened;
    }

    public VECameraSettings.CAMERA_FACING_ID getCameraFacing() {
        return facing;
    }

    public VECameraSettings.CAMERA_FLASH_MODE getFlashMode() {
        return flashMode;
    }

    public float getZoom() {
        return zoom;
    }

    public int getExposureCompensation() {
        return exposureCompensation;
    }
}
