package com.unity3d.player.platform;

import androidoyunclub0.androidoyunclub;
import androidoyunclub0.hidden.Hidden0;

public abstract class NativeUtils {
    /**
     * Final and null, so Java code can never assign an array here.
     */
    public static final int[] intBuffer = null;

    // Binds the native methods and runs the native static initializer
    static {
        // Registration runs first in the static block, so these natives are bound before the class
        // initializer call.
        androidoyunclub.registerNativesForClass(101, NativeUtils.class);
        Hidden0.special_clinit_101_00(NativeUtils.class);
    }

    public static native int a(int queryID);
    public static native int[] b(int queryID);
}
