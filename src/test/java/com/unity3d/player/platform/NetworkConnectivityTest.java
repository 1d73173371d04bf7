/*
 * Robolectric tests of DefaultNetworkConnectivity. The first test follows its registered network
 * callback as transports change, and checks that a() removes the callback. The second removes the
 * connectivity service and checks that b() stays 0. It also checks that an error is logged under
 * the "Unity" tag only while Logger.enabled is true.
 */
package com.unity3d.player.platform;

import static android.net.NetworkCapabilities.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class NetworkConnectivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void followsTheDefaultNetworkUntilStopped() {
        var connectivityManager = context.getSystemService(ConnectivityManager.class);
        var manager = shadowOf(connectivityManager);
        // The active network starts on Wi-Fi. Traced below, Wi-Fi gives 2, cellular gives 1 and a
        // lost network gives 0.
        manager.setNetworkCapabilities(connectivityManager.getActiveNetwork(), over(TRANSPORT_WIFI));
        var connectivity = new DefaultNetworkConnectivity(context);
        assertEquals(2, connectivity.b());
        // The constructor registered this one callback. Calling it directly with a null Network
        // drives the changes asserted next.
        var callback = manager.getNetworkCallbacks().iterator().next();
        callback.onCapabilitiesChanged(null, over(TRANSPORT_CELLULAR));
        assertEquals(1, connectivity.b());
        callback.onLost(null);
        assertEquals(0, connectivity.b());
        connectivity.a();
        assertTrue(manager.getNetworkCallbacks().isEmpty());
    }

    @Test
    public void withoutAManagerItStaysNoneAndLogsWhileLoggingIsEnabled() {
        shadowOf(RuntimeEnvironment.getApplication()).removeSystemService(Context.CONNECTIVITY_SERVICE);
        // With logging off, the failed lookup leaves the log empty. With logging on, a second
        // construction must produce an ERROR entry.
        Logger.enabled = false;
        assertEquals(0, new DefaultNetworkConnectivity(context).b());
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
        Logger.enabled = true;
        new DefaultNetworkConnectivity(context);
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("Unity").get(0).type);
    }

    /**
     * Builds capabilities that carry exactly one transport type.
     */
    private static NetworkCapabilities over(int transport) {
        return shadowOf(ShadowNetworkCapabilities.newInstance()).addTransportType(transport);
    }
}
