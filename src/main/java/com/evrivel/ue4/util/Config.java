/*
 * Wraps one private SharedPreferences file in static helpers: strings are stored directly, and
 * objects as Gson JSON under a key. init must run first, because every other method reads the
 * field it sets.
 */
package com.evrivel.ue4.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/***
 * 本地存储配置文件
 * 1.保存和获取字符串Sharedpreferences
 * 2.保存数据对象,需要用到{@link Gson}
 */
public class Config {
    //应用商城渠道ID
    public static final String APP_CHANNEL_ID = "meta_party_app_channel_id";

    private static SharedPreferences sharedPreferences;
    private static Gson gson = new Gson();

    public static void init(Context context) {
        // Only the first call opens the file; later calls, with any context, are ignored.
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("meta_pai_dui", Context.MODE_PRIVATE);
        }
    }

    public static SharedPreferences get() {
        return sharedPreferences;
    }

    public static void saveString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public static <T> void save(String key, T value) {
        saveString(key, gson.toJson(value));
    }

    public static <T> T get(String key, T defaultValue, Class<T> classOfT) {
        // A missing key and a stored empty string both return defaultValue. Otherwise the JSON is
        // parsed into classOfT, and Gson throws on malformed text.
        String json = getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return defaultValue;
        }
        return gson.fromJson(json, classOfT);
    }
}
