/*
 * Sink for camera Images. The player implements it by keeping only the newest one.
 */
package com.unity3d.player.platform;

import android.media.Image;

public interface CameraHost {
    void onCameraFrame(Image image);
}
