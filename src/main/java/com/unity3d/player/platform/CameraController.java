/*
 * Opens a Camera2 device, streams YUV frames into an ImageReader and hands each frame to the
 * owning host, optionally also feeding a caller-supplied preview surface. Static helpers cache the
 * CameraManager and the camera id list, and read per-camera characteristics by list index. An
 * instance is opened with a(Context, ...), which picks a size and creates the reader;
 * a(CameraDevice) takes the opened device and creates a session, and a() starts the repeating
 * request. f() tears everything down and g() ends the background thread that every camera, session
 * and image callback is delivered on.
 */
package com.unity3d.player.platform;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import static android.hardware.camera2.CameraCharacteristics.*;

import androidoyunclub0.androidoyunclub;
import androidoyunclub0.hidden.Hidden0;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.stream.IntStream;

public class CameraController {
    public static CameraManager cameraManager;
    public static String[] cameraIds;
    public final static Semaphore cameraLock = null;
    public CameraHost owner = null;

    public float lastZoom = -1f;
    public float lastExposure = -1f;
    public boolean running = false;
    public ImageReader imageReader = null;
    public CameraCaptureSession captureSession = null;
    public final Object sessionLock = new Object();
    public Surface outputSurface = null;
    public CameraDevice cameraDevice;
    public int orientation;
    public int stateFlag = 3;
    public CameraStateCallback stateCallback = new CameraStateCallback(this);
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    public int facing;
    public int previewWidth;
    public int previewHeight;
    public SurfaceTexture surfaceTexture;
    public CaptureRequest.Builder requestBuilder;
    public Image latestImage;
    public final CameraSessionCallback sessionCallback = new CameraSessionCallback(this);
    public final CameraCaptureCallback captureCallback = new CameraCaptureCallback(this);
    public final CameraDeviceCallback deviceCallback = new CameraDeviceCallback(this);
    public Rect activeRect;
    public Rect cropRect;
    public int templateType;
    public Range fpsRange;

    // Binds the native methods and runs the native static initializer
    static {
        androidoyunclub.registerNativesForClass(102, CameraController.class);
        Hidden0.special_clinit_102_00(CameraController.class);
    }

