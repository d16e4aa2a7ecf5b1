package com.evrivel.ue4;

import android.app.Application;

import com.LibApp;
import com.evrivel.ue4.util.Config;

/**
 * The app's start: sets up what every screen reads, before any of them opens.
 */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LibApp.init(this);
        Config.init(this);
    }
}
