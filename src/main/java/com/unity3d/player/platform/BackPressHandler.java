package com.unity3d.player.platform;

import androidoyunclub0.androidoyunclub;
import androidoyunclub0.hidden.Hidden0;

public class BackPressHandler {
    public BackPressedCallback callback = null;
    public boolean enabled = true;
    /**
     * Final, so each handler keeps the Runnable given at construction for its whole lifetime.
     */
    public final Runnable backAction;

    // Binds the native methods and runs the native static initializer
    static {
        androidoyunclub.registerNativesForClass(109, BackPressHandler.class);
        Hidden0.special_clinit_109_30(BackPressHandler.class);
    }

    public BackPressHandler(Runnable backAction) {
        this.backAction = backAction;
    }

    public native void registerOnBackPressedCallback();
    public native void unregisterOnBackPressedCallback();
}
