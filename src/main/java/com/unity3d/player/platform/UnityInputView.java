/*
 * A frame layout that hosts a PlayerView built from the owning player and forwards each key and
 * motion event it receives to that player's injectEvent, returning its result as the handled flag.
 */
package com.unity3d.player.platform;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidoyunclub0.androidoyunclub;
import androidoyunclub0.hidden.Hidden0;

import com.unity3d.player.PlayerView;
import com.unity3d.player.UnityPlayerForActivityOrService;

public final class UnityInputView extends FrameLayout {
    public final UnityPlayerForActivityOrService owner;
    public final PlayerView inputView;

    // Binds the native methods and runs the native static initializer
    static {
        androidoyunclub.registerNativesForClass(104, UnityInputView.class);
        Hidden0.special_clinit_104_70(UnityInputView.class);
    }

    public UnityInputView(Context context, UnityPlayerForActivityOrService player) {
        super(context);
        owner = player;
        // The child is created from the same player and added as this layout's only child.
        inputView = new PlayerView(player);
        addView(inputView);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // A false result leaves the event unconsumed, so Android continues its default key
        // handling.
        return owner.injectEvent(event);
    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return owner.injectEvent(event);
    }
    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return owner.injectEvent(event);
    }
    @Override
    public final boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        // The repeat count is not passed separately; the player reads it from the event itself.
        return owner.injectEvent(event);
    }
    @Override
    public final boolean onGenericMotionEvent(MotionEvent event) {
        return owner.injectEvent(event);
    }
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Touches take the same path as generic motion, so the player sees both through one entry
        // point.
        return owner.injectEvent(event);
    }
}
