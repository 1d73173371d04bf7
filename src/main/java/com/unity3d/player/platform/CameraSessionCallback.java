/*
 * When configuration succeeds, the session is stored in the controller's captureSession before the
 * controller's a() runs. A failed configuration is only logged through Logger and leaves
 * captureSession untouched.
 */
package com.unity3d.player.platform;

import android.hardware.camera2.CameraCaptureSession;
import android.util.Log;

public final class CameraSessionCallback extends CameraCaptureSession.StateCallback {
    public final CameraController controller;

    public CameraSessionCallback(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        controller.captureSession = session;
        controller.a();
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        Logger.Log(Log.ERROR, "Camera2: session configuration failed");
    }
}
