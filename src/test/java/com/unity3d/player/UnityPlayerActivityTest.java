/*
 * Robolectric tests that drive UnityPlayerActivity through its lifecycle and check what reaches
 * the player's events queue. Before each test, OnBackInvokedCallback support is enabled and the
 * window gains focus. pressBack sends a down/up back pair through the view root, then drains the
 * main looper so the back callback has run before any assertion.
 */
package com.unity3d.player;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerForActivityOrService player;

    @Before
    public void start() {
        // Routes back presses to registered OnBackInvokedCallbacks instead of plain key dispatch,
        // which is the path BackPressedCallback implements.
        ShadowApplication.setEnableOnBackInvokedCallback(true);
        // setup runs create, start and resume, so onResume has already registered the back
        // callback when each test begins.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup().windowFocusChanged(true);
        player = controller.get().mUnityPlayer;
    }

    @Test
    public void startShowsThePlayerAndWatchesNetworkAndBack() {
        assertTrue(player.view.inputView.isAttachedToWindow());
        assertTrue(player.view.isFocused());
        assertTrue(shadowOf(controller.get().getSystemService(ConnectivityManager.class)).getNetworkCallbacks()
                .contains(player.networkConnectivity.networkCallback));
        pressBack();
        // The back press must leave an event carrying KEYCODE_BACK at the head of the queue.
        assertEquals(KEYCODE_BACK, ((KeyEvent) player.events.poll()).getKeyCode());
    }

    @Test
    public void touchAndKeysReachThePlayer() {
        var touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        var key = new KeyEvent(ACTION_DOWN, KEYCODE_A);
        assertTrue(player.view.dispatchTouchEvent(touch));
        assertTrue(player.view.dispatchKeyEvent(key));
        // Both events are queued in dispatch order, the touch first and then the key.
        assertArrayEquals(new Object[] {touch, key}, player.events.toArray());
    }

    @Test
    public void backDoesNothingWhileDisabledOrUnregistered() {
        // Both presses below must be ignored. The first is ignored because enabled is false. The
        // second is ignored because pause unregistered the callback, even though enabled is true
        // again.
        player.backPressHandler.enabled = false;
        pressBack();
        player.backPressHandler.enabled = true;
        controller.pause();
        pressBack();
        assertTrue(player.events.isEmpty());
    }

    private void pressBack() {
        var root = controller.get().getWindow().getDecorView().getViewRootImpl();
        root.dispatchInputEvent(new KeyEvent(ACTION_DOWN, KEYCODE_BACK));
        root.dispatchInputEvent(new KeyEvent(ACTION_UP, KEYCODE_BACK));
        // Runs the main-looper work posted by the dispatch, so the back callback has finished
        // before the caller asserts.
        ShadowLooper.idleMainLooper();
    }
}
