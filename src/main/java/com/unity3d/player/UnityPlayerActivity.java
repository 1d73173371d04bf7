/*
 * Hosts the player in an Activity. onCreate builds the player and shows its focused view, and
 * onResume and onPause add and remove the back callback. onDestroy calls a() on the player's
 * connectivity object.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayerForActivityOrService mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayerForActivityOrService(this);
        setContentView(mUnityPlayer.view);
        // Being focusable in touch mode lets requestFocus succeed even after touch input, so key
        // events still reach this view.
        mUnityPlayer.view.setFocusableInTouchMode(true);
        mUnityPlayer.view.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.backPressHandler.registerOnBackPressedCallback();
    }

    @Override
    protected void onPause() {
        mUnityPlayer.backPressHandler.unregisterOnBackPressedCallback();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mUnityPlayer.networkConnectivity.a();
        super.onDestroy();
    }
}
