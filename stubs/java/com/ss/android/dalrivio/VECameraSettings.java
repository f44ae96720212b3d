// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio;

public class VECameraSettings {
    public enum CAMERA_FLASH_MODE { CAMERA_FLASH_OFF, CAMERA_FLASH_ON }

    public enum CAMERA_FACING_ID { FACING_BACK, FACING_FRONT }
}
