/*
 * Stores and reads values in one private SharedPreferences file named after the package. putValue
 * and getValue pick the typed accessor from the runtime type of the value or of the default.
 * putObject, getObject and getGsonObject go through strings holding JSON. Writes end in
 * EditorCompat, which uses apply when it can be found and falls back to commit.
 */
package com.talbevio.news.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dashen.utils.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talbevio.news.common.constant.AppConstants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * 对SharedPreferences的请求操作帮助类
 */
public class SpUtils {
    public static final String prefsName = AppConstants.packageName;

    /**
     * Only String, Integer, Boolean, Float and Long keep their type; other values are stored
     * through their toString form.
     */
    public static void putValue(Context context, String key, Object value) {//存
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {//其他类型及空对象按String类型储存
            if (value == null) {
                // null is stored as an empty string, which getGsonObject later treats as absent.
                editor.putString(key, "");
            } else {
                editor.putString(key, value.toString());
            }
        }
        EditorCompat.applyOrCommit(editor);
    }

    /**
     * The default's type selects the getter. A null default or an unsupported type such as Double
     * returns null. If the stored type differs, for example an int read with a String default,
     * SharedPreferences throws ClassCastException.
     */
    public static Object getValue(Context context, String key, Object defaultObject) {//取
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return preferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return preferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return preferences.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    public static void putObject(Context context, String key, Object obj) {//存对象
        // The object is stored as a JSON string, so it must be read back with getObject or
        // getGsonObject.
        String objectJson = JsonUtils.toJson(obj);
        putValue(context, key, objectJson);
    }

    public static <T> T getObject(Context context, String key, Class<T> clazz) {//取对象
        // A missing key yields "{}", which is passed to JsonUtils instead of returning null
        // directly; any parse exception leaves the result null.
        String objectJson = (String) getValue(context, key, "{}");
        T object = null;
        try {
            object = JsonUtils.fromJson(objectJson, clazz);
        } catch (Exception e) {

        }
        return object;
    }

    /**
     * Takes a Type rather than a Class so generic targets such as lists can be described. A
     * missing, empty, or malformed value returns null.
     */
    public static <T> T getGsonObject(Context context, String key, Type classOfT) { // T是结果类型
        String json = (String) getValue(context, key, "");
        if (TextUtils.isEmpty(json)){
            return null;
        }
        Gson gson = new Gson();
        try {
            return gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static void remove(Context context, String key) {//移除数据
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        EditorCompat.applyOrCommit(editor);
    }

    /**
     * @Description: Editor异步保存兼容，无apply方法时使用commit
     */
    private static class EditorCompat {//editor兼容处理
        /**
         * Resolved once when the class loads, then reused for every write.
         */
        private static final Method applyMethod;

        static {
            applyMethod = loadApplyMethod();
        }

        private static Method loadApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                // fall through 容错处理
            }
            return null;
        }

        /**
         * apply writes to memory at once and persists asynchronously. If apply is missing or its
         * reflective call throws, the code falls through to the synchronous commit.
         */
        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }
            editor.commit();
        }
    }
}
