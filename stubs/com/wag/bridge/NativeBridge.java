package com.wag.bridge;

import android.util.Log;

/**
 * Stand-in for the game engine's bridge, which is not part of this repo: it only logs each call.
 */
public class NativeBridge {
    private static final String TAG = "NativeBridge";

    public static void openGameFunc(String levelPath) {
        Log.d(TAG, "openGameFunc " + levelPath);
    }

    public static void refreshFunc() {
        Log.d(TAG, "refreshFunc");
    }
}
