package com.braberel.njk.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to beans and back, through one Gson.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * @param type a bean class, or a TypeToken's type for lists
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }
}
