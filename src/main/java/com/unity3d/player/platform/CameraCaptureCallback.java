/*
 * Keeps a controller reference but overrides no capture event, so each event gets
 * CaptureCallback's empty default.
 */
package com.unity3d.player.platform;

import android.hardware.camera2.CameraCaptureSession;

public final class CameraCaptureCallback extends CameraCaptureSession.CaptureCallback {
    public final CameraController controller;

    public CameraCaptureCallback(CameraController controller) {
        this.controller = controller;
    }
}
