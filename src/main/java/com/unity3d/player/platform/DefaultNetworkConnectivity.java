/*
 * Keeps the current network type in a field that a default-network callback updates, so b()
 * returns the cached value rather than querying the system on each call.
 */
package com.unity3d.player.platform;

import android.content.Context;

import androidoyunclub0.androidoyunclub;
import androidoyunclub0.hidden.Hidden0;

public final class DefaultNetworkConnectivity extends NetworkConnectivity
{
    public int networkType = 0;
    public final NetworkCallbackListener networkCallback = new NetworkCallbackListener(this);

    // Binds the native methods and runs the native static initializer
    static {
        androidoyunclub.registerNativesForClass(108, DefaultNetworkConnectivity.class);
        Hidden0.special_clinit_108_30(DefaultNetworkConnectivity.class);
    }

    public DefaultNetworkConnectivity(Context context) {
        super(context);

        // Without a ConnectivityManager no callback is registered and the type stays 0.
        if (null == connectivityManager)
            return;

        // Seeds the value from the active network before updates start arriving.
        networkType = super.b();
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    @Override
    public final void a() {
        if (null != connectivityManager)
            connectivityManager.unregisterNetworkCallback(networkCallback);
    }
    @Override
    public final int b() {
        return networkType;
    }
}
