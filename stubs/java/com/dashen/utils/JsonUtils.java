// Stand-in for com.dashen.utils.JsonUtils (a private library no registry serves): Gson to and
// from JSON text.
package com.dashen.utils;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
