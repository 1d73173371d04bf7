/*
 * An opened camera is handed to the controller's a(CameraDevice). A disconnect or any error code
 * only closes that device and never informs the controller.
 */
package com.unity3d.player.platform;

import android.hardware.camera2.CameraDevice;

public final class CameraStateCallback extends CameraDevice.StateCallback {
    public final CameraController controller;

    public CameraStateCallback(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onOpened(CameraDevice camera) {
        controller.a(camera);
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        camera.close();
    }

    @Override
    public void onError(CameraDevice camera, int error) {
        camera.close();
    }
}
