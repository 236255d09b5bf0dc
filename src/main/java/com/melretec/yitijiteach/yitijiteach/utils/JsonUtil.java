package com.melretec.yitijiteach.yitijiteach.utils;

import com.google.gson.Gson;

/**
 * Maps JSON onto beans whose fields carry the JSON keys' names.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    /** The bean, or null when the JSON is empty or does not fit the class. */
    public static <T> T json2Bean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
