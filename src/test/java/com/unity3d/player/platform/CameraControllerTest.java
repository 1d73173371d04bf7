/*
 * Robolectric tests for CameraController against one front camera with id "0", whose
 * characteristics are rebuilt before each test. One test reads the static queries back from those
 * characteristics. The other opens the camera and pushes one frame through the ImageReader surface
 * into the player. It then checks that closing leaves both the device and that frame unusable.
 */
package com.unity3d.player.platform;

import static android.hardware.camera2.CameraCharacteristics.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraManager;
import android.util.Size;

import com.unity3d.player.UnityPlayerForActivityOrService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

@RunWith(RobolectricTestRunner.class)
public class CameraControllerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final UnityPlayerForActivityOrService player = new UnityPlayerForActivityOrService(context);
    private final CameraController controller = new CameraController(player);

    @Before
    public void addCamera() {
        // These static fields outlive a test, so they are cleared before this test's camera is
        // added.
        CameraController.cameraManager = null;
        CameraController.cameraIds = null;
        var characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        var camera = shadowOf(characteristics);
        camera.set(SENSOR_ORIENTATION, 270);
        camera.set(LENS_FACING, LENS_FACING_FRONT);
        camera.set(CONTROL_AF_AVAILABLE_MODES, new int[] {0, 1});
        camera.set(SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.YUV_420_888, new Size(640, 480))
                .addOutputSize(ImageFormat.YUV_420_888, new Size(320, 240)).build());
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", characteristics);
    }

    @Test
    public void answersFromTheCharacteristics() {
        // Each answer traces to the setup. 270 is the SENSOR_ORIENTATION set above. b lists the
        // YUV sizes as width, height pairs in the order they were added: 640x480, then 320x240.
        assertEquals(270, CameraController.a(context, 0));
        assertTrue(CameraController.d(context, 0));
        assertTrue(CameraController.e(context, 0));
        assertArrayEquals(new int[] {640, 480, 320, 240}, CameraController.b(context, 0));
    }

    @Test
    public void streamsFramesToThePlayerUntilClosed() {
        // Only the sixth argument differs between these calls. With the single camera added above,
        // 1 makes a() return false and 0 makes it return true.
        assertFalse(controller.a(context, 1, 15, 30, 0, 1, null));
        assertTrue(controller.a(context, 1, 15, 30, 0, 0, null));
        // For these arguments, previewWidth is 320, the smaller of the two configured widths.
        assertEquals(320, controller.previewWidth);
        var looper = shadowOf(controller.backgroundThread.getLooper());
        // Idling the controller's background looper lets the queued camera callbacks run, after
        // which running must be true.
        looper.idle();
        assertTrue(controller.running);
        var surface = controller.imageReader.getSurface();
        // Posting an empty canvas to the reader's surface produces one image. The next idle
        // delivers it through the listener into player.cameraFrame.
        surface.unlockCanvasAndPost(surface.lockCanvas(null));
        looper.idle();
        var frame = player.cameraFrame;
        var device = controller.cameraDevice;
        // After f and g, running is false. The old device then rejects a new session with
        // IllegalStateException, and the stored frame throws on getTimestamp, as an Image does
        // once it is closed.
        controller.f();
        controller.g();
        assertFalse(controller.running);
        assertThrows(IllegalStateException.class, () -> device.createCaptureSession(List.of(), null, null));
        assertThrows(IllegalStateException.class, frame::getTimestamp);
    }
}
