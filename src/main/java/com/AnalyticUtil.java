/*
 * Builds one analytics event that records time spent on a page, and posts it through HttpUtil.
 * pushAnalytics gathers device identifiers, a channel id, the package name, a random event id, the
 * page name and the current time into a map, storing null values as empty strings. It then wraps
 * that map as the only element of a "log" list before sending. The channel id comes from Config
 * when one is saved; otherwise it is taken from the first ".config" file name under assets/file
 * and saved to Config, so later calls skip the asset scan. LibApp.init must have run first,
 * because every lookup goes through LibApp.getContext().
 */
package com;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.evrivel.ue4.network.HttpUtil;
import com.evrivel.ue4.network.OnHttpCallback;
import com.evrivel.ue4.util.Config;
import com.evrivel.ue4.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

public class AnalyticUtil {
    private final static String TAG = "\u5C0F\u9738\u738B\u76D2\u5B50";

    /**
     * Returns an empty string when the context is null, the asset manager is null, assets/file
     * lists nothing, no name ends in ".config", or listing throws.
     */
    private static String getConfigFromAssets(Context context) {
        if (context == null) {
            return "";
        }
        // A saved non-empty channel wins, so assets are scanned only until one id has been stored.
        String channel = Config.getString(Config.APP_CHANNEL_ID, "");
        if (!channel.isEmpty()) {
            Log.d(TAG, "\u6E20\u9053\u53F7:" + channel);
            return channel;
        }
        AssetManager manager = context.getAssets();
        if (manager == null) {
            Log.d(TAG, "getConfigFromAssets manager is null");
            return "";
        }
        try {
            String[] assetList = manager.list("file");
            if (assetList == null || assetList.length <= 0) {
                Log.d(TAG, "assetList is null");
                return "";
            }
            // The channel id is the base name of the first ".config" file in assets/file
            for (String filePath : assetList) {
                Log.d(TAG, "filePath= " + filePath);
                if (filePath.endsWith(".config")) {
                    // Keeps the text before the first dot, so "abc.config" gives "abc" and
                    // "a.b.config" gives "a".
                    String splitName = filePath.split("\\.")[0];
                    Config.saveString(Config.APP_CHANNEL_ID, splitName);
                    Log.d(TAG, "filePath=" + filePath + "; channelId=" + splitName);
                    return splitName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * playTime and pageName may be null; they are sent as empty strings. The outcome is only
     * logged and nothing is returned to the caller.
     */
    public static void pushAnalytics(Long playTime, String pageName) {
        HashMap<String, Object> data = new HashMap<>();
        putCommonParamsCheckNull(data, "kind", "app_time");
        putCommonParamsCheckNull(data, "playTime", playTime);
        putCommonParamsCheckNull(data, "android_id", DeviceUtil.getAndroidId(LibApp.getContext()));
        putCommonParamsCheckNull(data, "onlyId", DeviceUtil.getOnlyId(LibApp.getContext()));
        putCommonParamsCheckNull(data, "installationId", DeviceUtil.getInstallationId());
        putCommonParamsCheckNull(data, "channelId", getConfigFromAssets(LibApp.getContext()));
        putCommonParamsCheckNull(data, "selfpackagename", LibApp.getContext().getPackageName());
        // A fresh UUID per call gives each event its own id, even when two events share the same
        // page and timestamp.
        putCommonParamsCheckNull(data, "kind_event_id", UUID.randomUUID().toString());
        putCommonParamsCheckNull(data, "pagename", pageName);
        putCommonParamsCheckNull(data, "timestamp", System.currentTimeMillis());
        // Final so the success callback can log the exact payload that was sent.
        final HashMap<String, Object> sendMap = createLogMap(data);
        HttpUtil.request(HttpUtil.getApi().pushAnalytics(sendMap), new OnHttpCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Log.d(TAG, "onSuccess " + sendMap);
            }

            @Override
            public void onFailed(Exception e) {
                Log.d(TAG, "onFailed " + e.toString());
            }
        });
    }

    /**
     * Produces {"log": [data]}, a list with exactly one event in it.
     */
    private static HashMap<String, Object> createLogMap(Map<String, Object> data) {
        HashMap<String, Object> resultMap = new HashMap<>();
        ArrayList<Map<String, Object>> logList = new ArrayList<>();
        logList.add(data);
        resultMap.put("log", logList);
        return resultMap;
    }

    /**
     * Replacing null with "" keeps every key present in the payload with a non-null value.
     */
    private static void putCommonParamsCheckNull(Map<String, Object> data, String key, Object value) {
        if (value == null) {
            data.put(key, "");
        } else {
            data.put(key, value);
        }
    }
}
