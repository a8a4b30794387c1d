package com.fenrora.cellar.util;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonUtils {
    /**
     * Returns null when parsing throws JsonSyntaxException. Any other exception propagates.
     */
    public static <T> T fromJson(String str, Type type) {
        T t = null;
        try {
            t = new com.google.gson.GsonBuilder().create().fromJson(str, type);
        } catch (JsonSyntaxException e) {
            Logger.logError(e.toString());
        }
        return t;
    }
}
