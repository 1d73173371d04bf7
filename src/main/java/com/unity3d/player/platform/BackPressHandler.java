/*
 * Holds an action to run on back navigation and attaches a callback built from this handler to the
 * current activity's back dispatcher at default priority. Registration must come before
 * unregistration, which detaches the callback stored by the latest registration.
 */
package com.unity3d.player.platform;

import android.window.OnBackInvokedDispatcher;

import androidoyunclub0.androidoyunclub;
import androidoyunclub0.hidden.Hidden0;

import com.unity3d.player.UnityPlayerForActivityOrService;

public class BackPressHandler {
    public BackPressedCallback callback = null;
    public boolean enabled = true;
    public final Runnable backAction;

    // Binds the native methods and runs the native static initializer
    static {
        androidoyunclub.registerNativesForClass(109, BackPressHandler.class);
        Hidden0.special_clinit_109_30(BackPressHandler.class);
    }

    public BackPressHandler(Runnable backAction) {
        this.backAction = backAction;
    }

    public void registerOnBackPressedCallback() {
        // Each call builds a fresh callback and overwrites the field, so only the newest one can
        // later be unregistered.
        callback = new BackPressedCallback(this);
        UnityPlayerForActivityOrService.currentActivity.getOnBackInvokedDispatcher()
                .registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }
    public void unregisterOnBackPressedCallback() {
        UnityPlayerForActivityOrService.currentActivity.getOnBackInvokedDispatcher()
                .unregisterOnBackInvokedCallback(callback);
    }
}
