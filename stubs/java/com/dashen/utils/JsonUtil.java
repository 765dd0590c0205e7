// Stand-in for com.dashen.utils.JsonUtil (a private library no registry serves): Gson parsing.
package com.dashen.utils;

public class JsonUtil {

    public static <T> T fromJson(String json, Class<T> type) {
        return JsonUtils.fromJson(json, type);
    }
}
