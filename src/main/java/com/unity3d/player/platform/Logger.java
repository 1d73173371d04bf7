package com.unity3d.player.platform;

import androidoyunclub0.androidoyunclub;
import androidoyunclub0.hidden.Hidden0;

/**
 * Abstract with only static members, so callers log through Logger.Log without an instance.
 */
public abstract class Logger {
    public static boolean enabled;

    // Binds the native methods and runs the native static initializer
    static {
        androidoyunclub.registerNativesForClass(105, Logger.class);
        Hidden0.special_clinit_105_10(Logger.class);
    }

    public static void Log(int level, String message) {
        if (enabled)
            android.util.Log.println(level, "Unity", message);
    }
}
