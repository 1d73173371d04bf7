/*
 * Builds the view, network watcher and back handler a player needs from one Context, and stores an
 * Activity context in the static currentActivity. Every event enters the shared events queue
 * through injectEvent, including the back KeyEvent the back handler's action creates. Camera
 * frames arrive separately through onCameraFrame.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.media.Image;
import android.view.InputEvent;
import android.view.KeyEvent;

import com.unity3d.player.platform.BackPressHandler;
import com.unity3d.player.platform.CameraHost;
import com.unity3d.player.platform.DefaultNetworkConnectivity;
import com.unity3d.player.platform.UnityInputView;

import java.util.concurrent.ConcurrentLinkedQueue;

// Input events and the newest camera frame wait here for the engine, which is not here.
public class UnityPlayerForActivityOrService implements CameraHost {
    /**
     * This field is static, so it keeps the last Activity given to any instance. A Service or
     * application context leaves it unchanged.
     */
    public static Activity currentActivity;

    public final Context context;
    public final ConcurrentLinkedQueue<InputEvent> events = new ConcurrentLinkedQueue<>();
    /**
     * The field holds only the newest frame. Each new Image replaces the reference, and the code
     * never closes the earlier one.
     */
    public volatile Image cameraFrame;
    public final UnityInputView view;
    public final DefaultNetworkConnectivity networkConnectivity;
    public final BackPressHandler backPressHandler;

    public UnityPlayerForActivityOrService(Context context) {
        this.context = context;
        if (context instanceof Activity)
            currentActivity = (Activity) context;
        view = new UnityInputView(context, this);
        networkConnectivity = new DefaultNetworkConnectivity(context);
        // A back press becomes a single ACTION_UP KEYCODE_BACK KeyEvent queued like any other
        // input, with no matching ACTION_DOWN.
        backPressHandler = new BackPressHandler(() -> injectEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
    }

    public boolean injectEvent(InputEvent event) {
        // The ConcurrentLinkedQueue is unbounded, so this returns true for any non-null event. A
        // null event throws NullPointerException.
        return events.add(event);
    }

    @Override
    public void onCameraFrame(Image image) {
        cameraFrame = image;
    }
}