    /**
     * Starts the worker thread whose looper backs every camera callback; it runs until g() quits
     * it.
     */
    public CameraController(CameraHost view) {
        owner = view;
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    /**
     * The manager is looked up once and cached in a static field shared by all instances.
     */
    public static CameraManager b(Context context) {
        if (null == cameraManager)
            cameraManager = context.getSystemService(CameraManager.class);
        return cameraManager;
    }
    public static String[] a(Context context) {
        try {
            // A failed lookup returns an empty array without caching it, so a later call tries
            // again.
            if (null == cameraIds)
                cameraIds = b(context).getCameraIdList();
            return cameraIds;
        } catch (CameraAccessException e) {
            Logger.Log(Log.ERROR, e.toString());
            return new String[0];
        }
    }
    public static boolean d(Context context, int index) {
        return c(context, index) == LENS_FACING_FRONT;
    }
    /**
     * Flattens the YUV sizes into alternating width and height, e.g. 640x480 and 1280x720 give
     * [640, 480, 1280, 720].
     */
    public static int[] b(Context context, int index) {
        return Arrays.stream(yuvSizes(context, index)).flatMapToInt(size -> IntStream.of(size.getWidth(), size.getHeight())).toArray();
    }
    public static int a(Context context, int index) {
        return get(context, index, SENSOR_ORIENTATION, 0);
    }
    public static int c(Context context, int index) {
        return get(context, index, LENS_FACING, -1);
    }
    /**
     * True when the camera lists any autofocus mode other than off; if the lookup fails, the empty
     * default gives false.
     */
    public static boolean e(Context context, int index) {
        return Arrays.stream(get(context, index, CONTROL_AF_AVAILABLE_MODES, new int[0]))
                .anyMatch(mode -> mode != CONTROL_AF_MODE_OFF);
    }

    /**
     * Falls back to the default only when access throws CameraAccessException; a key the device
     * does not report still yields null.
     */
    private static <T> T get(Context context, int index, Key<T> key, T otherwise) {
        try {
            return b(context).getCameraCharacteristics(a(context)[index]).get(key);
        } catch (CameraAccessException e) {
            Logger.Log(Log.ERROR, e.toString());
            return otherwise;
        }
    }

    private static Size[] yuvSizes(Context context, int index) {
        return get(context, index, SCALER_STREAM_CONFIGURATION_MAP, null).getOutputSizes(ImageFormat.YUV_420_888);
    }

    public final void a(CameraDevice device) {
        cameraDevice = device;
        Surface reader = imageReader.getSurface();
        try {
            // The session outputs must include every surface that a() later adds as a target, so
            // the preview surface is included whenever it is set.
            device.createCaptureSession(null == outputSurface ? List.of(reader) : List.of(reader, outputSurface), sessionCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            Logger.Log(Log.ERROR, e.toString());
        }
    }
    public final void a(Object image) {
        // Releases the previous frame before keeping the new one, so with the reader's limit of
        // two images this object holds at most one.
        if (null != latestImage)
            latestImage.close();
        latestImage = (Image) image;
        owner.onCameraFrame(latestImage);
    }
    // quality 0, 1 and 2 pick the smallest, a middle and the largest YUV size.
    public final boolean a(Context context, int templateType, int rangeMin, int rangeMax, int quality, int cameraIndex, Surface previewSurface) {
        String[] ids = a(context);
        // An out-of-range index fails before any state is touched; an empty id list from a failed
        // lookup always fails here.
        if (cameraIndex >= ids.length)
            return false;
        this.templateType = templateType;
        fpsRange = new Range<>(rangeMin, rangeMax);
        outputSurface = previewSurface;
        facing = c(context, cameraIndex);
        orientation = a(context, cameraIndex);
        activeRect = get(context, cameraIndex, SENSOR_INFO_ACTIVE_ARRAY_SIZE, null);
        Size[] sizes = yuvSizes(context, cameraIndex);
        Arrays.sort(sizes, (x, y) -> x.getWidth() * x.getHeight() - y.getWidth() * y.getHeight());
        // Quality above 2 is clamped to 2; with five sizes sorted by area, quality 0, 1 and 2 give
        // indices 0, 2 and 4, and with four sizes quality 1 gives 3/2 = 1.
        Size size = sizes[Math.min(quality, 2) * (sizes.length - 1) / 2];
        previewWidth = size.getWidth();
        previewHeight = size.getHeight();
        imageReader = ImageReader.newInstance(previewWidth, previewHeight, ImageFormat.YUV_420_888, 2);
        imageReader.setOnImageAvailableListener(deviceCallback, backgroundHandler);
        try {
            // Opening is asynchronous: true only means the request was issued, and the device
            // arrives later through stateCallback.
            b(context).openCamera(ids[cameraIndex], stateCallback, backgroundHandler);
            return true;
        } catch (CameraAccessException | SecurityException e) {
            Logger.Log(Log.ERROR, e.toString());
            return false;
        }
    }

    public final void a() {
        try {
            // cameraDevice and captureSession must already be set, since both are dereferenced
            // here.
            requestBuilder = cameraDevice.createCaptureRequest(templateType);
            requestBuilder.addTarget(imageReader.getSurface());
            if (null != outputSurface)
                requestBuilder.addTarget(outputSurface);
            // Asks auto-exposure to keep the frame rate inside the range given when opening.
            requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
            captureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, backgroundHandler);
            // Set only after the repeating request succeeds, so b() calls stopRepeating only when
            // one was started.
            running = true;
        } catch (CameraAccessException e) {
            Logger.Log(Log.ERROR, e.toString());
        }
    }
    public final void b() {
        try {
            if (running)
                captureSession.stopRepeating();
        } catch (CameraAccessException e) {
            Logger.Log(Log.ERROR, e.toString());
        }
        // Cleared even when stopping throws, so a later b() does not retry on that session.
        running = false;
    }
    public final void c() {
        if (null != captureSession)
            captureSession.close();
        // Nulling after each close in c(), d() and e() makes repeated teardown calls do nothing.
        captureSession = null;
    }
    public final void d() {
        if (null != cameraDevice)
            cameraDevice.close();
        cameraDevice = null;
    }
    public final void e() {
        if (null != latestImage)
            latestImage.close();
        latestImage = null;
        if (null != imageReader)
            imageReader.close();
        imageReader = null;
    }
    public void f() {
        // Stops the request before its session and device are closed, and frees the frame and
        // reader last.
        b();
        c();
        d();
        e();
    }
    public final void g() {
        // Messages already due on the background looper are still handled before it exits; later
        // posts to it are dropped.
        backgroundThread.quitSafely();
    }
}
