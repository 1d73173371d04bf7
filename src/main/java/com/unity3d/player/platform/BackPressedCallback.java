/*
 * A platform back callback that runs its handler's backAction only while the handler's enabled
 * flag is set. The flag is read again on every invocation.
 */
package com.unity3d.player.platform;

import android.window.OnBackInvokedCallback;

public final class BackPressedCallback implements OnBackInvokedCallback {
    public final BackPressHandler handler;

    public BackPressedCallback(BackPressHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onBackInvoked() {
        if (handler.enabled)
            handler.backAction.run();
    }
}
