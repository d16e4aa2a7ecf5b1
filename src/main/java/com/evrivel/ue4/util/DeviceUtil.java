package com.evrivel.ue4.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public class DeviceUtil {
    private static final String INSTALLATION_ID = "installation_id";

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The same for this device across calls and restarts: made from the android id and
     * the build fingerprint.
     */
    public static String getOnlyId(Context context) {
        return UUID.nameUUIDFromBytes((getAndroidId(context) + Build.FINGERPRINT).getBytes()).toString();
    }

    /**
     * Made once per install and kept in Config.
     */
    public static String getInstallationId() {
        String id = Config.getString(INSTALLATION_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            Config.saveString(INSTALLATION_ID, id);
        }
        return id;
    }
}
