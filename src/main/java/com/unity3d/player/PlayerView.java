/*
 * A bare SurfaceView created on the player's context; it adds no behaviour.
 */
package com.unity3d.player;

import android.view.SurfaceView;

public final class PlayerView extends SurfaceView {
    public PlayerView(UnityPlayerForActivityOrService player) {
        super(player.context);
    }
}
