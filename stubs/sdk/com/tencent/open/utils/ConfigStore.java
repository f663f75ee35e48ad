// Stand-in for the QQ Open SDK's per-app settings store in com.tencent.open.utils (not served by any registry):
// settings kept in SharedPreferences, one file per appId; a missing setting reads as 0.
package com.tencent.open.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class ConfigStore {
    private static final Map<String, ConfigStore> instances = new HashMap<>();
    private final SharedPreferences prefs;

    private ConfigStore(Context context, String appId) {
        this.prefs = context.getSharedPreferences(appId == null ? "openSdk.config" : "openSdk.config." + appId, Context.MODE_PRIVATE);
    }

    public static synchronized ConfigStore getInstance(Context context, String appId) {
        String key = appId == null ? "" : appId;
        ConfigStore store = instances.get(key);
        if (store == null) {
            store = new ConfigStore(context, appId);
            instances.put(key, store);
        }
        return store;
    }

    public int getInt(String key) {
        return this.prefs.getInt(key, 0);
    }
}
