package com.face.bsdk.util;

import android.hardware.Camera;

/**
 * Stand-in for the face SDK's camera helpers (see FVSdk).
 */
public class Utils {

    /** Opens the first camera facing the given way and fills its info; null when there is none. */
    public static Camera openCamera(boolean front, Camera.CameraInfo info) {
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return Camera.open(i);
            }
        }
        return null;
    }

    /**
     * The supported preview size nearest the wanted width among those at most maxRatio times as
     * wide as high; the first supported size when none is. The last argument is not used here.
     */
    public static Camera.Size getPreviewSize(Camera.Parameters parameters, int wantedWidth, float maxRatio, int unused) {
        Camera.Size best = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (size.width <= size.height * maxRatio
                    && (best == null || Math.abs(size.width - wantedWidth) < Math.abs(best.width - wantedWidth))) {
                best = size;
            }
        }
        return best != null ? best : parameters.getSupportedPreviewSizes().get(0);
    }
}
