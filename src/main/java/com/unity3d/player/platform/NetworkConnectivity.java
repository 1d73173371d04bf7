/*
 * Looks up the ConnectivityManager and reports the active network's type as 0 for none, 1 for
 * cellular and 2 for any other transport, querying the system on each call; a() is an empty
 * release hook.
 */
package com.unity3d.player.platform;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Log;

import androidoyunclub0.androidoyunclub;
import androidoyunclub0.hidden.Hidden0;

public class NetworkConnectivity
{
    public final ConnectivityManager connectivityManager;

    // Binds the native methods and runs the native static initializer
    static {
        androidoyunclub.registerNativesForClass(106, NetworkConnectivity.class);
        Hidden0.special_clinit_106_30(NetworkConnectivity.class);
    }

    public NetworkConnectivity(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager is only logged; the field stays null, and the subclass checks it.
        if (null == connectivityManager)
        {
            Logger.Log(Log.ERROR, "NetworkConnectivity: ConnectivityManager not found");
        }
    }

    public void a() {
    }
    public int b() {
        return typeOf(connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()));
    }

    static int typeOf(NetworkCapabilities capabilities) {
        if (null == capabilities)
            return 0;
        // Cellular wins over other transports: a network with both cellular and Wi-Fi transports
        // gives 1.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? 1 : 2;
    }
}
