/*
 * Holds one Context in a static field; getContext returns null until init is called.
 */
package com;

import android.content.Context;

public class LibApp {
    private static Context context;

    public static void init(Context mContext) {
        context = mContext;
    }

    public static Context getContext() {
        return context;
    }

}
