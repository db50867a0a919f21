package com.braledor.traffic.jian.common.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import xuqk.github.zlibrary.basekit.cache.SpCache;

/**
 * The app's persisted settings (behind AppPreferences), in the library's SpCache file. A list is
 * kept as JSON together with its element class, so it comes back with the same element type.
 */
public class ConfigStore {

    private static final ConfigStore INSTANCE = new ConfigStore();
    private static final String TYPE = "type";
    private static final String ITEMS = "items";
    private final Gson gson = new Gson();

    ConfigStore() {
    }

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    private SpCache cache() {
        return SpCache.getInstance(AppContextHolder.getContext());
    }

    public void putString(String key, String value) {
        cache().putString(key, value);
    }

    public String getString(String key, String defValue) {
        return cache().getString(key, defValue);
    }

    public void putLong(String key, long value) {
        cache().putLong(key, value);
    }

    public long getLong(String key, long defValue) {
        return cache().getLong(key, defValue);
    }

    public <T> void putList(String key, List<T> list) {
        JsonObject json = new JsonObject();
        if (list != null && !list.isEmpty()) {
            json.addProperty(TYPE, list.get(0).getClass().getName());
        }
        json.add(ITEMS, gson.toJsonTree(list));
        putString(key, json.toString());
    }

    /**
     * A missing or empty ("") value gives defValue. The list returned is a new, mutable one.
     */
    public <T> List<T> getList(String key, List<T> defValue) {
        String value = getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        JsonObject json = JsonParser.parseString(value).getAsJsonObject();
        if (!json.has(TYPE)) {
            return defValue;
        }
        try {
            Class<?> type = Class.forName(json.get(TYPE).getAsString());
            return gson.fromJson(json.get(ITEMS), TypeToken.getParameterized(List.class, type).getType());
        } catch (ClassNotFoundException e) {
            return defValue;
        }
    }
}
