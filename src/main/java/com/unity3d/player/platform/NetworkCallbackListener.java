/*
 * Pushes default-network changes into its owner's network type field, which the owner then returns
 * from b().
 */
package com.unity3d.player.platform;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidoyunclub0.androidoyunclub;
import androidoyunclub0.hidden.Hidden0;

public final class NetworkCallbackListener extends ConnectivityManager.NetworkCallback {
    public final DefaultNetworkConnectivity owner;

    // Binds the native methods and runs the native static initializer
    static {
        androidoyunclub.registerNativesForClass(107, NetworkCallbackListener.class);
        Hidden0.special_clinit_107_40(NetworkCallbackListener.class);
    }

    public NetworkCallbackListener(DefaultNetworkConnectivity context) {
        super();
        owner = context;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        // Recomputes the type on every capability change, e.g. 1 for cellular and 2 for any other
        // transport.
        owner.networkType = NetworkConnectivity.typeOf(networkCapabilities);
    }
    @Override
    public final void onLost(Network network) {
        // Losing the network reports 0, the same value as having no capabilities.
        owner.networkType = 0;
    }
    @Override
    public final void onUnavailable() {
        // Also 0 when no network could be found.
        owner.networkType = 0;
    }
}
