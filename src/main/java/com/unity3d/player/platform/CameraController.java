package com.unity3d.player.platform;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Range;
import android.view.Surface;

import androidoyunclub0.androidoyunclub;
import androidoyunclub0.hidden.Hidden0;

import java.util.concurrent.Semaphore;

/**
 * Each instance owns its own background thread and callback objects, created for one CameraHost.
 */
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
    /**
     * Final, so its identity never changes and every thread that synchronizes on it shares one
     * monitor.
     */
    public final Object sessionLock = new Object();
    public Surface outputSurface = null;
    public CameraDevice cameraDevice;
    public int orientation;
    public int stateFlag = 3;
    /**
     * Field initializers run before the constructor body, so these callbacks receive this while
     * owner and the background thread are still null.
     */
    public CameraStateCallback stateCallback = new CameraStateCallback(this);
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    public int facing;
    public int previewWidth;
    public int previewHeight;
    public SurfaceTexture surfaceTexture;
    public CaptureRequest.Builder requestBuilder;
    public Image latestImage;
    /**
     * Final and created once per controller, so every registration made with them refers to the
     * same callback objects.
     */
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

    public CameraController(CameraHost view) {
        owner = view;
        backgroundThread = new HandlerThread("CameraBackground");
        // getLooper() waits until the looper exists but returns null if the thread has not
        // started, so start() must come first.
        backgroundThread.start();
        // The handler is bound to this controller's thread, so work posted to it never runs on the
        // caller's thread.
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    public static native CameraManager b(Context context);
    public static native String[] a(Context context);
    public static native boolean d(Context context, int num);
    public static native int[] b(Context context, int mode);
    public static native int a(Context context, int index);
    public static native int c(Context context, int index);
    public static native boolean e(Context context, int index);

    public final native void a(CameraDevice device);
    public final native void a(Object request);
    public final native boolean a(Context context, int templateType, int rangeMin, int rangeMax, int quality, int cameraIndex, Surface previewSurface);

    public final native void a();
    public final native void b();
    public final native void c();
    public final native void d();
    public final native void e();
    public native void f();
    public final native void g();
}
