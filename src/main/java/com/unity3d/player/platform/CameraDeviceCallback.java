/*
 * Listens on an ImageReader. Each time an image is ready, it takes it with acquireNextImage and
 * passes it to the controller's a(Image).
 */
package com.unity3d.player.platform;

import android.media.ImageReader;

public final class CameraDeviceCallback implements ImageReader.OnImageAvailableListener {
    public final CameraController controller;

    public CameraDeviceCallback(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        controller.a(reader.acquireNextImage());
    }
}
